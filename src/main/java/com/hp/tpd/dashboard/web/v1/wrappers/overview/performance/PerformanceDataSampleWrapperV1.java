/*
 * Holds one time and value pair of a performance series; compareTo orders samples by time only,
 * while equals and hashCode use both fields.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformanceDataSampleV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;

import java.util.Objects;

/**
 * One point of a performance history: a time in milliseconds since the Epoch and its value.
 * Samples sort by time.
 */
public class PerformanceDataSampleWrapperV1 extends BaseGetWrapper<PerformanceDataSampleWrapperV1>
        implements PerformanceDataSampleV1 {

    private long timestamp;

    private double value;

    public PerformanceDataSampleWrapperV1(long timestamp, double value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int compareTo(PerformanceDataSampleWrapperV1 o) {
        // Long.compare gives the sign without subtracting, so timestamps far apart cannot overflow
        // into a wrong int result; two samples at the same time compare as 0 whatever their
        // values.
        return Long.compare(timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timestamp, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PerformanceDataSampleWrapperV1)) {
            return false;
        }
        PerformanceDataSampleWrapperV1 other = (PerformanceDataSampleWrapperV1) obj;
        // Values are compared with ==, so a sample whose value is NaN is not equal even to itself.
        return timestamp == other.timestamp && value == other.value;
    }
}
