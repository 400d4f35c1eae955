package com.tpd.inform.data.stats;

import com.tpd.inform.data.base.TPDBaseObject;

/**
 * Stand-in for the storage array's (a device's) statistics: the received and transmitted
 * counters of one FCoE port.
 */
public class TPDFCoEStatsRecord extends TPDBaseObject {

   private final long ticksAtRead;
   private final TPDRcipStatsRecord.Counts rxCounts;
   private final TPDRcipStatsRecord.Counts txCounts;

   public TPDFCoEStatsRecord(long ticksAtRead, TPDRcipStatsRecord.Counts rxCounts,
         TPDRcipStatsRecord.Counts txCounts) {
      this.ticksAtRead = ticksAtRead;
      this.rxCounts = rxCounts;
      this.txCounts = txCounts;
   }

   /**
    * @return the array clock when the counters were read, in microseconds
    */
   public long getTicksAtRead() {
      return ticksAtRead;
   }

   public TPDRcipStatsRecord.Counts getRxCounts() {
      return rxCounts;
   }

   public TPDRcipStatsRecord.Counts getTxCounts() {
      return txCounts;
   }
}
