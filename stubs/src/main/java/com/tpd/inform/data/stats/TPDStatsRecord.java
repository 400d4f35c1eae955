package com.tpd.inform.data.stats;

/**
 * Stand-in for the storage array's (a device's) statistics: the cumulative read and write
 * counters of one port, with the array clock (microseconds) at which they were read.
 */
public class TPDStatsRecord {

   /**
    * Cumulative counters of one direction: operations, bytes, and ticks (microseconds spent
    * serving the operations).
    */
   public static class IoCounts {
      private final long operations;
      private final long bytes;
      private final long ticks;

      public IoCounts(long operations, long bytes, long ticks) {
         this.operations = operations;
         this.bytes = bytes;
         this.ticks = ticks;
      }

      public long getOperations() {
         return operations;
      }

      public long getBytes() {
         return bytes;
      }

      public long getTicks() {
         return ticks;
      }
   }

   private final long ticksAtRead;
   private final IoCounts readStats;
   private final IoCounts writeStats;

   public TPDStatsRecord(long ticksAtRead, IoCounts readStats, IoCounts writeStats) {
      this.ticksAtRead = ticksAtRead;
      this.readStats = readStats;
      this.writeStats = writeStats;
   }

   /**
    * @return the array clock when the counters were read, in microseconds
    */
   public long getTicksAtRead() {
      return ticksAtRead;
   }

   public IoCounts getReadStats() {
      return readStats;
   }

   public IoCounts getWriteStats() {
      return writeStats;
   }
}
