package com.hp.tpd.dashboard;

import static com.hp.tpd.dashboard.Routes.A1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/**
 * The single-array summary and the historical capacity dashboards through the host's routes.
 */
public class OrionCapacityDashboardTest {

   /**
    * Every summary request asks for GiB, so the capacity figures below compare as plain GiB
    * numbers.
    */
   private static final String ORION = "dashboard/orion?unit=GiB";
   /**
    * Milliseconds in an hour, used to turn sample ages in hours into epoch-millisecond offsets.
    */
   private static final double HOUR = 3600000d;

   /** Asserts that the time is the given age, taken between the two clock readings. */
   private static void assertAge(double ageHours, long before, JsonNode time, long after) {
      // Adding the age back to the reported time must land between the clock readings around the
      // request; for example, a 1 h old item reported at T gives T + 3600000.
      long created = time.get("calendar").asLong() + (long) (ageHours * HOUR);
      assertTrue(time + " is not " + ageHours + " h old", before <= created && created <= after);
   }

   @Test
   public void orionDescribesTheArrayOfTheSession() throws Exception {
      JsonNode orion = Routes.get("bob", ORION);
      assertEquals("s1-alpha", orion.get("name").asText());
      assertEquals("Array 8400", orion.get("model").asText());
      assertEquals("1614277", orion.get("serialNumber").asText());
      assertEquals("3.2.2", orion.get("os").asText());
      assertEquals("DEGRADED", orion.get("state").asText());
      assertEquals("Node 1 is not in the cluster", orion.get("stateDescription").get(1).get("description").asText());
      assertEquals("GiB", orion.get("capacityUnit").asText());
      JsonNode performance = orion.get("performance").get("performanceData").get(0);
      assertEquals(A1, performance.get("system").get("wwn").asText());
      assertTrue(performance.get("totalServiceTime").size() > 0);
      JsonNode topHost = orion.get("tophostperformance").get("performanceData").get(0).get("hostBandwidth").get(0);
      assertEquals("host09", topHost.get("hostName").asText());
      // The total is the host's read plus write bandwidth, 48000 + 32000 = 80000.
      assertEquals(48000 + 32000, topHost.get("totalMetric").asDouble(), 0);
   }

   @Test
   public void capacityGivesTheMonthOfTheSessionArraysInTheUserUnit() throws Exception {
      JsonNode capacity = Routes.get("alice", "dashboard/capacity");
      assertEquals("GiB", capacity.get("capacityUnit").asText());
      assertEquals(2, capacity.get("numberOfSrSystems").asInt());
      JsonNode total = capacity.get("total");
      JsonNode allocated = capacity.get("allocated");
      // samples 1, 6, 12, 24, 48, 96, 168, 336 and 720 hours old, oldest first; 1440 h is out
      assertEquals(9, total.size());
      assertEquals(9, allocated.size());
      // Total capacity is the same 3800 GiB in every sample: 1000 + 2000 + 800.
      total.forEach(point -> assertEquals(1000 + 2000 + 800, point.get(1).asLong()));
      // 720 h: FC 388 GiB, NL 1457 GiB, SSD 680 GiB allocated
      assertEquals(388 + 1457 + 680, allocated.get(0).get(1).asLong());
      // The newest sample, 1 h old, holds the current allocation: 400 + 1500 + 700 = 2600 GiB.
      assertEquals(400 + 1500 + 700, allocated.get(8).get(1).asLong());
      // Points are [time, value] pairs, oldest at index 0.
      long ageOfFirst = allocated.get(8).get(0).asLong() - allocated.get(0).get(0).asLong();
      // 720 h minus 1 h gives 719 h between the oldest and newest samples, with one second of
      // slack.
      assertEquals((720 - 1) * HOUR, ageOfFirst, 1000);
   }

   @Test
   public void openAlertsAndFailedTasksAreCountedByBucket() throws Exception {
      JsonNode orion = Routes.get("bob", ORION);
      // FATAL and CRITICAL are critical; the resolved CRITICAL (a1-ev-8) is left out
      assertEquals(2, orion.get("criticalAlertCount").asInt());
      // the two MAJOR; the fixed MINOR and the acknowledged DEGRADED are left out, INFO is no bucket
      assertEquals(2, orion.get("warningAlertCount").asInt());
      // EXCEPTION and KILLED are critical, SUSPENDED a warning, ACTIVE and DONE neither
      assertEquals(2, orion.get("criticalTaskCount").asInt());
      assertEquals(1, orion.get("warningTaskCount").asInt());
   }

   @Test
   public void mostRecentAlertAndFailureAreTheNewest() throws Exception {
      long before = System.currentTimeMillis();
      JsonNode orion = Routes.get("bob", ORION);
      long after = System.currentTimeMillis();
      // open alerts are 1, 2, 3, 5 and 10 h old; failed tasks 6 (EXCEPTION) and 12 (KILLED)
      assertAge(1, before, orion.get("mostRecentAlert"), after);
      assertAge(6, before, orion.get("mostRecentFailure"), after);
   }

   @Test
   public void freeSpaceAndCompactionRatioFollowFromTotalAndAllocated() throws Exception {
      JsonNode orion = Routes.get("bob", ORION);
      assertEquals(1000 - 400, orion.get("fcFree").asDouble(), 0);
      assertEquals(2000 - 1500, orion.get("nlFree").asDouble(), 0);
      assertEquals(1000 + 2000, orion.get("devTypeTotal").asDouble(), 0);
      assertEquals(400 + 1500, orion.get("devTypeUsed").asDouble(), 0);
      assertEquals(600 + 500, orion.get("devTypeFree").asDouble(), 0);
      // 3000 / 1100 ≈ 2.72727, which is devTypeTotal over devTypeFree; the float division needs
      // the 1e-5 slack.
      assertEquals(3000 / 1100f, orion.get("compactionRatio").asDouble(), 1e-5);
   }

   @Test
   public void twoArraysHaveEachFigureConvertedOnce() throws Exception {
      JsonNode orion = Routes.get("alice", ORION);
      // s2-beta, read last, has no FC or NL disks, so these figures are s1-alpha's
      assertEquals(1000, orion.get("fcTotal").asDouble(), 0);
      assertEquals(400, orion.get("fcUsed").asDouble(), 0);
      assertEquals(2000, orion.get("nlTotal").asDouble(), 0);
      assertEquals(1500, orion.get("nlUsed").asDouble(), 0);
      // 2000 - 1500 is s1-alpha's free NL space, counted once and not summed over both arrays.
      assertEquals(500, orion.get("nlFree").asDouble(), 0);
      // A figure converted to GiB a second time would no longer be 3000.
      assertEquals(3000, orion.get("devTypeTotal").asDouble(), 0);
   }
}
