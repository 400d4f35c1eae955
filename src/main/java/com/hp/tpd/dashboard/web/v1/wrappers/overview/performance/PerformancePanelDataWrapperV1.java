/*
 * Builds the data for a dashboard performance panel by adding SystemPerformanceDataWrapperV1
 * entries to performanceData, together with the dataset type, display interval, overall state and
 * loading flag that go with them. Per-array history and top-port views read SR statistics through
 * two static metrics, whose grabbers query the stats manager. The historical, top-host and
 * top-volume views call the performance reports service and parse its JSON reply.
 * updateDataSetTypes records which view the data is for, and updateForArray dispatches one array
 * at a time. The update methods all append to the same list; no method here clears it, though
 * setPerformanceData can replace it.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformanceDatasetEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformanceDisplayEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PortPerformanceDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.ServiceTimeMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.SystemPerformanceDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.SystemsTypeMenuEnum;
import com.hp.tpd.foundation.web.HypermediaUtil;
import com.hp.tpd.foundation.web.response.ResponseUtil;
import com.hp.tpd.foundation.web.util.InbandRestRequestUtil;
import com.hp.tpd.metrics.DataPoint;
import com.hp.tpd.metrics.DataSeries;
import com.hp.tpd.metrics.Metric;
import com.hp.tpd.metrics.MetricFactory;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.performancereports.intercomm.PerformanceReportsCommunicator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.view.menu.SystemWrapperV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.systemreporter.SRStatsRequestState;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDStatsManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.sysreporter.TPDSysReporterResult;
import com.tpd.inform.data.sysreporter.TPDSysReporterStats;
import com.tpd.inform.data.sysreporter.op.TPDGetSRStatPortOp;
import com.tpd.inform.data.sysreporter.op.TPDSysReporterGroupbyColumn;
import com.tpd.inform.data.sysreporter.op.TPDSysReporterResolution;
import com.tpd.inform.util.TPDStringUtil;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * Mutable panel bean. Its update methods fill performanceData and the state fields, and its
 * equals, hashCode and compareTo are defined over those fields.
 */
public class PerformancePanelDataWrapperV1 extends BaseGetWrapper<PerformancePanelDataWrapperV1>
        implements PerformancePanelDataV1 {

    private static final long DEFAULT_TIMEOUT_MINUTES = 1;

    private static Logger log = Logger.getLogger(PerformancePanelDataWrapperV1.class);

    /**
     * Panel-wide list that the update methods append to. It grows across calls for different
     * arrays, and updateHistoryForArray re-sorts the whole list, so entries added earlier may
     * move.
     */
    ArrayList<SystemPerformanceDataV1> performanceData = new ArrayList<SystemPerformanceDataV1>();
    /**
     * Starts true, and only setSingleSystemData changes it.
     */
    boolean isSingleSystemData = true;
    /**
     * Starts as an empty string rather than null because equals and hashCode call methods on it
     * directly, so setting it to null would make them throw.
     */
    private String systemNonAvailabilityMsg = "";
    /**
     * Starts true. It is not part of equals or hashCode, so two panels that differ only here
     * compare equal.
     */
    private boolean isDataConfigured = true;
    /**
     * Set by updateDataSetTypes or the setter, and null until one of them assigns it.
     */
    PerformanceDatasetEnum dataSetType;
    /**
     * Written by updateHistoryForArray, which resets it to NORMAL, and by
     * addPortPerformanceDataToWrapper, which merges in the worst port state. It is null until one
     * of them runs.
     */
    OverallState overallState;
    /**
     * Set only by updateDisplayInterval, which leaves it unchanged for ranges it does not list.
     */
    PerformanceDisplayEnum displayInterval;
    /**
     * Set on the panel by updatePerformanceHistoricalForArray when readings are still running. The
     * host and volume methods set the flag on their own wrapper instead.
     */
    private boolean isLoading;

    @Override
    public void setPerformanceDatasetEnum(PerformanceDatasetEnum type) {
        dataSetType = type;
    }

    @Override
    public PerformanceDatasetEnum getPerformanceDatasetEnum() {
        return dataSetType;
    }

    /**
     * @return overall state
     */
    @Override
    public OverallState getOverallState() {
        return overallState;
    }

    /**
     * @return performanceData
     */
    @Override
    public ArrayList<SystemPerformanceDataV1> getPerformanceData() {
        // Returns the live list, not a copy, so changes made by the caller show up in the panel
        // and in equals and hashCode.
        return performanceData;
    }

    /**
     * @param performanceData
     *            The new performanceData
     */
    @Override
    public void setPerformanceData(ArrayList<SystemPerformanceDataV1> performanceData) {
        // Replaces the list, and later update calls append to the list passed in here.
        this.performanceData = performanceData;
    }

    /**
     * @return singleSystemData
     */
    @Override
    public boolean isSingleSystemData() {
        return isSingleSystemData;
    }

    /**
     * @param singleSystemData
     *            The new singleSystemData
     */
    @Override
    public void setSingleSystemData(boolean singleSystemData) {
        isSingleSystemData = singleSystemData;
    }

    @Override
    public String getSystemNonAvailabilityMsg() {
        return systemNonAvailabilityMsg;
    }

    /**
     * @param systemNonAvailabilityMsg
     *            The new systemNonAvailabilityMsg
     */
    @Override
    public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg) {
        this.systemNonAvailabilityMsg = systemNonAvailabilityMsg;
    }

    @Override
    public boolean getDataConfigured() {
        return isDataConfigured;
    }

    /**
     * @param isDataConfigured
     *            The new dataConfigured
     */
    @Override
    public void setDataConfigured(boolean isDataConfigured) {
        this.isDataConfigured = isDataConfigured;
    }

    @Override
    public PerformanceDisplayEnum getDisplayType() {
        // Returns the unit chosen by updateDisplayInterval, which stays null until a listed range
        // has been applied.
        return displayInterval;

    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * @param isLoading
     *            set displaying loading widget
     */
    @Override
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    private static List<PerformanceDataSampleWrapperV1> bandwidthSamples;
    private static List<PerformanceDataSampleWrapperV1> iopsSamples;
    private static List<PerformanceDataSampleWrapperV1> serviceTimeSamples;

    /**
     * The grabbers are created above the metric definitions because static initializers run in
     * textual order. The defineMetric calls below need these fields already assigned.
     */
    private static MetricGrabber metricGrabberInstance = new MetricGrabber();
    private static PortMetricGrabber portMetricGrabberInstance = new PortMetricGrabber();

    /**
     * These are the stat names handed to MetricFactory.defineMetric. PortMetricGrabber checks the
     * name it receives against portStatName and returns an empty series for any other name.
     */
    private static final String sysStatName = "SystemPerformanceMetric";
    private static final String portStatName = "PortPerformanceMetric";

    /**
     * Fetches whole-array totals for a time window. It makes one stats-manager request with no
     * group-by columns and turns each returned record into a DataPoint keyed by
     * SystemPerformanceMetric. The statName argument is never read, so this grabber returns the
     * same data whatever name it is called with.
     */
    private static class MetricGrabber extends MetricFactory.SRAdapter<TPDStorageArray> {
        @Override
        public DataSeries fetch(long beginMs, long endMs, TPDStatsManagerIfc statsMgr, TPDStorageArray array,
                String statName) throws TPDException {
            DataSeries series = new DataSeries();

            TPDGetSRStatPortOp portStats = new TPDGetSRStatPortOp();
            // Milliseconds become whole seconds by integer division, so 1,700,999 ms is sent as
            // "1700". The op takes the times as strings.
            portStats.setBeginTimeSeconds("" + (beginMs / 1000));
            portStats.setEndTimeSeconds("" + (endMs / 1000));

            // get stats for this array
            portStats.setArrayUID(array.getArrayUID());

            // NOTE: we're simplifying by asking for consolidated data across
            // all ports. If we want by-port stats, we can simply group by port
            // lpid and fetch separately for each port later.

            // to get stats efficiently, just set the desired timespan to get
            // different resolutions.
            portStats.setResolution(getSrStatResolution(beginMs, endMs));

            // make the request
            TPDSysReporterResult results = statsMgr.getSRStats(array, portStats);

            // A null result leaves the series with no points added instead of failing.
            if (results != null) {
                // getRecords is iterated directly, so it must not be null whenever results is
                // non-null.
                List<TPDBaseObject> records = results.getRecords();
                for (TPDBaseObject record : records) {
                    // Each record is cast to TPDSysReporterStats. A record of another type would
                    // throw ClassCastException, which propagates out of fetch.
                    TPDSysReporterStats stat = (TPDSysReporterStats) record;

                    // An EnumMap holds all nine values of one record, so populateFromMetric can
                    // pick any single property from the same point.
                    EnumMap<SystemPerformanceMetric, Double> valueMap = new EnumMap<>(SystemPerformanceMetric.class);

                    valueMap.put(SystemPerformanceMetric.READ_IOPS, stat.getIopsRead());
                    valueMap.put(SystemPerformanceMetric.READ_BANDWIDTH, stat.getIoKBpsRead());
                    valueMap.put(SystemPerformanceMetric.READ_SERVICE_TIME, stat.getSvcTimeMsRead());
                    valueMap.put(SystemPerformanceMetric.WRITE_IOPS, stat.getIopsWrite());
                    valueMap.put(SystemPerformanceMetric.WRITE_BANDWIDTH, stat.getIoKBpsWrite());
                    valueMap.put(SystemPerformanceMetric.WRITE_SERVICE_TIME, stat.getSvcTimeMsWrite());
                    valueMap.put(SystemPerformanceMetric.TOTAL_IOPS, stat.getIopsTotal());
                    valueMap.put(SystemPerformanceMetric.TOTAL_BANDWIDTH, stat.getIoKBpsTotal());
                    valueMap.put(SystemPerformanceMetric.TOTAL_SERVICE_TIME, stat.getSvcTimeMsTotal());

                    // The point takes the record's own sample time in milliseconds, unlike the
                    // port grabber, which stamps its points with the current time.
                    series.addPoint(new DataPoint(stat.getTime().getTime(), valueMap));
                }
            }

            return series;
        }
    }

    /**
     * Chooses the SR resolution from the window length. Up to one hour (3,600,000 ms) gives HIRES,
     * up to one day (86,400,000 ms) gives HOURLY, and anything longer gives DAILY. For example, a
     * four-hour window of 14,400,000 ms is over the first limit and under the second, so it gets
     * HOURLY. A zero or negative span falls into HIRES.
     */
    private static TPDSysReporterResolution getSrStatResolution(long startReport_ms, long endReport_ms) {

        long report_ms = endReport_ms - startReport_ms;

        if (report_ms <= 3600000L) {
            return TPDSysReporterResolution.HIRES;
        } else if (report_ms <= 86400000L) {
            return TPDSysReporterResolution.HOURLY;
        } else {
            return TPDSysReporterResolution.DAILY;
        }
    }

    /**
     * Metric over storage arrays backed by MetricGrabber. populateFromMetric asks it for the
     * series of the one array matched by an ArraySelector.
     */
    private static Metric<TPDStorageArray> performanceOnArrays = MetricFactory.defineMetric(TPDStorageArray.class,
            sysStatName, metricGrabberInstance);

    /**
     * Metric over storage arrays backed by PortMetricGrabber. updatePortForArray reads per-port
     * values from it.
     */
    private static Metric<TPDStorageArray> portPerformanceOnArrays = MetricFactory.defineMetric(TPDStorageArray.class,
            portStatName, portMetricGrabberInstance);

    /**
     * Filter that keeps only the array whose WWN, as formatted by TPDStringUtil.getWWNString with
     * true, equals the given WWN in upper case.
     */
    private static class ArraySelector implements Metric.InstanceFilter<TPDStorageArray> {

        /* Selection criteria */
        private String systemWWN;

        private ArraySelector(String systemWWN) {
            // Upper-casing here lets callers pass the WWN in either case. A null WWN throws
            // NullPointerException.
            this.systemWWN = systemWWN.toUpperCase();
        }

        @Override
        public boolean accept(TPDStorageArray array) {
            // String equality is exact, so apart from letter case the passed WWN must match
            // getWWNString's output character for character.
            return TPDStringUtil.getWWNString(array.getWWN(), true).equals(systemWWN);
        }
    }

    /**
     * Returns the samples of one metric for the single matching array, sorted by
     * PerformanceDataSampleWrapperV1's natural order. Any RuntimeException, including one from an
     * empty result on iterator().next(), is logged, and the list returned may be empty or partly
     * filled.
     */
    List<PerformanceDataSampleWrapperV1> populateFromMetric(TimeRange range, String systemWWN,
            final SystemPerformanceMetric property) {
        List<PerformanceDataSampleWrapperV1> rtn = new ArrayList<PerformanceDataSampleWrapperV1>();
        try {
            // getSeries yields one series per matching array, and only the first is read. If
            // nothing matched, next() throws NoSuchElementException, which the catch below logs.
            DataSeries series = performanceOnArrays.getSeries(range, new ArraySelector(systemWWN)).values()
                    .iterator().next();
            for (DataPoint dataPoint : series.getPoints()) {
                // Each point's value for the chosen property is unboxed from Double. A missing key
                // gives null and then a NullPointerException, which the catch below also logs.
                rtn.add(new PerformanceDataSampleWrapperV1(dataPoint.getTimestamp(),
                        ((Double) dataPoint.getValues().get(property)).doubleValue()));
            }

            // Sorting happens once, after all points are in, using the sample wrapper's own
            // ordering.
            Collections.sort(rtn);
        } catch (RuntimeException e) {
            log.warn("Unable to get the performance history of " + systemWWN, e);
        }

        return rtn;
    }

    /**
     * Maps the chosen time range to the unit the chart uses. Ranges up to one day show hours, a
     * week or a month shows days, and three to twelve months show weeks. Any other range leaves
     * displayInterval as it was, which may be null. Nothing in the body throws BaseException.
     */
    public void updateDisplayInterval(TimeRange timePeriod) throws BaseException {
        switch (timePeriod) {
        case ONE_HOUR:
        case FOUR_HOURS:
        case TWELVE_HOURS:
        case ONE_DAY:
            displayInterval = PerformanceDisplayEnum.HOURS;
            break;
        case ONE_WEEK:
        case ONE_MONTH:
            displayInterval = PerformanceDisplayEnum.DAYS;
            break;
        case THREE_MONTHS:
        case SIX_MONTHS:
        case TWELVE_MONTHS:
            displayInterval = PerformanceDisplayEnum.WEEKS;
            break;
        default:
            break;
        }
    }

    /**
     * Records which dataset the panel carries. With doAll false, the systems menu and the metric
     * together pick one of six multi-system sets; for example, PORTS_TOP_FIVE with BANDWIDTH gives
     * MULTISYSTEM_PORT_BANDWIDTH. With doAll true the metric is ignored, and the systems menu
     * alone picks a single-system set. Unmatched values leave dataSetType unchanged. The display
     * interval is always updated last, from timePeriod.
     */
    public void updateDataSetTypes(SystemsTypeMenuEnum systems, ServiceTimeMenuEnum serviceTime, TimeRange timePeriod,
            boolean doAll) throws BaseException {
        if (!doAll)
        {
            switch (systems) {
            case SYSTEMS_HISTORICAL:
                switch (serviceTime) {
                case IOPS:
                    dataSetType = PerformanceDatasetEnum.MULTISYSTEM_HISTORIC_IOPS;
                    break;
                case BANDWIDTH:
                    dataSetType = PerformanceDatasetEnum.MULTISYSTEM_HISTORIC_BANDWIDTH;
                    break;
                case SERVICE_TIME:
                    dataSetType = PerformanceDatasetEnum.MULTISYSTEM_HISTORIC_SYSTEMTIME;
                    break;
                default:
                    break;
                }

                break;
            case PORTS_TOP_FIVE:
                switch (serviceTime) {
                case IOPS:
                    dataSetType = PerformanceDatasetEnum.MULTISYSTEM_PORT_IOPS;
                    break;
                case BANDWIDTH:
                    dataSetType = PerformanceDatasetEnum.MULTISYSTEM_PORT_BANDWIDTH;
                    break;
                case SERVICE_TIME:
                    dataSetType = PerformanceDatasetEnum.MULTISYSTEM_PORT_SYSTEMTIME;
                    break;
                default:
                    break;
                }
                break;
            default:
                break;
            }
        } else {
            switch (systems) {
            case SYSTEMS_HISTORICAL:
                dataSetType = PerformanceDatasetEnum.SINGLESYSTEM_HISTORIC;
                break;
            case PORTS_TOP_FIVE:
                dataSetType = PerformanceDatasetEnum.SINGLESYSTEM_PORT;
                break;
            default:
                break;
            }
        }

        updateDisplayInterval(timePeriod);

    }

    /**
     * Fetches one reading per port of an array, grouped by node, slot and port. Each record
     * becomes a DataPoint whose map holds the three port coordinates as strings plus six read and
     * write figures keyed by PortPerformanceMetric names. begin and end serve only to choose the
     * resolution.
     */
    private static class PortMetricGrabber extends MetricFactory.SRAdapter<TPDStorageArray> {
        @Override
        public DataSeries fetch(long beginMs, long endMs, TPDStatsManagerIfc statsMgr, TPDStorageArray array,
                String statName) throws TPDException {
            DataSeries series = new DataSeries();

            // Any other stat name skips the request and returns an empty series.
            if (statName.equals(portStatName)) {

                TPDGetSRStatPortOp params = new TPDGetSRStatPortOp();
                // The op is flagged as an at-time report and, unlike in MetricGrabber, is given no
                // begin or end time.
                params.setAtTimeReport(true);

                // set group by so we get each port broken
                // out separately
                ArrayList<TPDSysReporterGroupbyColumn> columns = new ArrayList<TPDSysReporterGroupbyColumn>();
                // Below, groupByColumnValues is read by index 0, 1 and 2 as node, slot and port,
                // so this column order must match that reading.
                columns.add(TPDSysReporterGroupbyColumn.PORT_N);
                columns.add(TPDSysReporterGroupbyColumn.PORT_S);
                columns.add(TPDSysReporterGroupbyColumn.PORT_P);
                params.setGroupbyColumns(columns);

                // need to make sure to convert to
                // the expected unit resolution
                params.setResolution(getSrStatResolution(beginMs, endMs));

                // get stats for this array
                params.setArrayUID(array.getArrayUID());

                // ask sys reporter for each port
                TPDSysReporterResult results = statsMgr.getSRStats(array, params);

                // As in MetricGrabber, a null result leaves the series with no points.
                if (results != null) {

                    List<TPDBaseObject> records = results.getRecords();
                    for (TPDBaseObject record : records) {
                        TPDSysReporterStats stat = (TPDSysReporterStats) record;

                        List<String> groupByColumnValues = stat.getGroupByColumnValues();

                        // A string-keyed HashMap is used because the map mixes port coordinate
                        // strings with Double readings.
                        Map<String, Object> valueMap = new HashMap<String, Object>();

                        // getPortIdOfSrDataPoint reads these three keys back and parses each value
                        // as a long.
                        valueMap.put("PORT_N", groupByColumnValues.get(0));
                        valueMap.put("PORT_S", groupByColumnValues.get(1));
                        valueMap.put("PORT_P", groupByColumnValues.get(2));
                        // Keys are the enum constants' toString values.
                        // accumulatePerformanceDataOfInterest reads them with the same calls, so
                        // both sides must use the same form.
                        valueMap.put(PortPerformanceMetric.IOPS_READ.toString(), stat.getIopsRead());
                        valueMap.put(PortPerformanceMetric.IOPS_WRITE.toString(), stat.getIopsWrite());
                        valueMap.put(PortPerformanceMetric.SERVICE_TIME_READ_MS.toString(), stat.getSvcTimeMsRead());
                        valueMap.put(PortPerformanceMetric.SERVICE_TIME_WRITE_MS.toString(), stat.getSvcTimeMsWrite());
                        valueMap.put(PortPerformanceMetric.BANDWIDTH_READ_KBS.toString(), stat.getIoKBpsRead());
                        valueMap.put(PortPerformanceMetric.BANDWIDTH_WRITE_KBS.toString(), stat.getIoKBpsWrite());

                        // Points are stamped with the current time rather than a record time.
                        // updatePortForArray reads only the values, never the timestamp.
                        series.addPoint(new DataPoint(System.currentTimeMillis(), valueMap));
                    }
                }
            }
            return series;
        }
    }

    /**
     * Adds one wrapper for the array holding its top FC and top iSCSI ports by the chosen metric.
     * The wrapper is added even when fetching fails, in which case its port lists are empty. This
     * method also keeps in overallState the worst state of any counted port, across arrays.
     */
    public void updatePortForArray(String sessionToken, TPDStorageArray storageArray, ServiceTimeMenuEnum serviceTime,
            TimeRange range, boolean doAll) throws BaseException {
        // The WWN is rendered in base 16 and upper-cased. The same string selects the array's
        // series and labels the wrapper.
        String systemWWN = storageArray.getWWN().toString(16).toUpperCase();

        SystemPerformanceDataWrapperV1 wrapper = new SystemPerformanceDataWrapperV1();
        // Collects this array's readings, split by port type and metric, along with the worst
        // state among the counted ports.
        PortPerformanceDataOfInterest dataOfInterest = new PortPerformanceDataOfInterest();

        try {
            // Keys are each port's lpid string, so SR data points can be matched to port objects
            // through the same string form.
            Map<String, TPDPort> ports = getPortsMap(storageArray);

            // If no array matched, next() throws NoSuchElementException. The catch below logs it,
            // and the wrapper is still added, with empty lists.
            DataSeries portPerf = portPerformanceOnArrays.getSeries(range, new ArraySelector(systemWWN)).values()
                    .iterator().next();
            for (DataPoint dataPoint : portPerf.getPoints()) {
                TPDLpid portId = getPortIdOfSrDataPoint(dataPoint);
                // The rebuilt lpid's string form must equal the key form used in getPortsMap, or
                // the port is not found.
                String portName = portId.toString();
                // Points for ports absent from the array's port list are dropped without any log
                // entry.
                if (ports.containsKey(portName)) {
                    TPDPort port = ports.get(portName);
                    accumulatePerformanceDataOfInterest(dataOfInterest, dataPoint, port);
                }
            }
        } catch (RuntimeException e) {
            // A failure partway through keeps any readings already gathered.
            log.warn("Unable to get the port performance of " + systemWWN, e);
        }

        addPortPerformanceDataToWrapper(wrapper, dataOfInterest, serviceTime, doAll);

        // The array name comes from TPDApi, keyed by the upper-case hex WWN.
        wrapper.setSystem(new SystemWrapperV1(systemWWN, TPDApi.getInstance().getArrayName(systemWWN)));
        performanceData.add(wrapper);
    }

    /**
     * Per-array scratch holder with six reading lists, one per metric and port type, plus the
     * worst port state seen. Readings enter only through accumulatePerformanceDataOfInterest, and
     * getTop ranks a list.
     */
    public static class PortPerformanceDataOfInterest {
        /**
         * Starts at NORMAL, so an array with no counted ports reports NORMAL.
         */
        public TPDOverallState worstPortState = TPDOverallState.NORMAL;

        public List<Reading> iops_FC = new ArrayList<>();
        public List<Reading> iops_iSCSI = new ArrayList<>();
        public List<Reading> bandwidth_FC = new ArrayList<>();
        public List<Reading> bandwidth_iSCSI = new ArrayList<>();
        public List<Reading> serviceTime_FC = new ArrayList<>();
        public List<Reading> serviceTime_iSCSI = new ArrayList<>();

        /**
         * Class to represent a single read of a single metric of a single port.
         */
        public static class Reading {
            /**
             * The read and write values of one metric. getTop ranks a reading by their sum.
             */
            public double read;
            public double write;
            public final TPDPort port;

            public Reading(TPDPort port) {
                this.port = port;
            }
        }

        /**
         * Sorts ascending by read plus write. For example, (3, 4) sums to 7 and sorts before (5,
         * 5), which sums to 10.
         */
        private static class ReadingComparator implements Comparator<Reading> {
            @Override
            public int compare(Reading o1, Reading o2) {
                double o1Sum = (o1.read + o1.write);
                double o2Sum = (o2.read + o2.write);
                return Double.compare(o1Sum, o2Sum);
            }
        }

        /**
         * Sorts the list readings given, and returns up to the requested number
         * in order from largest to smallest.
         * 
         * @param maxListLength
         *            The maximum size of list to return.
         * @return A list with maximum length given, ordered from high to low.
         */

        public static List<Reading> getTop(List<Reading> readings, int maxListLength) {
            // The caller's list is sorted and reversed in place, so after the call it runs from
            // high to low. Because the sort is stable and the reverse comes after it, readings
            // with equal sums end up in the reverse of their input order.
            Collections.sort(readings, new ReadingComparator());
            Collections.reverse(readings);
            // When the list has at least maxListLength entries, the result is a subList view
            // backed by the caller's list, not a copy. For example, sums 3, 9 and 5 with a limit
            // of 2 give [9, 5].
            return readings.size() < maxListLength ? readings : readings.subList(0, maxListLength);
        }

        /**
         * Keeps whichever is worse, per TPDOverallState.worseThan, of the stored state and this
         * port's overall state. A port that is no worse leaves the stored state unchanged.
         */
        public void retainWorstState(TPDPort port) {
            TPDOverallState portOverallState = port.getState().getOverall();
            if (portOverallState.worseThan(worstPortState)) {
                worstPortState = portOverallState;
            }

        }
    }

    /**
     * Builds a lookup from lpid string to port over every port of the array. If two ports share an
     * lpid string, the later one in getAllPorts replaces the earlier.
     */
    Map<String, TPDPort> getPortsMap(TPDStorageArray storageArray) {
        Map<String, TPDPort> map = new HashMap<String, TPDPort>();

        List<TPDPort> allPorts = storageArray.getAllPorts();

        for (TPDPort port : allPorts) {
            String portName = port.getLpid().toString();
            map.put(portName, port);
        }
        return map;
    }

    /**
     * Rebuilds the port id from the three grouped column strings stored by PortMetricGrabber. Each
     * is parsed with Long.parseLong, so a null or non-numeric value throws. updatePortForArray's
     * catch then ends the loop for the whole array.
     */
    private TPDLpid getPortIdOfSrDataPoint(DataPoint dataPoint) {

        String portNode = (String) dataPoint.getValues().get("PORT_N");
        String portSlot = (String) dataPoint.getValues().get("PORT_S");
        String portNumber = (String) dataPoint.getValues().get("PORT_P");

        return TPDLpid.build(Long.parseLong(portNode), Long.parseLong(portSlot), Long.parseLong(portNumber));
    }

    /**
     * Turns one port's data point into three readings (IOPS, bandwidth and service time) and files
     * them under the port's type. Free and offline ports are skipped entirely and do not count
     * toward the worst state.
     */
    private void accumulatePerformanceDataOfInterest(PortPerformanceDataOfInterest perfData, DataPoint dataPoint,
            TPDPort port) {
        if (!port.isFree() && !port.isOffline()) {
            PortPerformanceDataOfInterest.Reading iops = new PortPerformanceDataOfInterest.Reading(port);
            PortPerformanceDataOfInterest.Reading bandwidth = new PortPerformanceDataOfInterest.Reading(port);
            PortPerformanceDataOfInterest.Reading serviceTime = new PortPerformanceDataOfInterest.Reading(port);

            // Values are unboxed from Double, so a point missing any of the six keys throws
            // NullPointerException.
            iops.read = (Double) dataPoint.getValues().get(PortPerformanceMetric.IOPS_READ.toString());
            iops.write = (Double) dataPoint.getValues().get(PortPerformanceMetric.IOPS_WRITE.toString());

            bandwidth.read = (Double) dataPoint.getValues().get(PortPerformanceMetric.BANDWIDTH_READ_KBS.toString());
            bandwidth.write = (Double) dataPoint.getValues().get(PortPerformanceMetric.BANDWIDTH_WRITE_KBS.toString());

            serviceTime.read = (Double) dataPoint.getValues().get(PortPerformanceMetric.SERVICE_TIME_READ_MS.toString());
            serviceTime.write = (Double) dataPoint.getValues()
                    .get(PortPerformanceMetric.SERVICE_TIME_WRITE_MS.toString());

            // Figure what list to put the readings in, depending on only the
            // port type.
            if (port.getType() == TPDPortType.FC) {
                perfData.iops_FC.add(iops);
                perfData.bandwidth_FC.add(bandwidth);
                perfData.serviceTime_FC.add(serviceTime);
                // Only FC and iSCSI ports are filed. A port of any other type is read but neither
                // listed nor counted in the worst state.
                perfData.retainWorstState(port);
            } else if (port.getType() == TPDPortType.ISCSI) {
                perfData.iops_iSCSI.add(iops);
                perfData.bandwidth_iSCSI.add(bandwidth);
                perfData.serviceTime_iSCSI.add(serviceTime);
                perfData.retainWorstState(port);
            }
        }
    }

    /**
     * Only the metric picked in the menu is filled, unless doAll is set, in which case all three
     * metrics are filled. The panel's overallState takes the state of the port readings when that
     * is worse, so it holds the worst state across arrays.
     */
    private void addPortPerformanceDataToWrapper(SystemPerformanceDataWrapperV1 wrapper,
            PortPerformanceDataOfInterest dataOfInterest, ServiceTimeMenuEnum serviceTime, boolean doAll) {

        // Each metric gets up to five FC and up to five iSCSI ports, so a list holds at most ten
        // entries, with the FC ports first.
        final int MAX_NUMBER_OF_VALUES = 5;
        List<PortPerformanceDataOfInterest.Reading> readings;

        // Get the readings and put it in the appropriate array slot.
        if (doAll || serviceTime.equals(ServiceTimeMenuEnum.SERVICE_TIME)) {

            // get the top 5 iSCSI and FC ports for service time
            readings = PortPerformanceDataOfInterest.getTop(dataOfInterest.serviceTime_FC, MAX_NUMBER_OF_VALUES);
            // The iSCSI entries are appended after the FC ones. Each half is ordered high to low
            // on its own, so the combined list is not ranked as a whole.
            readings.addAll(PortPerformanceDataOfInterest.getTop(dataOfInterest.serviceTime_iSCSI,
                    MAX_NUMBER_OF_VALUES));
            wrapper.setPortServiceTime(convertReadingsToPerformanceDataV1List(readings));
            // Units are set only alongside the metric they describe.
            wrapper.setServiceTimeUnits("ms");
        }

        if (doAll || serviceTime.equals(ServiceTimeMenuEnum.BANDWIDTH)) {

            // get the top 5 iSCSI and FC ports for bandwidth
            readings = PortPerformanceDataOfInterest.getTop(dataOfInterest.bandwidth_FC, MAX_NUMBER_OF_VALUES);
            readings.addAll(PortPerformanceDataOfInterest.getTop(dataOfInterest.bandwidth_iSCSI, MAX_NUMBER_OF_VALUES));
            wrapper.setPortBandwidth(convertReadingsToPerformanceDataV1List(readings));
            wrapper.setBandwidthUnits("Kbps");
        }

        if (doAll || serviceTime.equals(ServiceTimeMenuEnum.IOPS)) {

            // get the top 5 iSCSI and FC ports for iops
            readings = PortPerformanceDataOfInterest.getTop(dataOfInterest.iops_FC, MAX_NUMBER_OF_VALUES);
            readings.addAll(PortPerformanceDataOfInterest.getTop(dataOfInterest.iops_iSCSI, MAX_NUMBER_OF_VALUES));
            wrapper.setPortIops(convertReadingsToPerformanceDataV1List(readings));
            wrapper.setIopsUnits("IOPS");

        }

        overallState = uiStateOf(dataOfInterest.worstPortState).worst(overallState);
    }

    /**
     * Converts each reading to a port row named by the port's lpid string and type. Each row gets
     * whole-number read and write values and an alert severity taken from the port's state. The
     * output keeps the input order.
     */
    private List<PortPerformanceDataV1> convertReadingsToPerformanceDataV1List(
            List<PortPerformanceDataOfInterest.Reading> readings) {
        List<PortPerformanceDataV1> list = new ArrayList<PortPerformanceDataV1>();

        for (PortPerformanceDataOfInterest.Reading reading : readings) {
            String portName = reading.port.getLpid().toString();
            String portType = reading.port.getType().toString();
            PortPerformanceDataWrapperV1 data = new PortPerformanceDataWrapperV1(portName, portType);

            // The int cast truncates toward zero, so an average of 12.9 is shown as 12.
            data.setAvgRead((int) reading.read);
            data.setAvgWrite((int) reading.write);
            data.setAlertState(uiSeverityOf(reading.port));
            list.add(data);

        }

        return list;
    }

    /**
     * Maps an array-side state to the UI state. DEGRADED and FAILED carry over, and every other
     * value becomes NORMAL.
     */
    private OverallState uiStateOf(TPDOverallState tpdState) {
        switch (tpdState) {
        case DEGRADED:
            return OverallState.DEGRADED;
        case FAILED:
            return OverallState.FAILED;
        default: {
            return OverallState.NORMAL;
        }
        }
    }

    /**
     * Maps a port's overall state to an event severity. DEGRADED stays DEGRADED, FAILED becomes
     * FATAL, and any other state, including a normal one, becomes UNKNOWN. This reads
     * port.getOverallState(), whereas retainWorstState reads port.getState().getOverall().
     */
    private EventSeverity uiSeverityOf(TPDPort port) {
        switch (port.getOverallState()) {
        case DEGRADED:
            return EventSeverity.DEGRADED;
        case FAILED:
            return EventSeverity.FATAL;
        default: {
            return EventSeverity.UNKNOWN;
        }

        }
    }

    /**
     * Adds one wrapper of historic samples for the array. overallState is set to NORMAL, and this
     * method never changes it afterwards. Each populateFromMetric call fetches the series
     * again for a single property.
     */
    public void updateHistoryForArray(String sessionToken, TPDStorageArray storageArray, SystemsTypeMenuEnum systems,
            ServiceTimeMenuEnum serviceTime, TimeRange range, boolean doAll) throws BaseException {
        overallState = OverallState.NORMAL;
        // Uses the same upper-case hex WWN as updatePortForArray, both to select the array's
        // series and to label the wrapper.
        String systemWWN = storageArray.getWWN().toString(16).toUpperCase();

        SystemPerformanceDataWrapperV1 wrapper = new SystemPerformanceDataWrapperV1();
        // In single-metric mode, three fetches are made for the chosen metric. A value outside the
        // three cases leaves the wrapper without samples or units.
        if (!doAll) {
            switch (serviceTime) {
            case IOPS:
                // populate samples for iops
                wrapper.setIopsReadSamples(populateFromMetric(range, systemWWN, SystemPerformanceMetric.READ_IOPS));
                wrapper.setIopsWriteSamples(populateFromMetric(range, systemWWN, SystemPerformanceMetric.WRITE_IOPS));
                wrapper.setIopsTotalSamples(populateFromMetric(range, systemWWN, SystemPerformanceMetric.TOTAL_IOPS));
                wrapper.setIopsUnits("IOPS");
                break;
            case BANDWIDTH:
                // populate samples for bandwidth
                wrapper.setBandwidthReadSamples(
                        populateFromMetric(range, systemWWN, SystemPerformanceMetric.READ_BANDWIDTH));
                wrapper.setBandwidthWriteSamples(
                        populateFromMetric(range, systemWWN, SystemPerformanceMetric.WRITE_BANDWIDTH));
                wrapper.setBandwidthTotalSamples(
                        populateFromMetric(range, systemWWN, SystemPerformanceMetric.TOTAL_BANDWIDTH));
                wrapper.setBandwidthUnits("Kbps");
                break;
            case SERVICE_TIME:
                // populate samples for service time
                wrapper.setServiceTimeReadSamples(
                        populateFromMetric(range, systemWWN, SystemPerformanceMetric.READ_SERVICE_TIME));
                wrapper.setServiceTimeWriteSamples(
                        populateFromMetric(range, systemWWN, SystemPerformanceMetric.WRITE_SERVICE_TIME));
                wrapper.setServiceTimeTotalSamples(
                        populateFromMetric(range, systemWWN, SystemPerformanceMetric.TOTAL_SERVICE_TIME));
                wrapper.setServiceTimeUnits("ms");
                break;
            default:
                break;
            }
        } else {
            // special use case for single system historic, where we show all
            // graphs simultaneously
            wrapper.setServiceTimeUnits("ms");
            wrapper.setBandwidthUnits("Kbps");
            wrapper.setIopsUnits("IOPS");
            // With doAll set, the same series is fetched nine separate times, once per property.
            wrapper.setServiceTimeReadSamples(
                    populateFromMetric(range, systemWWN, SystemPerformanceMetric.READ_SERVICE_TIME));
            wrapper.setServiceTimeWriteSamples(
                    populateFromMetric(range, systemWWN, SystemPerformanceMetric.WRITE_SERVICE_TIME));
            wrapper.setServiceTimeTotalSamples(
                    populateFromMetric(range, systemWWN, SystemPerformanceMetric.TOTAL_SERVICE_TIME));

            wrapper.setBandwidthReadSamples(
                    populateFromMetric(range, systemWWN, SystemPerformanceMetric.READ_BANDWIDTH));
            wrapper.setBandwidthWriteSamples(
                    populateFromMetric(range, systemWWN, SystemPerformanceMetric.WRITE_BANDWIDTH));

            wrapper.setIopsReadSamples(populateFromMetric(range, systemWWN, SystemPerformanceMetric.READ_IOPS));
            wrapper.setIopsWriteSamples(populateFromMetric(range, systemWWN, SystemPerformanceMetric.WRITE_IOPS));

            wrapper.setBandwidthTotalSamples(
                    populateFromMetric(range, systemWWN, SystemPerformanceMetric.TOTAL_BANDWIDTH));
            wrapper.setIopsTotalSamples(populateFromMetric(range, systemWWN, SystemPerformanceMetric.TOTAL_IOPS));

        }

        // The wrapper is appended before sorting, so it takes part in the ordering below.
        wrapper.setSystem(new SystemWrapperV1(systemWWN, TPDApi.getInstance().getArrayName(systemWWN)));
        performanceData.add(wrapper);

        // In single-metric mode the whole panel list, including wrappers added for earlier arrays,
        // is re-sorted with the chosen metric's total comparator. With doAll set no sort is done,
        // and insertion order stands.
        if (!doAll) {
            switch (serviceTime) {
            case BANDWIDTH:
                Collections.sort(performanceData, SystemPerformanceDataWrapperV1.TotalComparators.BANDWIDTH);
                break;
            case IOPS:
                Collections.sort(performanceData, SystemPerformanceDataWrapperV1.TotalComparators.IOPS);
                break;
            case SERVICE_TIME:
                Collections.sort(performanceData, SystemPerformanceDataWrapperV1.TotalComparators.SERVICE_TIME);
                break;
            default:
                break;
            }

        }
    }

    /**
     * Dispatches on the systems menu: historic samples for SYSTEMS_HISTORICAL, top ports for
     * PORTS_TOP_FIVE, and nothing for any other value. The systems argument is passed to
     * updateHistoryForArray but not read there.
     */
    public void updateForArray(String sessionToken, TPDStorageArray storageArray, SystemsTypeMenuEnum systems,
            ServiceTimeMenuEnum serviceTime, TimeRange range, boolean doAll) throws BaseException {
        switch (systems) {
        case SYSTEMS_HISTORICAL:
            updateHistoryForArray(sessionToken, storageArray, systems, serviceTime, range, doAll);
            break;
        case PORTS_TOP_FIVE: {
            updatePortForArray(sessionToken, storageArray, serviceTime, range, doAll);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Asks the performance reports service, through the portperformancehistorical link relation,
     * for the selected systems and metrics over the range at hourly resolution. Each returned
     * performance entry becomes one or more wrappers. Nothing happens if either list is empty. A
     * failed request is rethrown as a RuntimeException, a non-200 status adds nothing, and a parse
     * failure is logged.
     */
    public void updatePerformanceHistoricalForArray(String sessionToken, List<String> selectedSystemUIDs,
            List<ServiceTimeMenuEnum> serviceTime, TimeRange range, URI requestURI, String cookie, String acceptLanguages,
            boolean doAll) throws BaseException {
        if (selectedSystemUIDs.size() > 0 && serviceTime.size() > 0) {
            // Systems and metric names are joined with commas; for example, IOPS and BANDWIDTH
            // give metricType=IOPS,BANDWIDTH. The values are appended as they are, without URL
            // encoding.
            String selectedSystems = StringUtils.join(selectedSystemUIDs, ",");

            StringJoiner joiner = new StringJoiner(",");
            serviceTime.forEach(metricType -> joiner.add(metricType.toString()));
            String selectedMetricType = joiner.toString();

            // The base URL is resolved from the request URI through the link relation, and the
            // query string is appended after it.
            String historicPerfApi = HypermediaUtil.getLinkRelation("performancereports",
                    "performancereportsportservice", "portperformancehistorical", "", requestURI, new String[0]);
            StringBuilder sb = new StringBuilder();
            sb.append(historicPerfApi + "?");
            // Forming default URL with the selected systems and metric types
            sb.append("selectedSystems=" + selectedSystems + "&reportType=VSTIME&metricType=" + selectedMetricType
                    + "&period=" + range + "&resolution=HOURLY&allConnectedSystems=true");

            String urlString = sb.toString();

            // Counts reply entries whose SR request is still RUNNING. Those entries contribute no
            // data.
            int totalTaskCount = 0;
            String resp = null;
            Response response = null;

            try {
                // Any exception from the request or from reading the body is wrapped with the URL
                // and rethrown, so the caller sees the failure instead of an empty panel.
                response = InbandRestRequestUtil.get(urlString, sessionToken, cookie, acceptLanguages);
                resp = InbandRestRequestUtil.serializeToString(response);
            } catch (Exception e) {
                throw new RuntimeException("Failed fetching:" + urlString, e);
            }

            // response is non-null here, because a failed get would already have thrown above.
            if (response.getStatus() == 200) {
                try {

                    ObjectMapper jsonMapper = new ObjectMapper();
                    // The body is parsed into generic maps and lists. The casts below expect data
                    // to be a list of objects, each with srStatStatus, system and performanceData.
                    Map<String, Object> resultMap = jsonMapper.readValue(resp, Map.class);

                    if (resultMap.containsKey("data")) {
                        List<Object> metricData = (List<Object>) resultMap.get("data");
                        for (int i = 0; i < metricData.size(); i++) {
                            Map<String, Object> obj = (Map<String, Object>) metricData.get(i);

                            // srStatStatus must be present. A missing value makes equals run on
                            // null and throw NullPointerException, which the IOException catch
                            // does not handle.
                            if (obj.get("srStatStatus").equals(SRStatsRequestState.RUNNING.toString())) {
                                totalTaskCount++;
                            } else {
                                if (obj.containsKey("performanceData")) {
                                    List<Object> perfData = (List<Object>) obj.get("performanceData");
                                    // system must be a map of strings whose key holds the WWN
                                    // after an '='.
                                    Map<String, String> sysData = (Map<String, String>) obj.get("system");
                                    // The WWN is the text after the first '=' in the system key.
                                    // If there is no '=', indexOf gives -1 and the whole key is
                                    // used.
                                    String systemWWN = sysData.get("key").substring(sysData.get("key").indexOf("=") + 1);
                                    for (int j = 0; j < perfData.size(); j++) {
                                        Map<String, Object> perfMetric = (Map<String, Object>) perfData.get(j);

                                        // In single-metric mode, each performance entry yields one
                                        // wrapper per requested metric, each carrying only that
                                        // metric's samples. For example, two metrics and three
                                        // entries add six wrappers.
                                        if (!doAll) {
                                            for (ServiceTimeMenuEnum menuEnum : serviceTime) {
                                                SystemPerformanceDataWrapperV1 wrapper = new SystemPerformanceDataWrapperV1();
                                                switch (menuEnum) {
                                                case IOPS: {
                                                    // populate samples for iops
                                                    wrapper.setIopsReadSamples(
                                                            (List) perfMetric.get("readIops"));
                                                    wrapper.setIopsWriteSamples(
                                                            (List) perfMetric.get("writeIops"));
                                                    wrapper.setIopsTotalSamples(
                                                            (List) perfMetric.get("totalIops"));
                                                    wrapper.setIopsUnits("IOPS");
                                                    wrapper.setSystem(new SystemWrapperV1(systemWWN,
                                                            TPDApi.getInstance().getArrayName(systemWWN)));
                                                    break;
                                                }
                                                case BANDWIDTH: {
                                                    // populate samples for
                                                    // bandwidth
                                                    wrapper.setBandwidthReadSamples(
                                                            (List) perfMetric.get("readBandwidth"));
                                                    wrapper.setBandwidthWriteSamples(
                                                            (List) perfMetric.get("writeBandwidth"));
                                                    wrapper.setBandwidthTotalSamples(
                                                            (List) perfMetric.get("totalBandwidth"));
                                                    wrapper.setBandwidthUnits("Kbps");
                                                    wrapper.setSystem(new SystemWrapperV1(systemWWN,
                                                            TPDApi.getInstance().getArrayName(systemWWN)));
                                                    break;
                                                }
                                                case SERVICE_TIME: {
                                                    wrapper.setServiceTimeReadSamples(
                                                            (List) perfMetric.get("readServiceTime"));
                                                    wrapper.setServiceTimeWriteSamples(
                                                            (List) perfMetric.get("writeServiceTime"));
                                                    wrapper.setServiceTimeTotalSamples(
                                                            (List) perfMetric.get("totalServiceTime"));
                                                    wrapper.setServiceTimeUnits("ms");
                                                    wrapper.setSystem(new SystemWrapperV1(systemWWN,
                                                            TPDApi.getInstance().getArrayName(systemWWN)));
                                                    break;
                                                }
                                                default:
                                                    break;
                                                }

                                                wrapper.setSystem(new SystemWrapperV1(systemWWN,
                                                        TPDApi.getInstance().getArrayName(systemWWN)));
                                                // The wrapper is appended even if the metric matched
                                                // no case, in which case it holds only the system
                                                // label.
                                                performanceData.add(wrapper);
                                            }
                                        } else {
                                            // special use case, all graphs shown
                                            SystemPerformanceDataWrapperV1 wrapper = new SystemPerformanceDataWrapperV1();
                                            // A single wrapper per entry carries all nine sample
                                            // lists and their three unit strings.
                                            wrapper.setServiceTimeReadSamples(
                                                    (List) perfMetric.get("readServiceTime"));
                                            wrapper.setServiceTimeWriteSamples(
                                                    (List) perfMetric.get("writeServiceTime"));
                                            wrapper.setServiceTimeTotalSamples(
                                                    (List) perfMetric.get("totalServiceTime"));
                                            wrapper.setServiceTimeUnits("ms");
                                            wrapper.setSystem(new SystemWrapperV1(systemWWN,
                                                    TPDApi.getInstance().getArrayName(systemWWN)));
                                            wrapper.setBandwidthReadSamples(
                                                    (List) perfMetric.get("readBandwidth"));
                                            wrapper.setBandwidthWriteSamples(
                                                    (List) perfMetric.get("writeBandwidth"));
                                            wrapper.setBandwidthTotalSamples(
                                                    (List) perfMetric.get("totalBandwidth"));
                                            wrapper.setBandwidthUnits("Kbps");
                                            wrapper.setIopsReadSamples((List) perfMetric.get("readIops"));
                                            wrapper.setIopsWriteSamples((List) perfMetric.get("writeIops"));
                                            wrapper.setIopsTotalSamples((List) perfMetric.get("totalIops"));
                                            wrapper.setIopsUnits("IOPS");
                                            performanceData.add(wrapper);

                                        }
                                    }
                                }
                            }
                        }
                        // Loading is flagged only when some request is still running and the panel
                        // list is empty. Because performanceData is panel-wide, wrappers left by
                        // earlier calls suppress the flag.
                        if (totalTaskCount > 0 && performanceData.size() == 0) {
                            setLoading(true);
                        }
                    }
                } catch (IOException e) {
                    // The parse failure is logged, and any wrappers added before it stay in the
                    // list.
                    log.warn(10,
                            "Unable to get performance data for the main dashboard", e);
                }
            }
        }
    }

    /**
     * Builds one wrapper listing the top hosts of the selected systems for the chosen metric. It
     * requests the vlun historical report grouped by host name, averages each host's samples,
     * rounds them to the preferred decimals, sorts hosts high to low by total and keeps at most
     * eight. The wrapper is appended even when the selection is empty or the reply is unusable; it
     * then holds an empty list and empty units.
     */
    public void updateHostForArray(String sessionToken, List<String> selectedSystemUIDs,
            ServiceTimeMenuEnum serviceTime, TimeRange range, URI requestURI, String cookie, String acceptLanguages)
            throws BaseException {
        SystemPerformanceDataWrapperV1 wrapper = new SystemPerformanceDataWrapperV1();
        List<TopHostPerformanceDataWrapperV1> topHostsList = new ArrayList<TopHostPerformanceDataWrapperV1>();
        String metricUnit = "";
        if (selectedSystemUIDs.size() > 0) {
            String selectedSystems = StringUtils.join(selectedSystemUIDs, ",");
            String vlunApi = HypermediaUtil.getLinkRelation("performancereports", "performancereportsvlunservice",
                    "vlunperformancehistorical", "", requestURI, new String[0]);
            StringBuilder sb = new StringBuilder();
            sb.append(vlunApi + "?");
            // Forming default URL for the top hosts by total bandwidth
            sb.append("selectedSystems=" + selectedSystems
                    + "&compareBy=TOP,8,TOTAL_BANDWIDTH&groupBy=HOST_NAME&reportType=VSTIME&metricType="
                    + serviceTime + "&period=" + range
                    + "&resolution=HOURLY&orderBy=TOTAL_BANDWIDTH&allConnectedSystems=true");

            String urlString = sb.toString();

            // Counts entries whose SR request is still running.
            int totalTaskCount = 0;
            // Fetch the user preference to get the precision to be used.
            String prefPrecision = UserPreferences.getPreferenceValue("dataformat-dashboard-host-bandwidth-decimals",
                    "1");
            // Decimals become a scale factor: the default "1" gives 10, and "2" gives 100. A value
            // that is not a number makes Float.valueOf throw NumberFormatException.
            double factor = Math.pow(10, Float.valueOf(prefPrecision));
            String resp = null;
            Response response = null;

            try {
                response = InbandRestRequestUtil.get(urlString, sessionToken, cookie, acceptLanguages);
                resp = InbandRestRequestUtil.serializeToString(response);
            } catch (Exception e) {
                throw new RuntimeException("Failed fetching:" + urlString, e);
            }

            if (response.getStatus() == 200) {
                try {

                    ObjectMapper jsonMapper = new ObjectMapper();
                    Map<String, Object> resultMap = jsonMapper.readValue(resp, Map.class);
                    if (resultMap.containsKey("data")) {
                        List<Object> metricData = (List<Object>) resultMap.get("data");
                        for (int i = 0; i < metricData.size(); i++) {
                            Map<String, Object> obj = (Map<String, Object>) metricData.get(i);
                            if (obj.get("srStatStatus").equals(SRStatsRequestState.RUNNING.toString())) {
                                totalTaskCount++;
                            } else {
                                if (obj.containsKey("performanceData")) {
                                    List<Object> perfData = (List<Object>) obj.get("performanceData");
                                    Map<String, String> sysData = (Map<String, String>) obj.get("system");
                                    // The WWN is the second part of the key split on '='. A key
                                    // with no '=' throws ArrayIndexOutOfBoundsException, which the
                                    // IOException catch does not handle.
                                    String systemWWN = sysData.get("key").split("=")[1];

                                    for (int j = 0; j < perfData.size(); j++) {
                                        double readAvg = 0;
                                        double writeAvg = 0;
                                        double totalAvg = 0;
                                        Map<String, Object> perfMetric = (Map<String, Object>) perfData.get(j);
                                        // Entries without an id are skipped, and so are names that
                                        // the host manager cannot resolve on that system.
                                        if (perfMetric.containsKey("id")) {
                                            String hostName = perfMetric.get("id").toString();
                                            TPDHost tpdHost = TPDApi.getInstance().getHostManager()
                                                    .getHostsByName(systemWWN, hostName);
                                            if (tpdHost != null) {
                                                String read = null;
                                                String write = null;
                                                String total = null;

                                                // metricUnit is overwritten for every resolved host.
                                                // Since serviceTime is fixed for the call, it ends
                                                // as that metric's label, or stays empty if no host
                                                // was resolved.
                                                switch (serviceTime) {
                                                case BANDWIDTH:
                                                    read = "readBandwidth";
                                                    write = "writeBandwidth";
                                                    total = "totalBandwidth";
                                                    metricUnit = "KB/s";
                                                    break;
                                                case IOPS:
                                                    read = "readIops";
                                                    write = "writeIops";
                                                    total = "totalIops";
                                                    metricUnit = "IO/s";
                                                    break;
                                                case SERVICE_TIME:
                                                    read = "readServiceTime";
                                                    write = "writeServiceTime";
                                                    total = "totalServiceTime";
                                                    metricUnit = "ms";
                                                    break;
                                                default:
                                                    // this better not ever hit
                                                    break;
                                                }
                                                List<Object> hostReadMetricSamples = (List<Object>) perfMetric
                                                        .get(read);
                                                List<Object> hostWriteMetricSamples = (List<Object>) perfMetric
                                                        .get(write);
                                                List<Object> hostTotalMetricSamples = (List<Object>) perfMetric
                                                        .get(total);
                                                // The loop runs over the read list's length and
                                                // indexes the write and total lists at the same
                                                // positions, so those lists must be at least as
                                                // long. Each element's value is cast to a double, so
                                                // the parsed value must be a Double.
                                                for (int sampleNo = 0; sampleNo < hostReadMetricSamples
                                                        .size(); sampleNo++) {
                                                    // cumulating each of the
                                                    // samples to get the
                                                    // average
                                                    readAvg += (double) ((Map<String, Object>) hostReadMetricSamples
                                                            .get(sampleNo)).get("value");
                                                    writeAvg += (double) ((Map<String, Object>) hostWriteMetricSamples
                                                            .get(sampleNo)).get("value");
                                                    totalAvg += (double) ((Map<String, Object>) hostTotalMetricSamples
                                                            .get(sampleNo)).get("value");
                                                }
                                                // getting the average
                                                readAvg = (hostReadMetricSamples.size() > 0)
                                                        ? (readAvg / (float) hostReadMetricSamples.size()) : 0;
                                                readAvg = Math.round(readAvg * factor) / factor;
                                                writeAvg = (hostWriteMetricSamples.size() > 0)
                                                        ? (writeAvg / (float) hostWriteMetricSamples.size()) : 0;
                                                writeAvg = Math.round(writeAvg * factor) / factor;
                                                // The total is rebuilt from the rounded read and
                                                // write averages, so the summed total samples above
                                                // are not used. For example, 12.4 and 3.1 give 15.5.
                                                totalAvg = readAvg + writeAvg;

                                                // Each row carries the host's UID from the host
                                                // manager, alongside the name, the system WWN and
                                                // the three averages.
                                                topHostsList.add(new TopHostPerformanceDataWrapperV1(hostName,
                                                        tpdHost.getUID(), systemWWN, totalAvg, readAvg, writeAvg));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!topHostsList.isEmpty()) {
                            // Orders hosts from highest to lowest total. Equal totals compare as
                            // 0, and so does any comparison involving NaN, since both tests are
                            // then false.
                            Collections.sort(topHostsList, new Comparator<TopHostPerformanceDataWrapperV1>() {
                                @Override
                                public int compare(TopHostPerformanceDataWrapperV1 obj1,
                                        TopHostPerformanceDataWrapperV1 obj2) {
                                    double metric1 = obj1.getTotalMetric();
                                    double metric2 = obj2.getTotalMetric();

                                    if (metric1 < metric2) {
                                        return 1;
                                    } else if (metric1 > metric2) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                        }
                        // Here the loading flag goes on this wrapper, not the panel, and only when
                        // a request is still running and no host made the list.
                        if (totalTaskCount > 0 && topHostsList.size() == 0) {
                            wrapper.setLoading(true);
                        }

                    }
                } catch (IOException e) {
                    log.warn(10,
                            "Unable to get 24Hour host bandwidth data for the main dashboard", e);
                }
            }
        }
        // Keeps at most eight hosts by copying the first eight into a new list rather than keeping
        // a subList view.
        if (topHostsList.size() >= 8) {
            wrapper.setHostBandwidth(new ArrayList<TopHostPerformanceDataWrapperV1>(topHostsList.subList(0, 8)));
        } else {
            wrapper.setHostBandwidth(topHostsList);
        }
        // The unit is stored through the bandwidth setter whatever metric was chosen, so IOPS or
        // ms labels also end up there.
        wrapper.setBandwidthUnits(metricUnit);
        performanceData.add(wrapper);
    }

    /**
     * Works like updateHostForArray but for volumes. It asks PerformanceReportsCommunicator for
     * the vlun report over the selected systems and turns each volume it can resolve into a row of
     * rounded read, write and total averages. Rows are sorted high to low and cut to eight, and
     * the wrapper is appended even when empty.
     */
    public void updateVolumeForArray(String sessionToken, List<String> selectedSystemUIDs,
            ServiceTimeMenuEnum serviceTime, TimeRange range, URI requestURI, String cookie, String acceptLanguages)
            throws BaseException {
        SystemPerformanceDataWrapperV1 wrapper = new SystemPerformanceDataWrapperV1();
        List<TopVolumePerformanceDataWrapperV1> topVolumesList = new ArrayList<TopVolumePerformanceDataWrapperV1>();
        String metricUnit = "";
        if (selectedSystemUIDs.size() > 0) {
            String selectedSystems = StringUtils.join(selectedSystemUIDs, ",");
            int statusCount = 0;
            // Fetch the user preference to get the precision to be used.
            String prefPrecision = UserPreferences.getPreferenceValue("dataformat-dashboard-host-bandwidth-decimals",
                    "1");
            // Uses the same host-bandwidth preference key as the host list, so one setting governs
            // the precision of both.
            double factor = Math.pow(10, Float.valueOf(prefPrecision));
            String resp = null;
            Response response = null;
            try {
                // Any exception from the call, or from reading the body as a String, is rethrown
                // wrapped in a RuntimeException.
                response = PerformanceReportsCommunicator.getAllVlunPerformanceData(null, requestURI, sessionToken, "",
                        selectedSystems, "", "VSTIME", serviceTime.toString(), range.toString(), null, null,
                        "HOURLY", "VV_NAME", null, null, null, null, null, null, null, null, null,
                        "TOTAL_BANDWIDTH", null, null, "TOP,8,TOTAL_BANDWIDTH", null, null, true);
                resp = ResponseUtil.getObjectFromGet(response, String.class);
            } catch (Exception e) {
                throw new RuntimeException("Failed fetching data from SR Api", e);
            }

            if (response.getStatus() == 200) {
                try {

                    ObjectMapper jsonMapper = new ObjectMapper();
                    Map<String, Object> resultMap = jsonMapper.readValue(resp, Map.class);
                    if (resultMap.containsKey("data")) {
                        List<Object> metricData = (List<Object>) resultMap.get("data");
                        for (int i = 0; i < metricData.size(); i++) {
                            Map<String, Object> obj = (Map<String, Object>) metricData.get(i);
                            // statusCount plays the role that totalTaskCount plays in the host
                            // method.
                            if (obj.get("srStatStatus").equals(SRStatsRequestState.RUNNING.toString())) {
                                statusCount++;
                            } else {
                                if (obj.containsKey("performanceData")) {
                                    List<Object> perfData = (List<Object>) obj.get("performanceData");
                                    Map<String, String> sysData = (Map<String, String>) obj.get("system");
                                    // Splits the key on '=' the same way as the host method, with
                                    // the same requirement that the key contain an '='.
                                    String systemWWN = sysData.get("key").split("=")[1];

                                    for (int j = 0; j < perfData.size(); j++) {
                                        double readAvg = 0;
                                        double writeAvg = 0;
                                        double totalAvg = 0;
                                        Map<String, Object> perfMetric = (Map<String, Object>) perfData.get(j);
                                        if (perfMetric.containsKey("id")) {
                                            String volumeName = perfMetric.get("id").toString();
                                            // Volumes are resolved by name on the named system,
                                            // and unknown names are skipped.
                                            TPDVolume tpdVolume = TPDApi.getInstance().getProvisioningManager()
                                                    .getVolumeByName(systemWWN, volumeName);
                                            if (tpdVolume != null) {
                                                String read = null;
                                                String write = null;
                                                String total = null;

                                                switch (serviceTime) {
                                                case BANDWIDTH:
                                                    read = "readBandwidth";
                                                    write = "writeBandwidth";
                                                    total = "totalBandwidth";
                                                    metricUnit = "KB/s";
                                                    break;
                                                case IOPS:
                                                    read = "readIops";
                                                    write = "writeIops";
                                                    total = "totalIops";
                                                    metricUnit = "IO/s";
                                                    break;
                                                case SERVICE_TIME:
                                                    read = "readServiceTime";
                                                    write = "writeServiceTime";
                                                    total = "totalServiceTime";
                                                    metricUnit = "ms";
                                                    break;
                                                default:
                                                    // this better not ever hit
                                                    break;
                                                }
                                                List<Object> volumeReadMetricSamples = (List<Object>) perfMetric
                                                        .get(read);
                                                List<Object> volumeWriteMetricSamples = (List<Object>) perfMetric
                                                        .get(write);
                                                List<Object> volumeTotalMetricSamples = (List<Object>) perfMetric
                                                        .get(total);

                                                // Averages the same way as for hosts: the read
                                                // list's length bounds the loop, and all three lists
                                                // are read at the same index.
                                                for (int sampleNo = 0; sampleNo < volumeReadMetricSamples
                                                        .size(); sampleNo++) {
                                                    // cumulating each of the
                                                    // samples to get the
                                                    // average
                                                    readAvg += (double) ((Map<String, Object>) volumeReadMetricSamples
                                                            .get(sampleNo)).get("value");

                                                    writeAvg += (double) ((Map<String, Object>) volumeWriteMetricSamples
                                                            .get(sampleNo)).get("value");

                                                    totalAvg += (double) ((Map<String, Object>) volumeTotalMetricSamples
                                                            .get(sampleNo)).get("value");
                                                }
                                                // getting the average
                                                readAvg = (volumeReadMetricSamples.size() > 0)
                                                        ? (readAvg / (float) volumeReadMetricSamples.size()) : 0;
                                                readAvg = Math.round(readAvg * factor) / factor;
                                                writeAvg = (volumeWriteMetricSamples.size() > 0)
                                                        ? (writeAvg / (float) volumeWriteMetricSamples.size()) : 0;
                                                writeAvg = Math.round(writeAvg * factor) / factor;
                                                // As for hosts, the total shown is the rounded read
                                                // plus the rounded write.
                                                totalAvg = readAvg + writeAvg;

                                                topVolumesList.add(new TopVolumePerformanceDataWrapperV1(volumeName,
                                                        tpdVolume.getUID(), systemWWN, totalAvg, readAvg, writeAvg));
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        if (!topVolumesList.isEmpty()) {
                            Collections.sort(topVolumesList, new Comparator<TopVolumePerformanceDataWrapperV1>() {
                                @Override
                                public int compare(TopVolumePerformanceDataWrapperV1 obj1,
                                        TopVolumePerformanceDataWrapperV1 obj2) {
                                    double metric1 = obj1.getTotalMetric();
                                    double metric2 = obj2.getTotalMetric();

                                    if (metric1 < metric2) {
                                        return 1;
                                    } else if (metric1 > metric2) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                        }
                        // Sets the loading flag on this wrapper only, when a request is still
                        // running and no volume made the list.
                        if (statusCount > 0 && topVolumesList.size() == 0) {
                            wrapper.setLoading(true);
                        }

                    }
                } catch (IOException e) {
                    log.warn(10,
                            "Unable to get 24Hour Volumes bandwidth data for the main dashboard", e);
                }
            }
        }
        // Keeps at most eight volumes, copied out of the sorted list into a new one.
        if (topVolumesList.size() >= 8) {
            wrapper.setVolumeBandwidth(new ArrayList<TopVolumePerformanceDataWrapperV1>(topVolumesList.subList(0, 8)));
        } else {
            wrapper.setVolumeBandwidth(topVolumesList);
        }

        wrapper.setBandwidthUnits(metricUnit);
        performanceData.add(wrapper);
    }

    /**
     * Pass along to hashcode to compare different system data
     */
    @Override
    public int compareTo(PerformancePanelDataWrapperV1 o) {
        // Orders panels by hash code only. Equal panels always compare as 0, but unequal panels
        // whose hashes collide also compare as 0.
        return Integer.compare(hashCode(), o.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        // Compares exactly the fields that hashCode uses, so isDataConfigured is ignored.
        // performanceData is compared element by element through List.equals.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PerformancePanelDataWrapperV1 that = (PerformancePanelDataWrapperV1) o;

        if (isSingleSystemData != that.isSingleSystemData) {
            return false;
        }

        if (dataSetType != that.dataSetType) {
            return false;
        }

        if (displayInterval != that.displayInterval) {
            return false;
        }

        if (overallState != that.overallState) {
            return false;
        }

        if (!performanceData.equals(that.performanceData)) {
            return false;
        }
        // systemNonAvailabilityMsg is dereferenced directly, so this panel must hold a non-null
        // message.
        if (!systemNonAvailabilityMsg.equals(that.systemNonAvailabilityMsg)) {
            return false;
        }

        if (isLoading != that.isLoading) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields that equals checks, using the multiply-by-31 scheme. Null
        // enums count as 0, while performanceData and systemNonAvailabilityMsg are dereferenced
        // and must be non-null.
        int result = performanceData.hashCode();
        result = 31 * result + (isSingleSystemData ? 1 : 0);
        result = 31 * result + systemNonAvailabilityMsg.hashCode();
        result = 31 * result + (dataSetType != null ? dataSetType.hashCode() : 0);
        result = 31 * result + (overallState != null ? overallState.hashCode() : 0);
        result = 31 * result + (displayInterval != null ? displayInterval.hashCode() : 0);
        result = 31 * result + (isLoading ? 1 : 0);
        return result;
    }
}
