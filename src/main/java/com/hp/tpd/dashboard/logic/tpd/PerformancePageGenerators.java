/*
 * Builds per-system performance data (service time, IOPS and throughput) for storage arrays from
 * host-port statistics. defineMetrics registers a sampler under the name HOST_PORTS_TOTAL. Every
 * FREQUENCY ms it fetches each array's host-port stats, diffs them against the previous fetch held
 * per array, and turns the deltas into rates through getServiceTimeTotal, getIOPerSecTotal and
 * getKBPerSecTotal. getHostPortsTotalMetric finds that metric, defining it on first use, and
 * generatePerformance2DataWrapperV1 reads its series for the selected arrays, pads each one to
 * MAX_SAMPLES points and wraps them for the web layer, while addInStatus copies each array's
 * overall state onto the matching entry.
 */
package com.hp.tpd.dashboard.logic.tpd;

import com.google.common.base.Predicate;
import com.google.common.collect.Sets;
import com.hp.tpd.dashboard.web.v1.model.overview.state.StateV1;
import com.hp.tpd.dashboard.web.v1.model.overview.state.SystemStateV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.Performance2DataWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.PersystemDataV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.SampleV1;
import com.hp.tpd.metrics.DataPoint;
import com.hp.tpd.metrics.DataSeries;
import com.hp.tpd.metrics.Metric;
import com.hp.tpd.metrics.MetricFactory;
import com.hp.tpd.share.logger.Logger;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDFeature;
import com.tpd.inform.api.TPDStatsManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.port.TPDDevicePos;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.stats.TPDFCoEStatsRecord;
import com.tpd.inform.data.stats.TPDPortStatsRecord;
import com.tpd.inform.data.stats.TPDQosStatsRecord;
import com.tpd.inform.data.stats.TPDRcipStatsRecord;
import com.tpd.inform.data.stats.TPDStatsRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Holds static helpers plus one private instance method; the sampler's per-array history lives
 * inside the adapter built by defineMetrics, not in a field of this class.
 */
public class PerformancePageGenerators {

    private static final Logger logger = Logger
            .getLogger(PerformancePageGenerators.class);

    /*
     * 30 seconds between sampling
     */
    public static final int FREQUENCY = 30000;

    /**
     * Depth of each series: with FREQUENCY at 30000 ms, 288 samples span 8,640,000 ms, which is
     * 2.4 hours. It is also the length every series is padded to in
     * generatePerformance2DataWrapperV1.
     */
    public static final int MAX_SAMPLES = 288;

    /**
     * Synchronized so that two first-time callers cannot both see null and each call
     * defineMetrics. After defining, the metric is looked up again by name rather than taking
     * defineMetrics' return value.
     */
    static synchronized Metric<TPDStorageArray> getHostPortsTotalMetric() {
        Metric<TPDStorageArray> metric =
                MetricFactory
                        .getAndExpressInterestedIn("HOST_PORTS_TOTAL");
        if (metric == null) {
            defineMetrics();
            return MetricFactory
                    .getAndExpressInterestedIn("HOST_PORTS_TOTAL");
        } else {
            return metric;
        }
    }

    /**
     * Decimal divisor: getKBPerSecTotal divides bytes per second by 1000, so 2,000,000 B/s becomes
     * 2000.0.
     */
    public static final int KB = 1000;

    /**
     * Matches each per-system entry to the system state with the same uid and copies its overall
     * state. Entries with no match keep whatever state they had, and if several states share a uid
     * the last one in getSystemStates wins. Cost is entries times states comparisons.
     */
    static void addInStatus(Performance2DataWrapperV1 p2dw, StateV1 stateData) {

        ArrayList<PersystemDataV1> persystemData = p2dw.getPersystemData();
        // loop through perfsystemData
        for (PersystemDataV1 persystemDataV1 : persystemData) {
            // loop through statedata
            for (SystemStateV1 systemStateV1 : stateData.getSystemStates()) {
                // find systemstate with same id
                if (systemStateV1.getUid().equals(
                        persystemDataV1.getArrayUid())) {
                    // set up state in persystemdataV1
                    persystemDataV1.setOverallState(systemStateV1
                            .getOverallState());
                }
            }
        }

    }

    /**
     * Gives the same per-system list as generatePerformance2DataWrapperV1, with names, uids, SR
     * flags and any state, but with the sample lists dropped.
     */
    static Performance2DataWrapperV1 generatePerformanceTopLeft(
            final Set<String> selectedSystems) {
        Performance2DataWrapperV1 dpw =
                generatePerformance2DataWrapperV1(selectedSystems);

        // nullify the samples so that they are not sent to the UI
        for (PersystemDataV1 persystemDataV1 : dpw.getPersystemData()) {
            persystemDataV1.setSamples(null);
        }

        return dpw;
    }

    /**
     * Builds one PersystemDataV1 per selected array that has a series in the HOST_PORTS_TOTAL
     * metric. Selected uids with no series are simply absent from the result. Each entry gets its
     * real samples preceded by blank ones, so the list reaches MAX_SAMPLES points.
     */
    static Performance2DataWrapperV1 generatePerformance2DataWrapperV1(
            final Set<String> selectedSystems) {
        Performance2DataWrapperV1 dpw = new Performance2DataWrapperV1();
        Metric<TPDStorageArray> metric = getHostPortsTotalMetric();
        final Map<TPDStorageArray, DataSeries> series = metric.getSeries();

        // Sets.filter returns a live view over the series key set, not a copy, so the predicate
        // runs as the loop below iterates.
        Set<TPDStorageArray> filteredsystems =
                Sets.filter(series.keySet(), new Predicate<TPDStorageArray>() {
                    @Override
                    public boolean apply(@Nullable TPDStorageArray o) {
                        return (selectedSystems.contains(o.getArrayUID()));
                    }
                });

        // loop through stats data
        for (TPDStorageArray tpdStorageArray : filteredsystems) {
            PersystemDataV1 pd =
                    new PersystemDataV1(tpdStorageArray.getDisplayName(),
                            tpdStorageArray.getArrayUID());
            DataSeries dataSeries = series.get(tpdStorageArray);
            ArrayList<SampleV1> samplesOnThisSystem = new ArrayList<SampleV1>();
            for (DataPoint dataPoint : dataSeries.getPoints()) {

                // Values are read by the same keys the sampler in defineMetrics writes.
                Object service_time =
                        dataPoint.getValues()
                                .get("SERVICE_TIME");
                Object iops =
                        dataPoint.getValues().get("IOPS");

                Object throughput =
                        dataPoint.getValues().get(
                                "THROUGHPUT");

                // A point counts only when it has SERVICE_TIME. The sampler puts SERVICE_TIME,
                // IOPS and THROUGHPUT into the map together, so the Double casts of IOPS and
                // THROUGHPUT rely on that pairing.
                if (service_time != null) {
                    long timeStamp = dataPoint.getTimestamp();
                    samplesOnThisSystem.add(new SampleV1(timeStamp, ((Double) service_time)
                            .doubleValue(), ((Double) iops).doubleValue(),
                            ((Double) throughput).doubleValue()));
                }
            }

            // pad the front with blank samples
            int samplesToAdd = MAX_SAMPLES - samplesOnThisSystem.size();
            // addFirst puts each earlier stamp at the front, so the finished list runs oldest to
            // newest. Example: 280 real samples whose first stamp is T give 8 blanks stamped
            // T-240000 through T-30000.
            LinkedList<SampleV1> fakeData = new LinkedList<SampleV1>();
            // Padding takes its anchor from the first real sample, or from now when the series
            // yields no SERVICE_TIME points yet. The padding steps back one FREQUENCY per blank
            // sample from that anchor, so the blank stamps run 30000 ms apart before the real ones.
            long previousTimeStamp = samplesOnThisSystem.isEmpty() ? System.currentTimeMillis()
                    : samplesOnThisSystem.get(0).getTimestamp();
            // The loop stops when samplesToAdd reaches exactly zero; a series already holding 288
            // real samples gets no blanks.
            while (samplesToAdd != 0) {
                long newStamp = previousTimeStamp - FREQUENCY;
                fakeData.addFirst(new SampleV1(newStamp));
                samplesToAdd--;
                previousTimeStamp = newStamp;
            }
            // setSamples appends, so the blank samples stay in front of the real ones added next.
            pd.setSamples(fakeData);

            // add in the samples
            pd.setSamples(samplesOnThisSystem);
            // The SR flag is looked up for each array on every call rather than taken from the
            // series.
            pd.setSREnabled(TPDFeature.SYSTEM_REPORTER
                    .isEnabled(tpdStorageArray.getArrayUID()));
            dpw.getPersystemData().add(pd);
        }
        return dpw;
    }

    /**
     * Registers the HOST_PORTS_TOTAL metric over TPDStorageArray subjects, sampled every FREQUENCY
     * ms and kept to MAX_SAMPLES points. It returns the first value of the map that defineMetric
     * gives back.
     */
    public static Metric<TPDStorageArray> defineMetrics() {
        MetricFactory.GenericMetricAdapter<TPDStorageArray> gma =
                new MetricFactory.GenericMetricAdapter<TPDStorageArray>() {
                    // Previous port-stats list per array, kept across sample calls so each call
                    // can diff against the last fetch. The first fetch for an array only primes
                    // its entry. Held in a plain HashMap.
                    HashMap<TPDStorageArray, List<TPDBaseObject>> m_previous_values =
                            new HashMap<TPDStorageArray, List<TPDBaseObject>>();

                    // Returns a map with SERVICE_TIME, IOPS and THROUGHPUT, or null when there is
                    // nothing to report. That happens on an array's first call, when the port
                    // count changed since the last call, or when a TPDException is raised.
                    // statsName is not consulted.
                    @Override
                    public Map sample(TPDStorageArray subjectInstance,
                            String statsName) {

                        try {
                            HashMap<String, Double> values =
                                    new HashMap<String, Double>();
                            TPDApi instance = TPDApi.getInstance();
                            TPDStatsManagerIfc statsManager =
                                    instance.getStatsManager();

                            // get ports
                            List<TPDPort> hostPorts =
                                    subjectInstance.getHostPorts();

                            // Read here, before the put below replaces it with the current fetch.
                            List<TPDBaseObject> m_previous =
                                    m_previous_values.get(subjectInstance);

                            // Host ports are copied into a List<TPDPort> for getPortsStats,
                            // without any check of element types.
                            List<TPDPort> concretePorts =
                                    transformCollection(hostPorts,
                                            TPDPort.class);
                            List<TPDBaseObject> portsStats =
                                    new ArrayList<TPDBaseObject>();
                            // Only the values of the returned map are kept, in its iteration
                            // order. The delta methods pair current and previous entries by
                            // position, so that order must match from one call to the next.
                            portsStats.addAll( statsManager.getPortsStats(
                                    concretePorts).values());

                            // Nothing is computed on the first call for an array, since there is
                            // no earlier fetch to subtract.
                            if (m_previous != null) {
                                Double serviceTimeTotal =
                                        getServiceTimeTotal(portsStats,
                                                m_previous);
                                // A -1.0 from getServiceTimeTotal means the two lists differ in
                                // length, for example after a port was added. No point is recorded
                                // for that interval; the IOPS and throughput methods would hit the
                                // same size check.
                                if (serviceTimeTotal != null
                                        && !serviceTimeTotal.equals(-1.0)) {
                                    values.put("SERVICE_TIME",
                                            serviceTimeTotal);
                                    values.put("IOPS",
                                            getIOPerSecTotal(portsStats,
                                                    m_previous));
                                    values.put("THROUGHPUT",
                                            getKBPerSecTotal(portsStats,
                                                    m_previous));
                                }
                            }
                            // Stored whether or not values were produced, so the next call diffs
                            // against this fetch. If an exception is thrown earlier, the old entry
                            // stays.
                            m_previous_values.put(subjectInstance, portsStats);

                            // An empty map is turned into null, so first calls and skipped
                            // intervals look the same to the caller.
                            if (values.size() <= 0) {
                                return null;
                            }
                            return values;
                        } catch (TPDException e) {
                            logger.error("Exception occurred", e);
                        }

                        return null;
                    }

                };
        return MetricFactory.defineMetric(TPDStorageArray.class,
                        gma, FREQUENCY, MAX_SAMPLES,
                        new String[] {"HOST_PORTS_TOTAL"}).values().iterator()
                        .next();
    }

    /**
     * Copies the raw collection into a typed list. The (T) cast is unchecked because of erasure,
     * so an element of another type is not caught here, only later where it is used as T.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> transformCollection(Collection c, Class<T> clz) {
        List<T> rtn = new ArrayList<T>();
        for (Object object : c) {
            rtn.add((T) object);
        }
        return rtn;
    }

    /**
     * Collects FC ports that are connected to at least one device, then iSCSI ports that have a
     * non-null state and report ready.
     */
    private List<TPDPort> getHostPorts(TPDStorageArray system) {
        ArrayList<TPDPort> items = new ArrayList<TPDPort>();

        // for FC.
        List<TPDFCPort> fcPorts = system.getFCPorts();
        for (int i = 0; i < fcPorts.size(); i++) {
            TPDFCPort port = fcPorts.get(i);
            List<TPDDevicePos> connectedTo = port.getConnectedTo();
            if (connectedTo != null && connectedTo.size() > 0) {
                items.add(port);
            }
        }

        // for ISCSI
        List<TPDISCSIPort> iscsiPorts = system.getISCSIPorts();
        for (int i = 0; i < iscsiPorts.size(); i++) {
            TPDISCSIPort port = iscsiPorts.get(i);
            TPDComponentState state = port.getState();
            if (state != null) {
                if (port.isReady()) {
                    items.add(port);
                }
            }
        }

        return items;
    }

    /**
     * Sums the bytes moved across all port records between two fetches and returns kilobytes per
     * second. Lists are paired by index; null input gives null and unequal lengths give -1.0. RCIP
     * and FCoE records add received plus transmitted bytes, QoS records add read plus write bytes
     * of every sub-record, and other records add read plus write bytes of their port data record.
     */
    public static Double getKBPerSecTotal(List<TPDBaseObject> current,
            List<TPDBaseObject> m_previous) {
        if (current == null || m_previous == null) {
            return null;
        }
        if (current.size() != m_previous.size()) {
            return -1.0;
        }
        // Only the first pair that contributes sets the interval, and that one value divides the
        // byte total of every port.
        double elapsedMicroSecs = -1.0; // -1 marks the elapsed time as not
                                        // yet known
        double deltaBytes = 0;
        int size = current.size();
        // The type test looks only at the current entry, so the entries at each index in both
        // lists must be of the same type for the casts to hold.
        for (int i = 0; i < size; i++) {
            Object obj = current.get(i);
            if (obj instanceof TPDRcipStatsRecord) {
                TPDRcipStatsRecord cRec =
                        (TPDRcipStatsRecord) current.get(i);
                TPDRcipStatsRecord pRec =
                        (TPDRcipStatsRecord) m_previous.get(i);
                if (elapsedMicroSecs == -1) {
                    elapsedMicroSecs = getElapsedMicroSeconds(cRec, pRec);
                }
                deltaBytes +=
                        cRec.getRxCounts().getBytes()
                                - pRec.getRxCounts().getBytes()
                                + (cRec.getTxCounts().getBytes() - pRec
                                        .getTxCounts().getBytes());
            } else if (obj instanceof TPDFCoEStatsRecord) {
                TPDFCoEStatsRecord cRec =
                        (TPDFCoEStatsRecord) current.get(i);
                TPDFCoEStatsRecord pRec =
                        (TPDFCoEStatsRecord) m_previous.get(i);
                if (elapsedMicroSecs == -1) {
                    elapsedMicroSecs = getElapsedMicroSeconds(cRec, pRec);
                }
                deltaBytes +=
                        cRec.getRxCounts().getBytes()
                                - pRec.getRxCounts().getBytes()
                                + (cRec.getTxCounts().getBytes() - pRec
                                        .getTxCounts().getBytes());
            } else if (obj instanceof TPDQosStatsRecord) {
                TPDQosStatsRecord cRec =
                        (TPDQosStatsRecord) current.get(i);
                TPDQosStatsRecord pRec =
                        (TPDQosStatsRecord) m_previous.get(i);
                if (cRec != null && pRec != null) {
                    List<TPDStatsRecord> cRecord = cRec.getStats();
                    List<TPDStatsRecord> pRecord = pRec.getStats();
                    int recordSize = cRecord.size();
                    // Sub-records are paired by index as well. The loop length comes from the
                    // current record, so the previous QoS record must hold at least as many
                    // entries.
                    for (int rec = 0; rec < recordSize; rec++) {
                        if (elapsedMicroSecs == -1) {
                            elapsedMicroSecs =
                                    getElapsedMicroSeconds(cRecord.get(rec),
                                            pRecord.get(rec));
                        }
                        deltaBytes +=
                                cRecord.get(rec).getReadStats().getBytes()
                                        - pRecord.get(rec).getReadStats()
                                                .getBytes()
                                        + (cRecord.get(rec).getWriteStats()
                                                .getBytes() - pRecord.get(rec)
                                                .getWriteStats().getBytes());
                    }
                }
            } else {
                // Entries that getRecord maps to null add nothing and do not set the interval.
                TPDStatsRecord cRec = getRecord(current.get(i));
                TPDStatsRecord pRec = getRecord(m_previous.get(i));
                if (cRec != null && pRec != null) {
                    if (elapsedMicroSecs == -1) {
                        elapsedMicroSecs = getElapsedMicroSeconds(cRec, pRec);
                    }
                    deltaBytes +=
                            cRec.getReadStats().getBytes()
                                    - pRec.getReadStats().getBytes()
                                    + (cRec.getWriteStats().getBytes() - pRec
                                            .getWriteStats().getBytes());
                }
            }
        }
        // Worked example: 60,000,000 bytes over 30,000,000 µs is 2 bytes per µs, which is
        // 2,000,000 bytes per second and 2000.0 after dividing by KB.
        double avgBytePerSecond =
                (deltaBytes / elapsedMicroSecs) * 1000000.0; // converting
                                                             // to seconds
        return avgBytePerSecond / KB;
    }

    /**
     * Uses the same pairing, size checks and first-interval rule as getKBPerSecTotal. It counts
     * packets for RCIP and FCoE records, and read plus write operations for QoS sub-records and
     * port data records.
     */
    public static Double getIOPerSecTotal(List<TPDBaseObject> current,
            List<TPDBaseObject> m_previous) {
        if (current == null || m_previous == null) {
            return null;
        }
        if (current.size() != m_previous.size()) {
            return -1.0;
        }
        double elapsedMicroSecs = -1.0; // -1 marks the elapsed time as not
                                        // yet known
        double deltaCount = 0;
        int size = current.size();
        for (int i = 0; i < size; i++) {
            Object obj = current.get(i);
            if (obj instanceof TPDRcipStatsRecord) {
                TPDRcipStatsRecord cRec =
                        (TPDRcipStatsRecord) current.get(i);
                TPDRcipStatsRecord pRec =
                        (TPDRcipStatsRecord) m_previous.get(i);
                if (elapsedMicroSecs == -1) {
                    elapsedMicroSecs = getElapsedMicroSeconds(cRec, pRec);
                }
                deltaCount +=
                        cRec.getRxCounts().getPackets()
                                - pRec.getRxCounts().getPackets()
                                + (cRec.getTxCounts().getPackets() - pRec
                                        .getTxCounts().getPackets());
            } else if (obj instanceof TPDFCoEStatsRecord) {
                TPDFCoEStatsRecord cRec =
                        (TPDFCoEStatsRecord) current.get(i);
                TPDFCoEStatsRecord pRec =
                        (TPDFCoEStatsRecord) m_previous.get(i);
                if (elapsedMicroSecs == -1) {
                    elapsedMicroSecs = getElapsedMicroSeconds(cRec, pRec);
                }
                deltaCount +=
                        cRec.getRxCounts().getPackets()
                                - pRec.getRxCounts().getPackets()
                                + (cRec.getTxCounts().getPackets() - pRec
                                        .getTxCounts().getPackets());
            } else if (obj instanceof TPDQosStatsRecord) {
                TPDQosStatsRecord cRec =
                        (TPDQosStatsRecord) current.get(i);
                TPDQosStatsRecord pRec =
                        (TPDQosStatsRecord) m_previous.get(i);
                if (cRec != null && pRec != null) {
                    List<TPDStatsRecord> cRecord = cRec.getStats();
                    List<TPDStatsRecord> pRecord = pRec.getStats();
                    int recordSize = cRecord.size();
                    for (int rec = 0; rec < recordSize; rec++) {
                        if (elapsedMicroSecs == -1) {
                            elapsedMicroSecs =
                                    getElapsedMicroSeconds(cRecord.get(rec),
                                            pRecord.get(rec));
                        }
                        deltaCount +=
                                cRecord.get(rec).getReadStats()
                                        .getOperations()
                                        - pRecord.get(rec).getReadStats()
                                                .getOperations()
                                        + (cRecord.get(rec).getWriteStats()
                                                .getOperations() - pRecord.get(
                                                rec).getWriteStats()
                                                .getOperations());
                    }
                }
            } else {
                TPDStatsRecord cRec = getRecord(current.get(i));
                TPDStatsRecord pRec = getRecord(m_previous.get(i));
                if (cRec != null && pRec != null) {
                    if (elapsedMicroSecs == -1) {
                        elapsedMicroSecs = getElapsedMicroSeconds(cRec, pRec);
                    }
                    deltaCount +=
                            cRec.getReadStats().getOperations()
                                    - pRec.getReadStats().getOperations()
                                    + (cRec.getWriteStats().getOperations() - pRec
                                            .getWriteStats().getOperations());
                }
            }
        }
        // Example: 150,000 operations over 30,000,000 µs is 0.005 per µs, returned as 5000.0 per
        // second.
        double avgPerMicroSec = (deltaCount / elapsedMicroSecs);
        return avgPerMicroSec * 1000000.0; // converting to seconds
    }

    /**
     * Interval between two reads, taken as the difference of their tick counters. When either
     * record is null it falls back to 1.0, so the caller divides by one instead of a missing
     * interval.
     */
    public static double getElapsedMicroSeconds(TPDRcipStatsRecord current,
            TPDRcipStatsRecord previous) {
        return current != null && previous != null ? current.getTicksAtRead()
                - previous.getTicksAtRead() : 1.0;
    }

    /**
     * Same rule for FCoE records.
     */
    public static double getElapsedMicroSeconds(TPDFCoEStatsRecord current,
            TPDFCoEStatsRecord previous) {
        return current != null && previous != null ? current.getTicksAtRead()
                - previous.getTicksAtRead() : 1.0;
    }

    /**
     * Same rule for plain stats records, used for port data records and QoS sub-records.
     */
    public static double getElapsedMicroSeconds(TPDStatsRecord current,
            TPDStatsRecord previous) {
        return current != null && previous != null ? current.getTicksAtRead()
                - previous.getTicksAtRead() : 1.0;
    }

    /**
     * Returns average ticks per I/O across all ports between two fetches, divided by 1000. Only
     * QoS sub-records and port data records contribute; anything getRecord maps to null, RCIP
     * records among them, is skipped. Unlike the rate methods, no elapsed time is used. Null input
     * gives null and unequal lengths give -1.0, which the sampler treats as no point.
     */
    public static Double getServiceTimeTotal(List<TPDBaseObject> current,
            List<TPDBaseObject> m_previous) {
        if (current == null || m_previous == null) {
            return null;
        }
        if (current.size() != m_previous.size()) {
            return -1.0;
        }
        double deltaCount = 0;
        double deltaTick = 0;
        int size = current.size();
        for (int i = 0; i < size; i++) {
            Object obj = current.get(i);
            if (obj instanceof TPDQosStatsRecord) {
                TPDQosStatsRecord cRec =
                        (TPDQosStatsRecord) current.get(i);
                TPDQosStatsRecord pRec =
                        (TPDQosStatsRecord) m_previous.get(i);
                if (cRec != null && pRec != null) {
                    List<TPDStatsRecord> cRecord = cRec.getStats();
                    List<TPDStatsRecord> pRecord = pRec.getStats();
                    int recordSize = cRecord.size();
                    for (int rec = 0; rec < recordSize; rec++) {
                        // Read and write ticks are summed together, so the result mixes both
                        // directions rather than averaging each on its own.
                        deltaTick +=
                                cRecord.get(rec).getReadStats().getTicks()
                                        - pRecord.get(rec).getReadStats()
                                                .getTicks()
                                        + cRecord.get(rec).getWriteStats()
                                                .getTicks()
                                        - pRecord.get(rec).getWriteStats()
                                                .getTicks();
                        deltaCount +=
                                cRecord.get(rec).getReadStats()
                                        .getOperations()
                                        - pRecord.get(rec).getReadStats()
                                                .getOperations()
                                        + cRecord.get(rec).getWriteStats()
                                                .getOperations()
                                        - pRecord.get(rec).getWriteStats()
                                                .getOperations();
                    }
                }
            } else {
                TPDStatsRecord cRec = getRecord(current.get(i));
                TPDStatsRecord pRec = getRecord(m_previous.get(i));
                if (cRec != null && pRec != null) {
                    deltaTick +=
                            cRec.getReadStats().getTicks()
                                    - pRec.getReadStats().getTicks()
                                    + cRec.getWriteStats().getTicks()
                                    - pRec.getWriteStats().getTicks();
                    deltaCount +=
                            cRec.getReadStats().getOperations()
                                    - pRec.getReadStats().getOperations()
                                    + cRec.getWriteStats().getOperations()
                                    - pRec.getWriteStats().getOperations();
                }
            }
        }
        // An interval with no operations gives 0.0 instead of dividing by zero.
        if (deltaCount == 0) {
            return 0.0;
        }
        // Example: 5,000,000 ticks over 1000 operations is 5000 per operation, returned as 5.0.
        return deltaTick / (deltaCount * 1000);
    }

    /**
     * Unwraps a port stats record to its data record. Every other type, RCIP included, gives null,
     * which all three delta methods take as skip this entry.
     */
    private static TPDStatsRecord getRecord(TPDBaseObject statRecord) {
        if (statRecord instanceof TPDPortStatsRecord) {
            TPDPortStatsRecord record = (TPDPortStatsRecord) statRecord;
            return record.getDataRecord();
        } else if (statRecord instanceof TPDRcipStatsRecord) {
            return null;
        }
        return null;
    }
}
