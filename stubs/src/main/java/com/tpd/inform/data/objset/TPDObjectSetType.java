package com.tpd.inform.data.objset;

/**
 * Stand-in for the storage array (a device) API's kinds of object set.
 */
public enum TPDObjectSetType {
   HOST, VOLUME
}
