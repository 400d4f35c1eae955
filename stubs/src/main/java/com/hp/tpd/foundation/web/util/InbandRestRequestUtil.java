package com.hp.tpd.foundation.web.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.hp.tpd.performancereports.intercomm.PerformanceReportsCommunicator;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.Response;

/**
 * Stand-in for the host server's in-band REST client: answers a GET of one of the host's own
 * services in-process. It knows the performance-reports service's port and VLUN history
 * relations; any other URL is a 404.
 */
public final class InbandRestRequestUtil {

   private InbandRestRequestUtil() {
   }

   /**
    * @param url {@code <scheme>://<authority>/<module>/<service>/<relation>?<query>}, query values
    *           not URL-encoded
    * @param cookie not read
    * @param acceptLanguages not read
    */
   public static Response get(String url, String sessionToken, String cookie, String acceptLanguages)
         throws JsonProcessingException {
      URI uri = URI.create(url);
      String[] path = uri.getPath().split("/");
      Map<String, String> query = new HashMap<>();
      if (uri.getRawQuery() != null) {
         for (String pair : uri.getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
         }
      }
      String target = path.length < 4 ? "" : path[1] + "/" + path[2] + "/" + path[3];
      switch (target) {
      case "performancereports/performancereportsportservice/portperformancehistorical":
         return PerformanceReportsCommunicator.portPerformance(uri, sessionToken, query.get("selectedSystems"),
               query.get("metricType"), query.get("period"), query.get("resolution"));
      case "performancereports/performancereportsvlunservice/vlunperformancehistorical":
         return PerformanceReportsCommunicator.vlunPerformance(uri, sessionToken, query.get("selectedSystems"),
               query.get("metricType"), query.get("period"), query.get("resolution"), query.get("groupBy"),
               query.get("compareBy"));
      default:
         return Response.status(Response.Status.NOT_FOUND).build();
      }
   }

   /**
    * @return the response's body (JSON text), null when it has none
    */
   public static String serializeToString(Response response) {
      return (String) response.getEntity();
   }
}
