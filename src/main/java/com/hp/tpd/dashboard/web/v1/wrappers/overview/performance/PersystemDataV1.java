/*
 * Summarises one system's performance for the client. setSamples takes a series of SampleV1
 * readings, keeps them in dataForOneDay and derives peak and current service time and throughput
 * from them. Identity values come from the constructor, while overallState and the SR flag are set
 * separately. The unit strings are fixed constants sent alongside the numbers. Equality and
 * hashing cover every field except overallState, and ordering is by display name.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO wrapper to return performance data of one system
 */
public class PersystemDataV1 extends BaseGetWrapper<PersystemDataV1> {

    private final String displayName;
    private final String arrayUID;
    /**
     * Peaks start at 0.0, so negative readings never lower them. A batch with no non-null values
     * reports 0.0.
     */
    private Double peakServiceTime = 0.0;
    private Double currentServiceTime = 0.0;
    private Double currentThroughput = 0.0;
    private Double peakThroughput = 0.0;
    private OverallState overallState;
    /**
     * Only setSamples appends to or clears this list, and the getter returns this same list
     * object.
     */
    private ArrayList<SampleV1> dataForOneDay = new ArrayList<>();

    // true if SR is enabled
    private Boolean SREnabled = false;

    @JsonProperty("srenabled")
    public Boolean getSREnabled() {
        return SREnabled;
    }

    @JsonProperty("systemname")
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty("peakservicetime")
    public Double getPeakServiceTime() {
        return peakServiceTime;
    }

    @JsonProperty("peakThroughput")
    public Double getPeakThroughput() {
        return peakThroughput;
    }

    @JsonProperty("currentThroughput")
    public Double getCurrentThroughput() {
        return currentThroughput;
    }

    @JsonProperty("currentservicetime")
    public Double getCurrentServiceTime() {
        return currentServiceTime;
    }

    @JsonProperty("24hoursofdata")
    public ArrayList<SampleV1> getDataForOneDay() {
        return dataForOneDay;
    }

    @JsonProperty("arrayuid")
    public String getArrayUid() {
        return arrayUID;
    }

    @JsonProperty("throughputunit")
    public String getThroughputUnit() {
        return "KBps";
    }

    @JsonProperty("servicetimeunit")
    public String getServiceTimeUnit() { return "ms"; }

    @JsonProperty("iopsunit")
    public String getIopsUnit() { return "IOps"; }

    @JsonProperty("overallstate")
    public OverallState getOverallState() {
        return overallState;
    }

    @JsonProperty("overallstate")
    public void setOverallState(OverallState overallState) {
        this.overallState = overallState;
    }

    public PersystemDataV1(String displayName, String arrayUID) {
        this.displayName = displayName;
        this.arrayUID = arrayUID;
    }

    /**
     * Null clears the stored samples but leaves the peak and current values as they were.
     * Otherwise the samples are appended to those already held. Peaks keep growing across calls,
     * while current values come from the latest timestamp within this call's batch only. Example:
     * (t=100, st 2.0, tp 50), (t=300, st 1.5, tp 80) and (t=200, st 4.0, tp 30) give peak service
     * time 4.0, peak throughput 80, current service time 1.5 and current throughput 80.
     */
    public void setSamples(List<SampleV1> samples) {

        if (samples == null) {
            dataForOneDay.clear();
        } else {
            // detect most recent sample
            long mostRecent = Long.MIN_VALUE;
            // Each element is dereferenced, so a null entry in the list throws
            // NullPointerException.
            for (SampleV1 sample : samples) {
                if (sample.getServiceTime() != null) {
                    this.peakServiceTime = Math.max(sample.getServiceTime(), peakServiceTime);
                }
                if(sample.getThroughput() != null) {
                    this.peakThroughput = Math.max(sample.getThroughput(), peakThroughput);
                }

                // The strict comparison keeps the first of several samples that share the newest
                // timestamp. The current values are copied even when null, so the latest sample
                // may leave them null.
                if (sample.getTimestamp() > mostRecent) {
                    this.currentServiceTime = sample.getServiceTime();
                    mostRecent = sample.getTimestamp();
                    this.currentThroughput = sample.getThroughput();
                }

                dataForOneDay.add(sample);
            }
        }
    }

    public void setSREnabled(Boolean SREnabled) {
        this.SREnabled = SREnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PersystemDataV1 that = (PersystemDataV1) o;

        // overallState is not compared, so two entries that differ only in state are equal.
        if (SREnabled != null ? !SREnabled.equals(that.SREnabled) : that.SREnabled != null)
            return false;
        if (arrayUID != null ? !arrayUID.equals(that.arrayUID) : that.arrayUID != null)
            return false;
        if (currentServiceTime != null ? !currentServiceTime.equals(that.currentServiceTime) : that.currentServiceTime != null)
            return false;
        if (currentThroughput != null ? !currentThroughput.equals(that.currentThroughput) : that.currentThroughput != null)
            return false;
        if (dataForOneDay != null ? !dataForOneDay.equals(that.dataForOneDay) : that.dataForOneDay != null)
            return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
            return false;
        if (peakServiceTime != null ? !peakServiceTime.equals(that.peakServiceTime) : that.peakServiceTime != null)
            return false;
        if (peakThroughput != null ? !peakThroughput.equals(that.peakThroughput) : that.peakThroughput != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = displayName != null ? displayName.hashCode() : 0;
        result = 31 * result + (arrayUID != null ? arrayUID.hashCode() : 0);
        result = 31 * result + (peakServiceTime != null ? peakServiceTime.hashCode() : 0);
        result = 31 * result + (currentServiceTime != null ? currentServiceTime.hashCode() : 0);
        result = 31 * result + (currentThroughput != null ? currentThroughput.hashCode() : 0);
        result = 31 * result + (peakThroughput != null ? peakThroughput.hashCode() : 0);
        result = 31 * result + (dataForOneDay != null ? dataForOneDay.hashCode() : 0);
        result = 31 * result + (SREnabled != null ? SREnabled.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(PersystemDataV1 o) {
        // Sorts by display name alone. A null display name on either side throws
        // NullPointerException.
        return displayName.compareTo(o.displayName);
    }
}
