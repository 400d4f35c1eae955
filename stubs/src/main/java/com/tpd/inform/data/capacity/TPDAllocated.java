package com.tpd.inform.data.capacity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's allocated capacity, in bytes: total, system
 * (with spare) and block and file volumes.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDAllocated {

   private long total;
   private TPDCapacityPart system;
   private TPDCapacityPart blockVolumes;
   private TPDCapacityPart fileVolumes;

   public long getTotal() {
      return total;
   }

   public TPDCapacityPart getSystem() {
      return system;
   }

   public TPDCapacityPart getBlockVolumes() {
      return blockVolumes;
   }

   public TPDCapacityPart getFileVolumes() {
      return fileVolumes;
   }
}
