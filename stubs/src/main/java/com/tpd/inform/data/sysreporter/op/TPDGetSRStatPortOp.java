package com.tpd.inform.data.sysreporter.op;

import java.util.List;

/**
 * Stand-in for the storage array's (a device's) System Reporter: a request for port statistics
 * of one array, over a window of seconds or at one time, optionally grouped by port.
 */
public class TPDGetSRStatPortOp {

   private String beginTimeSeconds;
   private String endTimeSeconds;
   private String arrayUID;
   private TPDSysReporterResolution resolution;
   private boolean atTimeReport;
   private List<TPDSysReporterGroupbyColumn> groupbyColumns;

   public String getBeginTimeSeconds() {
      return beginTimeSeconds;
   }

   public void setBeginTimeSeconds(String beginTimeSeconds) {
      this.beginTimeSeconds = beginTimeSeconds;
   }

   public String getEndTimeSeconds() {
      return endTimeSeconds;
   }

   public void setEndTimeSeconds(String endTimeSeconds) {
      this.endTimeSeconds = endTimeSeconds;
   }

   public void setArrayUID(String arrayUID) {
      this.arrayUID = arrayUID;
   }

   public TPDSysReporterResolution getResolution() {
      return resolution;
   }

   public void setResolution(TPDSysReporterResolution resolution) {
      this.resolution = resolution;
   }

   public boolean isAtTimeReport() {
      return atTimeReport;
   }

   public void setAtTimeReport(boolean atTimeReport) {
      this.atTimeReport = atTimeReport;
   }

   public List<TPDSysReporterGroupbyColumn> getGroupbyColumns() {
      return groupbyColumns;
   }

   public void setGroupbyColumns(List<TPDSysReporterGroupbyColumn> groupbyColumns) {
      this.groupbyColumns = groupbyColumns;
   }
}
