package com.tpd.inform.data.sysreporter.alerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's System Reporter threshold alert definition
 * (a named performance limit the array watches).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDThresholdAlert {

   private String name;
}
