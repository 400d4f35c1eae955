/*
 * Loads three dashboard views once before all tests: the built-in views of s1-alpha and s2-beta,
 * fetched with their WWN as view id, and a custom view of alice's created through the views route.
 * Each panel of the custom view names both systems, and one extra panel names a system that is not
 * connected. Tests read one panel's JSON by pointer from these stored answers, so only one test
 * makes a further request, for bob's view. The custom view is deleted after the class, and
 * readViews must run first because every test reads the static fields it fills.
 */
package com.hp.tpd.dashboard;

import static com.hp.tpd.dashboard.Routes.A1;
import static com.hp.tpd.dashboard.Routes.A2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The six panels of a single system's dashboard view (GET /dashboard?viewId=&lt;wwn&gt;) through the
 * host's routes, and the rules they rest on.
 */
public class SystemViewPanelsTest {

   /**
    * A JSON fragment "systems":[A1,A2] that is spliced into each panel's customProperties text.
    */
   private static final String BOTH = "\"systems\":[\"" + A1 + "\",\"" + A2 + "\"]";
   private static final ObjectMapper MAPPER = new ObjectMapper();
   private static JsonNode alpha;
   private static JsonNode beta;
   private static JsonNode rules;
   private static String rulesId;

   @BeforeClass
   public static void readViews() throws IOException {
      alpha = Routes.get("alice", "dashboard?viewId=" + A1);
      beta = Routes.get("alice", "dashboard?viewId=" + A2);
      // a custom view of alice's, one panel a type, each naming both systems
      ObjectNode view = MAPPER.createObjectNode().put("name", "SystemViewPanelsTest rules");
      for (String type : new String[] { "DashboardActivityPanel", "DashboardBandwidthPanel",
            "DashboardSingleSystemPanel", "DashboardSinglePerformancePanel" }) {
         // Only the activity panel gets an activities list, and that list includes
         // THRESHOLD_ALERTS.
         String more = type.contains("Activity") ? ",\"activities\":[\"ALERTS\",\"THRESHOLD_ALERTS\",\"TASKS\"]"
               : "";
         // withArray creates panelsCfg on first use and returns the same array afterwards;
         // customProperties is stored as JSON text, not as a nested object.
         view.withArray("panelsCfg").addObject().put("panelId", type).put("type", type)
               .put("customProperties", "{" + BOTH + more + "}");
      }
      // This panel's id differs from its type, so its answer is found under the key systemGone.
      view.withArray("panelsCfg").addObject().put("panelId", "systemGone").put("type", "DashboardSingleSystemPanel")
            .put("customProperties", "{\"systems\":[\"2FF70002AC0FFFFF\"]}");
      rulesId = Routes.createView(view);
      // The custom view is read back through the same route as the built-in views, using the id it
      // was stored under.
      rules = Routes.get("alice", "dashboard?viewId=" + rulesId);
   }

   @AfterClass
   public static void deleteRulesView() throws IOException {
      Routes.call("DELETE", "alice", "dashboard/views?id=" + rulesId, null); // leave alice's views as they were
   }

   private static void assertSeries(JsonNode samples, double value) {
      assertEquals(24, samples.size()); // ONE_DAY at HOURLY resolution
      samples.forEach(sample -> assertEquals(value, sample.get("value").asDouble(), 1e-6));
   }

   @Test
   public void selectedSystemViewIsTheCurrentOne() {
      List<String> current = new ArrayList<>();
      // Exactly one view is expected to be current, and it must be the one requested by WWN.
      alpha.get("availViews").forEach(view -> {
         if (view.get("isCurrentView").asBoolean()) {
            current.add(view.get("id").asText());
         }
      });
      assertEquals(List.of(A1), current);
   }

   @Test
   public void systemPanelGivesIdentityVersionAndDegradedComponents() {
      // Panels are keyed by category and then by panel id; in the built-in views the id equals the
      // type name.
      JsonNode system = alpha.at("/singleSystem/DashboardSingleSystemPanel");
      assertEquals("s1-alpha", system.get("name").asText());
      assertEquals("DEGRADED", system.get("state").asText());
      assertEquals("3.2.2", system.at("/version/full").asText());
      assertEquals("3.3.1", system.get("recommendedVersion").asText());
      // The recommended 3.3.1 is newer than the running 3.2.2, so the version is not up to date.
      assertFalse(system.get("isVersionUptoDate").asBoolean());
      // disk 0:1:0 and port 1:1:1; the nodes and cages are NORMAL
      assertEquals("hw-disks hw-ports", Routes.joined(system.get("details"), "category"));
      // One degraded component in each listed category.
      assertEquals("1 1", Routes.joined(system.get("details"), "degraded"));
   }

   @Test
   public void disconnectedSystemPanelIsFailedWithItsReason() {
      JsonNode system = beta.at("/singleSystem/DashboardSingleSystemPanel");
      assertEquals("FAILED", system.get("state").asText());
      assertEquals("The connection to the system was lost", system.get("stateReason").asText());
      assertTrue(system.get("isVersionUptoDate").asBoolean());
   }

   @Test
   public void hostPerformancePanelAddsUpTheHostPorts() {
      JsonNode metrics = alpha.at("/hostperformance/DashboardSinglePerformancePanel/performanceData");
      // FC and iSCSI ports only: the RCIP port is no host port
      assertSeries(metrics.at("/0/readBandwidth"), 48000 + 16000 + 9600 + 4000);
      // 2450 read IOPS, and the read service time below comes to 4590 / 2450 ≈ 1.8735 ms.
      assertSeries(metrics.at("/1/readIops"), 1200 + 400 + 600 + 250);
      assertSeries(metrics.at("/2/readServiceTime"), (1.2 * 1200 + 3.5 * 400 + 2.0 * 600 + 2.2 * 250) / 2450);
   }

   @Test
   public void rawCapacityPanelSumsDiskCapacityByType() {
      JsonNode raw = alpha.at("/rawCapacity/DashboardRawCapacityPanel");
      assertEquals("GiB", raw.get("capacityUnit").asText());
      assertEquals(400, raw.get("fcUsed").asDouble(), 0.005);
      assertEquals(1500, raw.get("nlUsed").asDouble(), 0.005);
      assertEquals(3000, raw.get("devTypeTotal").asDouble(), 0.005);
      // Used space is fcUsed plus nlUsed: 400 + 1500 = 1900.
      assertEquals(1900, raw.get("devTypeUsed").asDouble(), 0.005);
   }

   @Test
   public void activityPanelCountsOpenAlertsAndFailedTasks() {
      JsonNode activity = alpha.at("/alertsTasks/DashboardActivityPanel");
      // FATAL a1-ev-1 and CRITICAL a1-ev-2; a1-ev-8 is resolved
      assertEquals(2, activity.get("criticalAlertCount").asInt());
      // MAJOR a1-ev-3, a1-ev-7 and the global g-ev-1; a1-ev-4 is resolved, a1-ev-5 acknowledged
      assertEquals(3, activity.get("warningAlertCount").asInt());
      // EXCEPTION and KILLED on the array, EXCEPTION of the service processor; not ACTIVE, DONE
      assertEquals(3, activity.get("criticalTaskCount").asInt());
      // SUSPENDED on the array and alice's own global SUSPENDED task
      assertEquals(2, activity.get("warningTaskCount").asInt());
      // Threshold counts are null in this view; the custom view below, which asks for
      // THRESHOLD_ALERTS, does fill them.
      assertTrue(activity.get("criticalThresholdAlertCount").isNull());
      // newest alert: the service alert 1 h old; newest failure: the EXCEPTION task 6 h old
      assertEquals(5 * 3600000d, activity.at("/mostRecentAlert/calendar").asLong()
            - activity.at("/mostRecentFailure/calendar").asLong(), 1000);
   }

   @Test
   public void topHostPanelListsTheEightBusiestHosts() {
      JsonNode rows = alpha.at("/tophostperformance/DashboardBandwidthPanel/performanceData/0/hostBandwidth");
      assertEquals("host09 host03 host05 host07 host01 host02 host08 host04", Routes.joined(rows, "hostName"));
      // Each totalMetric is avgRead plus avgWrite, for example 48000 + 32000 = 80000 and 2000 +
      // 1600 = 3600; rows are in descending order of that total.
      assertEquals("80000.0 60000.0 36000.0 36000.0 20000.0 10000.0 4000.0 3600.0", Routes.joined(rows, "totalMetric"));
      assertEquals("48000.0 36000.0 24000.0 18000.0 12000.0 6000.0 3000.0 2000.0", Routes.joined(rows, "avgRead"));
      assertEquals("32000.0 24000.0 12000.0 18000.0 8000.0 4000.0 1000.0 1600.0", Routes.joined(rows, "avgWrite"));
   }

   @Test
   public void actionsPanelOffersWhatTheSystemAllows() {
      JsonNode actions = alpha.at("/commonActionsViews/DashboardActionsPanel");
      // The actions and views are joined in answer order, so their order is asserted too.
      assertEquals("FP_VOLUME_CREATE FILE_SHARE_CREATE HOST_CREATE", Routes.joined(actions.get("action"), "operation"));
      assertEquals("virtual-volumes hosts host-sets sr-reports", Routes.joined(actions.get("view"), "viewCategory"));
      // the block-only system allows host creation only
      assertEquals("HOST_CREATE", Routes.joined(beta.at("/commonActionsViews/DashboardActionsPanel/action"), "operation"));
   }

   @Test
   public void globalItemsCountOnceAndForTheirSessionThresholdAlertsApart() throws IOException {
      JsonNode activity = rules.at("/alertsTasks/DashboardActivityPanel");
      // over both systems: a1-ev-7 counts apart as a threshold alert; g-ev-1, the global and the
      // service processor's tasks count once, not once a system
      assertEquals(2, activity.get("criticalAlertCount").asInt());
      // This is one fewer warning than in s1-alpha's own view, because a1-ev-7 moves to the
      // threshold count.
      assertEquals(2, activity.get("warningAlertCount").asInt());
      assertEquals(1, activity.get("warningThresholdAlertCount").asInt());
      assertEquals(3, activity.get("criticalTaskCount").asInt());
      assertEquals(2, activity.get("warningTaskCount").asInt());
      // alice's session-only global task is not shown to bob
      JsonNode bobs = Routes.get("bob", "dashboard?viewId=" + A1).at("/alertsTasks/DashboardActivityPanel");
      // Bob keeps only the array's SUSPENDED task.
      assertEquals(1, bobs.get("warningTaskCount").asInt());
   }

   @Test
   public void topHostsOfTwoSystemsAreMergedAndCutToEight() {
      JsonNode rows = rules.at("/tophostperformance/DashboardBandwidthPanel/performanceData/0/hostBandwidth");
      // s2-beta's esx01 (48000) and esx02 (32000) rank among s1-alpha's hosts, which pushes host08
      // and host04 out of the eight.
      assertEquals("host09 host03 esx01 host05 host07 esx02 host01 host02", Routes.joined(rows, "hostName"));
      assertEquals("80000.0 60000.0 48000.0 36000.0 36000.0 32000.0 20000.0 10000.0", Routes.joined(rows, "totalMetric"));
      assertEquals("48000.0 36000.0 32000.0 24000.0 18000.0 22000.0 12000.0 6000.0", Routes.joined(rows, "avgRead"));
   }

   @Test
   public void panelsThatCannotShowTheirSystemsAreNotConfigured() {
      JsonNode system = rules.at("/singleSystem/DashboardSingleSystemPanel");
      // A single-system panel given two systems reports that it is not configured.
      assertFalse(system.get("isDataConfigured").asBoolean());
      // two systems with the three default metrics
      JsonNode performance = rules.at("/hostperformance/DashboardSinglePerformancePanel");
      assertFalse(performance.get("isDataConfigured").asBoolean());
      // The performance panel likewise returns an empty performanceData array.
      assertEquals(0, performance.get("performanceData").size());
   }

   @Test
   public void systemPanelOfASystemNotConnectedSaysSo() {
      // The panel is read under its own id, because this view holds two single-system panels.
      JsonNode system = rules.at("/singleSystem/systemGone");
      assertEquals("Configured systems are not connected", system.get("systemNonAvailabilityMsg").asText());
   }
}
