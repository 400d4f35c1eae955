/*
 * Names the nine performance series: read, write and total for each of IOPS, bandwidth and service
 * time.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

public enum SystemPerformanceMetric {
    READ_IOPS,
    READ_BANDWIDTH,
    READ_SERVICE_TIME,
    WRITE_IOPS,
    WRITE_BANDWIDTH,
    WRITE_SERVICE_TIME,
    TOTAL_IOPS,
    TOTAL_BANDWIDTH,
    TOTAL_SERVICE_TIME,
}
