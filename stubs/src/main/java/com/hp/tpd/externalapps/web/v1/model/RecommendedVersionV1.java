package com.hp.tpd.externalapps.web.v1.model;

/**
 * Stand-in for the host server's store-front model of the recommended OS version of an array.
 */
public class RecommendedVersionV1 {

   private final String version;

   public RecommendedVersionV1(String version) {
      this.version = version;
   }

   /**
    * @return the recommended version, dotted numbers such as "3.3.1"
    */
   public String getVersion() {
      return version;
   }

   /**
    * Compares dotted numeric versions part by part (missing parts count as 0; non-digits after a
    * part's leading digits are ignored).
    *
    * @return whether fullVersion is at least the recommended version
    */
   public boolean isUpToDate(String fullVersion) {
      String[] have = fullVersion == null ? new String[0] : fullVersion.split("\\.");
      String[] want = version == null ? new String[0] : version.split("\\.");
      for (int i = 0; i < Math.max(have.length, want.length); i++) {
         int diff = Long.compare(part(have, i), part(want, i));
         if (diff != 0) {
            return diff > 0;
         }
      }
      return true;
   }

   private static long part(String[] parts, int i) {
      String digits = i < parts.length ? parts[i].trim().replaceFirst("\\D.*", "") : "";
      return digits.isEmpty() ? 0 : Long.parseLong(digits);
   }
}
