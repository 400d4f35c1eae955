package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.locale.ViewUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the host server's shared library: the expiry state of a licence, from the least to
 * the most severe; {@code toString()} is the alert text.
 */
public enum LicenseState {
   NORMAL("License is valid"), EXPIRING("License expires within 30 days"), EXPIRED("License has expired");

   /** A licence expiring within this many days is EXPIRING. */
   private static final long EXPIRING_DAYS = 30;

   private final String text;

   LicenseState(String text) {
      this.text = text;
   }

   /**
    * @return EXPIRED for a date in the past, EXPIRING within 30 days from now, else NORMAL (also
    *         for no date)
    */
   public static LicenseState getExpiryState(Date expiration) {
      if (expiration == null) {
         return NORMAL;
      }
      long left = expiration.getTime() - System.currentTimeMillis();
      if (left < 0) {
         return EXPIRED;
      }
      return left <= TimeUnit.DAYS.toMillis(EXPIRING_DAYS) ? EXPIRING : NORMAL;
   }

   public boolean worseThan(LicenseState other) {
      return other == null || ordinal() > other.ordinal();
   }

   @Override
   public String toString() {
      return ViewUtils.localizedString("LicenseState." + name(), text);
   }
}
