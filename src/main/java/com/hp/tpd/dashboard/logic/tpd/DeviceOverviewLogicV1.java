/*
 * Supplies the dashboard overview: the health, capacity and performance panels, their menus, and a
 * per-system state roll-up. Each panel method resolves the systems to show through SystemUtil,
 * creates a wrapper and feeds it data for each system. The per-system loops pass a BaseException
 * to SessionCommunicator.ignoreForbiddenException, so one inaccessible system does not end the
 * whole panel. getStateData inspects each accessible array's nodes, disks, drive cages, volumes
 * and CPGs to give it a state, adds its total capacity in the user's unit, counts the arrays in
 * each state and folds them into a single overall state. The two newer performance views build a
 * wrapper and attach that unfiltered state data as their status.
 */
package com.hp.tpd.dashboard.logic.tpd;

import com.hp.tpd.dashboard.logic.interfaces.OverviewLogic;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityPanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityPanelMenuV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.health.HealthPanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelMenuV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.ServiceTimeMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.SystemsTypeMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.state.StateDescriptorV1;
import com.hp.tpd.dashboard.web.v1.model.overview.state.StateV1;
import com.hp.tpd.dashboard.web.v1.model.overview.state.SystemStateV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.capacity.CapacityPanelDataWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.capacity.CapacityPanelMenuWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.health.HealthPanelDataWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.Performance2DataWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.PerformancePanelDataWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.PerformancePanelMenuWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.state.StateDescriptorWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.state.StateWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.state.SystemStateWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.collections.TPDCollection;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.list.WrappersListUtil;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.PreferencesUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDProvisioningManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.provisioning.TPDCpg;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.util.TPDStringUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.UriInfo;

/**
 * DeviceOverviewLogicV1 implements OverviewLogic.
 * 
 */
public class DeviceOverviewLogicV1 implements OverviewLogic {
    /**
     * The collection from parseAndValidateSystems with a null selection serves as the available
     * set, and getSystemsToProcess gives the systems to detail. The overall section is filled
     * before the per-array loop, from both collections.
     */
    @Override
    public HealthPanelDataV1 getHealthPanel(URI baseUri, String sessionId, String selectedSystems)
            throws BaseException {

        Collection<String> availableSystemWWNs = SystemUtil.parseAndValidateSystems(baseUri, sessionId, null);

        HealthPanelDataWrapperV1 data = new HealthPanelDataWrapperV1();

        Collection<String> systemsToProcess = SystemUtil.getSystemsToProcess(baseUri, sessionId, selectedSystems);
        data.updateForOverall(sessionId, systemsToProcess, availableSystemWWNs);

        // Updates made for earlier systems stay in data when a later system is skipped. A
        // non-forbidden error propagates and discards the whole panel.
        for (String systemWWN : systemsToProcess) {
            try {
                data.updateForArray(baseUri, sessionId, systemWWN);
            } catch (BaseException ex) {
                // FORBIDDEN is ignored; other error conditions are rethrown.
                SessionCommunicator.ignoreForbiddenException(ex);
            }
        }
        return data;
    }

    @Override
    public CapacityPanelDataV1 getCapacityPanel(URI baseUri, String sessionId,
            String selectedSystems, DisplayOptionMenuEnum displayOption, String groupBy, TimeRange timeRange,
            CapacityUnit capacityUnit) throws BaseException {

        // All systems are handed to the wrapper in one updateForArrays call, so there is no
        // per-system forbidden handling here and any BaseException from the update propagates.
        List<String> systemsToProcess = new ArrayList<>(SystemUtil.getSystemsToProcess(baseUri, sessionId,
                selectedSystems));

        CapacityPanelDataWrapperV1 data = new CapacityPanelDataWrapperV1(capacityUnit, displayOption);

        // update the capacity data for the selected systems
        data.updateForArrays(baseUri, sessionId, systemsToProcess, groupBy, timeRange);

        return data;
    }

    @Override
    public CapacityPanelMenuV1 getCapacityPanelMenu(URI baseUri, String sessionId, String selectedSystems)
            throws BaseException {

        Collection<String> systemsToProcess = SystemUtil.getSystemsToProcess(baseUri, sessionId, selectedSystems);
        CapacityPanelMenuWrapperV1 menu = new CapacityPanelMenuWrapperV1();

        // The menu first records both the systems to process and the available systems, then adds
        // per-array entries, in the same order as the health panel.
        Collection<String> availableSystemWWNs = SystemUtil.parseAndValidateSystems(baseUri, sessionId, null);
        menu.updateSystems(systemsToProcess, availableSystemWWNs);

        for (String systemWWN : systemsToProcess) {
            try {
                menu.updateForArray(sessionId, systemWWN);
            } catch (BaseException ex) {
                // FORBIDDEN is ignored; other error conditions are rethrown.
                SessionCommunicator.ignoreForbiddenException(ex);
            }
        }

        return menu;
    }

    @Override
    public PerformancePanelDataV1 getPerformancePanel(URI baseUri, String sessionId,
            String selectedSystems, SystemsTypeMenuEnum dataType, ServiceTimeMenuEnum serviceTimeType,
            TimeRange timeRange) throws BaseException {

        Collection<String> systemsToProcess = SystemUtil.getSystemsToProcess(baseUri, sessionId, selectedSystems);
        PerformancePanelDataWrapperV1 data = new PerformancePanelDataWrapperV1();

        // doAll is true only when exactly one system is processed: 1 system gives true, while 0 or
        // 3 give false. The same flag goes to every per-array update and to updateDataSetTypes, so
        // they agree.
        boolean doAll = (systemsToProcess.size() == 1);

        for (String systemWWN : systemsToProcess) {
            try {
                // The array is looked up by WWN alone, inside the try, so a BaseException from the
                // lookup also goes through the forbidden check.
                TPDStorageArray stArray = SystemUtil.getStorageArray(systemWWN);
                data.updateForArray(sessionId, stArray, dataType, serviceTimeType, timeRange, doAll);
            } catch (BaseException ex) {
                // FORBIDDEN is ignored; other error conditions are rethrown.
                SessionCommunicator.ignoreForbiddenException(ex);
            }
        }

        // This runs after the loop even when every system was skipped, so the data set types are
        // set from the request parameters regardless of what was added.
        data.updateDataSetTypes(dataType, serviceTimeType, timeRange, doAll);

        return data;
    }

    @Override
    public PerformancePanelMenuV1 getPerformancePanelMenu(URI baseUri, String sessionId, String selectedSystems)
            throws BaseException {

        Collection<String> systemsToProcess = SystemUtil.getSystemsToProcess(baseUri, sessionId, selectedSystems);
        PerformancePanelMenuWrapperV1 menu = new PerformancePanelMenuWrapperV1();

        Collection<String> availableSystemWWNs = SystemUtil.parseAndValidateSystems(baseUri, sessionId, null);
        menu.updateSystems(systemsToProcess, availableSystemWWNs);

        for (String systemWWN : systemsToProcess) {
            try {
                menu.updateForArray(sessionId, systemWWN);
            } catch (BaseException ex) {
                // FORBIDDEN is ignored; other error conditions are rethrown.
                SessionCommunicator.ignoreForbiddenException(ex);
            }
        }

        return menu;
    }

    /**
     * filterBySelected limits which arrays are reported. The selected flag on each array comes
     * from a separate session query that always asks for the selected systems.
     */
    @Override
    public StateV1 getStateData(UriInfo uriInfo, String sessionId, Boolean filterBySelected) throws BaseException {

        StateWrapperV1 result = new StateWrapperV1();

        TPDArrayManagerIfc arrayMgr = TPDApi.getInstance().getArrayManager();
        TPDProvisioningManagerIfc provMgr = TPDApi.getInstance().getProvisioningManager();

        CapacityUnit capacityUnit = UserPreferences.getUserCapacityUnit(uriInfo,
                "dataformat-capacitydisplay-system", CapacityUnit.GiB);
        // The decimals preference is stored as a string, defaulting to "0". A non-numeric value
        // makes Integer.parseInt throw a NumberFormatException, which ends the request.
        int capacityDecimals = Integer.parseInt(UserPreferences.getPreferenceValue(
                "dataformat-capacitydisplay-system-decimals", "0"));

        // Seeding all four states with zero lets stateCounts.get(myState) + 1 below unbox safely,
        // and makes the response include states with no arrays. myState is only ever one of these
        // four values.
        Map<OverallState, Integer> stateCounts = new HashMap<>();
        stateCounts.put(OverallState.UNKNOWN, 0);
        stateCounts.put(OverallState.NORMAL, 0);
        stateCounts.put(OverallState.DEGRADED, 0);
        stateCounts.put(OverallState.FAILED, 0);

        List<SystemStateV1> systemStates = new ArrayList<>();

        List<TPDStorageArray> arrays = SystemUtil.getAccessibleArrays(uriInfo.getRequestUri(), sessionId, filterBySelected);
        // Grab the selected systems from the session so that we can flag whether a given
        // system is selected or not
        Collection<String> selectedSystemWWNs = SessionCommunicator.getAccessibleSystems(uriInfo.getRequestUri(),
                sessionId, true);

        // Starts at UNKNOWN, and each array's state is folded in with worst().
        OverallState overallState = OverallState.UNKNOWN;

        for (TPDStorageArray array : arrays) {
            SystemStateWrapperV1 systemState = new SystemStateWrapperV1();
            OverallState myState = OverallState.UNKNOWN;

            // component states are only examined when the array state is known
            if (array.getOverallState() != TPDOverallState.UNKNOWN) {
                myState = OverallState.NORMAL; // assume NORMAL state; now lets see if we can find more
                // descriptors of the state

                List<StateDescriptorV1> degraded = new ArrayList<>();
                List<StateDescriptorV1> failed = new ArrayList<>();
                // Get nodes that are degraded, failed or out of the cluster
                for (TPDControllerNode node : TPDCollection.asList(array.getNodes(), TPDControllerNode.class)) {
                    if (node.getOverallState() == TPDOverallState.DEGRADED
                            || node.getOverallState() == TPDOverallState.FAILED
                            || !node.isInCluster()) {
                        degraded.add(new StateDescriptorWrapperV1("NODE", node.getUID(), node.getDisplayName(), node
                                .getComponentsStatesDescr()));
                    }
                }
                // Get the disks with non NORMAL states
                for (TPDSystemDisk disk : TPDCollection.asList(array.getDisks(), TPDSystemDisk.class)) {
                    // As with nodes, failed disks are reported as degraded, so disks alone can
                    // never make an array FAILED.
                    if (disk.getOverallState() == TPDOverallState.FAILED
                            || disk.getOverallState() == TPDOverallState.DEGRADED) {
                        List<String> msgs = WrappersListUtil.makeDescriptorsList(disk.getFailedStates(),
                                disk.getDegradedStates(), disk.getAdditionalStates(), OverallState.DEGRADED);
                        String name = disk.getDisplayName();
                        // A null or empty display name falls back to the numeric ID; for example,
                        // ID 7 gives the name "7".
                        if (name == null || name.length() == 0) {
                            name = String.valueOf(disk.getID());
                        }
                        degraded.add(new StateDescriptorWrapperV1("DISK", disk.getUID(), name, msgs));
                    }
                }

                // Get the drive cages with non NORMAL states
                for (TPDDriveCage cage : TPDCollection.asList(array.getCages(), TPDDriveCage.class)) {
                    // Failed cages are also reported as degraded. Only volumes and CPGs can put an
                    // array into the FAILED state.
                    if (cage.getOverallState() == TPDOverallState.FAILED
                            || cage.getOverallState() == TPDOverallState.DEGRADED) {
                        degraded.add(new StateDescriptorWrapperV1("DRIVEENCLOSURE", cage.getUID(), cage
                                .getDisplayName(), cage.getComponentsStatesDescr()));
                    }
                }

                // Get the volumes with non NORMAL states
                for (TPDVolume vol : TPDCollection.asList(provMgr.getVolumes(array), TPDVolume.class)) {
                    // ignore shadow objects
                    if (vol.isShadowObject()) {
                        continue;
                    }
                    // Any failed state puts the volume in the failed list with failed, degraded
                    // and other messages in that order. Otherwise any degraded state puts it in
                    // the degraded list with degraded and other messages. A volume with only
                    // additional states is not reported. For example, 0 failed, 2 degraded and 1
                    // other gives a degraded entry with 3 messages.
                    List<String> failureMsgs = extractDescriptions(TPDCollection.asList(vol.getFailedStates()));
                    List<String> degradedMsgs = extractDescriptions(TPDCollection.asList(vol.getDegradedStates()));
                    List<String> otherMsgs = extractDescriptions(TPDCollection.asList(vol.getAdditionalStates()));
                    if (!failureMsgs.isEmpty()) {
                        failed.add(new StateDescriptorWrapperV1("VOLUME", vol.getUID(), vol.getDisplayName(), join(
                                failureMsgs, degradedMsgs, otherMsgs)));
                    } else if (!degradedMsgs.isEmpty()) {
                        degraded.add(new StateDescriptorWrapperV1("VOLUME", vol.getUID(), vol.getDisplayName(), join(
                                degradedMsgs, otherMsgs)));
                    }
                }

                // Get the Cpgs with non-NORMAL state
                for (TPDCpg cpg : TPDCollection.asList(provMgr.getCpgs(array), TPDCpg.class)) {
                    // ignore shadow objects
                    if (cpg.isShadowObject()) {
                        continue;
                    }
                    // CPGs follow the same failed, then degraded, then ignored rule as volumes,
                    // and shadow CPGs are skipped the same way.
                    List<String> failureMsgs = extractDescriptions(TPDCollection.asList(cpg.getFailedStates()));
                    List<String> degradedMsgs = extractDescriptions(TPDCollection.asList(cpg.getDegradedStates()));
                    List<String> otherMsgs = extractDescriptions(TPDCollection.asList(cpg.getAdditionalStates()));
                    if (!failureMsgs.isEmpty()) {
                        failed.add(new StateDescriptorWrapperV1("CPG", cpg.getUID(), cpg.getDisplayName(), join(
                                failureMsgs, degradedMsgs, otherMsgs)));
                    } else if (!degradedMsgs.isEmpty()) {
                        degraded.add(new StateDescriptorWrapperV1("CPG", cpg.getUID(), cpg.getDisplayName(), join(
                                degradedMsgs, otherMsgs)));
                    }
                }

                // Now setup the state and descriptors for the system based upon what we found above.
                Map<OverallState, List<StateDescriptorV1>> descriptorMap = new HashMap<>();

                // Degraded is checked before failed so the later assignment wins. Both keys can be
                // present in the map at once, so a FAILED array still reports its degraded
                // components.
                if (!degraded.isEmpty()) {
                    myState = OverallState.DEGRADED;
                    descriptorMap.put(OverallState.DEGRADED, degraded);
                }
                if (!failed.isEmpty()) {
                    myState = OverallState.FAILED; // FAILED always trumps DEGRADED
                    descriptorMap.put(OverallState.FAILED, failed);
                }
                // Descriptors are set only when something was found; a NORMAL array keeps the
                // wrapper's default.
                if (!descriptorMap.isEmpty()) {
                    systemState.setDescriptors(descriptorMap);
                }
            } // END: if array UNKNOWN...

            // Now setup the system data that was generated above:
            systemState.setName(array.getName());
            systemState.setUid(array.getUID());
            systemState.setOverallState(myState);
            systemState.setWWN(TPDStringUtil.getWWNString(array.getWWN()));
            // Selection is tested by string membership, so the session's WWNs must use the same
            // form that getWWNString produces.
            systemState.setSelected(selectedSystemWWNs.contains(systemState.getWWN()));
            try {
                // Only entries whose device type is UNKNOWN set the capacity, and if several do,
                // the last one wins. The total is converted from iB to the user's unit with the
                // chosen decimals. The display string is the number, a space and the unit's
                // toString.
                IList<TPDCapacity> caps = arrayMgr.getSystemCapacity(array);
                for (TPDCapacity cap : TPDCollection.asList(caps, TPDCapacity.class)) {
                    if (cap.getDevType() == TPDDevType.UNKNOWN) {
                        BigDecimal capacity = PreferencesUtil.formatUnitsAndDecimalPlaces(cap.getTotal(),
                                CapacityUnit.iB, capacityUnit, capacityDecimals);
                        systemState.setCapacity(capacity);
                        systemState.setCapacityDisplay(capacity.toString() + " " + capacityUnit.toString());
                    }
                }
            } catch (TPDException e) {
                // capacity is left unset if an exception occurs
            }

            // Push the system state onto the list...
            systemStates.add(systemState);
            // The count for this array's state goes up by one.
            stateCounts.put(myState, stateCounts.get(myState) + 1);
            overallState = overallState.worst(myState); // if any array is worse than "overallState" then change it
        }

        // set the data in the return object:
        result.setStateCounts(stateCounts);
        result.setSystemState(systemStates);
        result.setOverallState(overallState);

        return result;
    }

    @Override
    public Performance2DataWrapperV1 getPerformancePanel2(UriInfo uriInfo, String sessionId, Set<String> selectedSystems)
            throws BaseException {

        // The selectedSystems set only shapes the generated wrapper. Its status comes from
        // getStateData with filterBySelected false, so it is not narrowed by selection.
        Performance2DataWrapperV1
                performance2DataWrapperV1 = PerformancePageGenerators.generatePerformance2DataWrapperV1(selectedSystems);

        // Status:
        PerformancePageGenerators.addInStatus(performance2DataWrapperV1,
                getStateData(uriInfo, sessionId, false));
        return performance2DataWrapperV1;
    }

    @Override
    public Performance2DataWrapperV1 getPerformancePanel3(UriInfo uriInfo, String sessionId, Set<String> selectedSystems)
            throws BaseException {

        // This is built like getPerformancePanel2 but uses the top-left generator. Its status is
        // likewise unfiltered state data.
        Performance2DataWrapperV1
                performance2DataWrapperV1 = PerformancePageGenerators.generatePerformanceTopLeft(selectedSystems);

        // Status:
        PerformancePageGenerators.addInStatus(performance2DataWrapperV1,
                getStateData(uriInfo, sessionId, false));
        return performance2DataWrapperV1;
    }

    //
    // Local helper methods:

    List<String> join(Collection<String>... strings) {
        List<String> result = new ArrayList<>();
        for (Collection<String> s : strings) {
            result.addAll(s);
        }
        return result;
    }

    List<String> extractDescriptions(Collection<TPDXlatType> xlatTypes) {
        // Gives one description per state entry in iteration order, including any null
        // descriptions; an empty input gives an empty list.
        List<String> result = new ArrayList<>();
        for (TPDXlatType msg : xlatTypes) {
            result.add(msg.getDescription());
        }
        return result;
    }

}
