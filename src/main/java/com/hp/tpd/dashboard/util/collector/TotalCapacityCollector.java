/*
 * Sums raw capacity across the chosen connected systems and device types for one dashboard panel,
 * then stores the totals, converted to the user's units, in the dashboard object. Systems come
 * from the panel's custom JSON properties, or from the selected view when it names a single
 * connected system. Device types default to SSD, NL and FC unless the properties supply a
 * non-empty list. The unit and decimal preferences are kept in instance fields.
 * _addDataSinglePanel writes them before addTotalCapacityData reads them, so the helper relies on
 * running after that assignment.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.DashboardUtils;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.TotalCapacityV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.TotalCapacityWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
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

/**
 * This class is responsible for collecting Total storage capacity panel data
 */
public class TotalCapacityCollector extends CustomizableDataCollector {

	/**
	 * Set on every panel call and read by addTotalCapacityData during the same call.
	 */
	private CapacityUnit capacityUnits;
	private int decimalPlaces;

    @Override
    protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw,
	    Map<String, Object> ctx, UriInfo requestUriInfo,
	    String sessionToken,String cookie,String acceptLanguages) throws BaseException {

	Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(),
										       sessionToken,
										       false);
        if(connectedSystems.size() > 0) {

	    TotalCapacityV1 dataWrapper = new TotalCapacityWrapperV1();

	    // The preferences are reread on each call, so a change in user preference applies on the
	    // next collection.
	    capacityUnits = DashboardUtils.getUserCapacityUnitPreference();
	    dataWrapper.setCapacityUnit(capacityUnits);
	    decimalPlaces = DashboardUtils.getUserDecimalPreference();
	    String selectedViewID = ctx.get("selectedView").toString();

	    List<String> systemsToCollect = new ArrayList<>();
	    List<TPDDevType> deviceTypes = new ArrayList<>();
	    // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow the
	    // clear and add calls when a preference replaces the defaults.
	    deviceTypes.addAll(Arrays.asList(TPDDevType.SSD, TPDDevType.NL, TPDDevType.FC));

	    if(customProps != null) {

		try {
            JSONObject customPropJson = new JSONObject(customProps);
		    List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson, connectedSystems);
		    if(connectedSystemsPref != null) {
			// get preference as shown in custom entity
			systemsToCollect = connectedSystemsPref;
			// The device-type preference is only read when at least one configured system is
			// connected.
			if (systemsToCollect.size() > 0) {
			    List<TPDDevType> devTypePref = ViewsUtils.getDevTypePref(customPropJson, connectedSystems);
			    // A null or empty preference keeps the three default device types.
			    if(devTypePref != null && devTypePref.size() > 0) {
				deviceTypes.clear(); // remove default devicetypes added and add preferred devicetypes
				devTypePref.forEach(devType -> deviceTypes.add(devType));
			    }
			}else    // no systems are connected. Send customized msg
			    dataWrapper.setSystemNonAvailabilityMsg(ViewUtils.localizedString(
					"Dashboard.0007",
					"Configured systems are not connected"));
		    } else //Custom Preferences returned null. Probably there is no data for this view. send dataConfigured flag as false
			dataWrapper.setDataConfigured(false);
		} catch (JSONException e) {
		    // handle exception
		    throw new BaseException(e);
		}

	    } else { //no customized preferences set
		if(ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems))
		    systemsToCollect.add(selectedViewID);
	    }

	    // A TPDException from the capacity lookup is rethrown wrapped in a BaseException.
	    if (systemsToCollect.size() > 0)
		try {
		    addTotalCapacityData(systemsToCollect, dataWrapper, deviceTypes);
		} catch (TPDException e) {
		    throw new BaseException(e);
		}

	    // Add the populated dataWrapper object to the collector map in DashboardV1 object
	    Map<String, TotalCapacityV1> dataMap = dw.getTotalCapacityData();
	    if (dataMap == null) {
		dataMap = new HashMap<>();
	    }
	    dataMap.put(panelId, dataWrapper);
	    dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
	    dw.setTotalCapacityData(dataMap);

        }
    }

    /*
     * Uses the user preference (or connected systems) and add data for total storage capacity panel
     */
    private void addTotalCapacityData(List<String> selectedSystemUids, TotalCapacityV1 dw,
	    List<TPDDevType> deviceType) throws TPDException {

	// These hold raw capacity values and are converted to the user's unit only at the end.
	long totalCapacity = 0L;
	long freeCapacity = 0L;
	long allocatedTotal = 0L;
	long failedCapacity = 0L;
	long unavailableCapacity = 0L;

	// The array manager is fetched once and reused for every system.
	TPDArrayManagerIfc arrayManager = TPDApi
		.getInstance().getArrayManager();

	for (String selectedSysUid : selectedSystemUids) {
			// fetch the array corresponding to the array uid
			TPDStorageArray array = SystemUtil.getStorageArray(selectedSysUid);
			// fetch total capacity of all the systems present for the selected systemIds -
			// iterate through the array List.
			if (array != null) {
				IList<TPDCapacity> systemCapacity = arrayManager
						.getSystemCapacity(array);
				// For each device type, the first capacity entry of that type is summed and then
				// the inner loop breaks, so at most one entry per type per system counts. For
				// example, types [SSD, FC] with SSD allocated 100 and free 50, and FC allocated
				// 200 and free 0, give allocated 300 and free 50.
				for (TPDDevType devType : deviceType) {

					for (TPDCapacity tpdCapacity : systemCapacity) {
						if (tpdCapacity.getDevType() == devType) {

							TPDAllocated allocated = tpdCapacity.getAllocated();
							// A null allocated or free part contributes zero to its total.
							if (allocated != null) {
								allocatedTotal = allocatedTotal
										+ allocated.getTotal();
							}
							if (tpdCapacity.getFree() != null) {
								freeCapacity = freeCapacity
										+ tpdCapacity.getFree().getTotal();
							}
							// Negative failed or unavailable values are clamped to zero before
							// they are added.
							failedCapacity = failedCapacity
									+ (tpdCapacity.getFailed() > 0 ? tpdCapacity
											.getFailed() : 0);
							unavailableCapacity = unavailableCapacity
									+ (tpdCapacity.getUnavailable() > 0 ? tpdCapacity
											.getUnavailable() : 0);
							break;
						}
					}
				}
			}
		}
		// Both terms are already non-negative, so the clamp only acts if their sum overflows.
		long other = failedCapacity + unavailableCapacity;
		other = (other > 0 ? other : 0);
		// For example, allocated 300, free 50, failed 10 and unavailable 0 give other 10 and total
		// 360.
		totalCapacity = allocatedTotal + freeCapacity + other;

	// Convert the capacity based on user preference
	dw.setDiskTotal(DashboardUtils.convertCapacity(totalCapacity, capacityUnits,
		decimalPlaces).doubleValue());
	// Each total is converted with the same unit and decimal places and then stored as a double.
	dw.setDiskAllocated(DashboardUtils.convertCapacity(allocatedTotal, capacityUnits,
		decimalPlaces).doubleValue());
	dw.setDiskFree(DashboardUtils.convertCapacity(freeCapacity, capacityUnits,
		decimalPlaces).doubleValue());
	// Disk other is set only when positive. Otherwise the wrapper keeps its default value.
	if (other > 0)
	    dw.setDiskOther(DashboardUtils.convertCapacity(other, capacityUnits,
		    decimalPlaces).doubleValue());

    }
}
