package com.tpd.inform.data.base;

/**
 * Stand-in for the storage array (a device) API's disk device types.
 */
public enum TPDDevType {
   FC, NL, SSD, UNKNOWN
}
