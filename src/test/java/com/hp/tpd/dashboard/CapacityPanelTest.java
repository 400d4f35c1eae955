/*
 * Exercises the capacity overview route and its menu route end to end: each test builds a query
 * through panel or a menu path, reads the JSON reply from Routes.get and checks the figures
 * against the data file's capacities. values keeps row order, so list assertions also check
 * ordering, while byDeviceType indexes rows by device type for lookups that ignore order. The
 * requests made as bob get A1's data alone.
 */
package com.hp.tpd.dashboard;

import static com.hp.tpd.dashboard.Routes.A1;
import static com.hp.tpd.dashboard.Routes.A2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overview capacity panel and its menu through the host's routes. The data file's
 * capacities are whole GiB: FC 1000 (400 allocated, 550 free), NL 2000 (1500, 500) on s1-alpha,
 * SSD 800 (700, 100) on s2-beta.
 */
public class CapacityPanelTest {

   /**
    * Tolerance for double comparisons, needed because RAID shares such as 1124 / 5220 ≈ 0.2153 are
    * not exact in binary floating point.
    */
   private static final double DELTA = 1e-9;

   /**
    * Values go into the query unencoded, so they must not contain characters such as & or spaces;
    * systems is a comma-joined list of WWNs.
    */
   private static JsonNode panel(String token, String systems, String option, String raid, String range,
         String unit) throws Exception {
      return Routes.get(token, "overview/capacity?systems=" + systems + "&displayOption=" + option + "&groupBy="
            + raid + "&timeRange=" + range + "&unit=" + unit);
   }

   /**
    * A row without the key makes row.get return null, and the call then throws
    * NullPointerException.
    */
   private static List<String> values(JsonNode rows, String key) {
      List<String> values = new ArrayList<>();
      rows.forEach(row -> values.add(row.get(key).asText()));
      return values;
   }

   /**
    * A later row with the same deviceType replaces the earlier one, so the map's size counts
    * distinct types.
    */
   private static Map<String, JsonNode> byDeviceType(JsonNode rows) {
      Map<String, JsonNode> map = new HashMap<>();
      rows.forEach(row -> map.put(row.get("deviceType").asText(), row));
      return map;
   }

   @Test
   public void overviewTotalsEveryArrayWithItsHistory() throws Exception {
      JsonNode data = panel("alice", A2 + "," + A1, "CAP_OVERVIEW", "RAID_ALL", "ONE_DAY", "GiB");
      JsonNode all = data.get("currentData").get("capacityAll");
      // CAP_OVERVIEW sums every device type of every selected array into one DEVICE_TYPE_ALL row:
      // 3800 total, 2600 allocated and 1150 free GiB.
      assertEquals(1, all.size());
      assertEquals("DEVICE_TYPE_ALL", all.get(0).get("deviceType").asText());
      assertEquals(1000 + 2000 + 800, all.get(0).get("total").asDouble(), DELTA);
      assertEquals(400 + 1500 + 700, all.get(0).get("allocated").asDouble(), DELTA);
      assertEquals(550 + 500 + 100, all.get(0).get("free").asDouble(), DELTA);
      // s2-beta's SSD is 87.5 % allocated: its DEGRADED outweighs s1-alpha's NORMAL, read after it
      assertEquals("DEGRADED", data.get("overallState").asText());

      JsonNode systems = data.get("currentData").get("capacityBySystem");
      // Here the systems come back in the order requested, A2 (s2-beta) before A1.
      assertEquals(List.of("s2-beta", "s1-alpha"), values(systems, "systemName"));
      // s2-beta holds only SSD, so its list is the all-types row followed by a single SSD row.
      assertEquals(List.of("DEVICE_TYPE_ALL", "DEVICE_TYPE_SSD"), values(systems.get(0).get("capacities"),
            "deviceType"));

      // history points 24, 12, 6 and 1 hours old; NL had 1499 GiB allocated 24 and 12 hours ago
      JsonNode samples = data.get("historicalSummary").get(0).get("samples");
      assertEquals(4, samples.size());
      // Samples run oldest first: the 24-hour point sums 400 + 1499 + 699 = 2598 GiB, and the
      // 1-hour point carries the current 2600.
      assertEquals(400 + 1499 + 699, samples.get(0).get("allocated").asDouble(), DELTA);
      assertEquals(400 + 1500 + 700, samples.get(3).get("allocated").asDouble(), DELTA);
   }

   @Test
   public void menuOffersTheSelectedArraysDeviceTypes() throws Exception {
      // An empty systems value leaves only A1 selected, so the display options offer FC and NL but
      // no SSD option, though both arrays are available.
      JsonNode menu = Routes.get("alice", "overview/capacity/menu?systems=");
      assertEquals(List.of(A1), values(menu.get("selectedSystems"), "wwn"));
      assertEquals(List.of(A1, A2), values(menu.get("availableSystems"), "wwn"));
      assertEquals(List.of("CAP_OVERVIEW", "CAP_ALLDISKS_CURRENT", "CAP_ALLDISKS_HISTORICAL", "CAP_DISK_FC",
            "CAP_DISK_NL", "CAP_SYSTEM_CURRENT", "CAP_SYSTEM_HISTORICAL"), values(menu.get("displayOptions"), "key"));
      assertEquals(List.of("RAID_ALL", "RAID_0", "RAID_1", "RAID_5", "RAID_6"), values(menu.get("raidLevels"), "key"));
      assertEquals(List.of("ONE_DAY", "ONE_WEEK", "ONE_MONTH", "THREE_MONTHS", "SIX_MONTHS", "TWELVE_MONTHS"),
            values(menu.get("timeRanges"), "key"));
   }

   @Test
   public void deviceTypeOptionGivesThatTypeNowAndInTheUnitAsked() throws Exception {
      // With unit TiB each GiB figure is divided by 1024, so FC's 1000 GiB total reads 0.9765625
      // TiB and its 400 allocated reads 0.390625.
      JsonNode data = panel("alice", A1 + "," + A2, "CAP_DISK_FC", "RAID_ALL", "ONE_WEEK", "TiB");
      JsonNode rows = data.get("currentData").get("capacityAll");
      assertEquals(1, rows.size());
      assertEquals("DEVICE_TYPE_FC", rows.get(0).get("deviceType").asText());
      assertEquals(1000 / 1024d, rows.get(0).get("total").asDouble(), DELTA);
      assertEquals(400 / 1024d, rows.get(0).get("allocated").asDouble(), DELTA);

      // FC history points up to 168 hours old; the oldest had 397 GiB allocated
      JsonNode history = data.get("historicalSummary");
      assertEquals(1, history.size());
      assertEquals("DEVICE_TYPE_FC", history.get(0).get("deviceType").asText());
      JsonNode samples = history.get(0).get("samples");
      // ONE_WEEK yields seven points here against four for ONE_DAY, and the last carries the
      // current FC total.
      assertEquals(7, samples.size());
      assertEquals(397 / 1024d, samples.get(0).get("allocated").asDouble(), DELTA);
      assertEquals(1000 / 1024d, samples.get(6).get("total").asDouble(), DELTA);
   }

   @Test
   public void raidLevelShowsItsShareOfEachDeviceTypesAllocation() throws Exception {
      JsonNode data = panel("alice", A1 + "," + A2, "CAP_ALLDISKS_CURRENT", "RAID_1", "ONE_DAY", "GiB");
      Map<String, JsonNode> rows = byDeviceType(data.get("currentData").get("capacityAll"));
      // CAP_ALLDISKS_CURRENT gives one row per device type, FC, NL and SSD, with no all-types row.
      assertEquals(3, rows.size());
      assertTrue(!rows.containsKey("DEVICE_TYPE_ALL"));
      // s1-alpha's volumes in GiB, shadow left out: RAID 1 1024 + 100, RAID 6 2048 + 512 + 1536
      double raid1 = (1024 + 100) / (1024 + 100 + 2048 + 512 + 1536d);
      assertEquals(1500, rows.get("DEVICE_TYPE_NL").get("allocated").asDouble(), DELTA);
      // raidAllocated is the type's allocation times RAID 1's share of volume size: NL 1500 × 1124
      // / 5220 ≈ 323.0 GiB and FC 400 × 0.2153 ≈ 86.1 GiB.
      assertEquals(1500 * raid1, rows.get("DEVICE_TYPE_NL").get("raidAllocated").asDouble(), DELTA);
      assertEquals(400 * raid1, rows.get("DEVICE_TYPE_FC").get("raidAllocated").asDouble(), DELTA);
      // s2-beta has RAID 6 volumes only
      assertEquals(0, rows.get("DEVICE_TYPE_SSD").get("raidAllocated").asDouble(), DELTA);
   }

   @Test
   public void allTypesHistoryHasOneSummaryPerTypeWithData() throws Exception {
      JsonNode data = panel("alice", A1, "CAP_ALLDISKS_HISTORICAL", "RAID_ALL", "ONE_DAY", "GiB");
      assertEquals(List.of("DEVICE_TYPE_FC", "DEVICE_TYPE_NL"), values(data.get("historicalSummary"), "deviceType"));
      // A historical option leaves currentData as JSON null, and A1 gets summaries for FC and NL
      // only since it holds no SSD.
      assertTrue(data.get("currentData").isNull());
   }

   @Test
   public void perSystemOptionsSkipAnUnreachableSystem() throws Exception {
      // bob's session does not reach A2, so the per-system options return A1 alone, with
      // capacityAll null and A1's all-types total 1000 + 2000 = 3000 GiB.
      JsonNode current = panel("bob", A1 + "," + A2, "CAP_SYSTEM_CURRENT", "RAID_ALL", "ONE_DAY", "GiB");
      assertTrue(current.get("currentData").get("capacityAll").isNull());
      JsonNode systems = current.get("currentData").get("capacityBySystem");
      assertEquals(List.of(A1), values(systems, "systemWWN"));
      assertEquals(1000 + 2000, byDeviceType(systems.get(0).get("capacities")).get("DEVICE_TYPE_ALL").get("total")
            .asDouble(), DELTA);

      JsonNode history = panel("bob", A1 + "," + A2, "CAP_SYSTEM_HISTORICAL", "RAID_ALL", "ONE_DAY", "GiB")
            .get("historicalSummary");
      assertEquals(List.of("s1-alpha"), values(history, "systemName"));
      assertEquals(4, history.get(0).get("samples").size());
   }
}
