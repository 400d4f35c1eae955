package com.hp.tpd.share.preferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.hp.tpd.foundation.host.StubData;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import javax.ws.rs.core.UriInfo;

/**
 * Stand-in for the host server's shared library: the display preferences of the requesting
 * user, read from the data file's {@code displayPreferences} section (key to string value).
 */
public final class UserPreferences {

   private UserPreferences() {
   }

   /**
    * @return the stored value of the key, else {@code dflt}
    */
   public static String getPreferenceValue(String key, String dflt) {
      JsonNode value = StubData.section("displayPreferences").path(key);
      return value.isValueNode() && !value.isNull() ? value.asText() : dflt;
   }

   /**
    * @return the unit named by the key's value (e.g. "GiB"), else {@code dflt}
    */
   public static CapacityUnit getUserCapacityUnit(String key, CapacityUnit dflt) {
      String name = getPreferenceValue(key, null);
      return name == null ? dflt : CapacityUnit.valueOf(name);
   }

   /**
    * @param uriInfo the request; the preferences are those of its user
    */
   public static CapacityUnit getUserCapacityUnit(UriInfo uriInfo, String key, CapacityUnit dflt) {
      return getUserCapacityUnit(key, dflt);
   }
}
