package com.tpd.inform.data.sysreporter.alerts;

/**
 * Stand-in for the storage array (a device) API's System Reporter threshold alert definition
 * (a named performance limit the array watches).
 */
public class TPDThresholdAlert {
}
