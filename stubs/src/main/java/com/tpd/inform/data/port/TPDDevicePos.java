package com.tpd.inform.data.port;

/**
 * Stand-in for the storage array (a device) API's position of a device a port is connected to
 * (only counted, so it holds nothing).
 */
public class TPDDevicePos {
}
