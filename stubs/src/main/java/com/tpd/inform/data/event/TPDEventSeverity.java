package com.tpd.inform.data.event;

/**
 * Stand-in for the storage array (a device) API's event severities; a lower state value is
 * worse, FATAL the lowest.
 */
public enum TPDEventSeverity {
   FATAL, CRITICAL, MAJOR, MINOR, DEGRADED, INFO, DEBUG, UNKNOWN;

   public int getStateValue() {
      return ordinal();
   }
}
