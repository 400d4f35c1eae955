package com.hp.tpd.performancereports.intercomm;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.hp.tpd.foundation.host.StubData;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.systemreporter.SRStatsRequestState;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.stats.TPDIoRates;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.ws.rs.core.Response;

/**
 * Stand-in for the host server's performance-reports service (System Reporter history): answers
 * port and VLUN history reports with one sample per resolution step of the period, taken from the
 * steady rates the data file gives the arrays' host ports, hosts (their VLUN rates) and volumes.
 * The JSON is {@code {"data": [{"srStatStatus", "system": {"key": "sys=<WWN>"}, "performanceData":
 * [..]}]}}, one element per selected system the session reaches.
 */
public final class PerformanceReportsCommunicator {

   private PerformanceReportsCommunicator() {
   }

   /**
    * The VLUN history report; the positions the project leaves empty or null are not read.
    *
    * @param selectedSystems comma-separated WWNs
    * @param metricType BANDWIDTH, IOPS or SERVICE_TIME (comma-separated for several)
    * @param period a {@link TimeRange} name
    * @param groupBy HOST_NAME or VV_NAME
    * @param compareBy {@code TOP,<n>,<figure>}, e.g. TOP,8,TOTAL_BANDWIDTH
    */
   public static Response getAllVlunPerformanceData(Object request, URI uri, String sessionToken, String a4,
         String selectedSystems, String a6, String reportType, String metricType, String period, String a10,
         String a11, String resolution, String groupBy, String a14, String a15, String a16, String a17, String a18,
         String a19, String a20, String a21, String a22, String orderBy, String a24, String a25, String compareBy,
         String a27, String a28, boolean allConnectedSystems) throws JsonProcessingException {
      return vlunPerformance(uri, sessionToken, selectedSystems, metricType, period, resolution, groupBy,
            compareBy);
   }

   /**
    * Port history: one entry per system, its host ports' rates added up (service times weighted
    * by IOPS).
    */
   public static Response portPerformance(URI uri, String sessionToken, String selectedSystems, String metricType,
         String period, String resolution) throws JsonProcessingException {
      return report(uri, sessionToken, selectedSystems, array -> List.of(entry(null,
            TPDIoRates.sum(array.getHostPorts().stream().map(TPDPort::getRates).toList()), metricType, period,
            resolution)));
   }

   /**
    * VLUN history: per system, one entry per host (HOST_NAME) or volume (VV_NAME, shadow volumes
    * left out) with "id" = its name, the largest {@code compareBy} figures first and at most n of
    * them. Another grouping is a 400.
    */
   public static Response vlunPerformance(URI uri, String sessionToken, String selectedSystems, String metricType,
         String period, String resolution, String groupBy, String compareBy) throws JsonProcessingException {
      if (!"HOST_NAME".equals(groupBy) && !"VV_NAME".equals(groupBy)) {
         return Response.status(Response.Status.BAD_REQUEST).build();
      }
      return report(uri, sessionToken, selectedSystems, array -> {
         Map<String, TPDIoRates> rates = new LinkedHashMap<>();
         if ("HOST_NAME".equals(groupBy)) {
            for (TPDHost host : array.getHosts()) {
               rates.put(host.getName(), host.getRates());
            }
         } else {
            for (TPDVolume volume : array.getVolumes()) {
               if (!volume.isShadowObject()) {
                  rates.put(volume.getName(), volume.getRates());
               }
            }
         }
         rates.values().removeIf(r -> r == null);
         List<String> names = new ArrayList<>(rates.keySet());
         if (compareBy != null) {
            String[] top = compareBy.split(",");
            String figure = camel(top[2]);
            names.sort(Comparator.comparing((String name) -> figures(rates.get(name)).get(figure)).reversed());
            names = names.subList(0, Math.min(Integer.parseInt(top[1]), names.size()));
         }
         List<Map<String, Object>> entries = new ArrayList<>();
         for (String name : names) {
            entries.add(entry(name, rates.get(name), metricType, period, resolution));
         }
         return entries;
      });
   }

   /**
    * One element per selected system that the session reaches and the array API knows; an
    * unknown session gives its HTTP error.
    */
   private static Response report(URI uri, String sessionToken, String selectedSystems,
         Function<TPDStorageArray, List<Map<String, Object>>> entries) throws JsonProcessingException {
      Collection<String> reachable;
      try {
         reachable = SessionCommunicator.getAccessibleSystems(uri, sessionToken);
      } catch (BaseException e) {
         return Response.status(e.getHttpStatusCode()).entity(e.getMessage()).build();
      }
      List<Map<String, Object>> data = new ArrayList<>();
      for (String wwn : selectedSystems.split(",")) {
         TPDStorageArray array = TPDApi.getInstance().getArrayManager().getArray(wwn);
         if (array != null && reachable.contains(wwn)) {
            Map<String, Object> element = new LinkedHashMap<>();
            element.put("srStatStatus", SRStatsRequestState.COMPLETED.name());
            element.put("system", Map.of("key", "sys=" + wwn));
            element.put("performanceData", entries.apply(array));
            data.add(element);
         }
      }
      return Response.ok(StubData.MAPPER.writeValueAsString(Map.of("data", data))).build();
   }

   /**
    * @param id the entry's "id", none when null
    * @return the read, write and total sample lists of each asked metric, e.g. "readIops"
    */
   private static Map<String, Object> entry(String id, TPDIoRates rates, String metricType, String period,
         String resolution) {
      long step = "DAILY".equals(resolution) ? 86400000L : "HIRES".equals(resolution) ? 300000L : 3600000L;
      long count = Math.max(1, TimeRange.valueOf(period).toMillis() / step);
      long last = System.currentTimeMillis() / step * step;
      Map<String, Object> entry = new LinkedHashMap<>();
      if (id != null) {
         entry.put("id", id);
      }
      for (String metric : metricType.split(",")) {
         String suffix = camel("x_" + metric).substring(1); // e.g. "ServiceTime"
         figures(rates).forEach((key, value) -> {
            if (key.endsWith(suffix)) {
               List<Map<String, Object>> samples = new ArrayList<>();
               for (long i = count - 1; i >= 0; i--) {
                  samples.add(Map.of("timestamp", last - i * step, "value", value));
               }
               entry.put(key, samples);
            }
         });
      }
      return entry;
   }

   /**
    * @return the nine figures of the rates: read, write and total of Iops, Bandwidth (KB/s) and
    *         ServiceTime (ms, the total weighted by IOPS)
    */
   private static Map<String, Double> figures(TPDIoRates r) {
      double iops = r.getReadIops() + r.getWriteIops();
      Map<String, Double> figures = new LinkedHashMap<>();
      figures.put("readIops", r.getReadIops());
      figures.put("writeIops", r.getWriteIops());
      figures.put("totalIops", iops);
      figures.put("readBandwidth", r.getReadKBps());
      figures.put("writeBandwidth", r.getWriteKBps());
      figures.put("totalBandwidth", r.getReadKBps() + r.getWriteKBps());
      figures.put("readServiceTime", r.getReadSvcMs());
      figures.put("writeServiceTime", r.getWriteSvcMs());
      figures.put("totalServiceTime", r.totalSvcMs());
      return figures;
   }

   /**
    * @return e.g. "totalBandwidth" for TOTAL_BANDWIDTH
    */
   private static String camel(String constant) {
      StringBuilder name = new StringBuilder();
      for (String word : constant.toLowerCase().split("_")) {
         name.append(name.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
      }
      return name.toString();
   }
}
