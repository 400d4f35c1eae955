package com.tpd.inform.data.util;

import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the storage array (a device) API's null-safe comparison helpers.
 */
public final class TPDCompareUtil {

   private TPDCompareUtil() {
   }

   public static boolean objectEquals(Object a, Object b) {
      return Objects.equals(a, b);
   }

   /**
    * @return true when both are null or hold equal elements in the same order
    */
   public static boolean equals(List<String> a, List<String> b) {
      return Objects.equals(a, b);
   }
}
