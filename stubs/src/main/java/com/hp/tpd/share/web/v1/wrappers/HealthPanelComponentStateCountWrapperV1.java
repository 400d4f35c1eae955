package com.hp.tpd.share.web.v1.wrappers;

import com.hp.tpd.share.web.v1.model.HealthPanelComponentStateCountV1;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Stand-in for the host server's shared library: the failed and degraded counts of one kind of
 * hardware component (null counts are left out of the JSON).
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HealthPanelComponentStateCountWrapperV1 implements HealthPanelComponentStateCountV1 {

   private final int total;

   private final String category;

   private final String association;

   private final Integer failed;

   private final Integer degraded;

   public HealthPanelComponentStateCountWrapperV1(int total, String category, String association, Integer failed,
         Integer degraded) {
      this.total = total;
      this.category = category;
      this.association = association;
      this.failed = failed;
      this.degraded = degraded;
   }

   public int getTotal() {
      return total;
   }

   public String getCategory() {
      return category;
   }

   public String getAssociation() {
      return association;
   }

   public Integer getFailed() {
      return failed;
   }

   public Integer getDegraded() {
      return degraded;
   }
}
