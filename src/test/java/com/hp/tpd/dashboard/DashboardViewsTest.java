/*
 * readDefaultView fetches alice's default dashboard once, and each panel test reads one panel from
 * it by section key and panelId. The view tests create, save and delete views through POST, PUT
 * and DELETE on dashboard/views, build names from System.nanoTime so that repeated runs do not
 * clash, and predict a view's id as "dashboard_" plus the name's hashCode. Two tests call
 * ViewsUtils directly instead of going through a route.
 */
package com.hp.tpd.dashboard;

import static com.hp.tpd.dashboard.Routes.A1;
import static com.hp.tpd.dashboard.Routes.A2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.tpd.inform.api.TPDOperation;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard data of the "default" view with its seven panels, and the three view jobs,
 * through the host's routes. The data file's arrays hold FC 1000 GiB (400 allocated), NL 2000
 * GiB (1500) and SSD 800 GiB (700).
 */
public class DashboardViewsTest {

   /**
    * Reply for alice's default view, read once before any test runs and shared by the panel tests.
    */
   private static JsonNode dashboard;

   @BeforeClass
   public static void readDefaultView() throws Exception {
      dashboard = Routes.get("alice", "dashboard?viewId=default");
   }

   private static JsonNode panel(String key, String panelId) {
      return dashboard.get(key).get(panelId);
   }

   private static String view(String name, String systems) {
      return view(null, name, systems);
   }

   /**
    * customProperties is a JSON string holding JSON, so its quotes are escaped once for that
    * string and again for this Java literal; systems is pasted between the brackets unchanged, so
    * callers pass quoted WWNs already escaped, or "" for an empty list. A null id concatenates as
    * the bare word null, which is JSON null.
    */
   private static String view(String id, String name, String systems) {
      String panel = "{\"panelId\":\"%s\",\"type\":\"%s\",\"customProperties\":\"{\\\"systems\\\":[%s]}\"}";
      return "{\"id\":" + (id == null ? null : "\"" + id + "\"") + ",\"name\":\"" + name + "\",\"panelsCfg\":["
            + String.format(panel, "DashboardSystemsPanel", "DashboardSystemsPanel", systems) + ","
            + String.format(panel, "DashboardRawCapacityPanel", "DashboardRawCapacityPanel", systems) + "]}";
   }

   /**
    * Ids are kept in availViews order, so index comparisons check where each view sits.
    */
   private static List<String> viewIds(JsonNode data) {
      List<String> ids = new ArrayList<>();
      data.get("availViews").forEach(v -> ids.add(v.get("id").asText()));
      return ids;
   }

   @Test
   public void systemsPanelCountsTheArrayStates() {
      JsonNode systems = panel("storageSystems", "DashboardSystemsPanel");
      assertEquals(1, systems.get("systemsDegraded").asInt());
      assertEquals(1, systems.get("systemsNormal").asInt());
   }

   @Test
   public void performancePanelCoversEverySystem() {
      assertEquals(2, panel("performance", "DashboardPerformancePanel").get("selectedSystems").size());
   }

   @Test
   public void totalCapacityPanelAddsUpTheArrays() {
      JsonNode total = panel("totalCapacity", "DashboardTotalCapacityPanel");
      // 3800 = 1000 + 2000 + 800 GiB and 2600 = 400 + 1500 + 700 GiB.
      assertEquals(3800, total.get("diskTotal").asDouble(), 0.01);
      assertEquals(2600, total.get("diskAllocated").asDouble(), 0.01);
   }

   @Test
   public void allocatedCapacityPanelAddsUpTheArrays() {
      assertEquals(2600, panel("allocatedCapacity", "DashboardAllocCapacityPanel").get("diskAllocated").asDouble(),
            0.01);
   }

   @Test
   public void capacityEfficiencyPanelComparesVolumesWithUsedSpace() {
      // the volumes (shadow volumes left out) hold 5820 GiB
      JsonNode efficiency = panel("capacityEfficiency", "DashboardCapacityEfficiencyPanel");
      assertEquals(5820, efficiency.get("capacityEfficiencyExported").asDouble(), 0.01);
      // The figure is exported volume space over allocated space: 5820 / 2600 ≈ 2.24.
      assertEquals(5820 / 2600d, efficiency.get("overallCompactionLeft").asDouble(), 0.01);
   }

   @Test
   public void deviceTypeCapacityPanelSplitsByDeviceType() {
      JsonNode types = panel("deviceTypeCapacity", "DashboardDeviceTypeCapacityPanel");
      assertEquals(1000, types.get("fcTotal").asDouble(), 0.01);
      assertEquals(1500, types.get("nlUsed").asDouble(), 0.01);
      assertEquals(800, types.get("ssdTotal").asDouble(), 0.01);
   }

   @Test
   public void historicalCapacityPanelEndsAtTheCurrentFigures() {
      JsonNode history = panel("capacityHistory", "DashboardHistoricChartPanel");
      JsonNode total = history.get("total");
      // Each series point is a pair whose element 1 is the value, and the last point holds the
      // current figure.
      assertEquals(3800, total.get(total.size() - 1).get(1).asLong());
      JsonNode allocated = history.get("allocated");
      assertEquals(2600, allocated.get(allocated.size() - 1).get(1).asLong());
   }

   @Test
   public void viewsMergeStoredAutoAndSystemViews() throws Exception {
      List<String> ids = viewIds(dashboard);
      // alice's stored dashboard_1 comes before the auto-created default, and the list ends with
      // default followed by one view per array, A1 then A2.
      assertTrue(ids.indexOf("dashboard_1") < ids.indexOf("default"));
      assertEquals(List.of("default", A1, A2), ids.subList(ids.size() - 3, ids.size()));
      // bob gets only the auto-created default view, which is both default and current because it
      // was the view requested, and A1's system view, which is auto-created but not current.
      JsonNode bob = Routes.get("bob", "dashboard?viewId=default");
      assertEquals(List.of("default", A1), viewIds(bob));
      JsonNode auto = bob.get("availViews").get(0);
      assertTrue(auto.get("isDefault").asBoolean() && auto.get("isAutoCreated").asBoolean());
      assertTrue(auto.get("isCurrentView").asBoolean());
      JsonNode system = bob.get("availViews").get(1);
      assertTrue(system.get("isAutoCreated").asBoolean() && !system.get("isCurrentView").asBoolean());
   }

   @Test
   public void createdViewShowsWithItsCommonSystemsAndItsNameIsThenTaken() throws Exception {
      String name = "Created " + System.nanoTime();
      // The systems argument carries A1 in escaped quotes so that it survives both layers of
      // quoting in view; any status below 300 counts as success.
      assertTrue(Routes.call("POST", "alice", "dashboard/views", view(name, "\\\"" + A1 + "\\\"")).status < 300);
      // The server's id is predicted from the name's hashCode, which can be negative, giving an id
      // such as "dashboard_-1234".
      String id = "dashboard_" + name.hashCode();
      JsonNode data = Routes.get("alice", "dashboard?viewId=" + id);
      assertTrue(viewIds(data).contains(id));
      // Both panels of the created view name A1, and commonSystems reads [A1], while dashboard_1
      // gives JSON null.
      assertEquals(List.of(A1), new ObjectMapper().convertValue(data.get("commonSystems"), List.class));
      assertTrue(Routes.get("alice", "dashboard?viewId=dashboard_1").get("commonSystems").isNull());

      Routes.Answer again = Routes.call("POST", "alice", "dashboard/views", view(name, ""));
      // A second POST with the same name is refused with "already exists" in its body, even though
      // its panels differ.
      assertTrue(again.body.contains("already exists"));
   }

   @Test
   public void newIdStepsPastATakenOne() throws Exception {
      String name = "Stepped " + System.nanoTime();
      // The PUT stores another view under the very id the POST would compute; its body sets the
      // dashboardViews entry to the view's JSON as a string, which writeValueAsString quotes and
      // escapes.
      String taken = "dashboard_" + name.hashCode();
      String other = new ObjectMapper().writeValueAsString(view(taken, "Other " + System.nanoTime(), ""));
      assertEquals(200, Routes.call("PUT", "alice", "dashboard/views/" + taken,
            "{\"name\":\"dashboardViews\",\"value\":" + other + "}").status);
      Routes.call("POST", "alice", "dashboard/views", view(name, ""));
      // Finding its hashed id taken, the POST uses the next number, name.hashCode() + 1.
      assertTrue(viewIds(Routes.get("alice", "dashboard?viewId=default"))
            .contains("dashboard_" + (name.hashCode() + 1)));
   }

   @Test
   public void savedViewReplacesItsPanels() throws Exception {
      // PUT takes the id in its path, so any fresh id works, and nanoTime keeps this one unused.
      String id = "dashboard_" + System.nanoTime();
      String value = "{\"name\":\"Saved " + id + "\",\"panelsCfg\":[{\"panelId\":\"DashboardRawCapacityPanel\","
            + "\"type\":\"DashboardRawCapacityPanel\"}]}";
      Routes.Answer saved = Routes.call("PUT", "alice", "dashboard/views/" + id,
            "{\"name\":\"dashboardViews\",\"value\":" + new ObjectMapper().writeValueAsString(value) + "}");
      assertEquals(200, saved.status);
      JsonNode panels = Routes.get("alice", "dashboard?viewId=" + id).get("panelList");
      assertEquals(1, panels.size());
      assertEquals("DashboardRawCapacityPanel", panels.get(0).get("type").asText());
   }

   @Test
   public void storedDefaultViewIsTheOneFlaggedDefault() throws Exception {
      String id = "dashboard_" + System.nanoTime();
      String value = "{\"name\":\"Default " + id + "\",\"defaultView\":true,\"panelsCfg\":[]}";
      Routes.call("PUT", "alice", "dashboard/views/" + id,
            "{\"name\":\"dashboardViews\",\"value\":" + new ObjectMapper().writeValueAsString(value) + "}");
      List<String> defaults = new ArrayList<>();
      Routes.get("alice", "dashboard?viewId=default").get("availViews").forEach(v -> {
         if (v.get("isDefault").asBoolean()) {
            defaults.add(v.get("id").asText());
         }
      });
      Routes.call("DELETE", "alice", "dashboard/views?id=" + id, null); // leave alice's views as they were
      // Asserting only after the DELETE keeps a failed check from leaving the view behind; the
      // stored view flagged defaultView is the only one that comes back with isDefault, so the
      // auto-created default loses that flag.
      assertEquals(List.of(id), defaults);
   }

   @Test
   public void deleteRemovesACustomViewAndRefusesAnUnknownOne() throws Exception {
      String name = "Deleted " + System.nanoTime();
      Routes.call("POST", "alice", "dashboard/views", view(name, ""));
      String id = "dashboard_" + name.hashCode();
      // A view created by POST is found at its hashed id and is gone from availViews after the
      // DELETE.
      assertEquals(200, Routes.call("DELETE", "alice", "dashboard/views?id=" + id, null).status);
      assertFalse(viewIds(Routes.get("alice", "dashboard?viewId=default")).contains(id));

      Routes.Answer unknown = Routes.call("DELETE", "alice", "dashboard/views?id=dashboard_0", null);
      // dashboard_0 is not among alice's views here, so DELETE answers 404 with the error code
      // Dashboard.0004 in its body.
      assertEquals(404, unknown.status);
      assertTrue(unknown.body.contains("Dashboard.0004"));
   }

   @Test
   public void deletingAnAutoCreatedViewLeavesATombstone() throws Exception {
      // Deleting A2's auto-created view from an empty store "{}" does not leave the store empty:
      // the result keeps an A2 entry with userDeleted true.
      JsonNode stored = new ObjectMapper().readTree(ViewsUtils.deleteViews("{}", List.of(A2)));
      assertTrue(stored.get(A2).get("userDeleted").asBoolean());
   }

   @Test
   public void sessionWithoutSystemsIsForbidden() throws Exception {
      // The nobody session has no systems, so the dashboard route answers 403.
      assertEquals(403, Routes.call("GET", "nobody", "dashboard?viewId=default", null).status);
   }

   @Test
   public void actionCheckGoesOnPastABlockOnlySystem() {
      // A2 comes first and is block-only; the check moves on to A1 and answers true.
      assertTrue(ViewsUtils.isActionValidForAnySystem(List.of(A2, A1), TPDOperation.HOST_CREATE, "file-shares"));
   }

   @Test
   public void actionCheckGoesOnPastASystemOlderThan322() {
      // s2-beta runs 3.2.1
      assertTrue(ViewsUtils.isActionValidForAnySystem(List.of(A2, A1), TPDOperation.HOST_CREATE,
            "storage-containers"));
   }
}
