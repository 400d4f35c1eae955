/*
 * Holds one timestamped reading of service time, IOPS and throughput, serialized under lowercase
 * JSON keys. PersystemDataV1.setSamples reads these values to work out peaks and the most recent
 * reading. Ordering uses the timestamp alone, while equality also compares the three metrics.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;

import java.util.Objects;

import org.codehaus.jackson.annotate.JsonProperty;

public class SampleV1 extends BaseGetWrapper<SampleV1> {

    /**
     * Leaves all three metrics null. setSamples skips nulls when computing peaks but copies them
     * as current values if this sample is the newest.
     */
    public SampleV1(long timestamp) {
        this.timestamp = timestamp;
    }

    public SampleV1(long timestamp, double serviceTime, double iops, double throughput) {
        this.timestamp = timestamp;
        // Because -0.0 == 0.0 in Java, this test is false for both zeros, so a negative zero is
        // stored as 0.0. Every other value, NaN included, passes through unchanged.
        this.serviceTime = serviceTime != -0.0 ? serviceTime : 0.0;
        this.iops = iops != -0.0 ? iops : 0.0;
        this.throughput = throughput != -0.0 ? throughput : 0.0;
    }

    long timestamp;
    Double serviceTime;
    Double iops;
    Double throughput;

    @JsonProperty("timestamp")
    public long getTimestamp() {
        return timestamp;
    }

    @JsonProperty("servicetime")
    public Double getServiceTime() {
        return serviceTime;
    }

    @JsonProperty("iops")
    public Double getIops() {
        return iops;
    }

    @JsonProperty("throughput")
    public Double getThroughput() {
        return throughput;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SampleV1 sampleV1 = (SampleV1) o;
        // Objects.equals delegates to Double.equals, so NaN matches NaN here and two nulls match.
        if (!Objects.equals(sampleV1.iops, iops))
            return false;
        if (!Objects.equals(sampleV1.serviceTime, serviceTime))
            return false;
        if (!Objects.equals(sampleV1.throughput, throughput))
            return false;
        if (timestamp != sampleV1.timestamp)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timestamp, serviceTime, iops, throughput);
    }

    @Override
    public int compareTo(SampleV1 o) {
        return Long.compare(timestamp, o.timestamp);
    }
}
