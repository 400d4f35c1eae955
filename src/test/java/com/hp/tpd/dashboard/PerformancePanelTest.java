/*
 * Queries the overview performance panel route with a list of systems, a systems type, a metric
 * and a time range, and checks the dataset type, the overall state and the per-system or per-port
 * series it returns, along with the option lists of the menu route. Every request goes through
 * Routes.get as alice, so all of them reach the one shared host. Expected values are written as
 * sums and IOPS-weighted averages of the per-port rates, so each number can be traced back to a
 * port. assertSamples needs a non-empty series in which every sample equals one constant, so these
 * tests expect a flat series over the whole range.
 */
package com.hp.tpd.dashboard;

import static com.hp.tpd.dashboard.Routes.A1;
import static com.hp.tpd.dashboard.Routes.A2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The overview performance panel and its menu through the host's routes. s1-alpha's host ports
 * (FC 0:1:1, 1:1:1, iSCSI 0:2:1, 1:2:1; the RCIP port is no host port) carry the data file's
 * rates; s2-beta has no System Reporter licence, so no samples.
 */
public class PerformancePanelTest {

   /**
    * The tolerance is kept tight because the expected samples are exact sums, or averages that
    * differ from the answer only by floating-point rounding.
    */
   private static final double DELTA = 1e-9;

   /**
    * Values are put into the query as they are, without URL encoding; systems may be a
    * comma-separated list of WWNs, and its order is the order in which the systems are asked for.
    */
   private static JsonNode panel(String systems, String type, String metric, String range) throws Exception {
      return Routes.get("alice", "overview/performance?systems=" + systems + "&systemsType=" + type
            + "&serviceTime=" + metric + "&timeRange=" + range);
   }

   /**
    * Rows are read in answer order, so comparing the result with List.of checks the ranking as
    * well as the content; a row without the key makes row.get return null and the call throw.
    */
   private static List<String> values(JsonNode rows, String key) {
      List<String> values = new ArrayList<>();
      rows.forEach(row -> values.add(row.get(key).asText()));
      return values;
   }

   /**
    * Asserts that there are samples and that each has the value.
    */
   private static void assertSamples(double expected, JsonNode samples) {
      // forEach over an empty series would assert nothing, so this check stops a missing series
      // from passing.
      assertTrue(samples.size() > 0);
      samples.forEach(sample -> assertEquals(expected, sample.get("value").asDouble(), DELTA));
   }

   @Test
   public void historyOfOneSystemGivesEveryMetricAndANormalState() throws Exception {
      JsonNode data = panel(A1, "SYSTEMS_HISTORICAL", "IOPS", "ONE_HOUR");
      assertEquals("SINGLESYSTEM_HISTORIC", data.get("datasetType").asText());
      assertEquals("NORMAL", data.get("overallState").asText());
      JsonNode system = data.get("performanceData").get(0);
      assertEquals("s1-alpha", system.get("system").get("name").asText());
      // Read IOPS of the four host ports: 1200 + 400 + 600 + 250 = 2450; write IOPS give 800 + 300
      // + 200 + 250 = 1550, and together these make the total of 4000.
      assertSamples(1200 + 400 + 600 + 250, system.get("readIops"));
      assertSamples(800 + 300 + 200 + 250, system.get("writeIops"));
      assertSamples(4000, system.get("totalIops"));
      // Read bandwidth 48000 + 16000 + 9600 + 4000 = 77600 and write 32000 + 12000 + 3200 + 4000 =
      // 51200, which adds up to 128800.
      assertSamples(48000 + 16000 + 9600 + 4000, system.get("readBandwidth"));
      assertSamples(32000 + 12000 + 3200 + 4000, system.get("writeBandwidth"));
      // ONE_HOUR is read at System Reporter's 5-minute resolution
      assertEquals(300000, system.get("readIops").get(1).get("timestamp").asLong()
            - system.get("readIops").get(0).get("timestamp").asLong());
      // service times weighted by the ports' IOPS
      double readMs = 1200 * 1.2 + 400 * 3.5 + 600 * 2.0 + 250 * 2.2;
      double writeMs = 800 * 2.1 + 300 * 5.0 + 200 * 2.6 + 250 * 2.9;
      assertSamples(readMs / 2450, system.get("readServiceTime"));
      // readMs is 1440 + 1400 + 1200 + 550 = 4590, giving 4590 / 2450 ≈ 1.8735 ms for reads;
      // writeMs is 1680 + 1500 + 520 + 725 = 4425, so the total is 9015 / 4000 = 2.25375 ms.
      assertSamples((readMs + writeMs) / 4000, system.get("totalServiceTime"));
   }

   @Test
   public void menuListsSystemsTypesMetricsAndRanges() throws Exception {
      // An empty systems parameter still selects s1-alpha only, while both systems are listed as
      // available, in WWN order A1 then A2.
      JsonNode menu = Routes.get("alice", "overview/performance/menu?systems=");
      assertEquals(List.of(A1), values(menu.get("selectedSystems"), "wwn"));
      assertEquals(List.of(A1, A2), values(menu.get("availableSystems"), "wwn"));
      assertEquals(List.of("SYSTEMS_HISTORICAL", "PORTS_TOP_FIVE"), values(menu.get("systems"), "key"));
      assertEquals(List.of("BANDWIDTH", "IOPS", "SERVICE_TIME"), values(menu.get("serviceTimes"), "key"));
      assertEquals(List.of("ONE_HOUR", "FOUR_HOURS", "TWELVE_HOURS", "ONE_DAY", "ONE_WEEK", "ONE_MONTH"),
            values(menu.get("timePeriods"), "key"));
   }

   @Test
   public void historyOfSeveralSystemsGivesOnlyTheChosenMetric() throws Exception {
      JsonNode data = panel(A2 + "," + A1, "SYSTEMS_HISTORICAL", "BANDWIDTH", "ONE_DAY");
      // Asking for two systems switches the dataset type to the multi-system form, named after the
      // chosen metric.
      assertEquals("MULTISYSTEM_HISTORIC_BANDWIDTH", data.get("datasetType").asText());
      JsonNode systems = data.get("performanceData");
      assertEquals(2, systems.size());
      // s2-beta, asked first, has no samples and sorts after the busier s1-alpha
      assertEquals("s2-beta", systems.get(1).get("system").get("name").asText());
      // 77600 read plus 51200 write gives a total bandwidth of 128800 for s1-alpha.
      assertSamples(77600 + 51200, systems.get(0).get("totalBandwidth"));
      // Metrics that were not chosen come back as JSON null, not as empty arrays.
      assertTrue(systems.get(0).get("totalIops").isNull());
      assertTrue(systems.get(0).get("readServiceTime").isNull());
      // The system without samples still gets the chosen metric, as an empty array.
      assertEquals(0, systems.get(1).get("totalBandwidth").size());
   }

   @Test
   public void topPortsOfOneSystemAreRankedPerTypeByEachMetric() throws Exception {
      JsonNode ports = panel(A1, "PORTS_TOP_FIVE", "BANDWIDTH", "ONE_DAY").get("performanceData").get(0);
      // six FC ports, four of them idle: the top five of each type
      JsonNode bandwidth = ports.get("portBandwidth");
      List<String> names = values(bandwidth, "portName");
      // Seven rows: the top five of the six FC ports, followed by both iSCSI ports.
      assertEquals(7, names.size());
      assertEquals(List.of("0:1:1", "1:1:1"), names.subList(0, 2));
      assertEquals(List.of("0:2:1", "1:2:1"), names.subList(5, 7));
      assertEquals(List.of("FC", "FC", "FC", "FC", "FC", "ISCSI", "ISCSI"), values(bandwidth, "portType"));
      // The first two FC rows are 0:1:1 with state UNKNOWN and 1:1:1 with state DEGRADED.
      assertEquals(List.of("UNKNOWN", "DEGRADED"), values(bandwidth, "alertState").subList(0, 2));
      // 0:1:1 ranks first on bandwidth with 48000 + 32000 = 80000, against 16000 + 12000 = 28000
      // for 1:1:1.
      assertEquals(48000, bandwidth.get(0).get("avgRead").asInt());
      assertEquals(32000, bandwidth.get(0).get("avgWrite").asInt());
      // read + write ms: FC 1:1:1 3.5 + 5.0 over 0:1:1 1.2 + 2.1, iSCSI 1:2:1 2.2 + 2.9 over 0:2:1 2.0 + 2.6
      JsonNode serviceTime = ports.get("portServiceTime");
      assertEquals(List.of("1:1:1", "0:1:1"), values(serviceTime, "portName").subList(0, 2));
      assertEquals(List.of("1:2:1", "0:2:1"), values(serviceTime, "portName").subList(5, 7));
      // asInt truncates 1:1:1's read service time of 3.5 ms to 3.
      assertEquals(3, serviceTime.get(0).get("avgRead").asInt());
      // By IOPS the order goes back to 0:1:1 (1200 + 800 = 2000) ahead of 1:1:1 (400 + 300 = 700).
      assertEquals(List.of("0:1:1", "1:1:1"), values(ports.get("portIops"), "portName").subList(0, 2));
   }

   @Test
   public void portsOfSeveralSystemsKeepTheWorstPortState() throws Exception {
      // s1-alpha's FC port 1:1:1 is DEGRADED; s2-beta, asked last, reports no port
      JsonNode data = panel(A1 + "," + A2, "PORTS_TOP_FIVE", "IOPS", "ONE_DAY");
      assertEquals("MULTISYSTEM_PORT_IOPS", data.get("datasetType").asText());
      // The overall state takes the worst port state found across the systems asked for.
      assertEquals("DEGRADED", data.get("overallState").asText());
      JsonNode first = data.get("performanceData").get(0);
      // The first entry is s1-alpha, and 1200 is the read IOPS of its FC port 0:1:1.
      assertEquals(1200, first.get("portIops").get(0).get("avgRead").asInt());
      // As with systems, a metric that was not chosen is null for ports.
      assertTrue(first.get("portBandwidth").isNull());
   }
}
