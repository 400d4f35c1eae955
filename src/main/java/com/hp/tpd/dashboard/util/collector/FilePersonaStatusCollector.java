/*
 * Builds the file persona status panel of a dashboard. It picks the systems to report on, either
 * from the panel's JSON custom properties or from the selected single-system view. From each
 * system it gathers file shares, file stores, virtual file servers and file storage pools. Systems
 * licensed for file services whose persona profile is not "block-only" are classified by file
 * service state into counts, and the four object lists are each rolled up by status through
 * ViewsUtils. The filled wrapper is stored in the dashboard's per-panel map together with its hash
 * code, and the panel is skipped when the session reaches no systems.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.FilePersonaStatusV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.FilePersonaStatusWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDFileManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.file.TPDFileServices;
import com.tpd.inform.data.file.TPDFileShare;
import com.tpd.inform.data.file.TPDFileStoragePool;
import com.tpd.inform.data.file.TPDFileStore;
import com.tpd.inform.data.file.TPDFsNode;
import com.tpd.inform.data.file.TPDVirtualFileServer;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePersonaStatusCollector extends CustomizableDataCollector {

	/**
	 * Instance field taken from the TPDApi singleton when the collector is built; every status and
	 * collection method below goes through it.
	 */
	TPDFileManagerIfc fileMgr = TPDApi.getInstance().getFileManager();
	/**
	 * These strings are both returned by getFileServicesStatus and matched as switch labels in
	 * getState, so renaming one changes both sides at once.
	 */
	public final static String FS_STATUS_RUNNING = "Running";
    public final static String FS_STATUS_PARTIALLY_STOPPED = "Partially Stopped";
    public final static String FS_STATUS_STOPPED = "Stopped";
    public final static String FS_STATUS_INSTALLED = "Installed";
    public final static String FS_STATUS_LICENSED = "Licensed";
    public final static String FS_STATUS_NOT_APPLICABLE = "Not Applicable";
    public final static String FS_STATUS_UNKNOWN = "Unknown";

	@Override
	protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw, Map<String, Object> ctx, UriInfo requestUriInfo,
					 String sessionToken, String cookie, String acceptLanguages) throws BaseException {
		// With no accessible systems the method adds nothing, not even an empty wrapper for this
		// panel.
		Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(), sessionToken, false);
		if(connectedSystems.size() > 0) {
			FilePersonaStatusV1 dataWrapper = new FilePersonaStatusWrapperV1();
			// ctx must hold a "selectedView" entry, or toString throws a NullPointerException.
			String selectedViewId = ctx.get("selectedView").toString();
			
			List<String> systemsToCollect = new ArrayList<String>();
			if(customProps!=null) {
				try {
					JSONObject customPropJson = new JSONObject(customProps);
					// A null result means no system selection is configured, which marks the panel
					// unconfigured; an empty list means the configured systems are not connected,
					// which sets a message instead.
					List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson, connectedSystems);
					if(connectedSystemsPref!=null) {
						systemsToCollect = connectedSystemsPref;
						if(systemsToCollect.size()==0) {
							dataWrapper.setSystemNonAvailabilityMsg(ViewUtils.localizedString("Dashboard.0007", "Configured systems are not connected", new String[0]));
						}
					}
					else {
						dataWrapper.setDataConfigured(false);
					}
				} catch (JSONException e) {
					throw new BaseException(e);
				}
			}
			else {
				// Without custom properties, data is shown only when the selected view is a
				// connected single-system dashboard; otherwise the list stays empty and the
				// wrapper is published with its defaults.
				if(ViewsUtils.isConnectedSingleSystemDashboard(selectedViewId, connectedSystems))
					systemsToCollect.add(selectedViewId);
			}
			
			
			if(systemsToCollect.size()>0) {
				try {
					addFilePersonaStatus(systemsToCollect, dataWrapper, requestUriInfo.getBaseUri(), sessionToken);
				} catch (TPDException e) {
					// A TPDException is printed and swallowed, so the wrapper is still published
					// with whatever was set before the failure.
					e.printStackTrace();
				}
			}
			// The map may not exist yet for the first panel; it is created here and set back so
			// entries from other panels accumulate in it.
			Map<String,FilePersonaStatusV1> dataMap = dw.getFilePersonaStatus();
			if(dataMap == null)
				dataMap = new HashMap<>();
			dataMap.put(panelId, dataWrapper);
			dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
			dw.setFilePersonaStatus(dataMap);
		}
	}

	/**
	 * Lists are filled across all selected systems before any rollup, so each status map covers
	 * every system together rather than one per system.
	 */
	private void addFilePersonaStatus(List<String> selectedSystemUids, FilePersonaStatusV1 filePersonaWrapper, URI baseUri, String sessionToken)
			throws TPDException, BaseException {
		List<TPDFileShare> fileShares = new ArrayList<TPDFileShare>();
		List<TPDFileStore> fileStores = new ArrayList<TPDFileStore>();
		List<TPDVirtualFileServer> virtualFileServers = new ArrayList<TPDVirtualFileServer>();
		List<TPDFileStoragePool> fsGroups = new ArrayList<TPDFileStoragePool>();
		List<TPDStorageArray> storageArrays = new ArrayList<TPDStorageArray>();

		Map<String, Integer> fileServicesStatus = new LinkedHashMap<>();
		Map<String, Integer> fileSharesStatus;
		Map<String, Integer> fileStoresStatus;
		Map<String, Integer> virtualFileServersStatus;
		Map<String, Integer> fsGroupsStatus;

		Iterator<String> iter = selectedSystemUids.iterator();
		while (iter.hasNext()) {
			String selectedSysUid = iter.next();
			TPDStorageArray array = SystemUtil.getStorageArray(selectedSysUid);
			// Identifiers that SystemUtil cannot resolve to an array are skipped silently.
			if (array == null)
				continue;
			// Eligibility for the configuration counts is checked apart from the check below, so
			// an array can be counted here and still add no objects to the lists, or the reverse.
			if (fileMgr.isFileServicesLicenseEnabled(array)
					&& (array.getParameters().getPersonaProfile() == null ||
							(!array.getParameters().getPersonaProfile().equalsIgnoreCase("block-only")))) {
				storageArrays.add(array);
			}

			if (!fileMgr.isFileServicesAllowed(array)) {
				continue;
			}
			// addTo appends each system's objects into the shared lists.
			fileMgr.getFileShares(array).addTo(fileShares);
			fileMgr.getFileStores(array).addTo(fileStores);
			fileMgr.getVirtualFileServers(array).addTo(virtualFileServers);
			fileMgr.getFileStoragePools(array).addTo(fsGroups);
		}

		// When no system qualifies, only the unlicensed message is set and every status map stays
		// unset.
		if (storageArrays.size() == 0) {
			filePersonaWrapper.setUnLicensedSystemsMsg(ViewUtils
					.localizedString("Dashboard.0008",
							"Selected systems do not have file persona licensed", new String[0]));
			return;
		}
		fileServicesStatus = getFilePersonaConfigurationsCount(storageArrays);
		filePersonaWrapper.setFilePersonaConfigsStatus(fileServicesStatus);
		fileSharesStatus = ViewsUtils.getStatusRollup(fileShares);
		filePersonaWrapper.setFileSharesStatus(fileSharesStatus);
		fileStoresStatus = ViewsUtils.getStatusRollup(fileStores);
		filePersonaWrapper.setFileStoresStatus(fileStoresStatus);
		virtualFileServersStatus = ViewsUtils.getStatusRollup(virtualFileServers);
		filePersonaWrapper.setVirtualFileServersStatus(virtualFileServersStatus);
		fsGroupsStatus = ViewsUtils.getStatusRollup(fsGroups);
		filePersonaWrapper.setFpgsStatus(fsGroupsStatus);

		return;
	}
	
	/**
	 * The checks run in precedence order: node shutoff state first, then running, installed and
	 * licensed. For example, an array with one of two nodes shut off reports Partially Stopped
	 * even if its services are running.
	 */
	public String getFileServicesStatus(TPDStorageArray array) {
		String systemFsState;
        String stoppedStatus = getFsStoppedStatus(array);
        if(stoppedStatus!=null)
        	systemFsState = stoppedStatus;
        else if(fileMgr.isFileServicesRunning(array))			
            systemFsState = FS_STATUS_RUNNING;
        else if(fileMgr.isFileServicesInstalled(array))
            systemFsState = FS_STATUS_INSTALLED;
        else if(fileMgr.isFileServicesLicenseEnabled(array))
            systemFsState = FS_STATUS_LICENSED;
        else 
            systemFsState = FS_STATUS_NOT_APPLICABLE;
        return systemFsState;
    }

    /**
     * Any string outside the seven constants also maps to UNKNOWN. A null fsStatus throws, because
     * a switch on a null String does.
     */
    public OverallState getState(String fsStatus) {
        switch(fsStatus) {
            case FS_STATUS_RUNNING: return OverallState.NORMAL;
            case FS_STATUS_PARTIALLY_STOPPED: return OverallState.DEGRADED;
            case FS_STATUS_STOPPED: return OverallState.FAILED;
            case FS_STATUS_INSTALLED: return OverallState.MINOR;
            case FS_STATUS_LICENSED: return OverallState.INFO;
            case FS_STATUS_NOT_APPLICABLE: return OverallState.NOT_APPLICABLE;
            case FS_STATUS_UNKNOWN: return OverallState.UNKNOWN;
            default: return OverallState.UNKNOWN; 
        }
    }

	/**
	 * Returns null when the array has no file services, no nodes, or no node in the SHUTOFF state,
	 * which lets the caller go on to the running and installed checks. For example, with 3 nodes
	 * all SHUTOFF the result is Stopped, with 1 of 3 it is Partially Stopped, and with 0 it is
	 * null.
	 */
	private String getFsStoppedStatus(TPDStorageArray array) {
		final TPDFileServices fs = fileMgr.getFileServices(array);
		if(fs == null)
			return null;
			
		final List<TPDFsNode> fsNodes = fs.getFsNodes();
		if(fsNodes != null && fsNodes.size() > 0) {
			int nodeCount = 0;
			int numShutoff = 0;
			for(TPDFsNode fsNode : fsNodes) {
				nodeCount++;
				if(fsNode.getState().equalsIgnoreCase(TPDFsNode.SHUTOFF)) {
					numShutoff++;
				}
			}
			if(nodeCount>0 && nodeCount==numShutoff) {
				return FS_STATUS_STOPPED;
			}
			else if(numShutoff>0){
				return FS_STATUS_PARTIALLY_STOPPED;
			}
		}

		return null;
	}	

	/**
	   * Returns a Map containing counts for different states  
	   * in FilePersona Configurations 
	   * @return map of state name ("total", "failed", "degraded", "normal", "unknown") to count
	   */
	public Map<String,Integer> getFilePersonaConfigurationsCount(final List<TPDStorageArray> arrays) {
		Map<String,Integer> configStatus = new LinkedHashMap<>();
		int failedCount = 0;
		int degradedCount = 0;
		int normalCount = 0;
		int totalCount = 0;
		int unknownCount = 0;
		for(TPDStorageArray array : arrays) {
			totalCount = totalCount + 1;
			String fileServiceState = getFileServicesStatus(array);
			OverallState overallState = getState(fileServiceState);
			// The buckets are wider than the states: FAILED and DEGRADED both count as "failed",
			// and INFO (licensed) and MINOR (installed) both count as "degraded". NOT_APPLICABLE
			// counts only toward the total. For example, Running, Partially Stopped, Installed and
			// Not Applicable give total 4, failed 1, degraded 1, normal 1 and unknown 0.
			if(overallState == OverallState.FAILED || overallState ==  OverallState.DEGRADED) {
				failedCount = failedCount + 1;
			}
			else if(overallState == OverallState.INFO || overallState == OverallState.MINOR) {
				degradedCount = degradedCount + 1;
			}
			else if(overallState ==  OverallState.NORMAL) {
				normalCount = normalCount + 1;
			}
			else if(overallState ==  OverallState.UNKNOWN) {
				unknownCount = unknownCount + 1;
			}
		}				
		// The LinkedHashMap keeps the keys in this insertion order for whoever reads the map.
		configStatus.put("total", totalCount);
		configStatus.put("failed", failedCount);
		configStatus.put("degraded", degradedCount);
		configStatus.put("normal", normalCount);
		configStatus.put("unknown", unknownCount);
		return configStatus;
	}
}
