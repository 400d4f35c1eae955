package com.tpd.inform.data.sysreporter;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.stats.TPDIoRates;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the storage array's (a device's) System Reporter: one sample of port activity at
 * one time, for the whole array or for the group (port) its column values name.
 */
public class TPDSysReporterStats extends TPDBaseObject {

   private final Date time;
   private final TPDIoRates rates;
   private final List<String> groupByColumnValues;

   /**
    * @param rates the sampled read and write rates
    * @param groupByColumnValues the values of the report's group-by columns, in their order
    */
   public TPDSysReporterStats(Date time, TPDIoRates rates, List<String> groupByColumnValues) {
      this.time = time;
      this.rates = rates;
      this.groupByColumnValues = groupByColumnValues;
   }

   public Date getTime() {
      return time;
   }

   public List<String> getGroupByColumnValues() {
      return groupByColumnValues;
   }

   public double getIopsRead() {
      return rates.getReadIops();
   }

   public double getIopsWrite() {
      return rates.getWriteIops();
   }

   public double getIopsTotal() {
      return rates.getReadIops() + rates.getWriteIops();
   }

   public double getIoKBpsRead() {
      return rates.getReadKBps();
   }

   public double getIoKBpsWrite() {
      return rates.getWriteKBps();
   }

   public double getIoKBpsTotal() {
      return rates.getReadKBps() + rates.getWriteKBps();
   }

   public double getSvcTimeMsRead() {
      return rates.getReadSvcMs();
   }

   public double getSvcTimeMsWrite() {
      return rates.getWriteSvcMs();
   }

   /**
    * @return the service time of all operations, read and write weighted by their IOPS
    */
   public double getSvcTimeMsTotal() {
      return rates.totalSvcMs();
   }
}
