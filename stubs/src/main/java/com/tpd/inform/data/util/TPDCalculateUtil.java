package com.tpd.inform.data.util;

import com.tpd.inform.data.base.TPDVersion;

/**
 * Stand-in for the storage array (a device) API's calculation helpers.
 */
public final class TPDCalculateUtil {

   private TPDCalculateUtil() {
   }

   /**
    * @return the version of that dotted string
    */
   public static TPDVersion makeTpdVersion(String version) {
      return new TPDVersion(version);
   }
}
