/*
 * Holds one system's performance payload for a dashboard overview: sample series for bandwidth,
 * IOPS and service time, each split into read, write and total, plus top host, port and volume
 * lists, unit labels and a loading flag. The getters and setters store and return the same list
 * references without copying them. TotalComparators rank systems by the last sample of one total
 * series, largest first. equals and hashCode cover every field, and compareTo orders wrappers by
 * hash code.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.hp.tpd.dashboard.web.v1.model.overview.performance.PortPerformanceDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.SystemPerformanceDataV1;
import com.hp.tpd.share.view.menu.SystemWrapperV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.data.util.TPDCompareUtil;

import java.util.Comparator;
import java.util.List;

public class SystemPerformanceDataWrapperV1 extends BaseGetWrapper<SystemPerformanceDataWrapperV1> implements SystemPerformanceDataV1 {
    /**
     * Exposed through getSystem and setSystem rather than through accessors named after the field;
     * it is the first field read by equals and hashCode.
     */
    public SystemWrapperV1 systemWrapperV1;

    /**
     * Sample lists start as null rather than empty, so readers must handle null; the comparators
     * below sort null or empty lists last.
     */
    public List<PerformanceDataSampleWrapperV1> bandwidthReadSamples = null;
    public List<PerformanceDataSampleWrapperV1> bandwidthWriteSamples = null;
    public List<PerformanceDataSampleWrapperV1> bandwidthTotalSamples = null;
    public List<PerformanceDataSampleWrapperV1> iopsReadSamples = null;
    public List<PerformanceDataSampleWrapperV1> iopsWriteSamples = null;
    public List<PerformanceDataSampleWrapperV1> iopsTotalSamples = null;
    public List<PerformanceDataSampleWrapperV1> serviceTimeReadSamples = null;
    public List<PerformanceDataSampleWrapperV1> serviceTimeWriteSamples = null;
    public List<PerformanceDataSampleWrapperV1> serviceTimeTotalSamples = null;
    /**
     * Top host entries, each with host identity plus total, average read and average write values;
     * no comparator in this class reads them.
     */
    public List<TopHostPerformanceDataWrapperV1> hostBandwidth = null;
    /**
     * The port lists are typed by the interface, so any PortPerformanceDataV1 implementation can
     * be stored here.
     */
    public List<PortPerformanceDataV1> portBandwidth = null;
    public List<PortPerformanceDataV1> portServiceTime = null;
    public List<PortPerformanceDataV1> portIops = null;
    /**
     * Unit labels are stored exactly as given; nothing in this class converts sample values, so
     * the labels must match whatever filled the series.
     */
    public String iopsUnits;
    public String bandwidthUnits;
    public String serviceTimeUnits;

    /**
     * Each comparator takes the interface type, so it can rank any SystemPerformanceDataV1, and
     * each reads only the last element of one total series.
     */
    public static class TotalComparators {
        /**
         * Sorts by the most recent total service time, descending. Systems whose list is null or
         * empty sort last.
         */
        public static Comparator<SystemPerformanceDataV1> SERVICE_TIME = new Comparator<SystemPerformanceDataV1>() {

            @Override
            public int compare(SystemPerformanceDataV1 o1, SystemPerformanceDataV1 o2) {
                // Reads the series through the interface getter, not the field, so other
                // implementations rank the same way.
                List<PerformanceDataSampleWrapperV1> samples1 = o1.getServiceTimeTotalSamples();
                List<PerformanceDataSampleWrapperV1> samples2 = o2.getServiceTimeTotalSamples();
                // In the else branch at least one list is null, and Boolean.compare puts false
                // (has samples) before true: o1 null with o2 non-empty gives compare(true, false)
                // = 1, so o1 sorts after; both null gives 0.
                if (samples1 != null && samples2 != null) {
                    // An empty list has no last sample and sorts after every system with one.
                    if (samples1.size() == 0) {
                        return samples2.size() == 0 ? 0 : 1;
                    }
                    // Only samples2 is empty here, so o1 goes first. Both empty checks run before
                    // any get(size - 1), so that call never sees an empty list.
                    if (samples2.size() == 0) {
                        return -1;
                    }
                    // The value read is the final element, whatever its position in time.
                    PerformanceDataSampleWrapperV1 lastServiceTime1 = samples1.get(samples1.size() - 1);
                    double totalServiceTime1 = lastServiceTime1.getValue();
                    PerformanceDataSampleWrapperV1 lastServiceTime2 = samples2.get(samples2.size() - 1);
                    double totalServiceTime2 = lastServiceTime2.getValue();
                    // The comparisons are reversed to give descending order. With last values 12.5
                    // and 8.0 this returns -1 and o1 sorts first.
                    if (totalServiceTime1 > totalServiceTime2) {
                        return -1;
                    } else if (totalServiceTime1 < totalServiceTime2) {
                        return 1;
                    }
                    // Equal last values return 0, so a stable sort such as List.sort keeps those
                    // systems in their input order.
                    return 0;
                } else {
                    // A null list sorts last, like an empty one.
                    return Boolean.compare(samples1 == null || samples1.isEmpty(), samples2 == null || samples2.isEmpty());
                }
            }
        };

        /**
         * Same rule as SERVICE_TIME applied to the total bandwidth series: newest value,
         * descending, null or empty lists last.
         */
        public static Comparator<SystemPerformanceDataV1> BANDWIDTH = new Comparator<SystemPerformanceDataV1>() {
            @Override
            public int compare(SystemPerformanceDataV1 o1, SystemPerformanceDataV1 o2) {
                // Same structure as SERVICE_TIME. Any change to the null, empty or tie rules
                // should go into all three comparators, or the three rankings will treat missing
                // data differently.
                List<PerformanceDataSampleWrapperV1> samples1 = o1.getBandwidthTotalSamples();
                List<PerformanceDataSampleWrapperV1> samples2 = o2.getBandwidthTotalSamples();
                if (samples1 != null && samples2 != null) {
                    if (samples1.size() == 0) {
                        return samples2.size() == 0 ? 0 : 1;
                    }
                    if (samples2.size() == 0) {
                        return -1;
                    }
                    PerformanceDataSampleWrapperV1 lastBandwidth1 = samples1.get(samples1.size() - 1);
                    double totalBandwidth1 = lastBandwidth1.getValue();
                    PerformanceDataSampleWrapperV1 lastBandwidth2 = samples2.get(samples2.size() - 1);
                    double totalBandwidth2 = lastBandwidth2.getValue();
                    // With last bandwidth values 150.0 for o1 and 300.0 for o2, neither the first
                    // test nor 150.0 > 300.0 holds, so the result is 1 and o2 sorts first.
                    if (totalBandwidth1 > totalBandwidth2) {
                        return -1;
                    } else if (totalBandwidth1 < totalBandwidth2) {
                        return 1;
                    }
                    return 0;
                } else {
                    // A null list sorts last, like an empty one.
                    return Boolean.compare(samples1 == null || samples1.isEmpty(), samples2 == null || samples2.isEmpty());
                }
            }
        };

        /**
         * Same rule as SERVICE_TIME applied to the total IOPS series: newest value, descending,
         * null or empty lists last.
         */
        public static Comparator<SystemPerformanceDataV1> IOPS = new Comparator<SystemPerformanceDataV1>() {

            @Override
            public int compare(SystemPerformanceDataV1 o1, SystemPerformanceDataV1 o2) {
                // Same rule again on the total IOPS series; the read and write IOPS series play no
                // part in the ranking.
                List<PerformanceDataSampleWrapperV1> samples1 = o1.getIopsTotalSamples();
                List<PerformanceDataSampleWrapperV1> samples2 = o2.getIopsTotalSamples();
                if (samples1 != null && samples2 != null) {
                    if (samples1.size() == 0) {
                        return samples2.size() == 0 ? 0 : 1;
                    }
                    if (samples2.size() == 0) {
                        return -1;
                    }
                    PerformanceDataSampleWrapperV1 lastIops1 = samples1.get(samples1.size() - 1);
                    double totalIops1 = lastIops1.getValue();
                    PerformanceDataSampleWrapperV1 lastIops2 = samples2.get(samples2.size() - 1);
                    double totalIops2 = lastIops2.getValue();
                    // For example, last values 500.0 and 500.0 fall through both tests to 0, a
                    // tie.
                    if (totalIops1 > totalIops2) {
                        return -1;
                    } else if (totalIops1 < totalIops2) {
                        return 1;
                    }
                    return 0;
                } else {
                    // A null list sorts last, like an empty one.
                    return Boolean.compare(samples1 == null || samples1.isEmpty(), samples2 == null || samples2.isEmpty());
                }
            }
        };
    }

    /**
     * getSystem and setSystem map to the differently named systemWrapperV1 field.
     */
    @Override
    public SystemWrapperV1 getSystem() {
        return systemWrapperV1;
    }

    @Override
    public void setSystem(SystemWrapperV1 system) {
        this.systemWrapperV1 = system;
    }

    @Override
    public String getIopsUnits() {
        return iopsUnits;
    }

    @Override
    public void setIopsUnits(String iopsUnits) {
        this.iopsUnits = iopsUnits;
    }

    @Override
    public String getBandwidthUnits() {
        return bandwidthUnits;
    }

    @Override
    public void setBandwidthUnits(String bandwidthUnits) {
        this.bandwidthUnits = bandwidthUnits;
    }

    @Override
    public String getServiceTimeUnits() {
        return serviceTimeUnits;
    }

    @Override
    public void setServiceTimeUnits(String serviceTimeUnits) {
        this.serviceTimeUnits = serviceTimeUnits;
    }

    /**
     * The list accessors hand back the stored list itself. A caller that modifies a returned list
     * changes this wrapper's state, and with it equals and hashCode.
     */
    @Override
    public List<PortPerformanceDataV1> getPortIops() {
        return portIops;
    }

    @Override
    public void setPortIops(List<PortPerformanceDataV1> portIops) {
        this.portIops = portIops;
    }

    @Override
    public List<PortPerformanceDataV1> getPortBandwidth() {
        return portBandwidth;
    }

    @Override
    public void setPortBandwidth(List<PortPerformanceDataV1> portBandwidth) {
        this.portBandwidth = portBandwidth;
    }

    @Override
    public List<TopHostPerformanceDataWrapperV1> getHostBandwidth() {
        return hostBandwidth;
    }

    @Override
    public void setHostBandwidth(List<TopHostPerformanceDataWrapperV1> hostBandwidth) {
        this.hostBandwidth = hostBandwidth;
    }

    @Override
    public List<PortPerformanceDataV1> getPortServiceTime() {
        return portServiceTime;
    }

    @Override
    public void setPortServiceTime(List<PortPerformanceDataV1> portServiceTime) {
        this.portServiceTime = portServiceTime;
    }

    /**
     * Only the total series feed TotalComparators; the read and write series are carried for
     * display and equality alone.
     */
    @Override
    public List<PerformanceDataSampleWrapperV1> getBandwidthReadSamples() {
        return bandwidthReadSamples;
    }

    @Override
    public void setBandwidthReadSamples(List<PerformanceDataSampleWrapperV1> bandwidthReadSamples) {
        this.bandwidthReadSamples = bandwidthReadSamples;
    }

    @Override
    public List<PerformanceDataSampleWrapperV1> getIopsReadSamples() {
        return iopsReadSamples;
    }

    @Override
    public void setIopsReadSamples(List<PerformanceDataSampleWrapperV1> iopsReadSamples) {
        this.iopsReadSamples = iopsReadSamples;
    }

    @Override
    public List<PerformanceDataSampleWrapperV1> getServiceTimeReadSamples() {
        return serviceTimeReadSamples;
    }

    @Override
    public void setServiceTimeReadSamples(List<PerformanceDataSampleWrapperV1> serviceTimeReadSamples) {
        this.serviceTimeReadSamples = serviceTimeReadSamples;
    }

    @Override
    public List<PerformanceDataSampleWrapperV1> getServiceTimeWriteSamples() {
        return serviceTimeWriteSamples;
    }

    @Override
    public void setServiceTimeWriteSamples(List<PerformanceDataSampleWrapperV1> serviceTimeWriteSamples) {
        this.serviceTimeWriteSamples = serviceTimeWriteSamples;
    }

    @Override
    public List<PerformanceDataSampleWrapperV1> getBandwidthWriteSamples() {
        return bandwidthWriteSamples;
    }

    @Override
    public void setBandwidthWriteSamples(List<PerformanceDataSampleWrapperV1> bandwidthWriteSamples) {
        this.bandwidthWriteSamples = bandwidthWriteSamples;
    }

    @Override
    public List<PerformanceDataSampleWrapperV1> getIopsWriteSamples() {
        return iopsWriteSamples;
    }

    @Override
    public void setIopsWriteSamples(List<PerformanceDataSampleWrapperV1> iopsWriteSamples) {
        this.iopsWriteSamples = iopsWriteSamples;
    }

    @Override
    public List<PerformanceDataSampleWrapperV1> getBandwidthTotalSamples() {
        return bandwidthTotalSamples;
    }

    /**
     * Replacing this list moves the system under TotalComparators.BANDWIDTH; setting null ranks
     * the same as setting an empty list.
     */
    @Override
    public void setBandwidthTotalSamples(List<PerformanceDataSampleWrapperV1> bandwidthTotalSamples) {
        this.bandwidthTotalSamples = bandwidthTotalSamples;
    }

    @Override
    public List<PerformanceDataSampleWrapperV1> getIopsTotalSamples() {
        return iopsTotalSamples;
    }

    @Override
    public void setIopsTotalSamples(List<PerformanceDataSampleWrapperV1> iopsTotalSamples) {
        this.iopsTotalSamples = iopsTotalSamples;
    }

    @Override
    public List<PerformanceDataSampleWrapperV1> getServiceTimeTotalSamples() {
        return serviceTimeTotalSamples;
    }

    @Override
    public void setServiceTimeTotalSamples(List<PerformanceDataSampleWrapperV1> serviceTimeTotalSamples) {
        this.serviceTimeTotalSamples = serviceTimeTotalSamples;
    }

    /**
     * Declared apart from the other lists but still included in equals and hashCode.
     */
    public List<TopVolumePerformanceDataWrapperV1> volumeBandwidth = null;

    @Override
    public List<TopVolumePerformanceDataWrapperV1> getVolumeBandwidth() {
        return volumeBandwidth;
    }

    @Override
    public void setVolumeBandwidth(List<TopVolumePerformanceDataWrapperV1> volumeBandwidth) {
        this.volumeBandwidth = volumeBandwidth;
    }

    /**
     * Part of equals and hashCode, so two wrappers with identical data compare unequal when only
     * one of them is loading.
     */
    public boolean isLoading;

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance is never equal to this one even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        SystemPerformanceDataWrapperV1 that = (SystemPerformanceDataWrapperV1) o;

        // Checks fields one by one through TPDCompareUtil.objectEquals and returns false at the
        // first mismatch. Any new field must be added both here and in hashCode.
        if (!TPDCompareUtil.objectEquals(systemWrapperV1, that.systemWrapperV1)) return false;
        if (!TPDCompareUtil.objectEquals(bandwidthReadSamples, that.bandwidthReadSamples)) return false;
        if (!TPDCompareUtil.objectEquals(bandwidthWriteSamples, that.bandwidthWriteSamples)) return false;
        if (!TPDCompareUtil.objectEquals(bandwidthTotalSamples, that.bandwidthTotalSamples)) return false;
        if (!TPDCompareUtil.objectEquals(iopsReadSamples, that.iopsReadSamples)) return false;
        if (!TPDCompareUtil.objectEquals(iopsWriteSamples, that.iopsWriteSamples)) return false;
        if (!TPDCompareUtil.objectEquals(iopsTotalSamples, that.iopsTotalSamples)) return false;
        if (!TPDCompareUtil.objectEquals(serviceTimeReadSamples, that.serviceTimeReadSamples)) return false;
        if (!TPDCompareUtil.objectEquals(serviceTimeWriteSamples, that.serviceTimeWriteSamples)) return false;
        if (!TPDCompareUtil.objectEquals(serviceTimeTotalSamples, that.serviceTimeTotalSamples)) return false;
        if (!TPDCompareUtil.objectEquals(hostBandwidth, that.hostBandwidth)) return false;
        if (!TPDCompareUtil.objectEquals(portBandwidth, that.portBandwidth)) return false;
        if (!TPDCompareUtil.objectEquals(portServiceTime, that.portServiceTime)) return false;
        if (!TPDCompareUtil.objectEquals(portIops, that.portIops)) return false;
        if (!TPDCompareUtil.objectEquals(iopsUnits, that.iopsUnits)) return false;
        if (!TPDCompareUtil.objectEquals(bandwidthUnits, that.bandwidthUnits)) return false;
        if (!TPDCompareUtil.objectEquals(serviceTimeUnits, that.serviceTimeUnits)) return false;
        if (!TPDCompareUtil.objectEquals(volumeBandwidth, that.volumeBandwidth)) return false;
        // The primitive flag is compared directly, last.
        return isLoading == that.isLoading;

    }

    @Override
    public int hashCode() {
        // Each null field contributes 0. With every reference field null and isLoading true, each
        // step yields 31 * 0 + 0 = 0 until the last gives 31 * 0 + 1 = 1.
        int result = systemWrapperV1 != null ? systemWrapperV1.hashCode() : 0;
        result = 31 * result + (bandwidthReadSamples != null ? bandwidthReadSamples.hashCode() : 0);
        result = 31 * result + (bandwidthWriteSamples != null ? bandwidthWriteSamples.hashCode() : 0);
        result = 31 * result + (bandwidthTotalSamples != null ? bandwidthTotalSamples.hashCode() : 0);
        result = 31 * result + (iopsReadSamples != null ? iopsReadSamples.hashCode() : 0);
        result = 31 * result + (iopsWriteSamples != null ? iopsWriteSamples.hashCode() : 0);
        result = 31 * result + (iopsTotalSamples != null ? iopsTotalSamples.hashCode() : 0);
        result = 31 * result + (serviceTimeReadSamples != null ? serviceTimeReadSamples.hashCode() : 0);
        result = 31 * result + (serviceTimeWriteSamples != null ? serviceTimeWriteSamples.hashCode() : 0);
        result = 31 * result + (serviceTimeTotalSamples != null ? serviceTimeTotalSamples.hashCode() : 0);
        result = 31 * result + (hostBandwidth != null ? hostBandwidth.hashCode() : 0);
        result = 31 * result + (portBandwidth != null ? portBandwidth.hashCode() : 0);
        result = 31 * result + (portServiceTime != null ? portServiceTime.hashCode() : 0);
        result = 31 * result + (portIops != null ? portIops.hashCode() : 0);
        result = 31 * result + (iopsUnits != null ? iopsUnits.hashCode() : 0);
        result = 31 * result + (bandwidthUnits != null ? bandwidthUnits.hashCode() : 0);
        result = 31 * result + (serviceTimeUnits != null ? serviceTimeUnits.hashCode() : 0);
        result = 31 * result + (volumeBandwidth != null ? volumeBandwidth.hashCode() : 0);
        result = 31 * result + (isLoading ? 1 : 0);
        return result;
    }

    @Override
    public int compareTo(SystemPerformanceDataWrapperV1 o) {
        // Orders wrappers by Integer.compare of their hashCode values, so the order follows the
        // field hash above and not any metric; TotalComparators rank by performance.
        return Integer.compare(this.hashCode(), o.hashCode());
    }
}
