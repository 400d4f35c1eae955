package com.tpd.inform.data.array;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's licensed feature: its name and expiry.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDLicenseFeature {

   private String name;
   private Double expirationAgeHours;

   public String getName() {
      return name;
   }

   /**
    * @return hours since expiry (negative: expires in the future), null when it never expires
    */
   public Double getExpirationAgeHours() {
      return expirationAgeHours;
   }
}
