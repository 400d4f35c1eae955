package com.tpd.inform.data.stats;

import com.tpd.inform.data.base.TPDBaseObject;

/**
 * Stand-in for the storage array's (a device's) statistics: the received and transmitted
 * counters of one remote-copy (RCIP) port.
 */
public class TPDRcipStatsRecord extends TPDBaseObject {

   /**
    * Cumulative counters of one direction of a network port.
    */
   public static class Counts {
      private final long bytes;
      private final long packets;

      public Counts(long bytes, long packets) {
         this.bytes = bytes;
         this.packets = packets;
      }

      public long getBytes() {
         return bytes;
      }

      public long getPackets() {
         return packets;
      }
   }

   private final long ticksAtRead;
   private final Counts rxCounts;
   private final Counts txCounts;

   public TPDRcipStatsRecord(long ticksAtRead, Counts rxCounts, Counts txCounts) {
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

   public Counts getRxCounts() {
      return rxCounts;
   }

   public Counts getTxCounts() {
      return txCounts;
   }
}
