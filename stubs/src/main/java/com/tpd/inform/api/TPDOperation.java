package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the storage array (a device) API's operations a user may run on an array; each
 * array lists the ones it allows in the data file ("allowedOperations").
 */
public enum TPDOperation {
   FILE_SHARE_CREATE, HOST_CREATE, FP_VOLUME_CREATE;

   /**
    * @return the create operations
    */
   public static Set<TPDOperation> getCreateOperationMap() {
      return EnumSet.of(FILE_SHARE_CREATE, HOST_CREATE, FP_VOLUME_CREATE);
   }

   /**
    * @return the operations the array of that uid allows, empty for an unknown array
    */
   public static Set<TPDOperation> operationAllowed(String arrayUid) {
      Set<TPDOperation> allowed = EnumSet.noneOf(TPDOperation.class);
      TPDStorageArray array = TPDApi.getInstance().getArray(arrayUid);
      if (array != null) {
         for (String name : array.getAllowedOperations()) {
            TPDOperation op = findByEnumConstantName(name);
            if (op != null) {
               allowed.add(op);
            }
         }
      }
      return allowed;
   }

   /**
    * @return the constant of that name, null when there is none
    */
   public static TPDOperation findByEnumConstantName(String name) {
      for (TPDOperation op : values()) {
         if (op.name().equals(name)) {
            return op;
         }
      }
      return null;
   }
}
