package com.hp.tpd.systemreporter;

/**
 * Stand-in for the host server's System Reporter service: the state of a statistics request, sent
 * as "srStatStatus" in performance reports.
 */
public enum SRStatsRequestState {
   RUNNING, COMPLETED
}
