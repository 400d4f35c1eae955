package com.hp.tpd.provisioning.web.v1.wrappers.base.allocation;

/**
 * Stand-in for the host server's provisioning service model of a volume allocation: the bytes of
 * the array's volumes that use one RAID type (or all of them).
 */
public class VolumeAllocationWrapperV1 {

   private final String raidType;
   private final Long total;

   public VolumeAllocationWrapperV1(String raidType, Long total) {
      this.raidType = raidType;
      this.total = total;
   }

   public String getRaidType() {
      return raidType;
   }

   /**
    * @return the summed volume sizes in bytes
    */
   public Long getTotal() {
      return total;
   }
}
