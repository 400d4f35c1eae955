package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.stats.TPDFCoEStatsRecord;
import com.tpd.inform.data.stats.TPDIoRates;
import com.tpd.inform.data.stats.TPDPortStatsRecord;
import com.tpd.inform.data.stats.TPDRcipStatsRecord;
import com.tpd.inform.data.stats.TPDStatsRecord;
import com.tpd.inform.data.sysreporter.TPDSysReporterResult;
import com.tpd.inform.data.sysreporter.TPDSysReporterStats;
import com.tpd.inform.data.sysreporter.op.TPDGetSRStatPortOp;
import com.tpd.inform.data.sysreporter.op.TPDSysReporterGroupbyColumn;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the storage array (a device) API's statistics service. Each port has steady rates
 * in the data file; the counters read now are those rates times the time since the stand-in
 * started (the array clock, in microseconds), so that rates computed from two reads equal the
 * data file's. Units: operations; bytes (1 KB = 1000 bytes); ticks = microseconds of service,
 * i.e. service time in ms x 1000 per operation. System Reporter samples carry the same rates at
 * every step of the asked window.
 */
public class TPDStatsManager implements TPDStatsManagerIfc {

   private static final long START_NANOS = System.nanoTime();

   private static final TPDIoRates IDLE = new TPDIoRates();

   @Override
   public Map<TPDPort, TPDBaseObject> getPortsStats(List<TPDPort> ports) {
      long micros = (System.nanoTime() - START_NANOS) / 1000;
      Map<TPDPort, TPDBaseObject> stats = new LinkedHashMap<>();
      for (TPDPort port : ports) {
         stats.put(port, counters(port, micros));
      }
      return stats;
   }

   private static TPDBaseObject counters(TPDPort port, long micros) {
      TPDIoRates r = rates(port);
      double seconds = micros / 1e6;
      long readOps = Math.round(r.getReadIops() * seconds);
      long writeOps = Math.round(r.getWriteIops() * seconds);
      long readBytes = Math.round(r.getReadKBps() * 1000 * seconds);
      long writeBytes = Math.round(r.getWriteKBps() * 1000 * seconds);
      if (port.getType() == TPDPortType.RCIP) {
         return new TPDRcipStatsRecord(micros, new TPDRcipStatsRecord.Counts(readBytes, readOps),
               new TPDRcipStatsRecord.Counts(writeBytes, writeOps));
      }
      if (port.getType() == TPDPortType.FCOE) {
         return new TPDFCoEStatsRecord(micros, new TPDRcipStatsRecord.Counts(readBytes, readOps),
               new TPDRcipStatsRecord.Counts(writeBytes, writeOps));
      }
      return new TPDPortStatsRecord(new TPDStatsRecord(micros,
            new TPDStatsRecord.IoCounts(readOps, readBytes,
                  Math.round(readOps * r.getReadSvcMs() * 1000)),
            new TPDStatsRecord.IoCounts(writeOps, writeBytes,
                  Math.round(writeOps * r.getWriteSvcMs() * 1000))));
   }

   /**
    * Without group-by columns: one sample of the array's host ports together per step of the
    * resolution within [begin, end]. With them: one sample per port per step, or only at the end
    * time (now when not given) for an at-time report.
    */
   @Override
   public TPDSysReporterResult getSRStats(TPDStorageArray array, TPDGetSRStatPortOp op) {
      if (array.getLicense() == null || !array.getLicense().isSREnabled()) {
         return null;
      }
      long end = op.getEndTimeSeconds() != null ? Long.parseLong(op.getEndTimeSeconds())
            : System.currentTimeMillis() / 1000;
      List<Long> times = new ArrayList<>();
      if (op.isAtTimeReport()) {
         times.add(end);
      } else {
         long step = op.getResolution().getStepSeconds();
         long begin = Long.parseLong(op.getBeginTimeSeconds());
         for (long t = (begin + step - 1) / step * step; t <= end; t += step) {
            times.add(t);
         }
      }
      List<TPDSysReporterGroupbyColumn> columns = op.getGroupbyColumns();
      List<TPDBaseObject> records = new ArrayList<>();
      for (long t : times) {
         Date time = new Date(t * 1000);
         if (columns == null || columns.isEmpty()) {
            records.add(new TPDSysReporterStats(time, TPDIoRates.sum(array.getHostPorts().stream().map(TPDPort::getRates).toList()), List.of()));
         } else {
            for (TPDPort port : array.getAllPorts()) {
               records.add(new TPDSysReporterStats(time, rates(port),
                     columnValues(port.getLpid(), columns)));
            }
         }
      }
      return new TPDSysReporterResult(records);
   }

   private static TPDIoRates rates(TPDPort port) {
      return port.getRates() != null ? port.getRates() : IDLE;
   }

   private static List<String> columnValues(TPDLpid lpid, List<TPDSysReporterGroupbyColumn> columns) {
      List<String> values = new ArrayList<>();
      for (TPDSysReporterGroupbyColumn column : columns) {
         long value = switch (column) {
            case PORT_N -> lpid.getNode();
            case PORT_S -> lpid.getSlot();
            case PORT_P -> lpid.getPort();
         };
         values.add(String.valueOf(value));
      }
      return values;
   }
}
