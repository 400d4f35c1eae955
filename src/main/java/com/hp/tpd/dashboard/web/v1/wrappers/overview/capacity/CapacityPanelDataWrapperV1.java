/*
 * Builds the capacity panel's data for a set of arrays, choosing the work by the dataset type
 * fixed at construction. updateForArrays dispatches to up to two loaders. One fills a lazily
 * created CurrentDataWrapperV1 per array and keeps the worst overall state. The others append
 * historical summaries, either aggregated across all arrays for each device type or one per array.
 * Results build up in the fields, so a second update call appends to the historical list rather
 * than replacing it. The per-array loops hand each BaseException to
 * SessionCommunicator.ignoreForbiddenException so that other arrays are still loaded.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.capacity;

import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityPanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CurrentDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.HistoricalSummaryV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.intercomm.SystemCommunicator;
import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacitySamplesWrapperV1;
import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacityWrapperV1;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CapacityPanelDataWrapperV1 extends BaseGetWrapper<CapacityPanelDataWrapperV1> implements CapacityPanelDataV1 {
    private DisplayOptionMenuEnum datasetType = null;
    /**
     * Null until a current-data update reports a state; it then holds the worst state seen across
     * arrays.
     */
    private OverallState overallState = null;
    private CurrentDataV1 currentData = null;
    /**
     * Null until a historical loader runs; each loader then appends to it.
     */
    private List<HistoricalSummaryV1> historicalSummary = null;
    private CapacityUnit volumeCapacityDisplayUnit = null;

    public CapacityPanelDataWrapperV1(CapacityUnit volumeCapacityDisplayUnit, DisplayOptionMenuEnum datasetType) {
        this.volumeCapacityDisplayUnit = volumeCapacityDisplayUnit;
        this.datasetType = datasetType;
    }

    @Override
    public DisplayOptionMenuEnum getDatasetType() {
        return this.datasetType;
    }

    @Override
    public CapacityUnit getVolumeCapacityDisplayUnit() {
        return volumeCapacityDisplayUnit;
    }

    @Override
    public OverallState getOverallState() {
        return overallState;
    }

    @Override
    public CurrentDataV1 getCurrentData() {
        return currentData;
    }

    @Override
    public List<HistoricalSummaryV1> getHistoricalSummary() {
        return historicalSummary;
    }

    @Override
    public void updateForArrays(
            URI requestURI,
            String sessionToken,
            List<String> systemWWNs,
            String raidLevel,
            TimeRange timeRange) throws BaseException {

        // CAP_OVERVIEW and the three disk types load current and aggregated data. The two current
        // types and the portlet type load current data only. CAP_ALLDISKS_HISTORICAL loads
        // aggregated data only, and CAP_SYSTEM_HISTORICAL loads per-array and aggregated history.
        // Any other value does nothing, and a null datasetType makes the switch throw
        // NullPointerException.
        switch (this.datasetType) {
        case CAP_OVERVIEW:
            this.updateCurrentDataForArrays(requestURI, sessionToken, this.datasetType,
                    systemWWNs, raidLevel);
            this.updateAggregatedHistoricalData(requestURI, sessionToken, this.datasetType, systemWWNs, raidLevel, timeRange);
            break;
        case CAP_DISK_FC:
        case CAP_DISK_NL:
        case CAP_DISK_SSD:
            this.updateCurrentDataForArrays(requestURI, sessionToken, this.datasetType,
                    systemWWNs, raidLevel);
            this.updateAggregatedHistoricalData(requestURI, sessionToken, this.datasetType, systemWWNs,
                    raidLevel, timeRange);
            break;
        case CAP_ALLDISKS_CURRENT:
        case CAP_SYSTEM_CURRENT:
            this.updateCurrentDataForArrays(requestURI, sessionToken, this.datasetType, systemWWNs,
                    raidLevel);
            break;
        case CAP_ALLDISKS_HISTORICAL:
            this.updateAggregatedHistoricalData(requestURI, sessionToken, this.datasetType, systemWWNs,
                    raidLevel, timeRange);
            break;
        case CAP_SYSTEM_HISTORICAL:
            this.updateHistoricalDataForArrays(requestURI, sessionToken, this.datasetType, systemWWNs,
                    raidLevel, timeRange);
            this.updateAggregatedHistoricalData(requestURI, sessionToken, this.datasetType, systemWWNs,
                    raidLevel, timeRange);
            break;
        case CAP_PORTLET_ALLSYSTEMS_CURRENT:
            this.updateCurrentDataForArrays(requestURI, sessionToken, this.datasetType, systemWWNs,
                    raidLevel);
            break;
        default:
            break;
        }
    }

    private void updateCurrentDataForArrays(
            URI requestURI,
            String sessionToken,
            DisplayOptionMenuEnum datasetType,
            Collection<String> systemWWNs,
            String raidLevel) throws BaseException {
        // Each array is loaded in its own try, so an exception from one array is handled before
        // the next array is tried.
        for (String systemWWN : systemWWNs) {
            try {
                this.updateCurrentDataForArray(requestURI, sessionToken, datasetType, systemWWN,
                        raidLevel);
            } catch (BaseException ex) {
                // ignore 403 Forbidden exceptions so the dashboard data for 
                // multiple arrays can be retrieved, even if the dashboard 
                // user doesn't have permission to fetch data for some arrays
                SessionCommunicator.ignoreForbiddenException(ex);
            }
        }
    }

    private void updateCurrentDataForArray(
            URI requestURI,
            String sessionToken,
            DisplayOptionMenuEnum datasetType,
            String systemWWN,
            String raidLevel) throws BaseException {
        // Created on first use with the panel's unit and dataset type, then reused for every later
        // array.
        if (this.currentData == null) {
            this.currentData = new CurrentDataWrapperV1(this.volumeCapacityDisplayUnit, this.datasetType);
        }
        // The array's state comes back from the shared CurrentDataWrapperV1, which also gathers
        // that array's data.
        OverallState arrayState = this.currentData.updateForArray(requestURI, sessionToken,
                datasetType, systemWWN, raidLevel);
        // Keeps the worst state across arrays; a null result from an array leaves the stored state
        // unchanged.
        if (arrayState != null && arrayState.worseThan(this.overallState)) {
            this.overallState = arrayState;
        }
    }

    private void updateAggregatedHistoricalData(
            URI requestURI,
            String sessionToken,
            DisplayOptionMenuEnum datasetType,
            List<String> systemWWNs,
            String raidLevel,
            TimeRange timeRange) throws BaseException {
        // Created even when no device type matches below, so getHistoricalSummary then returns an
        // empty list instead of null.
        if (this.historicalSummary == null) {
            this.historicalSummary = new ArrayList<HistoricalSummaryV1>();
        }
        List<String> deviceTypes = new ArrayList<String>();
        // Maps the dataset type to the device types to query: a single type for overview and each
        // disk type, all three disk types for CAP_ALLDISKS_HISTORICAL, and none for any other
        // value, in which case no query is made.
        if (datasetType.equals(DisplayOptionMenuEnum.CAP_OVERVIEW)) {
            deviceTypes.add("DEVICE_TYPE_ALL");
        } else if (datasetType.equals(DisplayOptionMenuEnum.CAP_DISK_FC)) {
            deviceTypes.add("DEVICE_TYPE_FC");
        } else if (datasetType.equals(DisplayOptionMenuEnum.CAP_DISK_NL)) {
            deviceTypes.add("DEVICE_TYPE_NL");
        } else if (datasetType.equals(DisplayOptionMenuEnum.CAP_DISK_SSD)) {
            deviceTypes.add("DEVICE_TYPE_SSD");
        } else if (datasetType.equals(DisplayOptionMenuEnum.CAP_ALLDISKS_HISTORICAL)) {
            deviceTypes.add("DEVICE_TYPE_FC");
            deviceTypes.add("DEVICE_TYPE_NL");
            deviceTypes.add("DEVICE_TYPE_SSD");
        }
        // Each device type is one aggregated query over every WWN together; there is no per-array
        // catch here, so a BaseException goes straight to the caller.
        for (String deviceType : deviceTypes) {
            HistoricalSummaryWrapperV1 summary = new HistoricalSummaryWrapperV1();
            List<HistoricalCapacitySamplesWrapperV1> wrappers = SystemCommunicator.getAggregatedHistoricalCapacity(
                    requestURI, sessionToken, systemWWNs, false, raidLevel, timeRange, deviceType);
            boolean foundData = false;
            for (HistoricalCapacitySamplesWrapperV1 wrapper : wrappers) {
                // Wrappers with null or empty samples are skipped; if every wrapper is skipped,
                // foundData stays false and no summary is added for this device type.
                if ((wrapper.getSamples() == null) || wrapper.getSamples().isEmpty()) {
                    continue;
                }
                foundData = true;
                for (HistoricalCapacityWrapperV1 sample : wrapper.getSamples()) {
                    // Sets the panel's display unit on each sample object before it is stored in
                    // the summary.
                    sample.setDisplayUnit(this.volumeCapacityDisplayUnit);
                }
                // When several wrappers have samples, each one overwrites the previous, so the
                // summary keeps only the last wrapper's samples and device type.
                summary.setSamples(wrapper.getSamples());
                summary.setDeviceType(wrapper.getDeviceType());
            }
            if (foundData) {
                this.historicalSummary.add(summary);
            }
        }
    }

    private void updateHistoricalDataForArrays(
            URI requestURI,
            String sessionToken,
            DisplayOptionMenuEnum datasetType,
            Collection<String> systemWWNs,
            String raidLevel,
            TimeRange timeRange) throws BaseException {
        for (String systemWWN : systemWWNs) {
            try {
                this.updateHistoricalDataForArray(requestURI, sessionToken, datasetType, systemWWN,
                        raidLevel, timeRange);
            } catch (BaseException ex) {
                // ignore 403 Forbidden exceptions so the dashboard data for 
                // multiple arrays can be retrieved, even if the dashboard 
                // user doesn't have permission to fetch data for some arrays
                SessionCommunicator.ignoreForbiddenException(ex);
            }
        }
    }

    private void updateHistoricalDataForArray(
            URI requestURI,
            String sessionToken,
            DisplayOptionMenuEnum datasetType,
            String systemWWN,
            String raidLevel,
            TimeRange timeRange) throws BaseException {
        if (this.historicalSummary == null) {
            this.historicalSummary = new ArrayList<HistoricalSummaryV1>();
        }
        // One summary per array, tagged with its WWN, built from a query for DEVICE_TYPE_ALL only.
        HistoricalSummaryWrapperV1 summary = new HistoricalSummaryWrapperV1(systemWWN);
        List<String> deviceTypes = new ArrayList<String>();
        deviceTypes.add("DEVICE_TYPE_ALL");
        List<HistoricalCapacitySamplesWrapperV1> wrappers = SystemCommunicator.getSystemHistoricalCapacity(requestURI, sessionToken,
                systemWWN, false, timeRange, deviceTypes);
        for (HistoricalCapacitySamplesWrapperV1 wrapper : wrappers) {
            // Only null sample lists are skipped here; an empty list is still copied in, unlike in
            // the aggregated loader.
            if (wrapper.getSamples() == null) {
                continue;
            }
            for (HistoricalCapacityWrapperV1 sample : wrapper.getSamples()) {
                sample.setDisplayUnit(this.volumeCapacityDisplayUnit);
            }
            summary.setSamples(wrapper.getSamples());
            summary.setDeviceType(wrapper.getDeviceType());
            summary.setSystemWWN(systemWWN);
        }

        // Appended even when no wrapper had samples, so each array that did not throw adds exactly
        // one entry.
        this.historicalSummary.add(summary);
    }

    @Override
    public int compareTo(CapacityPanelDataWrapperV1 o) {
        // Equal objects give 0; otherwise the result is the comparison of the two hash codes.
        if (equals(o)) {
            return 0;
        }
        return Integer.compare(hashCode(), o.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CapacityPanelDataWrapperV1 that = (CapacityPanelDataWrapperV1) o;

        // Enum-typed fields are compared by identity, and the current data and summary list by
        // equals, treating two nulls as equal.
        if (datasetType != that.datasetType)
            return false;
        if (overallState != that.overallState)
            return false;
        if (currentData != null ? !currentData.equals(that.currentData) : that.currentData != null)
            return false;
        if (historicalSummary != null ? !historicalSummary.equals(that.historicalSummary) : that.historicalSummary != null)
            return false;
        if (volumeCapacityDisplayUnit != that.volumeCapacityDisplayUnit)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same five fields used by equals; a null field
        // contributes 0.
        int result = datasetType != null ? datasetType.hashCode() : 0;
        result = 31 * result + (overallState != null ? overallState.hashCode() : 0);
        result = 31 * result + (currentData != null ? currentData.hashCode() : 0);
        result = 31 * result + (historicalSummary != null ? historicalSummary.hashCode() : 0);
        result = 31 * result + (volumeCapacityDisplayUnit != null ? volumeCapacityDisplayUnit.hashCode() : 0);
        return result;
    }

}
