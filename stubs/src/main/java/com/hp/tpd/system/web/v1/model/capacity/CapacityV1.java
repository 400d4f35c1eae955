package com.hp.tpd.system.web.v1.model.capacity;

import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

/**
 * Stand-in for the host server's system service model of an array's capacity of one device type
 * ("DEVICE_TYPE_FC", .., or "DEVICE_TYPE_ALL" for all of them): total, allocated, free and failed,
 * held in bytes and given in {@link #getUnit()} (bytes for the rows the system service answers).
 */
public class CapacityV1 {

   protected String deviceType;
   protected long total;
   protected long allocated;
   protected long free;
   protected long failed;

   protected CapacityV1() {
   }

   public CapacityV1(String deviceType, long total, long allocated, long free, long failed) {
      this.deviceType = deviceType;
      this.total = total;
      this.allocated = allocated;
      this.free = free;
      this.failed = failed;
   }

   public String getDeviceType() {
      return deviceType;
   }

   /**
    * @return the unit of the figures
    */
   public CapacityUnit getUnit() {
      return CapacityUnit.iB;
   }

   public double getTotal() {
      return inUnit(total);
   }

   public double getAllocated() {
      return inUnit(allocated);
   }

   public double getFree() {
      return inUnit(free);
   }

   public double getFailed() {
      return inUnit(failed);
   }

   /**
    * @return the bytes in {@link #getUnit()}
    */
   protected double inUnit(double bytes) {
      return bytes / getUnit().getBytes().doubleValue();
   }
}
