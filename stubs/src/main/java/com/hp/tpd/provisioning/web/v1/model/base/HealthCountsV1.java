package com.hp.tpd.provisioning.web.v1.model.base;

/**
 * Stand-in for the host server's provisioning service model of the health of one kind of object
 * (volumes or CPGs) on one array.
 */
public class HealthCountsV1 {

   private final OverallStateCountsV1 stateCounts;

   public HealthCountsV1(OverallStateCountsV1 stateCounts) {
      this.stateCounts = stateCounts;
   }

   public OverallStateCountsV1 getStateCounts() {
      return stateCounts;
   }
}
