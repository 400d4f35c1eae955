package com.tpd.inform.data.sysreporter;

import com.tpd.inform.data.base.TPDBaseObject;

import java.util.List;

/**
 * Stand-in for the storage array's (a device's) System Reporter: the records of one report.
 */
public class TPDSysReporterResult {

   private final List<TPDBaseObject> records;

   public TPDSysReporterResult(List<TPDBaseObject> records) {
      this.records = records;
   }

   public List<TPDBaseObject> getRecords() {
      return records;
   }
}
