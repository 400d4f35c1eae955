package com.hp.tpd.share.server;

import com.hp.tpd.foundation.host.StubData;

/**
 * Stand-in for the host server's shared library: the connection states of the arrays, read from
 * the data file's {@code connections} section (an array absent from it is connected).
 */
public final class ConnectionStateArrays {

   private ConnectionStateArrays() {
   }

   public static boolean isArrayConnected(String arrayUID) {
      return StubData.section("connections").path(arrayUID).path("connected").asBoolean(true);
   }

   /**
    * @return the array's detail state (e.g. CONNECTION_LOST), null when there is none
    */
   public static String getDisconnectDetailState(String arrayUID) {
      return StubData.section("connections").path(arrayUID).path("detailState").asText(null);
   }
}
