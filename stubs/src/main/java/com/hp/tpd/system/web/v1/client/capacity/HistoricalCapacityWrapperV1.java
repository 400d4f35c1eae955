package com.hp.tpd.system.web.v1.client.capacity;

import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

/**
 * Stand-in for the host server's system service client model of one capacity history sample: its
 * time and the total, allocated and free capacity, held in bytes and given in the display unit
 * (bytes until one is set).
 */
public class HistoricalCapacityWrapperV1 {

   private final long timestamp;
   private final long total;
   private final long allocated;
   private final long free;
   private CapacityUnit displayUnit = CapacityUnit.iB;

   /**
    * @param timestamp epoch milliseconds
    */
   public HistoricalCapacityWrapperV1(long timestamp, long total, long allocated, long free) {
      this.timestamp = timestamp;
      this.total = total;
      this.allocated = allocated;
      this.free = free;
   }

   /**
    * @return epoch milliseconds
    */
   public long getTimestamp() {
      return timestamp;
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

   public CapacityUnit getDisplayUnit() {
      return displayUnit;
   }

   public void setDisplayUnit(CapacityUnit displayUnit) {
      this.displayUnit = displayUnit;
   }

   private double inUnit(long bytes) {
      return bytes / displayUnit.getBytes().doubleValue();
   }
}
