/*
 * Builds a health summary of block storage objects (hosts, host sets, volumes, volume sets and
 * CPGs) for one dashboard panel across the chosen storage systems. _addDataSinglePanel picks the
 * systems and object kinds. It takes them from the panel's custom properties or, when there are
 * none, from a connected single-system view. getBlockPersonaPanelData then merges the objects of
 * every resolved array and fills the wrapper. Plain objects are summarised with
 * ViewsUtils.getStatusRollup. Sets go through getObjectSetCount, which asks getState for each
 * set's worst member state. The filled wrapper is stored in the dashboard under the panel id, and
 * its hash is stored under the same id.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.BlockPersonaMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.dashboard.BlockPersonaV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.BlockPersonaWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDHostManagerIfc;
import com.tpd.inform.api.TPDObjectSetManagerIfc;
import com.tpd.inform.api.TPDProvisioningManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.data.provisioning.TPDCpg;
import com.tpd.inform.data.provisioning.TPDVolume;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockPersonaCollector extends CustomizableDataCollector {

    @Override
    protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw,
            Map<String, Object> ctx, UriInfo requestUriInfo, String sessionToken, String cookie, String acceptLanguages) throws BaseException {

        // With no accessible systems nothing below runs, so the dashboard gets no entry at all for
        // this panel.
        Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(),
                sessionToken, false);
        if (connectedSystems.size() > 0) {
                /* select view is required to handle the singleSystem view
                 * In "single system" view, multiSelect list is empty
                 * but we still want to collect data for the selected system
                 */
            BlockPersonaV1 dataWrapper = new BlockPersonaWrapperV1();
            // All five kinds are the default. The list is copied into an ArrayList because the
            // fixed-size list from Arrays.asList would reject the clear() and add() calls below.
            List<BlockPersonaMenuEnum> blockTypes = new ArrayList<>(Arrays.asList(
                    BlockPersonaMenuEnum.HOST,
                    BlockPersonaMenuEnum.HOST_SET,
                    BlockPersonaMenuEnum.VOLUME,
                    BlockPersonaMenuEnum.VOLUME_SET,
                    BlockPersonaMenuEnum.CPG));

            // ctx must hold a "selectedView" entry; if it is absent, toString() is called on null
            // and throws NullPointerException.
            String selectedViewId = ctx.get("selectedView").toString();

            List<String> systemsToCollect = new ArrayList<>();
            if (customProps != null) {
                try {
                    JSONObject customPropJson = new JSONObject(customProps);
                    List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson, connectedSystems);
                    if (connectedSystemsPref != null) {
                        systemsToCollect = connectedSystemsPref;
                        if (systemsToCollect.size() > 0) {
                            // Once the panel names connected systems, its "object" array replaces
                            // the default kinds. If that array is absent or empty, blockTypes
                            // stays empty, so objects are still fetched but no status field is
                            // set.
                            blockTypes.clear();
                            if (customPropJson.has("object")) {
                                JSONArray blockList = customPropJson.getJSONArray("object");
                                if (blockList.length() > 0) {
                                    for (int i = 0; i < blockList.length(); i++) {
                                        // Each entry must be an exact constant name such as
                                        // "VOLUME_SET". Any other string makes valueOf throw
                                        // IllegalArgumentException, which the JSONException
                                        // handler does not catch.
                                        blockTypes.add(BlockPersonaMenuEnum.valueOf(blockList.getString(i)));
                                    }
                                }
                            }
                        } else {
                            dataWrapper.setSystemNonAvailabilityMsg(ViewUtils.localizedString("Dashboard.0007",
                                    "Configured systems are not connected", new String[0]));
                        }
                    } else {
                        dataWrapper.setDataConfigured(false);
                    }
                } catch (JSONException jse) {
                    // Malformed customProps JSON, or an "object" value that is not an array,
                    // reaches the caller as a BaseException.
                    throw new BaseException(jse);
                }
            } else if (ViewsUtils.isConnectedSingleSystemDashboard(selectedViewId, connectedSystems)) {
                systemsToCollect.add(selectedViewId);
            }

            if (systemsToCollect.size() > 0) {
                getBlockPersonaPanelData(systemsToCollect,
                        dataWrapper, requestUriInfo.getBaseUri(), sessionToken,
                        blockTypes);
            }

                /*
                 * The use of a map allows us to add multiple instances of the same
                 * panel. For example, two hosts status widgets each configured to
                 * show status for their own set of selected hosts.
                 */
            Map<String, BlockPersonaV1> dataMap = dw.getBlockPersonaStatusData();
            // The first panel of this kind creates the map and later panels add to it. A repeated
            // panelId replaces the earlier entry.
            if (dataMap == null) {
                dataMap = new HashMap<String, BlockPersonaV1>();
            }
            dataMap.put(panelId, dataWrapper);

            // getPanelHashData() is used without a null check, so unlike the status-data map
            // above, the dashboard must already hold this map.
            dw.getPanelHashData().put(panelId, dataWrapper.hashCode());

            dw.setBlockPersonaStatusData(dataMap);
        }
    }

    /**
     * Fills only the status fields whose kinds appear in blockTypes and returns the same wrapper
     * it received. System UIDs whose array lookup returns null are skipped without notice.
     */
    private BlockPersonaV1 getBlockPersonaPanelData(List<String> selectedSystemUids,
            BlockPersonaV1 blockPersonaWrapper, URI baseUri, String sessionToken,
            List<BlockPersonaMenuEnum> blockTypes)
            throws BaseException {
        List<TPDHost> allHosts = new ArrayList<>();
        List<TPDVolume> allVolumes = new ArrayList<>();
        List<TPDCpg> cpgs = new ArrayList<>();
        List<TPDObjectSet> allVVSets = new ArrayList<>();
        List<TPDObjectSet> allHostSets = new ArrayList<>();

        TPDHostManagerIfc hostManager = TPDApi.getInstance().getHostManager();
        TPDObjectSetManagerIfc objectSetManager = TPDApi.getInstance().getObjectSetManager();
        TPDProvisioningManagerIfc provisionManager = TPDApi.getInstance().getProvisioningManager();
        for (String selectedSysUid : selectedSystemUids) {
            TPDStorageArray array = SystemUtil.getStorageArray(selectedSysUid);
            if (array != null) {
                hostManager.getHosts(array).addTo(allHosts);
                objectSetManager.getObjectSets(array,TPDObjectSetType.HOST).addTo(allHostSets);
                // A null volume collection leaves allVolumes unchanged for that array.
                if(provisionManager.getVolumes(array) != null){
                    provisionManager.getVolumes(array).addTo(allVolumes);
                }
                objectSetManager.getObjectSets(array,TPDObjectSetType.VOLUME).addTo(allVVSets);
                provisionManager.getCpgs(array).addTo(cpgs);
            }
        }

        // The lists are merged across systems, so each rollup covers all selected systems at once;
        // for example, 3 hosts on one array and 2 on another give one rollup of 5. A kind listed
        // twice just recomputes and overwrites the same field.
        for (BlockPersonaMenuEnum blockType : blockTypes) {

            if (blockType == BlockPersonaMenuEnum.HOST) {
                blockPersonaWrapper.setHostStatus(ViewsUtils.getStatusRollup(allHosts));

            } else if (blockType == BlockPersonaMenuEnum.HOST_SET) {
                blockPersonaWrapper.setHostSetStatus(getObjectSetCount(allHostSets));
            } else if (blockType == BlockPersonaMenuEnum.VOLUME) {
                blockPersonaWrapper.setVolumeStatus(ViewsUtils.getStatusRollup(allVolumes));
            } else if (blockType == BlockPersonaMenuEnum.VOLUME_SET) {
                blockPersonaWrapper.setVolumeSetStatus(getObjectSetCount(allVVSets));
            } else if (blockType == BlockPersonaMenuEnum.CPG) {
                blockPersonaWrapper.setCpgStatus(ViewsUtils.getStatusRollup(cpgs));

            }

        }

        return blockPersonaWrapper;
    }

    /**
     * Counts sets by their derived state into a map that keeps the keys in the order total,
     * failed, degraded, normal, unknown. A state other than these four counts only toward total.
     * For example, sets that resolve to NORMAL, FAILED and NORMAL give total 3, failed 1, degraded
     * 0, normal 2, unknown 0. An empty list gives all zeros.
     */
    private Map<String, Integer> getObjectSetCount(List<TPDObjectSet> allObjectSets) {
        Map<String, Integer> objectSetStatus = new LinkedHashMap<>();
        int failedCount = 0, degradedCount = 0, normalCount = 0, unknownCount = 0, totalCount = 0;
        for (TPDObjectSet objectSet : allObjectSets) {
            totalCount++;
            TPDOverallState overallState = getState(objectSet);
            if (overallState == TPDOverallState.NORMAL) {
                normalCount++;
            } else if (overallState == TPDOverallState.FAILED) {
                failedCount++;
            } else if (overallState == TPDOverallState.DEGRADED) {
                degradedCount++;
            } else if (overallState == TPDOverallState.UNKNOWN) {
                unknownCount++;
            }
        }
        objectSetStatus.put("total", totalCount);
        objectSetStatus.put("failed", failedCount);
        objectSetStatus.put("degraded", degradedCount);
        objectSetStatus.put("normal", normalCount);
        objectSetStatus.put("unknown", unknownCount);

        return objectSetStatus;
    }

    /**
     * A set's state is the worst overall state among the members that can be looked up by name,
     * starting from UNKNOWN. Members named "--" and names the lookup does not find are skipped. A
     * set with no resolved members, or of a type other than VOLUME or HOST, returns UNKNOWN.
     */
    private TPDOverallState getState(TPDObjectSet objectSet) {
        TPDOverallState state = TPDOverallState.UNKNOWN;
        TPDStorageArray array = SystemUtil.getStorageArray(objectSet.getArrayUID());
        List<TPDBaseObject> members = new ArrayList<>();
        if (objectSet.getType() == TPDObjectSetType.VOLUME) {
            for (String member : objectSet.getMembers()) {
                // Volume members are looked up through the array object, while host members below
                // are looked up by the set's array UID string.
                if(!member.equals("--") && TPDApi.getInstance().getProvisioningManager().getVolumeByName(array,
                        member) != null){
                    members.add(TPDApi.getInstance().getProvisioningManager().getVolumeByName(array,
                            member));
                }
            }
        } else if(objectSet.getType() == TPDObjectSetType.HOST) {
            for(String member : objectSet.getMembers()) {
                if(!member.equals("--") && TPDApi.getInstance().getHostManager().
                        getHostsByName(objectSet.getArrayUID(),member) != null) {
                    members.add(TPDApi.getInstance().getHostManager().
                                getHostsByName(objectSet.getArrayUID(),member));
                    }
            }
        }

        if(members.size() == 0){
            return state;
        }
        for (TPDBaseObject member : members) {
            // A member's state replaces the current one only if worseThan ranks it worse. Because
            // the start is UNKNOWN, the result stays UNKNOWN unless some member ranks worse than
            // UNKNOWN. Members with a null state are ignored.
            if (member.getOverallState() != null && member.getOverallState().worseThan(state)) {
                state = member.getOverallState();
            }
        }
        return state;
    }
}
