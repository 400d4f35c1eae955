package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

/**
 * Read and write variants of bandwidth, service time and IOPS.
 */
public enum PortPerformanceMetric {
    BANDWIDTH_READ_KBS, BANDWIDTH_WRITE_KBS,
    SERVICE_TIME_READ_MS, SERVICE_TIME_WRITE_MS,
    IOPS_READ, IOPS_WRITE
}
