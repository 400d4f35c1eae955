package com.tpd.inform.data.provisioning;

/**
 * Stand-in for the storage array (a device) API's RAID types.
 */
public enum TPDRaid {
   R1, R6, UNKNOWN
}
