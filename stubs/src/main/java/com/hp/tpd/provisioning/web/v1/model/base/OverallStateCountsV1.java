package com.hp.tpd.provisioning.web.v1.model.base;

/**
 * Stand-in for the host server's provisioning service model of state counts: how many objects
 * are NORMAL, DEGRADED and FAILED.
 */
public class OverallStateCountsV1 {

   private final Integer normal;
   private final Integer degraded;
   private final Integer failed;

   public OverallStateCountsV1(int normal, int degraded, int failed) {
      this.normal = normal;
      this.degraded = degraded;
      this.failed = failed;
   }

   public Integer getNormal() {
      return normal;
   }

   public Integer getDegraded() {
      return degraded;
   }

   public Integer getFailed() {
      return failed;
   }
}
