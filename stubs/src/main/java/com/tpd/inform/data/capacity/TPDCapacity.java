package com.tpd.inform.data.capacity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.tpd.inform.data.base.TPDDevType;

import java.util.List;

/**
 * Stand-in for the storage array (a device) API's capacity of one device type, in bytes: total,
 * allocated, free, failed and unavailable.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDCapacity {

   private TPDDevType devType;
   private long total;
   private TPDAllocated allocated;
   private TPDCapacityPart free;
   private long failed;
   private long unavailable;

   public TPDDevType getDevType() {
      return devType;
   }

   public long getTotal() {
      return total;
   }

   public TPDAllocated getAllocated() {
      return allocated;
   }

   public TPDCapacityPart getFree() {
      return free;
   }

   public long getFailed() {
      return failed;
   }

   public long getUnavailable() {
      return unavailable;
   }

   /**
    * @return the whole system's row: device type UNKNOWN, its total the sum of the given rows
    */
   public static TPDCapacity systemTotal(List<TPDCapacity> rows) {
      TPDCapacity system = new TPDCapacity();
      system.devType = TPDDevType.UNKNOWN;
      rows.forEach(row -> system.total += row.total);
      return system;
   }
}
