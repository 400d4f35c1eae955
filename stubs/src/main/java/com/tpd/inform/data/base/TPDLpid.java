package com.tpd.inform.data.base;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's port position: node, slot and port, written
 * "node:slot:port".
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDLpid {

   private long node;
   private long slot;
   private long port;

   public static TPDLpid build(long node, long slot, long port) {
      TPDLpid lpid = new TPDLpid();
      lpid.node = node;
      lpid.slot = slot;
      lpid.port = port;
      return lpid;
   }

   public long getNode() {
      return node;
   }

   public long getSlot() {
      return slot;
   }

   public long getPort() {
      return port;
   }

   @Override
   public String toString() {
      return node + ":" + slot + ":" + port;
   }
}
