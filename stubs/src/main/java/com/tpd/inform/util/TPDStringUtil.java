package com.tpd.inform.util;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Stand-in for the storage array (a device) API's string helpers.
 */
public final class TPDStringUtil {

   private TPDStringUtil() {
   }

   /**
    * @return the WWN in upper-case hex
    */
   public static String getWWNString(BigInteger wwn) {
      return getWWNString(wwn, true);
   }

   /**
    * @param upperCase true: upper-case hex; false: lower-case hex
    */
   public static String getWWNString(BigInteger wwn, boolean upperCase) {
      String hex = wwn.toString(16);
      return upperCase ? hex.toUpperCase(Locale.ROOT) : hex;
   }

   /**
    * @return true when both are non-null and equal
    */
   public static boolean nonNullEquals(String a, String b) {
      return a != null && a.equals(b);
   }
}
