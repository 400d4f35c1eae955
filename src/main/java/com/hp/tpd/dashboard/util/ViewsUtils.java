/*
 * Reads, edits and writes the user's dashboard views, which are kept as a JSON map from view id to
 * CustomView, and turns them into the list of views shown to a session. Ids follow one scheme:
 * "default" is the all-systems view, ids starting with "dashboard_" are user-created, and any
 * other id is a system id for that system's auto-created view. Deleting an auto-created view keeps
 * an entry flagged userDeleted, and both validation and merging skip such entries. createView and
 * validateCreateView work on parsed maps, while updateView and deleteViews take and return the
 * JSON text. Further helpers read systems and device-type settings from panel custom properties,
 * roll up object states, and check whether an operation is allowed on any connected system.
 */
package com.hp.tpd.dashboard.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CreateDashboardValidationV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardPanelCfgV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardViewV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.CreateDashboardValidationWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.DashboardPanelCfgWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.DashboardViewWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.util.TPDCalculateUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewsUtils {

    public final static String VIEWS_PREFERENCE_KEY = "dashboardViews";
    public final static String VIEWS_LEGACY_PREFERENCE_KEY = "dashboardCustomPanels";

    // Differentiate between autocreated view ids and user created ids
    public final static String DEFAULT_VIEWID = "default";
    /**
     * Only ids with this prefix count as user-created; isSingleSystemDashboard and
     * isAutoCreatedDashboard treat any other id except "default" as a system id.
     */
    public final static String CUSTOM_VIEWID_PREFIX = "dashboard_";
    /**
     * An empty list and null are different markers: getCommonSystemsForPanelCfgs compares results
     * with NO_SYSTEMS by identity, so null means "no systems setting" while an empty list is a
     * real setting.
     */
    public final static List<String> ALL_SYSTEMS = Collections.emptyList();
    public final static List NO_SYSTEMS = null;

    /**
     * Builds a "dashboard_" id from the name's hash and keeps stepping the number until the id is
     * unused. Each pass rebuilds the id from the counter and only then increments it, so the first
     * pass tests the starting id again. Example: hash 5 with dashboard_5 and dashboard_6 taken
     * gives dashboard_5, dashboard_6, then returns dashboard_7. Negative hashes give ids such as
     * "dashboard_-42".
     */
    private static String generateCustomViewId(String viewName, Set<String> usedViewNames) {
        int nameHash = viewName.hashCode();
        String uniqueId=CUSTOM_VIEWID_PREFIX + nameHash;
        while(usedViewNames.contains(uniqueId))
        {
            uniqueId=CUSTOM_VIEWID_PREFIX + nameHash;
            nameHash++;
        }
        return uniqueId;
    }

    /**
     * Bean that pairs a version number with an array of panel configurations, exposed through
     * plain getters and setters.
     */
    public static class CustomPanelCfgBean {
        private int version;
        private DashboardPanelCfgWrapperV1[] panelsCfg;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public DashboardPanelCfgWrapperV1[] getPanelsCfg() {
            return panelsCfg;
        }

        public void setPanelsCfg(DashboardPanelCfgWrapperV1[] panelsCfg) {
            this.panelsCfg = panelsCfg;
        }
    }

    /**
     * One stored dashboard view. Jackson maps it through its getters and setters, so the flags
     * appear in JSON as "userDeleted" and "defaultView". The setters return this so calls can be
     * chained, as deleteViews does when it builds a deleted-view entry.
     */
    public static class CustomView {
        private DashboardPanelCfgWrapperV1[] panelsCfg;
        private String name;
        private String id;
        /**
         * When true, the entry only records that the user removed an auto-created view, and both
         * name validation and view merging ignore it.
         */
        private boolean isUserDeleted = false;
        private boolean defaultView;

        public boolean isDefaultView() {
            return defaultView;
        }

        public CustomView setDefaultView(boolean defaultView) {
            this.defaultView = defaultView;
            return this;
        }

        public String getId() {
            return id;
        }

        public CustomView setId(String id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public CustomView setName(String name) {
            this.name = name;
            return this;
        }

        public boolean isUserDeleted() {
            return isUserDeleted;
        }

        public CustomView setUserDeleted(boolean isUserDeleted) {
            this.isUserDeleted = isUserDeleted;
            return this;
        }

        public DashboardPanelCfgWrapperV1[] getPanelsCfg() {
            return panelsCfg;
        }

        public CustomView setPanelsCfg(DashboardPanelCfgWrapperV1[] panelsCfg) {
            this.panelsCfg = panelsCfg;
            return this;
        }
    }

    /**
     * Without the constructed map type Jackson would return nested generic maps; with it each
     * value binds to CustomView and the result is a HashMap keyed by view id.
     */
    public static HashMap<String, CustomView> getViewsFromJson(String json) throws IOException {

        ObjectMapper mapper = new ObjectMapper();

        TypeFactory typeFactory = mapper.getTypeFactory();
        MapType mapType = typeFactory.constructMapType(
                HashMap.class, String.class, CustomView.class);
        return mapper.readValue(json, mapType);
    }

    public static CustomView getViewFromJson(String viewJson) throws IOException {
        ObjectMapper mapper = new ObjectMapper();

        return mapper.readValue(viewJson, CustomView.class);
    }

    /**
     * Parses the whole stored map, puts the parsed view under viewId, adding it if the key is new
     * and replacing it otherwise, and returns the map serialized again. The id field inside
     * newJsonValue is not checked against viewId.
     */
    public static String updateView(String jsonViewsPref, String viewId, String newJsonValue)
            throws IOException {
        // Replace with new view JSON for updateView

        ObjectMapper mapper = new ObjectMapper();

        TypeFactory typeFactory = mapper.getTypeFactory();
        MapType mapType = typeFactory.constructMapType(
                HashMap.class, String.class, CustomView.class);
        HashMap<String, CustomView> viewsMap = mapper.readValue(jsonViewsPref, mapType);

        CustomView newView = mapper.readValue(newJsonValue, CustomView.class);

        viewsMap.put(viewId, newView);
        return mapper.writeValueAsString(viewsMap);

    }

    /**
     * Collects every display name now in use and, when the new name is among them, puts a 409
     * error in the result's name message rather than throwing. Names come from non-deleted custom
     * views, from every storage array the API knows, and from the localized "All systems" label
     * when "default" has no stored entry. The test is an exact, case-sensitive string match.
     */
    public static CreateDashboardValidationV1 validateCreateView(CustomView newView,
            Map<String, CustomView> customViewsMap) {

        Map<String, String> viewId2Name = new HashMap<String, String>();

        TPDApi.getInstance().getArrayManager().getAllArrays().forEach(array -> {
            viewId2Name.put(array.getUID(), array.getName());
        });

        // When "default" has a stored entry, that entry's name was already gathered from
        // customViewsMap above, so the built-in label is added only when there is no such entry.
        if (!customViewsMap.containsKey(DEFAULT_VIEWID)) {
            viewId2Name.put(DEFAULT_VIEWID,
                    ViewUtils.localizedString("Dashboard.ALL_SYSTEMS", "All systems", new String[0]));
        }

        CreateDashboardValidationWrapperV1 result = new CreateDashboardValidationWrapperV1();

        String newViewName = newView.getName();

        Set<String> allUsedNames = new HashSet<String>();
        for (CustomView view : customViewsMap.values()) {
            if (!view.isUserDeleted())
                allUsedNames.add(view.getName());
        }

        // An array whose view the user deleted frees its name for reuse. An array whose view was
        // customized and not deleted still reserves its array name as well as the custom name.
        for (Map.Entry<String, String> viewIdName : viewId2Name.entrySet()) {
            CustomView customizedView = customViewsMap.get(viewIdName.getKey());
            if (customizedView != null && customizedView.isUserDeleted()) {
                continue; // If it's customized and deleted by the user ignore
            }
            allUsedNames.add(viewIdName.getValue());
        }

        boolean nameExists = allUsedNames.contains(newViewName);

        // Example: with an array named "Array1" and no deleted entry for it, creating a view
        // called "Array1" sets the 409 message with code Dashboard.0005.
        if (nameExists) {

            BaseException e = new BaseException("Dashboard name already exists")
                    .setExtendedErrorMessage("Dashboard.0005", newViewName)
                    .setHttpStatusCode(409);

            result.setNameMsg(e);
        }

        return result;

    }

    /**
     * Gives newView a fresh id that clashes neither with any stored view id nor with any key of
     * usedViewId2Name, then adds it to customViewsMap. The passed map is changed in place and is
     * also the map returned.
     */
    public static Map<String, CustomView> createView(CustomView newView,
            Map<String, CustomView> customViewsMap,
            Map<String, String> usedViewId2Name)
            throws BaseException, IOException {

        String newViewName = newView.getName();

        Set<String> allUsedIds = new HashSet<>();
        for (CustomView view : customViewsMap.values()) {
            allUsedIds.add(view.getId());
        }

        // Ids of auto-created views, such as system ids, are reserved too, so a generated id never
        // reuses one.
        allUsedIds.addAll(usedViewId2Name.keySet());

        String viewId = generateCustomViewId(newViewName, allUsedIds);

        newView.setId(viewId);

        customViewsMap.put(viewId, newView);

        return customViewsMap;

    }

    /**
     * Removes each listed id from the stored map and returns the new JSON. For an auto-created id,
     * such as "default" or a system id, a userDeleted entry is stored in place of any
     * customization, so that view stays hidden and the id is never reported missing.
     */
    public static String deleteViews(String dashboardViewsJson, List<String> viewIds)
            throws BaseException, IOException {

        ObjectMapper mapper = new ObjectMapper();

        TypeFactory typeFactory = mapper.getTypeFactory();
        MapType mapType = typeFactory.constructMapType(
                HashMap.class, String.class, CustomView.class);
        HashMap<String, CustomView> viewsMap = mapper.readValue(dashboardViewsJson, mapType);

        List<String> viewIdsNotFound = new ArrayList<>();

        for (String viewId : viewIds) {
            CustomView removedView = viewsMap.remove(viewId);
            // The remove happens first, so a customized auto-created view loses its name and
            // panels and keeps only the deleted flag.
            if (isAutoCreatedDashboard(viewId)) {
                viewsMap.put(viewId, new CustomView().setUserDeleted(true));
                continue; // Mark default or connected system dashboards as deleted by user
            }

            // Only user-created ids can be missing. A custom id listed twice is missing on its
            // second pass, because the first pass already removed it.
            if (removedView == null)
                viewIdsNotFound.add(viewId);
        }

        // All missing ids are collected before one 404 is thrown. The changed map is then never
        // serialized, so no deletion from this call is returned.
        if (viewIdsNotFound.size() > 0) {
            throw new BaseException("Dashboard id not found: id1, .. , idN")
                    .setExtendedErrorMessage("Dashboard.0004", String.join(", ", viewIdsNotFound)) //$NON-NLS-1$ //$NON-NLS-2$
                    .setHttpStatusCode(404);
        }

        return mapper.writeValueAsString(viewsMap);

    }

    /**
     * Returns the view matching the view id, or null if there is none
     */
    public static DashboardViewV1 getViewFrom(String viewId, List<DashboardViewV1> views) {
        // StringUtils.equals is null-safe, so a null viewId matches a view whose id is null. The
        // first matching view in list order is returned.
        for (DashboardViewV1 systemView : views) {
            if (StringUtils.equals(systemView.getId(), viewId))
                return systemView;
        }
        return null;
    }

    /**
     * Returns the "systems" array from the panel's custom-properties JSON as a list of strings.
     * The result is NO_SYSTEMS (null) when the properties are null or empty, have no "systems"
     * key, or fail to parse, or when "systems" is not an array. An explicit empty array gives an
     * empty list.
     */
    public static List<String> getSystemsForPanelCfg(DashboardPanelCfgV1 panelCfg) {
        List<String> systems = NO_SYSTEMS;
        // Get connected systems pref from custom properties
        String customProps = panelCfg.getCustomProperties();

        if (customProps != null && customProps.length() > 0) {
            try {
                JSONObject customPropJson = new JSONObject(customProps);
                if (customPropJson.has("systems")) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    JSONArray systemsJson = customPropJson.getJSONArray("systems");
                    systems = new Gson().fromJson(systemsJson.toString(), listType);

                }
            } catch (JSONException jse) {

                // systems remains NO_SYSTEMS
            }
        }

        return systems;

    }

    /**
     * Returns the systems list shared by every panel that has one, or NO_SYSTEMS if those panels
     * differ or none has a list. Panels without a "systems" setting are skipped and do not break
     * agreement. Examples: [a,b], none, [b,a] gives [a,b]; [a,b] then [a] gives null. The list
     * returned is the first panel's own list object.
     */
    public static List<String> getCommonSystemsForPanelCfgs(DashboardPanelCfgV1[] panelCfgList) {
        boolean foundCommonSystems = false;

        List<String> commonSystems = NO_SYSTEMS;
        Map<String, Boolean> commonSystemsMap = new HashMap<>();

        // A list differs from the first one when it has a different size or holds a system absent
        // from the first list. Element order does not matter.
        Predicate<List<String>> containsUncommonSystems =
                systemsList -> {
                    boolean isDiff = (systemsList == null || systemsList.size() != commonSystemsMap.size());
                    if (!isDiff) {
                        isDiff = systemsList.stream().
                                anyMatch(sysWwn -> !commonSystemsMap.containsKey(sysWwn));
                    }
                    return isDiff;
                };

        if (panelCfgList != null) {

            for (int i = 0, len = panelCfgList.length; i < len; i++) {
                List<String> tmpSystems = getSystemsForPanelCfg(panelCfgList[i]);

                if (tmpSystems != NO_SYSTEMS) {
                    // The first panel that has a list sets the reference set that later lists are
                    // compared with.
                    if (!foundCommonSystems) {
                        foundCommonSystems = true;
                        commonSystems = tmpSystems;

                        for (String sysWwn : commonSystems) {
                            commonSystemsMap.put(sysWwn, Boolean.TRUE);
                        }

                    } else if (containsUncommonSystems.test(tmpSystems)) {
                        // One mismatch settles the result, so the loop stops at once.
                        commonSystems = NO_SYSTEMS;
                        break;
                    }
                }
            }
        }

        return commonSystems;

    }

    /**
     * Appends to views the visible dashboards for the session, in this order: stored views, then
     * the built-in "All systems" view if it has no stored entry, then an auto-created view for
     * each accessible system that has no stored entry. It also marks exactly one current view,
     * falling back to the first view, and marks the "All systems" view as default when no stored
     * view is default.
     */
    public static void mergeCustomAndSystemViews(URI baseUri, String sessionToken,
            List<DashboardViewV1> views,
            Map<String, CustomView> customViews,
            String selectedViewId)
            throws BaseException {

        Collection<String> systemWWNs = null;

        systemWWNs = SessionCommunicator.getAccessibleSystems(baseUri, sessionToken, false);

        // A 403 with code Dashboard.0001 is thrown before views is touched when the session can
        // reach no systems.
        if (systemWWNs == null || systemWWNs.isEmpty()) {
            throw new BaseException("Session does not have access to any systems", 403)
                    .setExtendedErrorMessage("Dashboard.0001");
        }

        Map<String, Boolean> systemWwnMap = new HashMap<>();
        for (String wwn : systemWWNs) {
            systemWwnMap.put(wwn, Boolean.TRUE);
        }

        if (customViews == null)
            customViews = new HashMap<>();

        boolean hasDefaultViewSet = false;
        // Auto-created system views are appended after the "All systems" view, so this flag keeps
        // "All systems" from also being marked current when a system view is the one selected.
        boolean hasCurrentViewSet = false;
        // The selected view is a system's auto-created view, added at the end.
        boolean isAutoSystemViewSelected = systemWwnMap.containsKey(selectedViewId)
                && !customViews.containsKey(selectedViewId);

        // Stored views come out in the iteration order of the map that is passed in.
        for (String viewId : customViews.keySet()) {
            // System-id entries are listed only for systems this session can reach, while
            // "default" and user-created entries are always eligible.
            if (!isMultiSystemDashboard(viewId) && !systemWwnMap.containsKey(viewId))
                continue; // Filter customized systems that aren't being managed

            CustomView cv = customViews.get(viewId);
            // Skipping userDeleted entries hides the deleted auto-created view. Because the key is
            // still present, the checks below also keep it from being recreated.
            if (cv == null || cv.isUserDeleted())
                continue;

            DashboardViewWrapperV1 viewWrapper = new DashboardViewWrapperV1(viewId, cv.getName());

            if (viewId.equals(selectedViewId)) {
                viewWrapper.setCurrentView(true);
                hasCurrentViewSet = true;
            }

            if (cv.isDefaultView()) {
                hasDefaultViewSet = true;
                viewWrapper.setDefaultView(true);
            }

            viewWrapper.setDashboardPanelList(cv.getPanelsCfg());

            views.add(viewWrapper);
        }

        // The "All systems" view is built here only when "default" has no stored entry; once
        // customized, it shows as an ordinary stored view above.
        if (!customViews.containsKey(DEFAULT_VIEWID)) {
            DashboardViewWrapperV1 viewWrapper = new DashboardViewWrapperV1(DEFAULT_VIEWID,
                    ViewUtils.localizedString("Dashboard.ALL_SYSTEMS", "All systems", new String[0]));
            if (!hasCurrentViewSet && !isAutoSystemViewSelected) {
                viewWrapper.setCurrentView(true);
                hasCurrentViewSet = true;
            }
            if (!hasDefaultViewSet) {
                viewWrapper.setDefaultView(true);
            }
            viewWrapper.setAutoCreated(true);
            views.add(viewWrapper);
        }

        for (String wwn : systemWWNs) {
            TPDStorageArray sys = SystemUtil.getStorageArray(wwn);
            // A system whose storage array cannot be resolved gets no view. If that system was the
            // selection, nothing is marked current yet and the first-view fallback below applies.
            if (sys != null && !customViews.containsKey(wwn)) {
                DashboardViewWrapperV1 vw = new DashboardViewWrapperV1(wwn, sys.getName());
                views.add(vw);
                vw.setAutoCreated(true);
                if (wwn.equals(selectedViewId)) {
                    vw.setCurrentView(true);
                    hasCurrentViewSet = true;
                }
            }
        }

        if (!hasCurrentViewSet && !views.isEmpty()) {
            views.get(0).setCurrentView(true); // Default to first view if no views start as selected
        }
    }

    /**
     * Returns the connected systems named in the "systems" preference, keeping the preference's
     * order. With no "systems" key the list is empty. With an empty array every connected system
     * is returned. With a non-empty array, only entries that are also in connectedSystems are
     * kept. A malformed "systems" value gives null.
     */
    public static List<String> getConnectedSystemsPref(JSONObject customPropJson,
            Collection<String> connectedSystems) {

        List<String> connectedArrayUIDs = new ArrayList<String>();

        try {

            if (customPropJson.has("systems")) { //$NON-NLS-1$
                JSONArray systems = customPropJson.getJSONArray("systems"); //$NON-NLS-1$

                if (systems.length() > 0) {
                    // Limit to connected systems
                    String customSysWWN = null;
                    for (int i = 0; i < systems.length(); i++) {
                        customSysWWN = systems.getString(i);
                        if (connectedSystems.contains(customSysWWN)) {
                            connectedArrayUIDs.add(customSysWWN);
                        }
                    }
                } else {
                    // An empty array means no limit, so every connected system is copied into a
                    // new list.
                    connectedArrayUIDs = new ArrayList<String>(connectedSystems);
                }
            }
        } catch (JSONException jse) {
            connectedArrayUIDs = null;
        }

        return connectedArrayUIDs;
    }

    /**
     * Converts each string in "deviceType" with TPDDevType.valueOf. The result is null when the
     * key is absent or the array is empty. JSON errors are rethrown wrapped in BaseException, and
     * connectedSystems plays no part in the result.
     */
    public static List<TPDDevType> getDevTypePref(JSONObject json, Collection<String> connectedSystems)
            throws BaseException {

        List<TPDDevType> deviceTypesList = null;
        try {
            if (json.has("deviceType")) { //$NON-NLS-1$
                JSONArray deviceTypeArray = json.getJSONArray("deviceType"); //$NON-NLS-1$

                if (deviceTypeArray.length() > 0) {
                    deviceTypesList = new ArrayList<TPDDevType>();
                    for (int i = 0; i < deviceTypeArray.length(); i++) {
                        deviceTypesList.add(TPDDevType.valueOf(deviceTypeArray.getString(i)));
                    }

                }
            }

        } catch (JSONException jse) {
            throw new BaseException(jse);

        }

        return deviceTypesList;
    }

    /**
     * True for any id other than "default" that lacks the "dashboard_" prefix. The id must not be
     * null, since startsWith is called on it.
     */
    public static boolean isSingleSystemDashboard(String selectedViewID) {
        return !DEFAULT_VIEWID.equals(selectedViewID) && !selectedViewID.startsWith(ViewsUtils.CUSTOM_VIEWID_PREFIX);
    }

    /**
     * Also requires the id to be among the connected systems, so a stored view for a system that
     * is not connected gives false.
     */
    public static boolean isConnectedSingleSystemDashboard(String selectedViewID,
            Collection<String> connectedSystems) {
        return isSingleSystemDashboard(selectedViewID) && connectedSystems.contains(selectedViewID);
    }

    /**
     * Exact complement of isSingleSystemDashboard for any non-null id.
     */
    public static boolean isMultiSystemDashboard(String selectedViewID) {
        return DEFAULT_VIEWID.equals(selectedViewID) || selectedViewID.startsWith(ViewsUtils.CUSTOM_VIEWID_PREFIX);
    }

    /**
     * True for "default" and for every system id, which are the views this file builds itself
     * rather than the ones a user creates.
     */
    public static boolean isAutoCreatedDashboard(String dashboardId) {
        return dashboardId.equals(DEFAULT_VIEWID) || !dashboardId.startsWith(CUSTOM_VIEWID_PREFIX);
    }

    /**
     * Every link of the chain is checked for null, so a missing array, parameters or profile gives
     * false. The profile text is trimmed and compared without regard to case.
     */
    public static boolean isFilePersonaProfileBlockOnly(TPDStorageArray array) {
        return array != null && array.getParameters() != null
                && array.getParameters().getPersonaProfile() != null
                && array.getParameters().getPersonaProfile().trim().equalsIgnoreCase("block-only"); // $NON-NLS-1$
    }

    /**
     * Counts objects by overall state. A state other than the four listed adds only to the total,
     * and a null collection gives all zeros. Example: FAILED, NORMAL and one object in another
     * state give total 3, failed 1, degraded 0, normal 1, unknown 0.
     */
    public static <T extends TPDBaseObject> Map<String, Integer> getStatusRollup(Iterable<T> collection) {

        int failedCount = 0;
        int degradedCount = 0;
        int normalCount = 0;
        int totalCount = 0;
        int unknownCount = 0;

        // LinkedHashMap keeps the keys in insertion order: total, failed, degraded, normal,
        // unknown.
        Map<String, Integer> rollupStatus = new LinkedHashMap<>();

        if (collection != null) {
            for (T baseObject : collection) {
                totalCount++;

                if (baseObject.getOverallState() == TPDOverallState.FAILED) {
                    failedCount++;
                } else if (baseObject.getOverallState() == TPDOverallState.DEGRADED) {
                    degradedCount++;
                } else if (baseObject.getOverallState() == TPDOverallState.NORMAL) {
                    normalCount++;
                } else if (baseObject.getOverallState() == TPDOverallState.UNKNOWN) {
                    unknownCount++;
                }

            }
        }
        rollupStatus.put("total", totalCount);
        rollupStatus.put("failed", failedCount);
        rollupStatus.put("degraded", degradedCount);
        rollupStatus.put("normal", normalCount);
        rollupStatus.put("unknown", unknownCount);
        return rollupStatus;
    }

    // Each system that allows the operation is checked against the category limits until one passes
    public static boolean isActionValidForAnySystem(Collection<String> connectedSystems, TPDOperation action,
            String category) {

        // Stays false when connectedSystems is empty or when every system is skipped. category
        // must not be null, because equals and startsWith are called on it.
        boolean isActionValidForAnyConnectedSystems = false;
        // The loop stops at the first system that allows the action. A system that the category
        // limits is passed over and the next one is tried.
        for (String system : connectedSystems) {
            // Permission is checked first, so the storage array is looked up only for systems that
            // allow the operation.
            if (!TPDApi.getInstance().isOperationAllowed(system, action))
                continue;

            // Is this action not supported for systems older than 3.2.2
            if (category.equals("storage-containers") && SystemUtil.getStorageArray(system).getVersion().compareTo(TPDCalculateUtil.makeTpdVersion("3.2.2")) < 0) //$NON-NLS-1$ //$NON-NLS-2$
                continue;

            // Is this action not supported for block only file persona systems
            if (category.startsWith("file-") && isFilePersonaProfileBlockOnly(SystemUtil.getStorageArray(system))) //$NON-NLS-1$
                continue;

            isActionValidForAnyConnectedSystems = true;
            break;
        }

        return isActionValidForAnyConnectedSystems;
    }
}
