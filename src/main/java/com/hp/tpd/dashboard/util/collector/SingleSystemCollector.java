/*
 * Fills a single-system health panel for one storage system with its identity fields, its version
 * and recommended version, a connection-aware overall state, and failed or degraded counts for
 * nodes, cages, disks and ports. _addDataSinglePanel picks the system from the panel's JSON custom
 * properties or, without them, from a single-system view. When an array is resolved, it calls
 * addSystemPanelData, which uses getDetails and getStatusRollup to build the hardware counts. The
 * wrapper and its hash are stored under the panel id even when no system was resolved, and nothing
 * is added when the session reaches no system.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.SingleSystemDashboardWrapperV1;
import com.hp.tpd.externalapps.intercomm.StoreFrontCommunicator;
import com.hp.tpd.externalapps.web.v1.model.RecommendedVersionV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.chrp.errors.MessageRegistryStore;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.server.ConnectionStateArrays;
import com.hp.tpd.share.web.v1.model.HealthPanelComponentStateCountV1;
import com.hp.tpd.share.web.v1.wrappers.HealthPanelComponentStateCountWrapperV1;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.base.VersionGetWrapper;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.port.TPDPort;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleSystemCollector extends CustomizableDataCollector {


	/**
	 * Overwritten on every addSystemPanelData call and read only right after being set there, so
	 * it holds the last system's result.
	 */
	private RecommendedVersionV1 recommendedVersion;

	/**
	 * The declaration order fixes the order of entries in the details list: nodes, cages, disks,
	 * ports.
	 */
	private enum ComponentType {
		NODES, CAGES, DISKS, PORTS
	}

	@Override
	protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 data,
			Map<String, Object> ctx, UriInfo requestUriInfo, String sessionToken, String cookie,
			String acceptLanguages) throws BaseException {

		Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(
				requestUriInfo.getBaseUri(), sessionToken, false);

		if (connectedSystems.size() > 0) {
			URI requestURI = requestUriInfo.getBaseUri();

			SingleSystemDashboardV1 dataWrapper = new SingleSystemDashboardWrapperV1();

			List<String> systemsToCollect = new ArrayList<String>();

			// ctx must hold a "selectedView" entry, or a NullPointerException is thrown here.
			String selectedViewID = ctx.get("selectedView").toString();

			TPDStorageArray array = null;
			if (customProps != null) {
				JSONObject customPropJson;
				try {
					customPropJson = new JSONObject(customProps);
					List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(
							customPropJson, connectedSystems);
					// Only a preference naming at most one connected system counts as configured;
					// an empty list means the configured system is not connected.
					if (connectedSystemsPref != null && connectedSystemsPref.size() <= 1) {
						systemsToCollect = connectedSystemsPref;

						if (systemsToCollect.size() > 0) {
							// Only the first and only system is used; if SystemUtil can't resolve
							// it, array stays null and the wrapper is stored with no system data.
							array = SystemUtil.getStorageArray(systemsToCollect.get(0));

						} else {
							dataWrapper
									.setSystemNonAvailabilityMsg(ViewUtils.localizedString(
											"Dashboard.0007",
											"Configured systems are not connected"));
						}
					} else {
						// Reached when the preference is null or lists two or more systems; in
						// both cases the panel is marked as not configured.
						dataWrapper.setDataConfigured(false);
					}
				} catch (JSONException e) {
					throw new BaseException(e);
				}
			} else if (ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems)) {
				// Without custom properties, a system is supplied only by a view that ViewsUtils
				// accepts as a connected single-system dashboard; otherwise the panel is stored
				// empty.
				array = SystemUtil.getStorageArray(selectedViewID);
			}

			if (array != null) {
				addSystemPanelData(array, dataWrapper, requestURI, sessionToken);
			}

			Map<String, SingleSystemDashboardV1> dataMap = data.getSingleSystemData();

			if (dataMap == null) {
				dataMap = new HashMap<String, SingleSystemDashboardV1>();
			}
			dataMap.put(panelId, dataWrapper);
			data.getPanelHashData().put(panelId, dataWrapper.hashCode());
			data.setSingleSystemData(dataMap);
		}
	}

	private void addSystemPanelData(TPDStorageArray selectedSystem, SingleSystemDashboardV1 dw,
			URI requestURI, String sessionToken) throws BaseException {

		dw.setName(selectedSystem.getName());
		dw.setSystemWWN(selectedSystem.getArrayUID());
		dw.setModel(selectedSystem.getModel());
		dw.setSerialNumber(selectedSystem.getSerialNumber());

		VersionGetWrapper version = new VersionGetWrapper(selectedSystem.getVersion());
		dw.setVersion(version);
		// A connected system reports its own overall state and clears any reason; a disconnected
		// one is forced to FAILED whatever its stored state.
		if (ConnectionStateArrays.isArrayConnected(selectedSystem.getArrayUID())) {
			dw.setState(OverallState.getState(selectedSystem.getOverallState()));
			dw.setStateReason(null);
		} else {
			dw.setState(OverallState.FAILED);
			String detailState = ConnectionStateArrays
					.getDisconnectDetailState(selectedSystem.getArrayUID());
			// The disconnect detail state selects a localized message; if the registry has no such
			// key, the raw detail state string becomes the reason.
			String messageId = "Foundation.TPDConnectionDetailState." + detailState;
			if (MessageRegistryStore.INSTANCE.doesLocalizedMessageExist(messageId)) {
				dw.setStateReason(MessageRegistryStore.INSTANCE.getLocalizedMessage(messageId,
						null));
			} else {
				dw.setStateReason(detailState);
			}
		}

		// Runs after both branches have set the state, so a disconnected system gets the localized
		// FAILED text.
		dw.setLocalizedState(dw.getState().getLocalizedString());

		// Get the StoreServ OS recommended version for this system
		recommendedVersion = StoreFrontCommunicator.getStoreServOsRecommendedVersion(requestURI,
				selectedSystem.getArrayUID());

		dw.setRecommendedVersion(recommendedVersion.getVersion());
		// Checks the recommended version against the system's full version string.
		dw.setVersionUpToData(recommendedVersion.isUpToDate(version.getFull()));

		List<HealthPanelComponentStateCountV1> details = getDetails(selectedSystem);
		dw.setDetails(details);
	}

	private List<HealthPanelComponentStateCountV1> getDetails(TPDStorageArray array) {

		Map<String, Integer> controllerNodesStatus = new HashMap<String, Integer>();
		Map<String, Integer> driveCagesStatus = new HashMap<String, Integer>();
		Map<String, Integer> portsStatus = new HashMap<String, Integer>();
		Map<String, Integer> disksStatus = new HashMap<String, Integer>();
		Map<String, Integer> statusCountMap = null;

		List<HealthPanelComponentStateCountV1> stateCountList = new ArrayList<HealthPanelComponentStateCountV1>();

		// Controller Nodes
		List<TPDControllerNode> controllerNodes = array.getNodes();
		controllerNodesStatus = getStatusRollup(controllerNodes);

		// Drive Cages
		List<TPDDriveCage> cages = array.getCages();

		driveCagesStatus = getStatusRollup(cages);

		// Ports
		List<TPDPort> ports = array.getAllPorts();

		portsStatus = getStatusRollup(ports);

		// Disks
		List<TPDSystemDisk> disks = array.getDisks();

		disksStatus = getStatusRollup(disks);

		String category = null;
		String association = null;

		// Example: a system with 2 failed disks and nothing else failed or degraded yields one
		// entry, with category hw-disks, total 2, failed 2 and degraded null. Zero counts become
		// null, and component types with total 0 are left out.
		for (ComponentType componentType : ComponentType.values()) {
			switch (componentType) {
			case NODES:
				statusCountMap = controllerNodesStatus;
				category = "hw-controller-nodes";
				association = "SYSTEM_TO_CONTROLLERNODE";
				break;
			case CAGES:
				statusCountMap = driveCagesStatus;
				category = "hw-drive-cages";
				association = "SYSTEM_TO_DRIVECAGE";
				break;
			case DISKS:
				statusCountMap = disksStatus;
				category = "hw-disks";
				association = "SYSTEM_TO_DISK";
				break;
			case PORTS:
				statusCountMap = portsStatus;
				category = "hw-ports";
				association = "SYSTEM_TO_PORT";
				break;
			}
			// Every map from getStatusRollup holds "Failed", "Degraded" and "total", so these
			// lookups always find a value.
			int total = statusCountMap.get("total");
			if (total > 0) {
				Integer failed = statusCountMap.get("Failed") > 0 ? statusCountMap.get("Failed")
						: null;
				Integer degraded = statusCountMap.get("Degraded") > 0 ? statusCountMap
						.get("Degraded") : null;
				HealthPanelComponentStateCountWrapperV1 wrapper = new HealthPanelComponentStateCountWrapperV1(
						total, category, association, failed, degraded);
				stateCountList.add(wrapper);
			}
		}
		return stateCountList;

	}

	private <T extends TPDBaseObject> Map<String, Integer> getStatusRollup(List<T> collection) {

		int failedCount = 0;
		int degradedCount = 0;

		Map<String, Integer> rollupStatus = new HashMap<String, Integer>();

		if (collection != null) {
			for (T baseObject : collection) {
				if (baseObject.getOverallState() == TPDOverallState.FAILED) {
					failedCount++;
				} else if (baseObject.getOverallState() == TPDOverallState.DEGRADED) {
					degradedCount++;
				}
			}
		}
		rollupStatus.put("Failed", failedCount);
		rollupStatus.put("Degraded", degradedCount);
		// The total counts only failed plus degraded components, not all of them, so healthy parts
		// never appear; a null list gives all three counts 0.
		rollupStatus.put("total", failedCount + degradedCount);
		return rollupStatus;
	}

}
