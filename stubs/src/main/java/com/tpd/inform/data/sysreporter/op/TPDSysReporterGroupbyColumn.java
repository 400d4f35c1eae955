package com.tpd.inform.data.sysreporter.op;

/**
 * Stand-in for the storage array's (a device's) System Reporter: the columns a port report can be
 * grouped by (the port's node, slot and position).
 */
public enum TPDSysReporterGroupbyColumn {
   PORT_N, PORT_S, PORT_P
}
