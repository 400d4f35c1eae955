/*
 * Checks the licensing summary route and the per-system license route as alice, bob and nobody,
 * reading rows by name through byName. The summary folds feature variants under their root names
 * and counts them, while licensing?systems= lists the features of the systems asked for, with
 * expiry dates.
 */
package com.hp.tpd.dashboard;

import static com.hp.tpd.dashboard.Routes.A1;
import static com.hp.tpd.dashboard.Routes.A2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The two licensing jobs through the host's routes.
 */
public class LicensingTest {

   /**
    * A later row with the same key replaces the earlier one, so the map holds one row per distinct
    * name.
    */
   private static Map<String, JsonNode> byName(JsonNode rows, String key) {
      Map<String, JsonNode> map = new HashMap<>();
      rows.forEach(row -> map.put(row.get(key).asText(), row));
      return map;
   }

   @Test
   public void summaryGroupsFeaturesUnderTheirRootNames() throws Exception {
      JsonNode summary = Routes.get("alice", "licensing/summary");
      Map<String, JsonNode> systems = byName(summary.get("systems"), "name");
      assertEquals(2, systems.size());
      assertEquals(A2, systems.get("s2-beta").get("WWN").asText());

      Map<String, JsonNode> features = byName(summary.get("summary"), "feature");
      assertTrue(features.containsKey("Virtual Copy"));
      // The trial license is folded under its root name Virtual Copy, whose count reads 2.
      assertTrue(!features.containsKey("Virtual Copy (Trial)"));
      assertEquals(2, features.get("Virtual Copy").get("count").asInt());
      // textValue gives null for a JSON null or a non-text node, so assertNull means the row
      // carries no alert text.
      assertNotNull(features.get("Remote Copy").get("alert").textValue());
      assertNull(features.get("Thin Provisioning").get("alert").textValue());
      assertEquals(0, features.get("Domains").get("count").asInt());
   }

   @Test
   public void summaryAlertsWarnFromTheSoonestExpiry() throws Exception {
      JsonNode summary = Routes.get("alice", "licensing/summary");
      // s1-alpha holds an expired license, while Virtual Copy's soonest expiry falls within 30
      // days and so gives the milder warning.
      assertEquals("License has expired",
            byName(summary.get("systems"), "name").get("s1-alpha").get("alert").textValue());
      assertEquals("License expires within 30 days",
            byName(summary.get("summary"), "feature").get("Virtual Copy").get("alert").textValue());
   }

   @Test
   public void summaryWithoutSystemsIsForbidden() throws Exception {
      Routes.Answer answer = Routes.call("GET", "nobody", "licensing/summary", null);
      assertEquals(403, answer.status);
      assertTrue(answer.body.contains("Dashboard.0001"));
   }

   @Test
   public void licenseDataGivesKeyDateAndFeatureExpiries() throws Exception {
      JsonNode data = Routes.get("alice", "licensing?systems=" + A1);
      assertNotNull(data.get("keyGenDate").textValue());
      Map<String, JsonNode> features = byName(data.get("licenses"), "feature");
      // A1 has six features: Virtual Copy (Trial) carries an expiry date and Thin Provisioning
      // (1024T) has none.
      assertEquals(6, features.size());
      assertNotNull(features.get("Virtual Copy (Trial)").get("expirationDate").textValue());
      assertNull(features.get("Thin Provisioning (1024T)").get("expirationDate").textValue());
   }

   @Test
   public void featurelessLicenceIsSkipped() throws Exception {
      JsonNode data = Routes.get("alice", "licensing?systems=" + A2 + "," + A1);
      // A2, listed first, has no features and is skipped, so the reply matches A1's own in its six
      // features and its key date.
      assertEquals(6, data.get("licenses").size());
      assertEquals(Routes.get("alice", "licensing?systems=" + A1).get("keyGenDate"), data.get("keyGenDate"));
   }

   @Test
   public void unreachableSystemIsRefused() throws Exception {
      // bob does not reach A2, so the request for its licenses is refused with 403.
      assertEquals(403, Routes.call("GET", "bob", "licensing?systems=" + A2, null).status);
   }
}
