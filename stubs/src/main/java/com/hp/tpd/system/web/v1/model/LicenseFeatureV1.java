package com.hp.tpd.system.web.v1.model;

import com.hp.tpd.share.dates.LocalizedCalendar;

/**
 * Stand-in for the host server's system service model of a licensed feature: its description (the
 * feature's name) and its expiry, null when it never expires.
 */
public class LicenseFeatureV1 {

   private final String description;
   private final LocalizedCalendar expiration;

   public LicenseFeatureV1(String description, LocalizedCalendar expiration) {
      this.description = description;
      this.expiration = expiration;
   }

   public String getDescription() {
      return description;
   }

   public LocalizedCalendar getExpiration() {
      return expiration;
   }
}
