/*
 * Builds the performance panel of a dashboard from the systems the session can reach. It chooses
 * which systems to report, either from the panel's JSON custom properties or, without them, from a
 * single-system view. It then grades each chosen system by its worst active performance alert and
 * tallies the grades into critical, warning, OK and other counts on a new wrapper. The wrapper
 * goes into the dashboard's performance map, and its hash into the panel hash map, under the panel
 * id; when no system is accessible, nothing is added.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.DashboardUtils;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.PerformanceWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDEventSeverity;
import com.tpd.inform.datastore.TPDDataStore;
import com.tpd.inform.datastore.immutable.IList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceCollector extends CustomizableDataCollector {

	@Override
	protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw,
			Map<String, Object> ctx, UriInfo requestUriInfo, String sessionToken, String cookie,
			String acceptLanguages) throws BaseException {

		Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(
				requestUriInfo.getBaseUri(), sessionToken, false);

		if (connectedSystems.size() > 0) {
			PerformanceV1 dataWrapper = new PerformanceWrapperV1();
			List<String> systemsToCollect = new ArrayList<String>();

			// ctx must hold a "selectedView" entry; a missing one throws NullPointerException
			// here, before the custom properties are read.
			String selectedViewID = ctx.get("selectedView").toString();

			if (customProps != null) {
				JSONObject customPropJson;
				try {
					customPropJson = new JSONObject(customProps);
					List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(
							customPropJson, connectedSystems);
					// A null preference marks the panel as not configured and leaves
					// systemsToCollect empty, so no counts are collected; an empty list keeps the
					// panel configured but shows the not-connected message.
					if (connectedSystemsPref != null) {
						systemsToCollect = connectedSystemsPref;

						if (systemsToCollect.size() == 0) {
							dataWrapper
									.setSystemNonAvailabilityMsg(ViewUtils.localizedString(
											"Dashboard.0007",
											"Configured systems are not connected"));
						}
						dataWrapper.setSelectedSystems(systemsToCollect);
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
				addPerformanceData(systemsToCollect, dataWrapper);
			}
			Map<String, PerformanceV1> performanceDataMap = dw.getPerformanceData();
			// The dashboard may have no performance map yet; a new map only takes effect because
			// it is set back on the dashboard after the put.
			if (performanceDataMap == null) {
				performanceDataMap = new HashMap<String, PerformanceV1>();
			}
			performanceDataMap.put(panelId, dataWrapper);
			dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
			dw.setPerformanceData(performanceDataMap);
		}
	}

	private void addPerformanceData(List<String> selectedSystemUids, PerformanceV1 dw) {
		// Each selected UID starts as UNKNOWN, so a system the array manager can't find is still
		// counted, in the other bucket; duplicate UIDs collapse into one key and are counted once.
		HashMap<String, TPDEventSeverity> totals = new HashMap<String, TPDEventSeverity>();
		TPDApi instance = TPDApi.getInstance();
		TPDArrayManagerIfc arrayManager = instance.getArrayManager();
		for (String arrayUID : selectedSystemUids) {
			totals.put(arrayUID, TPDEventSeverity.UNKNOWN);
		}

		for (String arrayUID : selectedSystemUids) {
			IList<TPDAlert> alerts = TPDDataStore.getInstance().get(TPDAlert.class, arrayUID);
			Collection<TPDAlert> activeAlerts = DashboardUtils.removeResolvedAndAutoFixed(alerts);

			TPDStorageArray array = arrayManager.getArray(arrayUID);
			if (array != null) {
				TPDEventSeverity worstSystemAlert = DashboardUtils.getWorstPerformanceAlert(
						activeAlerts, array);
				totals.put(arrayUID, worstSystemAlert);
			}
		}

		// Example: systems graded CRITICAL, MINOR and UNKNOWN give critical 1, warning 1, OK 0 and
		// other 1; each system adds to exactly one count unless its severity falls to the default
		// branch.
		for (String uid : totals.keySet()) {
			switch (totals.get(uid)) {
			case FATAL:
			case CRITICAL:
				dw.setPerfCritical(dw.getPerfCritical() + 1);
				break;

			case MAJOR:
			case MINOR:
			case DEGRADED:
				dw.setPerfWarning(dw.getPerfWarning() + 1);
				break;

			case INFO:
				dw.setPerfOK(dw.getPerfOK() + 1);
				break;

			case DEBUG:
			case UNKNOWN:
				dw.setPerfOther(dw.getPerfOther() + 1);
				break;

			default:
				break;
			}
		}
	}
}
