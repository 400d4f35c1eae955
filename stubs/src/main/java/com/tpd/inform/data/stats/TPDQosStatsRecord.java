package com.tpd.inform.data.stats;

import com.tpd.inform.data.base.TPDBaseObject;

import java.util.List;

/**
 * Stand-in for the storage array's (a device's) statistics: the counters of one QoS rule. The
 * port statistics of the stand-in never contain one; the type exists for the project's checks.
 */
public class TPDQosStatsRecord extends TPDBaseObject {

   private final List<TPDStatsRecord> stats;

   public TPDQosStatsRecord(List<TPDStatsRecord> stats) {
      this.stats = stats;
   }

   public List<TPDStatsRecord> getStats() {
      return stats;
   }
}
