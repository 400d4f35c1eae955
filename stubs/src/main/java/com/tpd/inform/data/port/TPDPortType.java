package com.tpd.inform.data.port;

/**
 * Stand-in for the storage array (a device) API's port protocol types.
 */
public enum TPDPortType {
   FC, ISCSI, RCIP, FCOE
}
