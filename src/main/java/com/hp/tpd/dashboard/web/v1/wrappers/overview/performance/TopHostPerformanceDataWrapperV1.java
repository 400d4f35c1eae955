/*
 * Carries one host's entry in a top-host performance list: name and identifier strings, an array
 * identifier, a view link, a total metric and average read and write values. The constructor sets
 * every field except the view link, which stays null until setHostViewLink is called. equals and
 * hashCode cover all seven fields, and compareTo ranks entries through CompareToBuilder by the
 * averages and then the total.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.hp.tpd.dashboard.web.v1.model.overview.performance.TopHostPerformanceDataV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;

import org.apache.commons.lang3.builder.CompareToBuilder;

public class TopHostPerformanceDataWrapperV1 extends BaseGetWrapper implements TopHostPerformanceDataV1{
    private String hostName;
    private String hostUID;
    private String arrayUID;
    private String hostViewLink;
    /**
     * Not interpreted here: whoever builds the entry decides what it measures. It is the last
     * tiebreaker in compareTo.
     */
    private double totalMetric;
    private double avgRead;
    private double avgWrite;

    /**
     * Every value is stored as passed, and no argument is checked for null or range.
     */
    public TopHostPerformanceDataWrapperV1(String hostName, String hostUID, String arrayUID, double totalMetric, double avgRead, double avgWrite) {
        this.hostName = hostName;
        this.hostUID = hostUID;
        this.arrayUID = arrayUID;
        this.totalMetric = totalMetric;
        this.avgRead = avgRead;
        this.avgWrite = avgWrite;
    }

    @Override
    public double getAvgRead() {
        return avgRead;
    }

    @Override
    public double getAvgWrite() {
        return avgWrite;
    }

    public void setAvgRead(double avgRead) {
        this.avgRead = avgRead;
    }

    public void setAvgWrite(double avgWrite) {
        this.avgWrite = avgWrite;
    }

    @Override
    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @Override
    public double getTotalMetric() {
        return totalMetric;
    }

    public void setTotalMetric(double totalMetric) {
        this.totalMetric = totalMetric;
    }

    @Override
    public String getHostViewLink(){
        return hostViewLink;
    }
    
    public void setHostViewLink(String hostViewLink){
    	this.hostViewLink = hostViewLink;
    }

    @Override
    public String getHostUID() {
        return hostUID;
    }

    public void setHostUID(String hostUID) {
        this.hostUID = hostUID;
    }

    public String getArrayUID() {
        return arrayUID;
    }

    public void setArrayUID(String arrayUID) {
        this.arrayUID = arrayUID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TopHostPerformanceDataWrapperV1 that = (TopHostPerformanceDataWrapperV1) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the doubleToLongBits values that hashCode uses, so equal objects always hash alike.
        if (Double.compare(that.totalMetric, totalMetric) != 0) return false;
        if (Double.compare(that.avgRead, avgRead) != 0) return false;
        if (Double.compare(that.avgWrite, avgWrite) != 0) return false;
        // Null-safe string checks: two null fields count as equal, while a null against a non-null
        // value does not.
        if (hostName != null ? !hostName.equals(that.hostName) : that.hostName != null) return false;
        if (hostUID != null ? !hostUID.equals(that.hostUID) : that.hostUID != null) return false;
        if (arrayUID != null ? !arrayUID.equals(that.arrayUID) : that.arrayUID != null) return false;
        if (hostViewLink != null ? !hostViewLink.equals(that.hostViewLink) : that.hostViewLink != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = hostName != null ? hostName.hashCode() : 0;
        result = 31 * result + (hostUID != null ? hostUID.hashCode() : 0);
        result = 31 * result + (arrayUID != null ? arrayUID.hashCode() : 0);
        result = 31 * result + (hostViewLink != null ? hostViewLink.hashCode() : 0);
        // Each double folds its 64 bits into an int by XORing the high half into the low half,
        // which is the same value Double.hashCode gives.
        temp = Double.doubleToLongBits(totalMetric);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(avgRead);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(avgWrite);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /**
     * Takes Object rather than a typed parameter, so any object may be passed in. An argument that
     * is not a host entry returns -1, and the same instance returns 0 before any field is read.
     */
    public int compareTo(Object o) {
        if (this == o) return 0;
        if (! (o instanceof TopHostPerformanceDataWrapperV1)) return -1;
        TopHostPerformanceDataWrapperV1 other = (TopHostPerformanceDataWrapperV1)o;
        // Ascending by avgRead, then avgWrite, then totalMetric. For example, avgRead 2.0 against
        // 3.0 gives a negative result whatever the totals, and totalMetric is compared only when
        // both averages are equal.
        return new CompareToBuilder().append(avgRead, other.avgRead).append(avgWrite, other.avgWrite).append(totalMetric, other.totalMetric).toComparison();
    }
}
