package com.hp.tpd.foundation.web;

import java.net.URI;

/**
 * Stand-in for the host server's hypermedia helper: builds the absolute URL of a relation of a
 * plugin's service, {@code <scheme>://<authority>/<module>/<service>/<relation>[/<param>..]},
 * from any request or base URI (its path and query are ignored).
 */
public final class HypermediaUtil {

   private HypermediaUtil() {
   }

   /**
    * @param category unused (callers pass "")
    * @param params further path segments, appended in order
    */
   public static String getLinkRelation(String module, String service, String relation, String category,
         URI uri, String... params) {
      StringBuilder link = new StringBuilder(uri.getScheme()).append("://").append(uri.getRawAuthority())
            .append('/').append(module).append('/').append(service).append('/').append(relation);
      for (String param : params) {
         link.append('/').append(param);
      }
      return link.toString();
   }
}
