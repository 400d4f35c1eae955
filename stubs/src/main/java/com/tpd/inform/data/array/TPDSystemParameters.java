package com.tpd.inform.data.array;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's system parameters: raw space alert limits
 * (per device type, 0 = none) and the persona profile ("block-only", "block-and-file").
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDSystemParameters {

   private long rawSpaceAlertFC;
   private long rawSpaceAlertNL;
   private long rawSpaceAlertSSD;
   private String personaProfile;

   public long getRawSpaceAlertFC() {
      return rawSpaceAlertFC;
   }

   public long getRawSpaceAlertNL() {
      return rawSpaceAlertNL;
   }

   public long getRawSpaceAlertSSD() {
      return rawSpaceAlertSSD;
   }

   public String getPersonaProfile() {
      return personaProfile;
   }
}
