/*
 * Builds its fixtures once: readViews fetches alice's stored dashboard_1, then posts a view of six
 * panels aimed at A2, at both arrays or at a WWN no array has, and fetches that view too. Each
 * test then reads one panel's result by JSON pointer under its section name and panelId.
 * deleteRulesView removes the posted view after all tests, using the id createView returned, and
 * counts flattens a status rollup so that one string assertion checks all five tallies.
 */
package com.hp.tpd.dashboard;

import static com.hp.tpd.dashboard.Routes.A1;
import static com.hp.tpd.dashboard.Routes.A2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;

/**
 * The three panels only a custom view holds (alice's stored dashboard_1 and a view created through
 * POST /dashboard/views) through the host's routes, and the rules they rest on.
 */
public class CustomViewPanelsTest {

   /** A WWN no array on the server has: a system that is not connected. */
   private static final String GONE = "2FF70002AC0FFFFF";
   /**
    * Text a panel puts in systemNonAvailabilityMsg when the system it names is not connected.
    */
   private static final String NOT_CONNECTED = "Configured systems are not connected";
   private static final ObjectMapper MAPPER = new ObjectMapper();
   /**
    * Filled once by readViews and then shared across the tests.
    */
   private static JsonNode personas;
   private static JsonNode rules;
   private static String rulesId;

   @BeforeClass
   public static void readViews() throws IOException {
      personas = Routes.get("alice", "dashboard?viewId=dashboard_1");
      // a custom view of alice's with the panels the rule tests read
      ObjectNode view = MAPPER.createObjectNode().put("name", "CustomViewPanelsTest rules");
      String file = "DashboardFilePersonaStatusPanel";
      String block = "DashboardBlockPersonaStatusPanel";
      String volumes = "DashboardVolumeBandwidthPanel";
      // Each row is a panelId, a panel type and customProperties; the properties go in as a JSON
      // string rather than a nested object, and the panelId becomes the key the result is read
      // under, e.g. /blockPersonaStatus/blockGone.
      String[][] panels = { { "fileBlockOnly", file, "{\"systems\":[\"" + A2 + "\"]}" },
            { "fileGone", file, "{\"systems\":[\"" + GONE + "\"]}" },
            { "blockHostsCpgs", block, "{\"systems\":[\"" + A2 + "\"],\"object\":[\"HOST\",\"CPG\"]}" },
            { "blockGone", block, "{\"systems\":[\"" + GONE + "\"]}" },
            { "volumesBoth", volumes, "{\"systems\":[\"" + A1 + "\",\"" + A2 + "\"]}" },
            { "volumesGone", volumes, "{\"systems\":[\"" + GONE + "\"]}" } };
      for (String[] panel : panels) {
         // withArray creates panelsCfg on the first pass and returns that same array afterwards,
         // so all six panels land in one list.
         view.withArray("panelsCfg").addObject().put("panelId", panel[0]).put("type", panel[1])
               .put("customProperties", panel[2]);
      }
      rulesId = Routes.createView(view);
      rules = Routes.get("alice", "dashboard?viewId=" + rulesId);
   }

   @AfterClass
   public static void deleteRulesView() throws IOException {
      Routes.call("DELETE", "alice", "dashboard/views?id=" + rulesId, null); // leave alice's views as they were
   }

   /**
    * @return "total failed degraded normal unknown" of a status rollup
    */
   private static String counts(JsonNode status) {
      assertTrue("no status", status.isObject());
      // JsonNode.toString prints numbers bare, so a rollup of 4 total, 2 degraded and 2 normal
      // reads "4 0 2 2 0", and a missing field prints as null.
      return status.get("total") + " " + status.get("failed") + " " + status.get("degraded") + " "
            + status.get("normal") + " " + status.get("unknown");
   }

   @Test
   public void filePersonaPanelRollsUpFileObjectsAndServiceState() {
      JsonNode file = personas.at("/filePersonaStatus/DashboardFilePersonaStatusPanel");
      assertEquals("4 0 2 2 0", counts(file.get("fileSharesStatus"))); // share-eng, share-hr degraded
      assertEquals("1 0 0 1 0", counts(file.get("fileStoresStatus")));
      assertEquals("1 0 0 1 0", counts(file.get("virtualFileServersStatus")));
      assertEquals("1 0 0 1 0", counts(file.get("fpgsStatus")));
      // file services running on s1-alpha, none of its two nodes shut off
      assertEquals("1 0 0 1 0", counts(file.get("filePersonaConfigsStatus")));
      assertEquals("", file.get("unLicensedSystemsMsg").asText());
   }

   @Test
   public void blockPersonaPanelRollsUpEachObjectType() {
      // "systems": [] stands for both systems
      JsonNode block = personas.at("/blockPersonaStatus/DashboardBlockPersonaStatusPanel");
      // All 12 hosts across both arrays are normal, so the total and the normal tally are both 12.
      assertEquals("12 0 0 12 0", counts(block.get("hostStatus")));
      // a set takes its worst member's state
      assertEquals("2 0 0 2 0", counts(block.get("hostSetStatus")));
      assertEquals("1 1 0 0 0", counts(block.get("volumeSetStatus"))); // vs-db holds vol-log01
      assertEquals("3 0 0 3 0", counts(block.get("cpgStatus")));
      // 6 + 2 volumes as the array reports them, the failed shadow copy .shadow_vol-db01 among them
      assertEquals("8 2 0 6 0", counts(block.get("volumeStatus")));
   }

   @Test
   public void topVolumePanelListsTheBusiestVolumesWithTheirRates() {
      // at() yields a missing node rather than null when a step of the pointer is absent, and get
      // on a missing node returns null.
      JsonNode rows = personas.at("/topVolumePerformance/DashboardVolumeBandwidthPanel/performanceData/0")
            .get("volumeBandwidth");
      // Rows are ordered by totalMetric, highest first, and totalMetric is avgRead + avgWrite,
      // e.g. 32000 + 16000 = 48000 for vol-db01.
      assertEquals("vol-db01 vol-db02 vol-arch01 vol-web01 vol-log01", Routes.joined(rows, "volumeName"));
      assertEquals("48000.0 40000.0 20000.0 10500.0 0.0", Routes.joined(rows, "totalMetric"));
      assertEquals("32000.0 20000.0 5000.0 9000.0 0.0", Routes.joined(rows, "avgRead"));
      assertEquals("16000.0 20000.0 15000.0 1500.0 0.0", Routes.joined(rows, "avgWrite"));
   }

   @Test
   public void topVolumesOfTwoSystemsAreMergedInOrder() {
      JsonNode rows = rules.at("/topVolumePerformance/volumesBoth/performanceData/0/volumeBandwidth");
      // A2's vol-ssd01 (36000 read + 16000 write = 52000) and vol-ssd02 (28000) slot in among A1's
      // volumes, so the two systems form one list sorted by totalMetric rather than one list per
      // system.
      assertEquals("vol-ssd01 vol-db01 vol-db02 vol-ssd02 vol-arch01 vol-web01 vol-log01",
            Routes.joined(rows, "volumeName"));
      assertEquals("52000.0 48000.0 40000.0 28000.0 20000.0 10500.0 0.0", Routes.joined(rows, "totalMetric"));
      assertEquals("36000.0 32000.0 20000.0 18000.0 5000.0 9000.0 0.0", Routes.joined(rows, "avgRead"));
   }

   @Test
   public void blockPersonaPanelShowsOnlyTheObjectTypesItNames() {
      JsonNode block = rules.at("/blockPersonaStatus/blockHostsCpgs");
      // Naming only HOST and CPG leaves the other tallies JSON null; A2 alone has 2 hosts and 1
      // CPG, all normal.
      assertEquals("2 0 0 2 0", counts(block.get("hostStatus")));
      assertEquals("1 0 0 1 0", counts(block.get("cpgStatus")));
      assertTrue(block.get("volumeStatus").isNull());
      assertTrue(block.get("hostSetStatus").isNull());
   }

   @Test
   public void blockOnlySystemShowsNoFilePersona() {
      JsonNode file = rules.at("/filePersonaStatus/fileBlockOnly");
      // A2 has no file persona license, so the panel gives this message and leaves its tallies
      // null.
      assertEquals("Selected systems do not have file persona licensed", file.get("unLicensedSystemsMsg").asText());
      assertTrue(file.get("filePersonaConfigsStatus").isNull());
      assertTrue(file.get("fileSharesStatus").isNull());
   }

   @Test
   public void panelsNamingASystemThatIsNotConnectedSaySo() {
      // For the WWN no array has, each panel type sets systemNonAvailabilityMsg and returns no
      // data: null tallies and an empty performanceData array.
      assertEquals(NOT_CONNECTED, rules.at("/filePersonaStatus/fileGone/systemNonAvailabilityMsg").asText());
      assertEquals(NOT_CONNECTED, rules.at("/blockPersonaStatus/blockGone/systemNonAvailabilityMsg").asText());
      assertTrue(rules.at("/blockPersonaStatus/blockGone/hostStatus").isNull());
      JsonNode volumes = rules.at("/topVolumePerformance/volumesGone");
      assertEquals(NOT_CONNECTED, volumes.get("systemNonAvailabilityMsg").asText());
      assertEquals(0, volumes.get("performanceData").size());
   }
}
