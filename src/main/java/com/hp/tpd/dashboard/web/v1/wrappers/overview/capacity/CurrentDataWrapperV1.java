/*
 * Adds up current capacity over one or more arrays. Each updateForArray call fetches one array's
 * capacity rows and its volume allocation by RAID, turns the allocation into per-RAID ratios, and
 * adds the rows into capacityAll, keyed by device type, so totals build up across calls. For the
 * overview and system-current datasets it also adds a per-system entry whose state is the worst
 * state among its device-type rows. The dataset type given to the constructor decides what
 * getCapacityAll returns, while the one passed to updateForArray decides which rows are gathered;
 * the two are held separately.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.capacity;

import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityBySystemV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CurrentDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.provisioning.intercomm.VolumeCommunicator;
import com.hp.tpd.provisioning.web.v1.wrappers.base.allocation.VolumeAllocationWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.intercomm.SystemCommunicator;
import com.hp.tpd.system.web.v1.client.capacity.CapacityHelper;
import com.hp.tpd.system.web.v1.model.capacity.CapacityV1;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.provisioning.TPDRaid;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Wrapper that holds the current capacity data, as grand totals and broken down per system.
 */
public class CurrentDataWrapperV1 implements CurrentDataV1, Comparable<CurrentDataWrapperV1> {

    /**
     * Used to hold all of the capacity for all of the arrays. Aka grand totals. Map key will be the TPDDevType of the
     * CapacityV1 wrapper.
     */
    private Map<String, CapacityHelper> capacityAll = new HashMap<>();
    /**
     * Used to hold the capacity of all of the arrays for the systems. This will break it down by DevType on each
     * array.
     */
    private List<CapacityBySystemV1> capacityForSystems = null;

    /**
     * Passed to every CapacityHelper this wrapper creates, both aggregate and per-system.
     */
    private CapacityUnit volumeCapacityDisplayUnit = CapacityUnit.GiB;

    /**
     * Only getCapacityAll reads this field; updateForArray uses its own datasetType parameter.
     */
    private DisplayOptionMenuEnum datasetType = null;

    public CurrentDataWrapperV1(CapacityUnit volumeCapacityDisplayUnit, DisplayOptionMenuEnum datasetType) {
        super();
        this.volumeCapacityDisplayUnit = volumeCapacityDisplayUnit;
        this.datasetType = datasetType;
    }

    /**
     * Adds the capacity of the given array for the requested dataset type.
     *
     * @param datasetType
     * @throws BaseException
     */
    @Override
    public OverallState updateForArray(
            URI requestURI,
            String sessionToken,
            DisplayOptionMenuEnum datasetType,
            String systemWWN,
            String raidType) throws BaseException {

        Set<String> deviceTypes = null;

        // Any other menu entry, such as CAP_ALLDISKS_HISTORICAL, reaches the default and throws; a
        // null datasetType throws NullPointerException from the switch itself.
        switch (datasetType) {
        case CAP_OVERVIEW:
        case CAP_SYSTEM_CURRENT:
            deviceTypes = getRequestedDeviceTypes(systemWWN);
            return updateForArrayOverview(requestURI, sessionToken, systemWWN, raidType, deviceTypes);

        // These datasets only feed the aggregate totals, build no per-system entry and return null
        // instead of a state.
        case CAP_PORTLET_ALLSYSTEMS_CURRENT:
        case CAP_ALLDISKS_CURRENT:
            return updateForArrayAllDiskTypes(requestURI, sessionToken, systemWWN, raidType);

        // Each single-disk dataset maps to the device-type key the capacity rows carry, so only
        // rows of that type reach capacityAll.
        case CAP_DISK_FC:
            return updateForArrayDiskType(requestURI, sessionToken, "DEVICE_TYPE_FC", systemWWN, raidType);
        case CAP_DISK_NL:
            return updateForArrayDiskType(requestURI, sessionToken, "DEVICE_TYPE_NL", systemWWN, raidType);
        case CAP_DISK_SSD:
            return updateForArrayDiskType(requestURI, sessionToken, "DEVICE_TYPE_SSD", systemWWN, raidType);
        default:
            throw new IllegalArgumentException(
                    datasetType.toString() + " not supported for CurrentDataWrapperV1");
        }
    }

    /**
     * Returns the device-type keys to keep: the all-types key plus one key per type the array
     * reports, so an array with FC and SSD gives three keys.
     */
    private Set<String> getRequestedDeviceTypes(String systemWWN) {
        Set<String> deviceTypes = new HashSet<>();
        deviceTypes.add("DEVICE_TYPE_ALL");

        List<TPDDevType> supportedDevTypes = SystemUtil.getStorageArray(systemWWN).getAvailableDevTypes();

        for (TPDDevType devType : supportedDevTypes) {
            deviceTypes.add(WrapperUtil.getDeviceType(devType));
        }
        return deviceTypes;
    }

    private OverallState updateForArrayOverview(URI requestURI,
            String sessionToken,
            String systemWWN,
            String raidType,
            Set<String> deviceTypes)
            throws BaseException {
        // All three update paths repeat the same two fetches and the ratio step before filtering
        // the rows.
        List<CapacityV1> arrayCapacity = SystemCommunicator.getSystemCapacity(requestURI, sessionToken, systemWWN,
                false);
        Map<String, VolumeAllocationWrapperV1> map = VolumeCommunicator.getVolumeAllocationByRaid(requestURI,
                sessionToken, systemWWN, false);
        Map<String, Double> volumeAllocationRatios = getAllocationRatios(map);

        // Starting at UNKNOWN means that with no matching rows both the system entry and the
        // return value stay UNKNOWN.
        OverallState worstState = OverallState.UNKNOWN;

        CapacityBySystemWrapperV1 capacityForSystem = new CapacityBySystemWrapperV1(systemWWN);
        for (CapacityV1 capacity : arrayCapacity) {
            // A skipped row is left out of both the cross-array totals and this system's entry.
            if (!deviceTypes.contains(capacity.getDeviceType())) {
                // Filter out the types that are not part of the "valid" types that this array has

                continue;
            }
            // The same row feeds two helpers: the shared aggregate for its device type and a fresh
            // helper that holds only this array's row.
            updateCapacityAll(raidType, volumeAllocationRatios, capacity);
            CapacityHelper devTypeCapacity = new CapacityHelper(this.volumeCapacityDisplayUnit, raidType,
                    volumeAllocationRatios);
            devTypeCapacity.incrementCapacity(capacity);
            devTypeCapacity.setDeviceType(capacity.getDeviceType());

            capacityForSystem.addCapacity(devTypeCapacity);

            if ((devTypeCapacity.getOverallState().worseThan(worstState))) {
                worstState = devTypeCapacity.getOverallState();
            }
        }

        capacityForSystem.setOverallState(worstState);

        // Only this path creates the list, so after only all-disks, portlet or single-disk updates
        // getCapacityBySystem returns null.
        if (this.capacityForSystems == null) {
            this.capacityForSystems = new ArrayList<>();
        }
        this.capacityForSystems.add(capacityForSystem);

        return worstState;
    }

    private OverallState updateForArrayAllDiskTypes(URI requestURI,
            String sessionToken,
            String systemWWN,
            String raidType)
            throws BaseException {
        List<CapacityV1> arrayCapacity = SystemCommunicator.getSystemCapacity(requestURI, sessionToken, systemWWN,
                false);
        Map<String, VolumeAllocationWrapperV1> map = VolumeCommunicator.getVolumeAllocationByRaid(requestURI,
                sessionToken, systemWWN, false);
        Map<String, Double> volumeAllocationRatios = getAllocationRatios(map);

        for (CapacityV1 capacity : arrayCapacity) {
            updateCapacityAll(raidType, volumeAllocationRatios, capacity);
        }
        // A null state tells the caller this path tracks no per-array state.
        return null;
    }

    private OverallState updateForArrayDiskType(URI requestURI,
            String sessionToken,
            String deviceType,
            String systemWWN,
            String raidType)
            throws BaseException {
        List<CapacityV1> arrayCapacity = SystemCommunicator.getSystemCapacity(requestURI, sessionToken, systemWWN,
                false);
        Map<String, VolumeAllocationWrapperV1> map = VolumeCommunicator.getVolumeAllocationByRaid(requestURI,
                sessionToken, systemWWN, false);
        Map<String, Double> volumeAllocationRatios = getAllocationRatios(map);

        for (CapacityV1 capacity : arrayCapacity) {
            // Rows of other device types are dropped, so capacityAll ends up holding only the
            // requested type.
            if (capacity.getDeviceType().equals(deviceType)) {
                updateCapacityAll(raidType, volumeAllocationRatios, capacity);
            }

        }

        return null;
    }

    /**
     * Updates the capacityAll map based on the capacity passed in eg, adds to or creates
     *
     * @param raidType
     * @param volumeAllocationRatios
     * @param capacity
     */
    private void updateCapacityAll(String raidType,
            Map<String, Double> volumeAllocationRatios,
            CapacityV1 capacity) {
        // The first row of a device type creates its helper with this call's raidType and ratios;
        // later rows of that type, including rows from other arrays, only increment that existing
        // helper.
        CapacityHelper aggDeviceTypeCapacity = this.capacityAll.get(capacity.getDeviceType());

        if (aggDeviceTypeCapacity == null) {
            aggDeviceTypeCapacity = new CapacityHelper(this.volumeCapacityDisplayUnit, raidType,
                    volumeAllocationRatios);
            this.capacityAll.put(capacity.getDeviceType(), aggDeviceTypeCapacity);
        }
        aggDeviceTypeCapacity.incrementCapacity(capacity);
        aggDeviceTypeCapacity.setDeviceType(capacity.getDeviceType());
    }

    /**
     * Each RAID type's ratio is its allocation total divided by the total of the all-RAID entry,
     * keyed by WrapperUtil.getRaid(TPDRaid.UNKNOWN); for example 100 out of 400 gives 0.25. The
     * all-RAID entry itself is left out of the result.
     */
    private Map<String, Double> getAllocationRatios(Map<String, VolumeAllocationWrapperV1> map) {
        final String allRaidType = WrapperUtil.getRaid(TPDRaid.UNKNOWN);
        Map<String, Double> volumeAllocationRatios = new Hashtable<>();
        Long allRaidTotal = map.get(allRaidType).getTotal();
        // When the all-RAID total is null, no ratios are computed and an empty map is returned.
        if (allRaidTotal != null) {
            for (VolumeAllocationWrapperV1 allocation : map.values()) {
                if (!allocation.getRaidType().equals(allRaidType)) {
                    volumeAllocationRatios.put(allocation.getRaidType(),
                            ((double) allocation.getTotal()) / allRaidTotal.longValue());
                }
            }
        }
        return volumeAllocationRatios;
    }

    @Override
    public List<CapacityHelper> getCapacityAll() {
        // The system-current view reports only per-system entries, so it has no grand-total list.
        if (this.datasetType.equals(DisplayOptionMenuEnum.CAP_SYSTEM_CURRENT)) {
            return null;
        }

        final List<CapacityHelper> wrappers = new ArrayList<>();
        if (this.datasetType.equals(DisplayOptionMenuEnum.CAP_OVERVIEW)) {
            // The result is a one-element list holding the all-types aggregate; that element is
            // null if no update ever added an all-types row.
            wrappers.add(this.capacityAll.get("DEVICE_TYPE_ALL"));
        } else if (this.datasetType.equals(DisplayOptionMenuEnum.CAP_ALLDISKS_CURRENT)) {

            // Add disk types only - skip deviceType = all
            for (CapacityHelper wrapper : this.capacityAll.values()) {
                // The all-disks view leaves out the all-types total; the remaining helpers come in
                // HashMap iteration order.
                if (!wrapper.getDeviceType().equals("DEVICE_TYPE_ALL")) {
                    wrappers.add(wrapper);
                }
            }
        } else {
            // The portlet returns every device type together with the all-types total, in HashMap
            // iteration order; for a single device-type option the map holds only that type's
            // rows, summed over the arrays.
            wrappers.addAll(this.capacityAll.values());
        }

        return wrappers;
    }

    @Override
    @JsonProperty("capacityBySystem")
    public List<CapacityBySystemV1> getCapacityBySystem() {
        return this.capacityForSystems;
    }

    @Override
    public int compareTo(CurrentDataWrapperV1 o) {
        // Equal wrappers compare as 0; unequal ones are ordered by hash, so a hash collision also
        // gives 0.
        if (this.equals(o)) {
            return 0;
        }
        return Integer.compare(hashCode(), o.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        CurrentDataWrapperV1 other = (CurrentDataWrapperV1) obj;
        // Only the two capacity collections are compared; the display unit and dataset type play
        // no part, which matches hashCode.
        if (this.capacityAll == null) {
            if (other.capacityAll != null) {
                return false;
            }
        } else if (!this.capacityAll.equals(other.capacityAll)) {
            return false;
        }
        if (this.capacityForSystems == null) {
            if (other.capacityForSystems != null) {
                return false;
            }
        } else if (!this.capacityForSystems.equals(other.capacityForSystems)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both hashed fields change as arrays are added, so the hash is only stable once updates
        // have finished.
        return Objects.hash(this.capacityAll, this.capacityForSystems);
    }
}
