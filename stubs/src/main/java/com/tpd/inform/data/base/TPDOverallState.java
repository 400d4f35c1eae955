package com.tpd.inform.data.base;

/**
 * Stand-in for the storage array (a device) API's overall state of a component, ordered from
 * best to worst: UNKNOWN, NORMAL, DEGRADED, FAILED.
 */
public enum TPDOverallState {
   UNKNOWN, NORMAL, DEGRADED, FAILED;

   /**
    * @return true when this state comes after the other in the order UNKNOWN &lt; NORMAL &lt;
    *         DEGRADED &lt; FAILED (anything but UNKNOWN is worse than null)
    */
   public boolean worseThan(TPDOverallState other) {
      return ordinal() > (other == null ? 0 : other.ordinal());
   }
}
