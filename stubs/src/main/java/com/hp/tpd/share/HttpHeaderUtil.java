package com.hp.tpd.share;

import javax.ws.rs.core.Response;

/**
 * Stand-in for the host server's shared library: adds the host's standard response headers
 * (here, no caching) and builds the response.
 */
public final class HttpHeaderUtil {

   private HttpHeaderUtil() {
   }

   public static Response addHeadersAndBuild(Response.ResponseBuilder builder) {
      return builder.header("Cache-Control", "no-cache, no-store").build();
   }
}
