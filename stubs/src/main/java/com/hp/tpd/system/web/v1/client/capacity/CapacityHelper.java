package com.hp.tpd.system.web.v1.client.capacity;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.web.v1.model.capacity.CapacityV1;
import com.tpd.inform.data.provisioning.TPDRaid;

import java.util.Map;

/**
 * Stand-in for the host server's system service client helper that adds up capacity rows of one
 * device type and gives the sums in a display unit, with the part of the allocation that the
 * chosen RAID type's volumes hold and a state by how full it is: FAILED from 95 % allocated,
 * DEGRADED from 85 %, else NORMAL (UNKNOWN without capacity).
 */
public class CapacityHelper extends CapacityV1 {

   private final CapacityUnit displayUnit;
   private final String raidType;
   private final Map<String, Double> volumeAllocationRatios;

   /**
    * @param raidType the RAID key the allocation is shown for; null or the all-RAID key means all
    *           volumes
    * @param volumeAllocationRatios each RAID key's share of the volumes' total size
    */
   public CapacityHelper(CapacityUnit displayUnit, String raidType, Map<String, Double> volumeAllocationRatios) {
      this.displayUnit = displayUnit;
      this.raidType = raidType;
      this.volumeAllocationRatios = volumeAllocationRatios;
   }

   /**
    * Adds the row's figures to the sums.
    */
   public void incrementCapacity(CapacityV1 capacity) {
      double bytes = capacity.getUnit().getBytes().doubleValue();
      total += Math.round(capacity.getTotal() * bytes);
      allocated += Math.round(capacity.getAllocated() * bytes);
      free += Math.round(capacity.getFree() * bytes);
      failed += Math.round(capacity.getFailed() * bytes);
   }

   public void setDeviceType(String deviceType) {
      this.deviceType = deviceType;
   }

   @Override
   public CapacityUnit getUnit() {
      return displayUnit;
   }

   public String getRaidType() {
      return raidType;
   }

   /**
    * @return the allocation times the RAID type's share of the volumes: the whole allocation for
    *         all volumes (null or the all-RAID key), none for a RAID type no volume uses
    */
   public double getRaidAllocated() {
      if (raidType == null || volumeAllocationRatios == null
            || raidType.equals(WrapperUtil.getRaid(TPDRaid.UNKNOWN))) {
         return inUnit(allocated);
      }
      Double ratio = volumeAllocationRatios.get(raidType);
      return inUnit(ratio == null ? 0 : allocated * ratio);
   }

   public OverallState getOverallState() {
      if (total <= 0) {
         return OverallState.UNKNOWN;
      }
      double used = (double) allocated / total;
      return used >= 0.95 ? OverallState.FAILED : used >= 0.85 ? OverallState.DEGRADED : OverallState.NORMAL;
   }
}
