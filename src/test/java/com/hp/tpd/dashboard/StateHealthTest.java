/*
 * Reads overview/state and overview/health as alice or bob and checks how each system's worst
 * component state becomes its own state and the overall state, how components are grouped under
 * state keys in descriptors, and how the health panel adds up counts over the requested systems
 * while leaving out systems the user may not see. system picks one system from the state answer by
 * WWN and fails the test when it is absent. names turns descriptors into "TYPE name" strings in
 * answer order, so list comparisons also check the order.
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
 * The state of all systems and the overview health panel through the host's routes.
 */
public class StateHealthTest {

   /**
    * A linear search over the systems array; the first system with a matching WWN is returned.
    */
   private static JsonNode system(JsonNode state, String wwn) {
      for (JsonNode system : state.get("systems")) {
         if (system.get("wwn").asText().equals(wwn)) {
            return system;
         }
      }
      throw new AssertionError(wwn + " missing");
   }

   private static List<String> names(JsonNode descriptors) {
      List<String> names = new ArrayList<>();
      descriptors.forEach(d -> names.add(d.get("type").asText() + " " + d.get("name").asText()));
      return names;
   }

   @Test
   public void stateListsEverySystemWithItsWorstState() throws Exception {
      JsonNode state = Routes.get("alice", "overview/state");
      assertEquals(2, state.get("systems").size());
      // The overall state is the worst over all systems: one FAILED and one NORMAL give FAILED,
      // and stateCounts counts each system once.
      assertEquals("FAILED", state.get("overallState").asText());
      assertEquals(1, state.get("stateCounts").get("FAILED").asInt());
      assertEquals(1, state.get("stateCounts").get("NORMAL").asInt());

      JsonNode healthy = system(state, A2);
      assertEquals("NORMAL", healthy.get("overallState").asText());
      assertEquals("s2-beta", healthy.get("name").asText());
      // The capacity is shown with two decimals and the unit; 800 GiB matches s2-beta's total in
      // the capacity dashboard.
      assertEquals("800.00 GiB", healthy.get("capacityDisplay").asText());
      // Only s1-alpha is marked as selected, which matches the default selection the performance
      // menu gives alice.
      assertEquals(false, healthy.get("isSelected").asBoolean());
      assertEquals(true, system(state, A1).get("isSelected").asBoolean());
   }

   @Test
   public void descriptorsNameTheComponentsAndSkipShadowObjects() throws Exception {
      JsonNode failing = system(Routes.get("alice", "overview/state"), A1);
      // a failed volume outweighs the degraded node and disks
      assertEquals("FAILED", failing.get("overallState").asText());
      JsonNode descriptors = failing.get("stateDescriptors");
      // node1 is NORMAL itself but out of the cluster; a failed disk is listed with the degraded
      assertEquals(List.of("NODE node1", "DISK 0:1:0", "DISK 1:1:0"), names(descriptors.get("DEGRADED")));
      assertEquals(List.of("VOLUME vol-log01"), names(descriptors.get("FAILED")));
      // The failed volume carries three description texts.
      assertEquals(3, descriptors.get("FAILED").get(0).get("description").size());
   }

   @Test
   public void failedDiskKeepsItsFailureTexts() throws Exception {
      // at() takes a JSON Pointer; entries 1 and 2 under DEGRADED are the disks 0:1:0 and 1:1:0,
      // in the order checked above.
      JsonNode degraded = system(Routes.get("alice", "overview/state"), A1).at("/stateDescriptors/DEGRADED");
      assertEquals("Disk has errors on one path", degraded.at("/1/description/0").asText());
      assertEquals("Disk is not responding", degraded.at("/2/description/0").asText());
   }

   @Test
   public void healthPanelAddsUpTheSystemsAndKeepsOnePreferenceList() throws Exception {
      JsonNode health = Routes.get("alice", "overview/health?systems=" + A1 + "," + A2);
      assertEquals(2, health.get("availableSystems").size());
      assertEquals(2, health.get("selectedSystems").size());
      assertEquals(2, health.get("systemInformation").size());
      // Two systems share a single preferences entry instead of getting one each.
      assertEquals(1, health.get("preferences").size());
      assertEquals("FAILED", health.get("overallState").asText());
      // One failed volume and one degraded disk and node, all from s1-alpha, since s2-beta is
      // NORMAL.
      assertEquals(1, health.get("provisioning").get("virtualVolumes").get("FAILED").asInt());
      assertEquals(1, health.get("hardware").get("physicalDisks").get("DEGRADED").asInt());
      assertEquals(1, health.get("hardware").get("controllerNodes").get("DEGRADED").asInt());
      // Only a positive alert count is required here, not an exact number.
      assertTrue(health.get("newAlerts").get("count").asInt() > 0);
   }

   @Test
   public void healthPanelSkipsAForbiddenSystem() throws Exception {
      // For bob, s2-beta is left out without an error even though it is asked for first, and
      // s1-alpha alone remains.
      JsonNode health = Routes.get("bob", "overview/health?systems=" + A2 + "," + A1);
      assertEquals(1, health.get("systemInformation").size());
      assertEquals("s1-alpha", health.get("systemInformation").get(0).get("name").asText());
   }
}
