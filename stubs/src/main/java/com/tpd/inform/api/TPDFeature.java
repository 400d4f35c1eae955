package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;

/**
 * Stand-in for the storage array (a device) API's licensable features.
 */
public enum TPDFeature {
   SYSTEM_REPORTER;

   /**
    * @return whether the licence of the array of that uid enables the feature
    */
   public boolean isEnabled(String arrayUid) {
      TPDStorageArray array = TPDApi.getInstance().getArray(arrayUid);
      return array != null && array.getLicense() != null && array.getLicense().isSREnabled();
   }
}
