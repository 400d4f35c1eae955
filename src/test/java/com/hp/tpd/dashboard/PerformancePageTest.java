package com.hp.tpd.dashboard;

import static com.hp.tpd.dashboard.Routes.A1;
import static com.hp.tpd.dashboard.Routes.A2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.hp.tpd.dashboard.logic.tpd.PerformancePageGenerators;
import com.hp.tpd.metrics.DataPoint;
import com.hp.tpd.metrics.DataSeries;
import com.hp.tpd.metrics.MetricFactory;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The performance page's live per-system samples and totals through the host's routes, and the
 * rate rules they rest on. The data file's host ports of s1-alpha add up to 4000 I/O per
 * second, 128800 KB per second and a service time of 2.25375 ms (weighted by I/O).
 */
public class PerformancePageTest {

   /**
    * The array's host-port statistics in the map's value order; two readings of this list are
    * compared as current and previous.
    */
   private static List<TPDBaseObject> portStats(TPDStorageArray array) throws Exception {
      return new ArrayList<>(TPDApi.getInstance().getStatsManager().getPortsStats(array.getHostPorts()).values());
   }

   @Test
   public void samplesAndTotalsFollowThePortRates() throws Exception {
      String query = "?systems=" + A1;
      JsonNode totals = Routes.get("alice", "overview/performance3" + query);
      // Live samples fill in the background, so this polls once a second for up to 45 s until
      // s1-alpha appears. After that, the asserts below fail on the last answer.
      for (int wait = 0; totals.get("persystemData").size() == 0 && wait < 45; wait++) {
         Thread.sleep(1000);
         totals = Routes.get("alice", "overview/performance3" + query);
      }
      JsonNode system = totals.get("persystemData").get(0);
      assertEquals(1, totals.get("persystemData").size());
      assertEquals("s1-alpha", system.get("systemname").asText());
      assertEquals("FAILED", system.get("overallstate").asText());
      assertTrue(system.get("srenabled").asBoolean());
      // performance3 gives totals only, so the 24-hour list is empty here; performance2 below
      // fills it.
      assertEquals(0, system.get("24hoursofdata").size());
      assertEquals(128800, system.get("currentThroughput").asDouble(), 1);

      JsonNode samples = Routes.get("alice", "overview/performance2" + query).get("persystemData").get(0)
            .get("24hoursofdata");
      // 288 slots, that is 24 h × 12 five-minute samples.
      assertEquals(288, samples.size());
      // Slots before the first live sample are padded with null.
      assertTrue(samples.get(0).get("iops").isNull());
      JsonNode last = samples.get(287);
      // The newest slot holds the live rates from the class comment.
      assertEquals(4000, last.get("iops").asDouble(), 1);
      assertEquals(128800, last.get("throughput").asDouble(), 1);
      assertEquals(2.25375, last.get("servicetime").asDouble(), 0.001);

      // a series with no service-time point yet is all padding
      DataSeries fresh = new DataSeries();
      // A point with an empty metric map carries no service time.
      fresh.addPoint(new DataPoint(System.currentTimeMillis(), Map.of()));
      // This replaces s2-beta's series in the shared HOST_PORTS_TOTAL map, and it stays there for
      // later requests for A2.
      MetricFactory.<TPDStorageArray>getAndExpressInterestedIn("HOST_PORTS_TOTAL").getSeries()
            .put(TPDApi.getInstance().getArrayManager().getArray(A2), fresh);
      JsonNode blank = Routes.get("alice", "overview/performance2?systems=" + A2).get("persystemData").get(0);
      assertEquals(288, blank.get("24hoursofdata").size());
      assertTrue(blank.get("24hoursofdata").get(287).get("iops").isNull());
   }

   @Test
   public void ratesComeFromCounterDeltasOfTheSamePorts() throws Exception {
      TPDStorageArray array = TPDApi.getInstance().getArrayManager().getArray(A2);
      List<TPDBaseObject> previous = portStats(array);
      // One second between the readings lets the counters move, since the rates are deltas over
      // the elapsed time.
      Thread.sleep(1000);
      List<TPDBaseObject> current = portStats(array);
      // s2-beta's two ports: 2000 I/O and 80000 KB per second; counters are whole operations
      assertEquals(2000, PerformancePageGenerators.getIOPerSecTotal(current, previous), 3);
      assertEquals(80000, PerformancePageGenerators.getKBPerSecTotal(current, previous), 1);
      // a port more or less since the last sample gives no point
      assertEquals(-1.0, PerformancePageGenerators.getServiceTimeTotal(current, previous.subList(1, 2)), 0);
   }
}
