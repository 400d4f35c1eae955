/*
 * Assembles the dashboard model for one request. It works out whether the user may run any create
 * operation, rebuilds the per-panel default properties, and merges stored view preferences with
 * the system views to pick the active panels. It then fills in the menu enums, the system lists
 * and the authorized common actions. Last, it creates one collector per collector class that the
 * active panel types name and lets each one add its data to the dashboard. The singleton shares
 * the collector map and the default property maps across requests, and the session's visible
 * systems are kept in a thread-local that setAvailableSystems fills before the collectors run.
 */
package com.hp.tpd.dashboard.util;

import static com.hp.tpd.share.locale.ViewUtils.localizedString;

import com.hp.tpd.dashboard.util.collector.ActivityAlertsTasksCollector;
import com.hp.tpd.dashboard.util.collector.AllocatedCapacityCollector;
import com.hp.tpd.dashboard.util.collector.BlockPersonaCollector;
import com.hp.tpd.dashboard.util.collector.CapacityEfficiencyCollector;
import com.hp.tpd.dashboard.util.collector.CommonActionsAndViewsCollector;
import com.hp.tpd.dashboard.util.collector.DeviceTypeCapacityCollector;
import com.hp.tpd.dashboard.util.collector.FilePersonaStatusCollector;
import com.hp.tpd.dashboard.util.collector.HistoricalCapacityCollector;
import com.hp.tpd.dashboard.util.collector.HostPerformanceCollector;
import com.hp.tpd.dashboard.util.collector.PerformanceCollector;
import com.hp.tpd.dashboard.util.collector.RawCapacityCollector;
import com.hp.tpd.dashboard.util.collector.SingleSystemCollector;
import com.hp.tpd.dashboard.util.collector.StorageSystemsCollector;
import com.hp.tpd.dashboard.util.collector.TopHostPerformanceCollector;
import com.hp.tpd.dashboard.util.collector.TopVolumePerformanceCollector;
import com.hp.tpd.dashboard.util.collector.TotalCapacityCollector;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CommonActionsLinkV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardPanelCfgV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardViewV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.ServiceTimeMenuEnum;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.CommonActionsLinkWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.DashboardPanelCfgWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.DashboardWrapperV1;
import com.hp.tpd.foundation.intercomm.PreferencesCommunicator;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.registration.PluginInfo;
import com.hp.tpd.foundation.web.HypermediaUtil;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.view.menu.LocalizableYesNoString;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDDisksCapacityByTypes;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.UriInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanelDataDependencyMgr {

	/**
	 * Eager singleton: the private constructor builds the collector map and the default maps once,
	 * when the class is initialised.
	 */
	public final static PanelDataDependencyMgr INSTANCE = new PanelDataDependencyMgr();

	/**
	 * Holds the list last stored by setAvailableSystems on the current thread; a thread that never
	 * stored one reads null through getAvailableSystems.
	 */
	private static ThreadLocal<List> systemsThreadLocal = new ThreadLocal<List>();
	
	private static String DELIM = ";";

	private static final Logger logger = Logger.getLogger(PanelDataDependencyMgr.class);
	/** map all panelType to a set of data collectors (need to keep data collectors well defined,
	 * generic, and reusable) */
	private HashMap<PanelType,String[]> panelType2CollectorsMap;
	/**
	 * Default custom properties per panel type as JSON objects; extendDefaultPanelProperties
	 * parses a copy of an entry, and collectData replaces the ACTIONS_VIEWS entry on each request.
	 */
	private HashMap<PanelType, JSONObject> panelType2DefaultJsonPropsMap;
	/**
	 * The same defaults as JSON text, keyed by the panel type's string form; this is the map
	 * collectData gives to the dashboard.
	 */
	private HashMap<String, String> panelType2DefaultPropsMap;

	private PanelDataDependencyMgr() {
		super();
		// The collector map is fixed after this point, while the default maps are rebuilt again by
		// every collectData call.
		buildCollectorsMap();
		buildDefaultPropsMap();
	}
	
	/**
	 * Each panel type maps to fully qualified collector class names that collectData resolves by
	 * reflection. Each type lists one collector here, but the value is an array, so a type can
	 * depend on several collectors and several types can share one.
	 */
	private void buildCollectorsMap() {

		panelType2CollectorsMap = new HashMap<PanelType,String[]>();
		
		panelType2CollectorsMap.put(PanelType.SYSTEMS, new String[] {StorageSystemsCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.PERFORMANCE, new String[] {PerformanceCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.HISTORICAL_CAPACITY, new String[] { HistoricalCapacityCollector.class.getName()} );
		panelType2CollectorsMap.put(PanelType.RAW_CAPACITY, new String[] { RawCapacityCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.ACTIVITY, new String[] { ActivityAlertsTasksCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.TOP_HOST_BANDWIDTH, new String[] { TopHostPerformanceCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.DEVICE_TYPE_CAPACITY, new String[] { DeviceTypeCapacityCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.CAPACITY_EFFICIENCY, new String[] { CapacityEfficiencyCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.SYSTEM, new String[] { SingleSystemCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.HOST_PERFORMANCE,new String[] { HostPerformanceCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.ALLOCATED_CAPACITY, new String[] { AllocatedCapacityCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.TOTAL_CAPACITY, new String[] { TotalCapacityCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.ACTIONS_VIEWS, new String[] { CommonActionsAndViewsCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.FILE_PERSONA_STATUS, new String[] { FilePersonaStatusCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.BLOCK_PERSONA_STATUS, new String[] { BlockPersonaCollector.class.getName() } );
		panelType2CollectorsMap.put(PanelType.TOP_VOLUME_BANDWIDTH, new String[] { TopVolumePerformanceCollector.class.getName() } );
	}

	/**
	 * Rebuilds both default maps from new instances: every panel type gets a localized title, and
	 * some also get type-specific defaults such as timeRange, metrics, activities or object.
	 */
	private void buildDefaultPropsMap() {

		panelType2DefaultJsonPropsMap = new HashMap<PanelType,JSONObject>();
		// If a put throws JSONException, the empty catch leaves the JSON map partly filled. The
		// string map is not recreated in that case, because it is only created after every JSON
		// entry succeeds.
		try {
			panelType2DefaultJsonPropsMap.put(PanelType.SYSTEMS,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.SYSTEMS","Storage Systems") ));

			panelType2DefaultJsonPropsMap.put(PanelType.PERFORMANCE,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.PERFORMANCE", "Performance") ) );

			panelType2DefaultJsonPropsMap.put(PanelType.HISTORICAL_CAPACITY,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.HISTORICAL_CAPACITY", "Historical Capacity") )
							.put("timeRange", "ONE_MONTH"));

			panelType2DefaultJsonPropsMap.put(PanelType.RAW_CAPACITY,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.RAW_CAPACITY", "Raw capacity") ) );

			panelType2DefaultJsonPropsMap.put(PanelType.ACTIVITY,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.ACTIVITY", "Activity") ) 
					.put("activities", new String[] {"ALERTS","TASKS"}));

			panelType2DefaultJsonPropsMap.put(PanelType.TOP_HOST_BANDWIDTH,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.TOP_HOST_BANDWIDTH", "Daily Top Host Bandwidth") ) 
					.put("metrics", new String[] {"BANDWIDTH"} ) 
					.put("timeRange", "ONE_DAY"));

			panelType2DefaultJsonPropsMap.put(PanelType.DEVICE_TYPE_CAPACITY,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.DEVICE_TYPE_CAPACITY", "Device Type Capacity") ) );

			panelType2DefaultJsonPropsMap.put(PanelType.CAPACITY_EFFICIENCY,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.CAPACITY_EFFICIENCY", "Capacity Efficiency") ) );

			panelType2DefaultJsonPropsMap.put(PanelType.SYSTEM,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.SYSTEM", "System") ) );

			panelType2DefaultJsonPropsMap.put(PanelType.HOST_PERFORMANCE,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.HOST_PERFORMANCE", "System Performance") ) 
					.put("timeRange", "ONE_DAY"));

			panelType2DefaultJsonPropsMap.put(PanelType.ALLOCATED_CAPACITY,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.ALLOCATED_CAPACITY", "Allocated Capacity") ) );

			panelType2DefaultJsonPropsMap.put(PanelType.TOTAL_CAPACITY,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.TOTAL_CAPACITY", "Total Capacity") ) );

			panelType2DefaultJsonPropsMap.put(PanelType.ACTIONS_VIEWS,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.ACTIONS_VIEWS", "Common Actions And Views") ) );


			panelType2DefaultJsonPropsMap.put(PanelType.FILE_PERSONA_STATUS,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.FILE_PERSONA_STATUS", "File Persona Status") ) );

			panelType2DefaultJsonPropsMap.put(PanelType.BLOCK_PERSONA_STATUS,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.BLOCK_PERSONA_STATUS", "Block Persona Status") ) 
					.put("object", new String[] {"HOST","HOST_SET","VOLUME","VOLUME_SET","CPG"}));

			panelType2DefaultJsonPropsMap.put(PanelType.TOP_VOLUME_BANDWIDTH,
					new JSONObject().put("title",
							localizedString("Dashboard.panelTitle.TOP_VOLUME_BANDWIDTH", "Daily Top Volume Bandwidth") ) 
					.put("metrics", new String[] {"BANDWIDTH"} ) 
					.put("timeRange", "ONE_DAY"));

			// build default property string representation
			panelType2DefaultPropsMap = new HashMap<String, String>();
			// Derives the text form of each JSON default, so the two maps stay in step whenever
			// this method completes.
			for (Map.Entry<PanelType, JSONObject> entry:panelType2DefaultJsonPropsMap.entrySet()) {
				panelType2DefaultPropsMap.put(entry.getKey().toString(), entry.getValue().toString());
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Returns the panel type's default JSON with every customKeyValue entry added, and an entry
	 * with the same key replaces the default. For example, SYSTEM with systems=["W1"] gives the
	 * localized title plus "systems":["W1"]. Any exception, including a type that has no default
	 * entry (its get returns null), is logged and yields "{}".
	 */
	public String extendDefaultPanelProperties(PanelType panelType, Map<String, Object> customKeyValue) {
		String jsonPropStr = "{}";
		try {
			// Parsing the default's text builds a new JSONObject, so the puts below never change
			// the shared default object.
			JSONObject jsonProps = new JSONObject(panelType2DefaultJsonPropsMap.get(panelType).toString());
			for (Map.Entry<String, Object> entry:customKeyValue.entrySet()) {
				jsonProps.put(entry.getKey(), entry.getValue());
			}

			jsonPropStr = jsonProps.toString();
		} catch (JSONException jse) {
			logger.warn("JSONException in extendDefaultPanelProperties() for panelType " + panelType.toString() + "; panelType2DefaultJsonPropsMap = " + panelType2DefaultJsonPropsMap.toString(), jse);
		} catch (Exception e) {
			logger.warn("Exception in extendDefaultPanelProperties() for panelType " + panelType.toString() + "; panelType2DefaultJsonPropsMap = " + panelType2DefaultJsonPropsMap.toString(), e);
		}
		return jsonPropStr;
	}

	public List<com.tpd.inform.data.array.TPDStorageArray> getAvailableSystems() {
		// Unchecked cast of the raw thread-local list; returns null until setAvailableSystems has
		// run on this thread.
		return (List<TPDStorageArray>) systemsThreadLocal.get();
	}

	/**
	 * Keeps only the arrays whose UID is in the session's available-system set, in the order
	 * getAllArrays returns them, and replaces any list stored earlier on this thread.
	 */
	private void setAvailableSystems(final String sessionToken, URI requestURI) throws BaseException, TPDException {

		Set<String> systemWWNs = SessionCommunicator.getSessionContext(requestURI, sessionToken).getAvailableSystems();
		TPDApi instance = TPDApi.getInstance();
		TPDArrayManagerIfc arrayManager = instance.getArrayManager();
		List<com.tpd.inform.data.array.TPDStorageArray> arrays = arrayManager.getAllArrays();

		ArrayList<com.tpd.inform.data.array.TPDStorageArray> systems = new ArrayList<com.tpd.inform.data.array.TPDStorageArray>();
		for (TPDStorageArray tpdStorageArray : arrays) {
			if (systemWWNs.contains(tpdStorageArray.getArrayUID()))
				systems.add(tpdStorageArray);
		}

		systemsThreadLocal.set(systems);
	}

	/**
	 * Default multi-system panels: seven types, each given an empty systems array by
	 * getMultiSystemsPanelCfgWrappers.
	 */
	private DashboardPanelCfgV1[] getDefaultPanels() {
		String[] types = {PanelType.SYSTEMS.toString(), PanelType.PERFORMANCE.toString(), 
				PanelType.TOTAL_CAPACITY.toString(), PanelType.ALLOCATED_CAPACITY.toString(), 
				PanelType.CAPACITY_EFFICIENCY.toString(), PanelType.DEVICE_TYPE_CAPACITY.toString(), 
				PanelType.HISTORICAL_CAPACITY.toString(), };

		return getMultiSystemsPanelCfgWrappers(types);
	}

	/**
	 * Default panels for an auto-created single-system view: six types, each scoped to the one WWN
	 * passed in (the view id).
	 */
	private DashboardPanelCfgV1[] getDefaultSingleSystemPanels(final String systemWwn) {
		String[] types = {PanelType.SYSTEM.toString(), PanelType.HOST_PERFORMANCE.toString(), 
				PanelType.RAW_CAPACITY.toString(), PanelType.ACTIVITY.toString(), 
				PanelType.TOP_HOST_BANDWIDTH.toString(), PanelType.ACTIONS_VIEWS.toString()};

		return getSingleSystemPanelCfgWrappers(types, systemWwn); 
	}

	/**
	 * Each wrapper uses the type string as both panel id and type, so ids repeat if a type is
	 * listed twice. For type SYSTEM and WWN W1, the custom properties become the SYSTEM defaults
	 * plus "systems":["W1"].
	 */
	private DashboardPanelCfgV1[] getSingleSystemPanelCfgWrappers(final String[] panelTypes, final String systemWwn) {
		DashboardPanelCfgV1 [] panelCfgList = new DashboardPanelCfgV1[panelTypes.length];
		Map<String, Object> defaultSystemsMap = new HashMap<String,Object>();
		// One map serves every iteration, since extendDefaultPanelProperties only reads it and
		// copies its entries into a new JSON object.
		defaultSystemsMap.put("systems", (new JSONArray().put(systemWwn)));
		int counter = 0;
		for (String type : panelTypes) {
			DashboardPanelCfgWrapperV1 panelCfgWrapper = new DashboardPanelCfgWrapperV1(type,type);
			String panelProps = extendDefaultPanelProperties(PanelType.fromString(type), defaultSystemsMap);
			panelCfgWrapper.setCustomProperties(panelProps);
			panelCfgList[counter++] = panelCfgWrapper;
		}

		return panelCfgList; 
	}


	private DashboardPanelCfgV1[] getMultiSystemsPanelCfgWrappers(final String[] panelTypes) {
		DashboardPanelCfgV1 [] panelCfgList = new DashboardPanelCfgV1[panelTypes.length];
		Map<String, Object> defaultSystemsMap = new HashMap<String,Object>();
		// An empty systems array replaces nothing but adds the systems key to each panel's
		// defaults.
		defaultSystemsMap.put("systems", new JSONArray());
		int counter = 0;
		for (String type : panelTypes) {
			DashboardPanelCfgWrapperV1 panelCfgWrapper = new DashboardPanelCfgWrapperV1(type,type);
			String panelProps = extendDefaultPanelProperties(PanelType.fromString(type), defaultSystemsMap);
			panelCfgWrapper.setCustomProperties(panelProps);
			panelCfgList[counter++] = panelCfgWrapper;
		}

		return panelCfgList;
	}
	
	/**
	 * Builds one string map per accessible system with name, model, WWN, a localized Yes/No
	 * file-persona flag and one devType<X> key per distinct disk device type X. The list is then
	 * stored on the dashboard.
	 */
	private void setAvailableSystemsWithDevType (final URI requestURI, final String sessionToken,  DashboardV1 dw) 
	throws BaseException {
		List<Map<String, String>> availableSystemsWithDevType = new ArrayList<Map<String, String>>();
		
		Collection<String> systemWWNs = SessionCommunicator.getAccessibleSystems(requestURI, sessionToken, false);
		Collection<TPDStorageArray> allArrays = SystemUtil.getStorageArrays(systemWWNs);
		
		for (TPDStorageArray array : allArrays) {
			Map<String,String> systemData = new HashMap<String,String>();
			systemData.put("systemName", array.getName());
			systemData.put("systemModel", array.getModel());
			systemData.put("systemWWN", array.getArrayUID());
			// Starts at No and is only raised to Yes by the license and persona check below.
			systemData.put("isFilePersonaLicensed", LocalizableYesNoString.NO.getLocalizedString());
			List<TPDDisksCapacityByTypes> diskCapacities = array.getDisksCapacityByTypes();
			for (TPDDisksCapacityByTypes diskCapacity: diskCapacities)
			{
				// The get-null test adds each device type once even when the array lists several
				// capacity entries of that type. For example, two entries of type X still give a
				// single key devTypeX whose value is X.
				if (null != diskCapacity && null == systemData.get("devType" + diskCapacity.getDevType().toString())) {
					systemData.put("devType" + diskCapacity.getDevType().toString(), diskCapacity.getDevType().toString());
				}
			}
			// Yes only when file services are licensed and the persona profile is missing or is
			// anything other than block-only, compared without regard to case.
			if (TPDApi.getInstance().getFileManager().isFileServicesLicenseEnabled(array) &&
				(array.getParameters().getPersonaProfile() == null || !array.getParameters().getPersonaProfile().equalsIgnoreCase("block-only"))) {
					systemData.put("isFilePersonaLicensed", LocalizableYesNoString.YES.getLocalizedString());
			}
			availableSystemsWithDevType.add(systemData);
		}
		dw.setAvailableSystemsWithDevType(availableSystemsWithDevType);
	}
	
	/**
	 * Supplies the choices for panel menus. Metrics and the two time-scope lists are fixed, while
	 * device types are the union over all accessible systems. They go to the dashboard under the
	 * keys metrics, device_type, hostPerformanceTimeScope and historicCapacityTimeScope.
	 */
	private void setAvailableMetricAndDevType (final URI requestURI, final String sessionToken,  DashboardV1 dw) 
	throws BaseException{
		
		List<Enum> metricData = new ArrayList<Enum>();
		
		metricData.add(ServiceTimeMenuEnum.SERVICE_TIME);
		metricData.add(ServiceTimeMenuEnum.BANDWIDTH);
		metricData.add(ServiceTimeMenuEnum.IOPS);
		
		List<Enum> HostPerformanceTimeScopes = new ArrayList<Enum>();
		HostPerformanceTimeScopes.add(TimeRange.ONE_HOUR);
		HostPerformanceTimeScopes.add(TimeRange.THREE_HOURS);
		HostPerformanceTimeScopes.add(TimeRange.FOUR_HOURS);
		HostPerformanceTimeScopes.add(TimeRange.SIX_HOURS);
		HostPerformanceTimeScopes.add(TimeRange.TWELVE_HOURS);
		HostPerformanceTimeScopes.add(TimeRange.ONE_DAY);
		HostPerformanceTimeScopes.add(TimeRange.THREE_DAYS);
		HostPerformanceTimeScopes.add(TimeRange.ONE_WEEK);
		HostPerformanceTimeScopes.add(TimeRange.TWO_WEEKS);
		HostPerformanceTimeScopes.add(TimeRange.ONE_MONTH);
		HostPerformanceTimeScopes.add(TimeRange.THREE_MONTHS);
		
		
		List<Enum> HistoricCapacityTimeScopes = new ArrayList<Enum>();
		HistoricCapacityTimeScopes.add(TimeRange.ONE_MONTH);
		HistoricCapacityTimeScopes.add(TimeRange.THREE_MONTHS);
		HistoricCapacityTimeScopes.add(TimeRange.SIX_MONTHS);
		HistoricCapacityTimeScopes.add(TimeRange.TWELVE_MONTHS);
		
		
		// A HashSet collapses device types shared by several systems, so the device_type list has
		// no duplicates, but its order is not defined.
		Set<Enum> deviceTypeData = new HashSet<Enum>();
		Collection<String> systemWWNs = SessionCommunicator.getAccessibleSystems(requestURI, sessionToken, false);
		Collection<TPDStorageArray> allArrays = SystemUtil.getStorageArrays(systemWWNs);
		
		for (TPDStorageArray array : allArrays) {
			List<TPDDisksCapacityByTypes> diskCapacities = array.getDisksCapacityByTypes();
			for (TPDDisksCapacityByTypes diskCapacity: diskCapacities)
			{
				if (null != diskCapacity ) {
					deviceTypeData.add(diskCapacity.getDevType());
				}
			}
		}
		
		Map<String, List<Enum>> enumMap = new HashMap<String, List<Enum>>();
		enumMap.put("metrics", metricData);
		enumMap.put("device_type", new ArrayList<Enum>(deviceTypeData));
		enumMap.put("hostPerformanceTimeScope", HostPerformanceTimeScopes);	
		enumMap.put("historicCapacityTimeScope", HistoricCapacityTimeScopes);
		dw.setDashboardEnums(enumMap);
	}
	
	
	/**
	 * Merges the stored view preferences with the system views and returns the panels
	 * of the selected view, falling back to default panels when the view has none.
	 * 
	 * @param requestURI
	 * @param sessionToken
	 * @param views
	 * @param viewId
	 * @return
	 * @throws BaseException
	 */
	private DashboardPanelCfgV1 [] getDashboardPreferences(
			final URI requestURI,
			final String sessionToken, 
			final List<DashboardViewV1> views, 
			final String viewId) throws BaseException {
		// Loads every preference of the current user; only dashboardViews and the legacy
		// dashboardCustomPanels entries are used below.
		List<PreferenceWrapperV1> prefs = PreferencesCommunicator.getPreferencesForCurrentUser(requestURI, sessionToken);

		// get preference for customized panels
		PreferenceWrapperV1 legacyViewsPref = null;
		PreferenceWrapperV1 viewsPref = null;
		// Stops scanning once both preferences are found; if a name occurs more than once before
		// that, the last one seen is kept.
		for (PreferenceWrapperV1 pref : prefs) {
			if (pref.getName().equals("dashboardCustomPanels")) {
				legacyViewsPref = pref;
			} else if (pref.getName().equals("dashboardViews")) {
				viewsPref = pref;
			}
			if (legacyViewsPref != null && viewsPref != null )
				break;
		}

		// set the views preference as the views
		if (viewsPref != null) {
			try {
				// The stored view JSON is parsed and merged into the caller's views list, which
				// collectData later publishes as the available views.
				HashMap<String, ViewsUtils.CustomView> viewsMap = ViewsUtils.getViewsFromJson(viewsPref.getValue());
				ViewsUtils.mergeCustomAndSystemViews(requestURI, sessionToken, views, viewsMap, viewId);
			} catch (IOException io) {
				// Only a parse IOException is wrapped here; a BaseException from the merge passes
				// through unchanged.
				throw new BaseException(io);
			}
		} else {
			// With no stored views, only the system views are merged for viewId.
			ViewsUtils.mergeCustomAndSystemViews(requestURI, sessionToken, views, null, viewId);
		}

		// return the panels for the selected view
		DashboardPanelCfgV1 [] dpcfgList = null;

		// A view's own panel list wins. Only when that list is null are defaults chosen: for
		// "default", the legacy preference if present, otherwise getDefaultPanels; for an
		// auto-created view, the single-system panels with viewId as the WWN. Any other case,
		// including an unknown view, returns null.
		DashboardViewV1 selectedView = ViewsUtils.getViewFrom(viewId, views);
		if (selectedView != null) {
			dpcfgList = selectedView.getDashboardPanelList();
			if (dpcfgList == null) {
				if ("default".equals(viewId)){ // default view 

					if (legacyViewsPref == null) {
						dpcfgList = getDefaultPanels();
					} else {
						String panelsList = legacyViewsPref.getValue();//<dashboardCustomPanels>
						// extract panel type list
						try {
							// The legacy value has the form {"panelsCfg":[{"type":...},...]}. Only
							// the type strings are kept, and the panels are rebuilt with default
							// multi-system properties; a value without panelsCfg yields an empty
							// panel array rather than the defaults.
							JSONObject legacyPanelListJSON = new JSONObject(panelsList);
							List<String> legacyPanelTypeList = new ArrayList<String>();
							if (legacyPanelListJSON.has("panelsCfg")){
								JSONArray legacyPanelArray = legacyPanelListJSON.getJSONArray("panelsCfg");
								for (int i = 0; i < legacyPanelArray.length(); i++) {
									JSONObject legacyPanelJSON = legacyPanelArray.getJSONObject(i);
									if (legacyPanelJSON.has("type")){
										legacyPanelTypeList.add((String)legacyPanelJSON.get("type"));
									}
								}
							}
							dpcfgList = getMultiSystemsPanelCfgWrappers(legacyPanelTypeList.toArray(new String []{}));
						} catch (JSONException e) {
							// Unparseable legacy JSON falls back to the default multi-system
							// panels.
							dpcfgList = getDefaultPanels();
							logger.warn("Failed to parse dashboard custom cfg.", e);
						}
					}						
				} else if (selectedView.getAutoCreated()){ // auto created view for a storage system
					//always auto create system view: single system panels + common action panel
					dpcfgList = getDefaultSingleSystemPanels(viewId);
				}	
			}
		}

		return dpcfgList;
	}

	public DashboardV1 collectData(UriInfo requestUriInfo, final String sessionToken, final String cookie, final String acceptLanguages, String viewId) throws BaseException{
		// A new dashboard object and context are made per call; ctx passes the selected view id to
		// every collector's addData.
		DashboardV1 dw = new DashboardWrapperV1();
		HashMap<String,Object> ctx = new HashMap<String,Object>();
		ctx.put("selectedView",viewId);
		

		//<Class name, collector instance>
		Map<String,DataCollector> collectorsMap = new LinkedHashMap<String,DataCollector>();
		try {
			URI requestURI = requestUriInfo.getBaseUri();

			// 1. setup the list of available views 
			// update views to reflect current system list
			ArrayList<DashboardViewV1> views = new ArrayList<DashboardViewV1>();
			
			
			boolean isAnyOperationAuthorized = false;			
			
			// For a single-system view, each create operation is checked against that system until
			// one is authorized; otherwise one call asks whether any create operation is
			// authorized on any system. The result only selects the ACTIONS_VIEWS title.
			if (ViewsUtils.isSingleSystemDashboard(viewId)){   //Single system dashboard?
				for (TPDOperation operation : TPDOperation.getCreateOperationMap()){
					isAnyOperationAuthorized = SessionCommunicator.isOperationAuthorized(requestURI, sessionToken, viewId, operation);
					if (isAnyOperationAuthorized)
						break;
				}
			}
			else {
				isAnyOperationAuthorized = SessionCommunicator.isAnyOperationAuthorized(requestURI, sessionToken, TPDOperation.getCreateOperationMap());
			}

			// The default props maps are shared by every request on this singleton, so they are
			// rebuilt, changed and read under its lock; the map handed to dw is not changed again.
			DashboardPanelCfgV1 [] dpcfgList;
			synchronized (this) {
				buildDefaultPropsMap(); //The default props maps are modified below and persist across calls, so they are rebuilt every time.

				try {
					// Both maps get the same title so the JSON defaults, which
					// getDashboardPreferences copies into panel properties, agree with the text
					// defaults sent to the client.
					if (isAnyOperationAuthorized){  //Someone is authorized. show common actions and views.
						panelType2DefaultJsonPropsMap.put(PanelType.ACTIONS_VIEWS,
								new JSONObject().put("title",
										localizedString("Dashboard.panelTitle.ACTIONS_VIEWS", "Common Actions And Views") )  );
						panelType2DefaultPropsMap.put(PanelType.ACTIONS_VIEWS.toString(),
								new JSONObject().put("title",
										localizedString("Dashboard.panelTitle.ACTIONS_VIEWS", "Common Actions And Views") ) .toString());
					}
					else { //Nobody is authorized. show only common views list.
						panelType2DefaultJsonPropsMap.put(PanelType.ACTIONS_VIEWS,
								new JSONObject().put("title",
										localizedString("Dashboard.panelTitle.VIEWS", "Common Views") )  );
						panelType2DefaultPropsMap.put(PanelType.ACTIONS_VIEWS.toString(),
								new JSONObject().put("title",
										localizedString("Dashboard.panelTitle.VIEWS", "Common Views") ) .toString());
					}
				} catch (JSONException ex) {
				}

				// Set after the title change so the dashboard carries the title that matches this
				// user's authorization.
				dw.setPanelDefaultProperties(panelType2DefaultPropsMap);
			
				// 2. read preference to setup the active view & panels 
				dpcfgList = getDashboardPreferences(requestURI,
						sessionToken, views, viewId);
			}

			dw.setAvailableViews(views.toArray(new DashboardViewV1[views.size()]));// all views
			dw.setDashboardPanelList(dpcfgList);// active panels
			// Common systems are derived from the active panels; dpcfgList can be null when the
			// selected view has no panels and no default applies.
			dw.setCommonSystems(ViewsUtils.getCommonSystemsForPanelCfgs(dpcfgList));
			// data dependency cfg 
			setAvailableMetricAndDevType (requestURI, sessionToken, dw);// metric and dev type for all panels						
			setAvailableSystemsWithDevType(requestURI, sessionToken, dw);// system list for all panels	
			
			
			// Runs before the collector loop, so the thread-local holds this session's systems
			// when the collectors' addData runs.
			setAvailableSystems(sessionToken, requestURI);// available system list for collecting data
											
			/* Set common action and views authorized info. */
			setCommonActionsAndViewsData(sessionToken, requestURI, dw, viewId);
						
			if(dpcfgList!=null){

				for(DashboardPanelCfgV1 panel:dpcfgList){
					// Panel types with no entry in the collector map get no collector and add no
					// data.
					String [] collectors = panelType2CollectorsMap.get(PanelType.fromString(panel.getType()));

					if (collectors != null) {
						for (String collector : collectors) {
							// create/reuse collector right here
							DataCollector dc= collectorsMap.get(collector);
							if (null == dc) {

								// Each class named by a panel is loaded and created with its
								// no-argument constructor on first use; later panels reuse that
								// instance. Reflection failures are turned into BaseException by
								// the catch below.
								dc = (DataCollector) Class.forName(collector).newInstance();
								collectorsMap.put(collector, dc);
							} 
							// A customizable collector receives the id and custom properties of
							// every panel that names it, so one instance can serve several panels
							// of the same type.
							if (dc instanceof CustomizableDataCollector) {
								((CustomizableDataCollector)dc).addCustomizationProperties(panel.getPanelId(), panel.getCustomProperties());
							}
						}	
					}					
				}
			}

			// Each collector adds its data once per request, however many panels use it.
			for(String key : collectorsMap.keySet()){
				DataCollector dc= collectorsMap.get(key);					
				dc.addData(dw,ctx ,requestUriInfo,sessionToken, cookie,acceptLanguages);
			}

			return dw;

		} catch (TPDException tpde) {
			// Storage API failures, such as those from setAvailableSystems, reach the caller as
			// BaseException.
			throw new BaseException(tpde);
		} catch (ReflectiveOperationException roe) {
			throw new BaseException(roe);
		}

	}

	/**
	 * Gathers the operations allowed on any accessible system and matches each one against the
	 * plugin category relations. It builds a common-action link for each match that ViewsUtils
	 * accepts for the connected systems, then lists the plugin categories.
	 */
	private void setCommonActionsAndViewsData(final String sessionToken, final  URI requestURI, final DashboardV1 dw, final String selectedViewId) 
			throws BaseException {

		final Collection<String> connectedSystemsList = SessionCommunicator.getAccessibleSystems(requestURI, sessionToken, false);
		final List<String> connectedSystems = new ArrayList<String>();
		connectedSystemsList.forEach(connectedSystem -> {
			connectedSystems.add(connectedSystem);
		});

		Set<TPDOperation> authorizedOperations = new HashSet<>();
		connectedSystems.forEach(connectedArray -> {
			// The operation set is the union over all accessible systems, even on a single-system
			// view; the narrowing to one system happens later, through connectedSystems.
			authorizedOperations.addAll(TPDOperation.operationAllowed(connectedArray));
		});


		Set<CommonActionsLinkV1> authorizedActions = new HashSet<>();
		
		
		TPDStorageArray array = null;
		
		if (ViewsUtils.isSingleSystemDashboard(selectedViewId)) {
			array = SystemUtil.getStorageArray(selectedViewId);
			// Clearing after the operations are gathered limits only the per-action validity check
			// to the selected system.
			connectedSystems.clear();
			connectedSystems.add(selectedViewId);
		}	
		for (TPDOperation authorizedOperation : authorizedOperations){
		
			
			// Each relation list is read by position: index 5 is compared with the operation name,
			// index 4 is the relation used for both the action and the link, and indexes 0 and 1
			// are passed to the link builder.
			Map<String, Collection<String>> categoriesRel = PluginInfo.getCategoriesRelationMap();
			
			for (String categoryRel : categoriesRel.keySet()) {
				
				Collection<String> categoryRelList = categoriesRel.get(categoryRel);
				// Copied into a list so its elements, in the collection's iteration order, can be
				// read by index.
				List<String> relList = new ArrayList<String>(categoryRelList);
				
				if (relList.get(5).equals(authorizedOperation.name()))
				{
					CommonActionsLinkV1 commonActionWrapper = new CommonActionsLinkWrapperV1();
					
					if (ViewsUtils.isActionValidForAnySystem(connectedSystems, authorizedOperation, categoryRel)) {			
						commonActionWrapper.setActionsRelation(relList.get(4));
						commonActionWrapper.setActionsIndexCategory(categoryRel);
						commonActionWrapper.setOperation(authorizedOperation);
						commonActionWrapper.setActionLink(HypermediaUtil.getLinkRelation(relList.get(0), relList.get(1),
								        relList.get(4), "", requestURI)); //Currently, category param can be empty string. 
						
						authorizedActions.add(commonActionWrapper);
					}							
				}
			}
		}
		dw.setAuthorizedActionsLink(authorizedActions);

		Set<String> availableCategories = new HashSet<>();
		// An effectively final copy of array so the lambda below can use it.
		TPDStorageArray finalArray = array;
		PluginInfo.getCategories().forEach(category -> {			
			// On a single-system view whose array is block-only, categories starting with file-
			// are left out; this return skips only the current category.
			if (ViewsUtils.isSingleSystemDashboard(selectedViewId) && category.startsWith("file-") && ViewsUtils.isFilePersonaProfileBlockOnly(finalArray))
				return;
			availableCategories.add(category); 
		});
		dw.setAvailableCategories(availableCategories);
	}
	
	/**
	 * Returns true as soon as one connected system is not block-only, and false for an empty
	 * collection.
	 */
	private boolean isAuthorizedForFilePersona(Collection<String> connectedSystems) {
		for (String connectedSystem : connectedSystems) {
			if (!ViewsUtils.isFilePersonaProfileBlockOnly(SystemUtil.getStorageArray(connectedSystem)))
				return true;// at least one file persona present
		}
		return false;
	}

}
