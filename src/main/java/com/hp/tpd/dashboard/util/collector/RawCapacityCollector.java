/*
 * Sums raw disk capacity per device type (FC, NL, SSD) over the systems a dashboard panel reports.
 * It stores the totals on a wrapper, in the user's preferred capacity unit and decimal places, and
 * keeps the wrapper in the dashboard's raw capacity map under the panel id. _addDataSinglePanel
 * chooses the systems and device types from the panel's JSON custom properties or, without them,
 * from a single-system view, and then calls addRawCapacityPanelData. The unit and decimal
 * preferences pass between the two methods through instance fields, so on the same instance the
 * panel method has to run before the capacity method.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.DashboardUtils;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.RawCapacityWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.data.array.TPDDisksCapacityByTypes;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RawCapacityCollector extends CustomizableDataCollector {

	/**
	 * Set by _addDataSinglePanel and read by addRawCapacityPanelData; calling the latter first on
	 * a new instance converts with the field defaults, null and 0.
	 */
	private CapacityUnit capacityUnits;
	private int decimalPlaces;

	@Override
	protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw,
			Map<String, Object> ctx, UriInfo requestUriInfo, String sessionToken, String cookie,
			String acceptLanguages) throws BaseException {

		Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(
				requestUriInfo.getBaseUri(), sessionToken, false);

		if (connectedSystems.size() > 0) {
			RawCapacityWrapperV1 dataWrapper = new RawCapacityWrapperV1();

			capacityUnits = DashboardUtils.getUserCapacityUnitPreference();
			dataWrapper.setCapacityUnit(capacityUnits);
			decimalPlaces = DashboardUtils.getUserDecimalPreference();

			String selectedViewID = ctx.get("selectedView").toString();
			List<TPDDevType> deviceTypes = new ArrayList<TPDDevType>();
			// These defaults cover all three types the capacity method can sum, and they apply
			// unless a preference narrows them.
			deviceTypes.addAll(Arrays.asList(TPDDevType.SSD, TPDDevType.NL, TPDDevType.FC));

			List<String> systemsToCollect = new ArrayList<String>();

			if (customProps != null) {
				JSONObject customPropJson;
				try {
					customPropJson = new JSONObject(customProps);
					List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(
							customPropJson, connectedSystems);
					if (connectedSystemsPref != null) {
						systemsToCollect = connectedSystemsPref;

						if (systemsToCollect.size() > 0) {
							// The device type preference replaces the defaults only when it is
							// non-null and non-empty, and it is read only when at least one
							// configured system is connected.
							List<TPDDevType> devTypePref = ViewsUtils.getDevTypePref(
									customPropJson, connectedSystems);
							if (devTypePref != null && devTypePref.size() > 0) {
								deviceTypes.clear();
								devTypePref.forEach(devType -> deviceTypes.add(devType));
							}
						} else {
							dataWrapper
									.setSystemNonAvailabilityMsg(ViewUtils.localizedString(
											"Dashboard.0007",
											"Configured systems are not connected"));
						}
					} else {
						// A null system preference marks the panel as not configured and collects
						// nothing, so no capacity fields are set on the wrapper.
						dataWrapper.setDataConfigured(false);
					}
				} catch (JSONException jse) {
					throw new BaseException(jse);
				}
			} else if (ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems)) {
				systemsToCollect.add(selectedViewID);
			}

			if (systemsToCollect.size() > 0) {
				addRawCapacityPanelData(dataWrapper, systemsToCollect, deviceTypes);
			}

			Map<String, RawCapacityV1> dataMap = dw.getRawCapacityData();

			if (dataMap == null) {
				dataMap = new HashMap<String, RawCapacityV1>();
			}
			dataMap.put(panelId, dataWrapper);
			dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
			dw.setRawCapacityData(dataMap);
		}
	}

	public void addRawCapacityPanelData(RawCapacityV1 wrapper,
			List<String> selectedArrays, List<TPDDevType> deviceTypes) {
		long fcTotal = 0;
		long fcUsed = 0;
		long fcFree = 0;
		long nlTotal = 0;
		long nlUsed = 0;
		long nlFree = 0;
		long ssdTotal = 0;
		long ssdUsed = 0;
		long ssdFree = 0;
		long devTypeUsed = 0;
		long devTypeTotal = 0;
		long devTypeFree = 0;

		// Systems that SystemUtil can't resolve are skipped and add nothing. Each selected device
		// type is checked against every capacity entry of the array, so several entries of one
		// type all add to its sum.
		for (String selectedarray : selectedArrays) {

			TPDStorageArray array = SystemUtil.getStorageArray(selectedarray);
			if (array != null) {
				List<TPDDisksCapacityByTypes> disksCapacityByTypes = array
						.getDisksCapacityByTypes();
				for (TPDDevType deviceType : deviceTypes) {

					for (TPDDisksCapacityByTypes disksCapacityByType : disksCapacityByTypes) {
						if (disksCapacityByType.getDevType() == deviceType) {

							// Device types other than FC, NL and SSD match no branch and are
							// ignored, even when a preference asks for them.
							if (deviceType == TPDDevType.FC) {
								fcTotal += disksCapacityByType.getTotal();
								fcUsed += disksCapacityByType.getAllocated();
							} else if (deviceType == TPDDevType.NL) {
								nlTotal += disksCapacityByType.getTotal();
								nlUsed += disksCapacityByType.getAllocated();
							} else if (deviceType == TPDDevType.SSD) {
								ssdTotal += disksCapacityByType.getTotal();
								ssdUsed += disksCapacityByType.getAllocated();
							}
						}
					}
				}
			}
		}

		// calculating free space
		fcFree = fcTotal - fcUsed;
		nlFree = nlTotal - nlUsed;
		ssdFree = ssdTotal - ssdUsed;

		// Totals across the selected device types
		devTypeUsed = fcUsed + nlUsed + ssdUsed;
		devTypeTotal = fcTotal + nlTotal + ssdTotal;
		devTypeFree = fcFree + nlFree + ssdFree;

		// All twelve values go through the same unit and decimal settings. The combined devType
		// figures cover only the selected types, because unselected types keep zero sums. Example:
		// FC total 1000 and allocated 400 give FC free 600.
		wrapper.setFcTotal(DashboardUtils.convertCapacity(fcTotal, capacityUnits, decimalPlaces)
				.doubleValue());
		wrapper.setFcUsed(DashboardUtils.convertCapacity(fcUsed, capacityUnits, decimalPlaces)
				.doubleValue());
		wrapper.setFcFree(DashboardUtils.convertCapacity(fcFree, capacityUnits, decimalPlaces)
				.doubleValue());
		wrapper.setNlTotal(DashboardUtils.convertCapacity(nlTotal, capacityUnits, decimalPlaces)
				.doubleValue());
		wrapper.setNlUsed(DashboardUtils.convertCapacity(nlUsed, capacityUnits, decimalPlaces)
				.doubleValue());
		wrapper.setNlFree(DashboardUtils.convertCapacity(nlFree, capacityUnits, decimalPlaces)
				.doubleValue());
		wrapper.setSSDTotal(DashboardUtils.convertCapacity(ssdTotal, capacityUnits, decimalPlaces)
				.doubleValue());
		wrapper.setSSDUsed(DashboardUtils.convertCapacity(ssdUsed, capacityUnits, decimalPlaces)
				.doubleValue());
		wrapper.setSSDFree(DashboardUtils.convertCapacity(ssdFree, capacityUnits, decimalPlaces)
				.doubleValue());
		wrapper.setDevTypeUsed(DashboardUtils.convertCapacity(devTypeUsed, capacityUnits,
				decimalPlaces).doubleValue());
		wrapper.setDevTypeTotal(DashboardUtils.convertCapacity(devTypeTotal, capacityUnits,
				decimalPlaces).doubleValue());
		wrapper.setDevTypeFree(DashboardUtils.convertCapacity(devTypeFree, capacityUnits,
				decimalPlaces).doubleValue());

		// The ratio is the converted total over the converted free, and it is never below 1. With
		// total 100 and free 25 it is 4.0; with no free space it stays 1.0, which also avoids
		// dividing by zero.
		double compactionRatio = 1.0;
		if (wrapper.getDevTypeFree() > 0) {
			compactionRatio = Math.max(1, (wrapper.getDevTypeTotal() / wrapper.getDevTypeFree()));
		}
		wrapper.setCompactionRatio(compactionRatio);
	}
}
