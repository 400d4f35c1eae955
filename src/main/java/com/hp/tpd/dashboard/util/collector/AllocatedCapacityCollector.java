/*
 * Builds the allocated-capacity summary for one dashboard panel. It reads the user's capacity-unit
 * and decimal-place preferences, then picks systems and device types from the panel's JSON
 * properties or a single-system view. It sums allocated system, block and file capacity over those
 * arrays and device types, converts the totals to the chosen unit and writes them into one wrapper
 * stored under the panel id with its hash code. The unit and decimals sit in instance fields that
 * _addDataSinglePanel sets before addAllocatedCapacityData reads them, so the two must run in that
 * order on the same instance.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.DashboardUtils;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.AllocatedCapacityV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.AllocatedCapacityWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.data.array.TPDLicense;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.capacity.TPDAllocated;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.datastore.immutable.IList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AllocatedCapacityCollector extends CustomizableDataCollector {

    /**
     * Unit for every converted total, assigned at the start of each panel collection and read
     * during conversion.
     */
    private CapacityUnit capacityUnits;
    private int decimalPlaces;

    @Override
    protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw, Map<String, Object> ctx, UriInfo requestUriInfo, String sessionToken, String cookie, String acceptLanguages)
            throws BaseException {

        // get connected and configured systems
        Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(), sessionToken, false);

        // if no systems connected then don't collect any data
        if (connectedSystems.size() > 0) {

            AllocatedCapacityV1 dataWrapper = new AllocatedCapacityWrapperV1();
            capacityUnits = DashboardUtils.getUserCapacityUnitPreference();
            dataWrapper.setCapacityUnit(capacityUnits);
            // Must be set before addAllocatedCapacityData runs, since every conversion there reads
            // this field and capacityUnits.
            decimalPlaces = DashboardUtils.getUserDecimalPreference();

            // determine what kind of dashboard we are looking at
            String selectedViewID = ctx.get("selectedView").toString();

            // assume all dev types
            List<TPDDevType> deviceTypes = new ArrayList<TPDDevType>();
            // Default when the panel names no device types: SSD, NL and FC.
            deviceTypes.addAll(Arrays.asList(TPDDevType.SSD, TPDDevType.NL, TPDDevType.FC));

            // determine systems to collect

            List<String> systemsToCollect = new ArrayList<>();

            if (customProps != null) {

                try {

                    JSONObject customPropJson = new JSONObject(customProps);

                    List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson, connectedSystems);

                    // A null preference marks the panel as not configured, while a non-null empty
                    // list means the configured systems are not connected and gets a localized
                    // message.
                    if (connectedSystemsPref != null) {

                        systemsToCollect = connectedSystemsPref;

                        if (systemsToCollect.size() > 0) {

                            // A null or empty preference keeps the three defaults; otherwise the
                            // list is cleared and refilled with exactly the preferred types.
                            List<TPDDevType> devTypePref = ViewsUtils.getDevTypePref(customPropJson, connectedSystems);

                            // no devType specified means all dev types (default)
                            if (devTypePref != null && devTypePref.size() > 0) {
                                deviceTypes.clear();
                                devTypePref.forEach(devType -> deviceTypes.add(devType));

                            }

                        }

                        else {
                            dataWrapper.setSystemNonAvailabilityMsg(ViewUtils.localizedString("Dashboard.0007",
                                                                                               "Configured systems are not connected",
                                                                                               new String[0]));
                        }

                    }

                    else {
                        dataWrapper.setDataConfigured(false);
                    }

                }

                catch (JSONException e) {
                    throw new BaseException(e);
                }

            }

            // if we are looking at a single system choose that for collection pref
            else if (ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems)) {
                // Without panel properties, only a view that is a connected single system is
                // collected, using the default device types.
                systemsToCollect.add(selectedViewID);
            }

            // collect for each configured system

            if (systemsToCollect.size() > 0) {
                // Skipped when no system is selected, so the wrapper then holds only the unit and
                // possibly a message or the not-configured flag.
                try {
                    addAllocatedCapacityData(systemsToCollect, dataWrapper, deviceTypes);
                }

                catch (TPDException e) {
                    throw new BaseException(e);
                }
            }

            // tag on the data wrapper for serialization
            Map<String, AllocatedCapacityV1> dataMap = dw.getAllocatedCapacityData();
            // Reuses any existing map so other panels' entries stay; the same panel id overwrites
            // its earlier wrapper.
            if (dataMap == null) {
                dataMap = new HashMap<String, AllocatedCapacityV1>();
            }
            dataMap.put(panelId, dataWrapper);
            dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
            dw.setAllocatedCapacityData(dataMap);
        }
    }

    /**
     * Method to Retrieve Allocated Capacity capacity information for the systems
     *
     * @param selectedSystemUids
     *            the UIDs of the systems to collect
     * @param dw
     *            the AllocatedCapacityV1 in which the info is to be stored
     * @param deviceType
     *            the device types to include
     * @throws TPDException
     */

    private void addAllocatedCapacityData(List<String> selectedSystemUids, AllocatedCapacityV1 dw, List<TPDDevType> deviceType)
            throws TPDException {
        // Every sum is a raw value added over all selected systems and device types, converted
        // only once at the end.
        long usedSpare = 0;
        long block = 0;
        // Becomes true if any selected array has a license with file enabled, and stays true for
        // the rest of the loop.
        boolean filePersonaExists = false;
        long file = 0;
        long unmappedBlockSpace = 0;
        long unmappedFileSpace = 0;
        long system = 0;
        long allocatedTotal = 0;

        TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();

        for (String selectedSysUid : selectedSystemUids) {

            // A system whose lookup returns null adds nothing to any total.
            TPDStorageArray array = SystemUtil.getStorageArray(selectedSysUid);

            if (array != null) {

                // Read once per array and scanned once for each requested device type.
                IList<TPDCapacity> systemCapacity = arrayManager.getSystemCapacity(array);

                // check to see if we have file persona enabled
                TPDLicense license = array.getLicense();
                if (license != null) {
                    if (license.isFileEnabled()) {
                        filePersonaExists = true;
                    }
                }

                // For each requested type, only the first capacity entry of that type with
                // non-null allocation is added. For example, types [SSD, FC] on an array with one
                // SSD and one FC entry add two entries' values.
                for (TPDDevType devType : deviceType) {

                    for (TPDCapacity tpdCapacity : systemCapacity) {

                        if (tpdCapacity.getDevType() == devType) {

                            TPDAllocated allocated = tpdCapacity.getAllocated();

                            if (allocated != null) {

                                // compute system totals
                                if (allocated.getSystem() != null) {
                                    // The system total includes used spare, which is subtracted
                                    // later to give system capacity without spare.
                                    system += allocated.getSystem().getTotal();
                                    if (allocated.getSystem().getSpare() != null) {
                                        usedSpare += allocated.getSystem().getSpare().getUsed();
                                    }
                                }

                                // compute block allocated
                                if (allocated.getBlockVolumes() != null) {
                                    unmappedBlockSpace += allocated.getBlockVolumes().getUnmapped();
                                    block += allocated.getBlockVolumes().getTotal();
                                }

                                // compute file allocated
                                if (allocated.getFileVolumes() != null) {
                                    unmappedFileSpace += allocated.getFileVolumes().getUnmapped();
                                    file += allocated.getFileVolumes().getTotal();
                                }

                                // compute allocated total
                                allocatedTotal += allocated.getTotal();

                                // should be only one matching device...
                                break;

                            }

                        }
                    }
                }

            }

        }

        dw.setDiskAllocated(DashboardUtils.convertCapacity(allocatedTotal, capacityUnits, decimalPlaces).doubleValue());
        dw.setAllocatedBlock(DashboardUtils.convertCapacity(block, capacityUnits, decimalPlaces).doubleValue());
        // Mapped block is total minus unmapped; for example, 1000 total and 300 unmapped give 700
        // before conversion.
        long blockMapped = block - unmappedBlockSpace;
        dw.setAllocatedBlockMapped(DashboardUtils.convertCapacity(blockMapped, capacityUnits, decimalPlaces).doubleValue());
        dw.setFilePersonaExists(filePersonaExists);
        // Allocated file is set only when positive, so it stays unset when the selected systems
        // report no file volumes.
        if (file > 0) { // only if file persona exists
            dw.setAllocatedFile(DashboardUtils.convertCapacity(file, capacityUnits, decimalPlaces).doubleValue());
        }

        long fileMapped = file - unmappedFileSpace;
        // File mapped is likewise set only when total file exceeds unmapped file; for example, 200
        // total and 200 unmapped leave it unset.
        if (fileMapped > 0) {
            dw.setAllocatedFileMapped(DashboardUtils.convertCapacity(fileMapped, capacityUnits, decimalPlaces).doubleValue());
        }
        dw.setAllocatedSystem(DashboardUtils.convertCapacity(system, capacityUnits, decimalPlaces).doubleValue());
        // For example, a system total of 500 with 100 used spare gives 400 before conversion.
        long systemNoSpare = system - usedSpare;
        dw.setAllocatedSystemNoSpare(DashboardUtils.convertCapacity(systemNoSpare, capacityUnits, decimalPlaces).doubleValue());

    }

}
