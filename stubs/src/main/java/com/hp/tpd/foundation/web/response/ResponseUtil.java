package com.hp.tpd.foundation.web.response;

import javax.ws.rs.core.Response;

/**
 * Stand-in for the host server's response helper: reads the body of a response built in-process.
 */
public final class ResponseUtil {

   private ResponseUtil() {
   }

   /**
    * @return the response's entity as the given type (the JSON text for {@code String.class}),
    *         null when it has none
    */
   public static <T> T getObjectFromGet(Response response, Class<T> type) {
      return type.cast(response.getEntity());
   }
}
