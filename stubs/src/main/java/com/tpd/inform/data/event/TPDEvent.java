package com.tpd.inform.data.event;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's event behind an alert: uid, type text and
 * severity.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDEvent {

   private String uid;
   private String type;
   private TPDEventSeverity severity;

   public String getUID() {
      return uid;
   }

   public String getType() {
      return type;
   }

   public TPDEventSeverity getSeverity() {
      return severity;
   }
}
