package com.tpd.inform.data.array;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.tpd.inform.data.base.TPDDevType;

/**
 * Stand-in for the storage array (a device) API's raw disk capacity of one device type, in bytes.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDDisksCapacityByTypes {

   private TPDDevType devType;
   private long total;
   private long allocated;

   public TPDDevType getDevType() {
      return devType;
   }

   public long getTotal() {
      return total;
   }

   public long getAllocated() {
      return allocated;
   }
}
