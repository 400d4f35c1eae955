package com.tpd.inform.data.capacity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's part of a capacity, in bytes: its total,
 * the unmapped share (volumes), the used share (spare) and the spare within it (system).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDCapacityPart {

   private long total;
   private long unmapped;
   private long used;
   private TPDCapacityPart spare;

   public long getTotal() {
      return total;
   }

   public long getUnmapped() {
      return unmapped;
   }

   public long getUsed() {
      return used;
   }

   public TPDCapacityPart getSpare() {
      return spare;
   }
}
