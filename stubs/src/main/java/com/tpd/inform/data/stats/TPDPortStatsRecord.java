package com.tpd.inform.data.stats;

import com.tpd.inform.data.base.TPDBaseObject;

/**
 * Stand-in for the storage array's (a device's) statistics: the counters of one FC or iSCSI
 * port.
 */
public class TPDPortStatsRecord extends TPDBaseObject {

   private final TPDStatsRecord dataRecord;

   public TPDPortStatsRecord(TPDStatsRecord dataRecord) {
      this.dataRecord = dataRecord;
   }

   public TPDStatsRecord getDataRecord() {
      return dataRecord;
   }
}
