/*
 * Builds the device-type capacity panel: per drive type (FC, NL, SSD), the total and allocated
 * capacity summed over a set of systems, plus a count of systems in each capacity-health state.
 * _addDataSinglePanel loads the user's unit and decimal preferences into instance fields and
 * chooses the systems and drive types, from the panel properties or from a single-system view. It
 * then runs capacityByDriveType, which reads those fields, and capacityStates. The resulting
 * wrapper is stored in the dashboard model under the panel id.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.DashboardUtils;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DeviceTypeCapacityV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.DeviceTypeCapacityWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDDisksCapacityByTypes;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDEventSeverity;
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

public class DeviceTypeCapacityCollector extends CustomizableDataCollector {

	/**
	 * Set on every call of _addDataSinglePanel before capacityByDriveType runs, which uses it to
	 * convert the summed capacities. It must be assigned before that call.
	 */
	private CapacityUnit capacityUnits;
	/**
	 * The decimal-place preference is read together with the unit and is used the same way in
	 * capacityByDriveType.
	 */
	private int decimalPlaces;

	/**
	 * Customizing logic for add device type capacity data.
	 *
	 * @param panelId
	 *            panel identity attribute.
	 * @param customProps
	 *            panel properties
	 * @param dw
	 *            storage of previous and collected data
	 * @param ctx
	 *            collection of context parameters
	 * @param requestUriInfo
	 *            request uri information
	 * @param sessionToken
	 *            session token
	 * @param cookie
	 *            cookie
	 * @param acceptLanguages
	 *            collection of accepted languages
	 * @throws BaseException
	 */

	@Override
	protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw, Map<String, Object> ctx,
			UriInfo requestUriInfo, String sessionToken, String cookie, String acceptLanguages) throws BaseException {
		Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(),
				sessionToken, false);

		// When no system is accessible, the panel gets no entry at all.
		if (connectedSystems.size() > 0) {
			DeviceTypeCapacityV1 dataWrapper = new DeviceTypeCapacityWrapperV1();
			// get preferences of capacity units and decimal places from
			// usercache model
			capacityUnits = DashboardUtils.getUserCapacityUnitPreference();
			dataWrapper.setCapacityUnit(capacityUnits);
			decimalPlaces = DashboardUtils.getUserDecimalPreference();

			// get current view selected on the ui
			String selectedViewID = ctx.get("selectedView").toString();

			// get the device types to be added in the returned data to the
			// browser

			List<TPDDevType> deviceTypes = new ArrayList<>();
			// SSD, NL and FC are the default types. Only these three are summed in
			// capacityByDriveType, so any other type in a preference is ignored there.
			deviceTypes.addAll(Arrays.asList(TPDDevType.SSD, TPDDevType.NL, TPDDevType.FC));
			List<String> systemsToCollect = new ArrayList<>();
			// When properties are present, they alone choose the systems; the single-system view
			// is then not consulted.
			if (customProps != null) {
				try {

					// get list of systems to be collected from
					JSONObject customPropJson = new JSONObject(customProps);

					List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson,
							connectedSystems);
					// A null preference marks the panel as not configured, and nothing is
					// collected. An empty list means the configured systems are not connected, and
					// the panel gets a message instead.
					if(connectedSystemsPref != null){
						systemsToCollect = connectedSystemsPref;
						if (systemsToCollect.size() > 0) {
							// A non-empty drive-type preference replaces the defaults. An empty or
							// null one keeps SSD, NL and FC.
							List<TPDDevType> devTypePref = ViewsUtils.getDevTypePref(customPropJson, connectedSystems);
							if (devTypePref != null && devTypePref.size() > 0) {
								deviceTypes.clear();
								devTypePref.forEach(devType -> deviceTypes.add(devType));
							}
						} else {
							dataWrapper.setSystemNonAvailabilityMsg(
									ViewUtils.localizedString("Dashboard.0007", "Configured systems are not connected"));
						}
					} else {
						dataWrapper.setDataConfigured(false);
					}
				} catch (JSONException e) {
					throw new BaseException(e);
				}
			} else if (ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems)) {
				// if current view id has the entity id, then it means, it is a
				// single system view
				systemsToCollect.add(selectedViewID);
			}
			
			// start data collection
			if (systemsToCollect.size() > 0) {
				// If no system was chosen, this block is skipped. The wrapper is still stored, but
				// without totals or state counts.
				try {
					capacityByDriveType(systemsToCollect, dataWrapper, deviceTypes);
					capacityStates(systemsToCollect, dataWrapper, deviceTypes);
				} catch (TPDException e) {
					throw new BaseException(e);
				}
			}

			// add the device type capacity data to overall data before sending
			// to the front end
			Map<String, DeviceTypeCapacityV1> dataMap = dw.getDeviceTypeCapacityData();
			// An existing map keeps other panels' data. A new one is created when absent and is
			// set back on the model.
			if (dataMap == null)
				dataMap = new HashMap<>();

			dataMap.put(panelId, dataWrapper);
			dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
			dw.setDeviceTypeCapacityData(dataMap);

		}
	}

	/**
	 * Counts how many systems fall into each capacity-health bucket. The deviceType argument is
	 * not read here.
	 */
	private void capacityStates(List<String> selectedSystemUids, DeviceTypeCapacityV1 dw,
			List<TPDDevType> deviceType) throws TPDException {

		TPDApi instance = TPDApi.getInstance();
		Map<TPDStorageArray, TPDEventSeverity> totals = new HashMap<>();
		for (String selectedSysUid : selectedSystemUids) {

			TPDStorageArray array = SystemUtil.getStorageArray(selectedSysUid);
			if (array != null) {
				// Only alerts that DashboardUtils does not filter out as resolved or auto-fixed
				// take part.
				IList<TPDAlert> alerts = instance.getEventManager().getAlerts(array);
				List<TPDAlert> activeAlerts = DashboardUtils.removeResolvedAndAutoFixed(alerts);
				Map<String, Collection<TPDAlert>> index = DashboardUtils.indexAlerts(activeAlerts);
				TPDEventSeverity worstSystemAlert = DashboardUtils.getWorstSystemAlert(index);
				TPDEventSeverity worstUserCapAlert = DashboardUtils.getWorstUserCapAlert(array, index);

				// A lower state value is treated as the more severe one, so each system keeps the
				// lower of its system-alert and user-capacity-alert severities. On a tie, the
				// user-capacity severity is kept.
				if (worstSystemAlert.getStateValue() < worstUserCapAlert.getStateValue()) {
					totals.put(array, worstSystemAlert);
				} else
					totals.put(array, worstUserCapAlert);
			}

		}
		// The severities are keyed by storage array. Each array entry adds one to exactly one of
		// the four counters on the wrapper.
		for (TPDStorageArray tpdStorageArray : totals.keySet()) {
			switch (totals.get(tpdStorageArray)) {
			case FATAL:
			case CRITICAL:
				dw.setCapacityCritical(dw.getCapacityCritical() + 1);
				break;
			case MAJOR:
			case MINOR:
			case DEGRADED:
				dw.setCapacityDegraded(dw.getCapacityDegraded() + 1);
				break;
			case INFO:
			case DEBUG:
				dw.setCapacityNormal(dw.getCapacityNormal() + 1);
				break;
			case UNKNOWN:
				dw.setCapacityUnknown(dw.getCapacityUnknown() + 1);
				break;
			// Any severity not listed above counts as normal.
			default:
				dw.setCapacityNormal(dw.getCapacityNormal() + 1);
				break;
			}
		}
	}

	/**
	 * Sums total and allocated capacity per drive type across the found systems, then converts
	 * each sum with the user's unit and decimal preferences. For example, FC totals of 100 and 200
	 * on two systems give an fcTotal of 300 before conversion.
	 */
	private void capacityByDriveType(List<String> selectedSystemUids, DeviceTypeCapacityV1 dw,
			List<TPDDevType> deviceType) throws TPDException {

		// initialize all types
		long fcTotal = 0;
		long fcUsed = 0;
		long nlTotal = 0;
		long nlUsed = 0;
		long ssdTotal = 0;
		long ssdUsed = 0;
		for (String selectedSysUid : selectedSystemUids) {
			TPDStorageArray array = SystemUtil.getStorageArray(selectedSysUid);
			// Systems whose storage array is not found are skipped and add nothing to any sum.
			if (array != null) {
				List<TPDDisksCapacityByTypes> disksCapacityByTypes = array.getDisksCapacityByTypes();
				// Only types in the requested list are added. A type left out keeps its zero sum,
				// so its fields are still set, to the converted value of 0.
				for (TPDDevType devType : deviceType) {
					for (TPDDisksCapacityByTypes disksCapacityByType : disksCapacityByTypes) {
						if (disksCapacityByType.getDevType() == devType) {
							if (devType == TPDDevType.FC) {
								fcTotal += disksCapacityByType.getTotal();
								fcUsed += disksCapacityByType.getAllocated();
							} else if (devType == TPDDevType.NL) {
								nlTotal += disksCapacityByType.getTotal();
								nlUsed += disksCapacityByType.getAllocated();
							} else if (devType == TPDDevType.SSD) {
								ssdTotal += disksCapacityByType.getTotal();
								ssdUsed += disksCapacityByType.getAllocated();
							}
						}
					}

				}
			}

		}

		// The sums stay in raw long form until here. Each one is converted only once, after all
		// systems have been added.
		dw.setFcTotal(DashboardUtils.convertCapacity(fcTotal, capacityUnits, decimalPlaces).doubleValue());
		dw.setFcUsed(DashboardUtils.convertCapacity(fcUsed, capacityUnits, decimalPlaces).doubleValue());
		dw.setNlTotal(DashboardUtils.convertCapacity(nlTotal, capacityUnits, decimalPlaces).doubleValue());
		dw.setNlUsed(DashboardUtils.convertCapacity(nlUsed, capacityUnits, decimalPlaces).doubleValue());
		dw.setSsdTotal(DashboardUtils.convertCapacity(ssdTotal, capacityUnits, decimalPlaces).doubleValue());
		dw.setSsdUsed(DashboardUtils.convertCapacity(ssdUsed, capacityUnits, decimalPlaces).doubleValue());
	}

}
