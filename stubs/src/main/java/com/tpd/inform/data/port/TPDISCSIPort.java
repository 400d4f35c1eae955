package com.tpd.inform.data.port;

/**
 * Stand-in for the storage array (a device) API's iSCSI port.
 */
public class TPDISCSIPort extends TPDPort {

   private boolean ready;

   public boolean isReady() {
      return ready;
   }
}
