package com.tpd.inform.data.stats;

/**
 * Stand-in for the storage array's (a device's) I/O activity: the steady per-second rates of a
 * port, host or volume, as held in the stand-ins' data file. The statistics stand-ins derive
 * cumulative counters and System Reporter samples from them.
 */
public class TPDIoRates {

   private double readIops;
   private double writeIops;
   private double readKBps;
   private double writeKBps;
   private double readSvcMs;
   private double writeSvcMs;

   public double getReadIops() {
      return readIops;
   }

   public void setReadIops(double readIops) {
      this.readIops = readIops;
   }

   public double getWriteIops() {
      return writeIops;
   }

   public void setWriteIops(double writeIops) {
      this.writeIops = writeIops;
   }

   public double getReadKBps() {
      return readKBps;
   }

   public void setReadKBps(double readKBps) {
      this.readKBps = readKBps;
   }

   public double getWriteKBps() {
      return writeKBps;
   }

   public void setWriteKBps(double writeKBps) {
      this.writeKBps = writeKBps;
   }

   public double getReadSvcMs() {
      return readSvcMs;
   }

   public void setReadSvcMs(double readSvcMs) {
      this.readSvcMs = readSvcMs;
   }

   public double getWriteSvcMs() {
      return writeSvcMs;
   }

   public void setWriteSvcMs(double writeSvcMs) {
      this.writeSvcMs = writeSvcMs;
   }
}
