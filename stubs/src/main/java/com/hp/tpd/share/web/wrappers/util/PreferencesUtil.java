package com.hp.tpd.share.web.wrappers.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for the host server's shared library: formatting of values by the user's display
 * preferences.
 */
public final class PreferencesUtil {

   private PreferencesUtil() {
   }

   /**
    * Converts a capacity from one unit to another.
    *
    * @return the converted value with scale {@code decimals}, rounded half up
    */
   public static BigDecimal formatUnitsAndDecimalPlaces(double value, CapacityUnit from, CapacityUnit to,
         int decimals) {
      return BigDecimal.valueOf(value).multiply(from.getBytes()).divide(to.getBytes(), decimals,
            RoundingMode.HALF_UP);
   }
}
