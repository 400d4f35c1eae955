package com.tpd.inform.data.event;

/**
 * Stand-in for the storage array (a device) API's alert states.
 */
public enum TPDAlertState {
   NEW, ACKED, FIXED, AUTOFIXED, REMOVED
}
