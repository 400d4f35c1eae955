/*
 * Fills a capacity-efficiency panel with exported, reserved and saved capacity and a compaction
 * ratio for the chosen storage systems. The systems come from the panel's custom properties or,
 * without them, from a connected single-system view. capacityEfficiency resolves each system to
 * its array and asks CapacityUtils for combined efficiency figures. It converts the sizes using
 * the user's unit and decimal preferences and writes them into the wrapper. The wrapper is then
 * stored in the dashboard under the panel id, with its hash recorded under the same id.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.DashboardUtils;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CapacityEfficiencyV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.CapacityEfficiencyWrapperV1;
import com.hp.tpd.foundation.capacity.CapacityUtils;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CapacityEfficiencyCollector extends CustomizableDataCollector {
    @Override
    protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw,
        Map<String, Object> ctx,
        UriInfo requestUriInfo, String sessionToken, String cookie, String acceptLanguages)
        throws BaseException {

        Collection<String> connectedSystems =
            SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(), sessionToken, false);

        if (connectedSystems.size() > 0) {
            CapacityEfficiencyV1 dataWrapper = new CapacityEfficiencyWrapperV1();
            // The unit on the wrapper comes from this preference key with GiB as the fallback. The
            // figures below are converted with the unit returned by
            // DashboardUtils.getUserCapacityUnitPreference(), which is a separate lookup.
            dataWrapper.setCapacityUnit(UserPreferences.getUserCapacityUnit("dataformat-capacitydisplay-system",
                CapacityUnit.GiB));

            String selectedViewID = ctx.get("selectedView").toString();

            List<String> systemsToCollect = new ArrayList<>();
            if (customProps != null) {
                try {
                    JSONObject customPropJson = new JSONObject(customProps);
                    List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson, connectedSystems);
                    // Custom props choose only the systems here. A null result marks the panel as
                    // not configured, and an empty list sets the not-connected message and skips
                    // collection.
                    if (connectedSystemsPref != null) {
                        systemsToCollect = connectedSystemsPref;
                        if (systemsToCollect.size() == 0) {
                            dataWrapper.setSystemNonAvailabilityMsg(ViewUtils
                                .localizedString("Dashboard.0007", "Configured systems are not connected", new String[0]));
                        }
                    } else {
                        dataWrapper.setDataConfigured(false);
                    }
                } catch (JSONException e) {
                    throw new BaseException(e);
                }

            } else if (ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems)) {
                systemsToCollect.add(selectedViewID);
            }
            if (systemsToCollect.size() > 0) {
                try {
                    // A TPDException from the capacity calculation reaches the caller wrapped in a
                    // BaseException.
                    capacityEfficiency(systemsToCollect, dataWrapper);
                } catch (TPDException e) {
                    throw new BaseException(e);
                }
            }

            /*
             * The use of a map allows us to add multiple instances of the same
             * panel. For example, two host status widgets each configured to
             * show status for their own set of selected hosts.
             */
            Map<String, CapacityEfficiencyV1> dataMap = dw.getCapacityEfficiencyData();
            if (dataMap == null) {
                dataMap = new HashMap<String, CapacityEfficiencyV1>();
            }
            dataMap.put(panelId, dataWrapper);
            dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
            dw.setCapacityEfficiencyData(dataMap);
        }
    }

    private void capacityEfficiency(List<String> selectedSystemUids, CapacityEfficiencyV1 capacityEfficiencyV1)
        throws TPDException {

        // UIDs that do not resolve to an array are dropped. If none resolve,
        // getCapacityEfficiencyForSystems receives an empty list.
        List<TPDStorageArray> arrays = new ArrayList<>();
        selectedSystemUids.forEach(uid -> {
            TPDStorageArray array = SystemUtil.getStorageArray(uid);
            if (array != null) {
                arrays.add(array);
            }
        });
        CapacityUtils.EfficiencyData efficiencyData = CapacityUtils.getCapacityEfficiencyForSystems(arrays);
        // All three sizes and the ratio come from the compaction part of the combined efficiency
        // data.
        long virtualSize = efficiencyData.getCompaction().getVirtualSize();
        long usedSize = efficiencyData.getCompaction().getTotalUsedSize();
        long compactionSavings = efficiencyData.getCompaction().getSavings();
        float compactionRatio = efficiencyData.getCompaction().getRatio();

        CapacityUnit capacityUnits = DashboardUtils.getUserCapacityUnitPreference();
        int decimalPlaces = DashboardUtils.getUserDecimalPreference();

        capacityEfficiencyV1
            .setCapacityEfficiencyExported(
                DashboardUtils.convertCapacity(virtualSize, capacityUnits, decimalPlaces).doubleValue());
        capacityEfficiencyV1.setCapacityEfficiencyReserved(
            DashboardUtils.convertCapacity(usedSize, capacityUnits, decimalPlaces).doubleValue());
        // The ratio is stored as a left and right pair with the right side fixed at 1.0. A ratio
        // of 2.5 becomes 2.5 and 1.0, that is, 2.5 to 1.
        capacityEfficiencyV1.setOverallCompactionLeft(compactionRatio);
        capacityEfficiencyV1.setOverallCompactionRight(1.0F);
        capacityEfficiencyV1.setCapacityEfficiencySavings(DashboardUtils
            .convertCapacity(compactionSavings, capacityUnits, decimalPlaces).doubleValue());
        // This flag is set to true whenever this method runs, whatever the returned figures are.
        capacityEfficiencyV1.setThinVolumeExists(true);

    }

}
