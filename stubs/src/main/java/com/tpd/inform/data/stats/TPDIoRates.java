package com.tpd.inform.data.stats;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Stand-in for the storage array's (a device's) I/O activity: the steady per-second rates of a
 * port, host or volume, as held in the stand-ins' data file. The statistics stand-ins derive
 * cumulative counters and System Reporter samples from them.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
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

   public double getWriteIops() {
      return writeIops;
   }

   public double getReadKBps() {
      return readKBps;
   }

   public double getWriteKBps() {
      return writeKBps;
   }

   public double getReadSvcMs() {
      return readSvcMs;
   }

   public double getWriteSvcMs() {
      return writeSvcMs;
   }

   /**
    * @return the service time of all operations, read and write weighted by their IOPS
    */
   public double totalSvcMs() {
      double iops = readIops + writeIops;
      return iops == 0 ? 0 : (readIops * readSvcMs + writeIops * writeSvcMs) / iops;
   }

   /**
    * @return the rates added up, service times weighted by IOPS; null rates are left out
    */
   public static TPDIoRates sum(List<TPDIoRates> all) {
      TPDIoRates sum = new TPDIoRates();
      double readMs = 0;
      double writeMs = 0;
      for (TPDIoRates r : all) {
         if (r != null) {
            sum.readIops += r.readIops;
            sum.writeIops += r.writeIops;
            sum.readKBps += r.readKBps;
            sum.writeKBps += r.writeKBps;
            readMs += r.readIops * r.readSvcMs;
            writeMs += r.writeIops * r.writeSvcMs;
         }
      }
      sum.readSvcMs = sum.readIops == 0 ? 0 : readMs / sum.readIops;
      sum.writeSvcMs = sum.writeIops == 0 ? 0 : writeMs / sum.writeIops;
      return sum;
   }
}
