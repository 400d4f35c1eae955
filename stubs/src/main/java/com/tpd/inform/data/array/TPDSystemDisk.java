package com.tpd.inform.data.array;

import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDStatedObject;

/**
 * Stand-in for the storage array (a device) API's physical disk.
 */
public class TPDSystemDisk extends TPDStatedObject {

   private int id;
   private TPDDevType devType;

   public int getID() {
      return id;
   }

   public TPDDevType getDevType() {
      return devType;
   }
}
