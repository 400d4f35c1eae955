/*
 * Builds dashboard data for the storage arrays a session can see, and stores a user's saved
 * dashboard views in a preference named "dashboardViews". getDashboardData hands all work to
 * PanelDataDependencyMgr. The deprecated getCapacityData and getOrionData first call
 * setAvailableSystems, which puts the session's arrays in a thread-local, and then read them back
 * through getAvailableStorageSystems; getOrionData fills one wrapper through the per-array panel
 * methods and converts its capacity units once at the end. createView, deleteViews and saveView
 * each find the user's existing "dashboardViews" preference. They change its JSON value and either
 * create a new preference or update the old one through PreferencesCommunicator.
 */
package com.hp.tpd.dashboard.logic.tpd;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Throwables;
import com.hp.tpd.dashboard.logic.interfaces.DashboardLogic;
import com.hp.tpd.dashboard.util.DashboardUtils;
import com.hp.tpd.dashboard.util.PanelDataDependencyMgr;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CapacityDashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CreateDashboardValidationV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.OrionDashboardV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.ServiceTimeMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.SystemsTypeMenuEnum;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.CapacityDashboardWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.CreateDashboardValidationWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.OrionDashboardWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.PerformancePanelDataWrapperV1;
import com.hp.tpd.foundation.capacity.CapacityUtils;
import com.hp.tpd.foundation.intercomm.PreferencesCommunicator;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.HttpHeaderUtil;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.representations.ObjectRepresentation;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.base.StateDescriptionWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.PreferencesUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.data.array.TPDDisksCapacityByTypes;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.task.TPDArrayTask;
import com.tpd.inform.datastore.immutable.IList;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.json.JSONException;

public class DeviceDashboardLogicV1 implements DashboardLogic {
    /**
     * Per-thread list of the arrays chosen by setAvailableSystems, read back by
     * getAvailableStorageSystems. It is null on a thread where setAvailableSystems has not run, or
     * after getCapacityData has cleared it.
     */
    static ThreadLocal<List> selectedSystems = new ThreadLocal<List>();

    private static Pattern systemAlertMatcher = Pattern.compile("(.+) raw space allocation (.+) alert");
    private static Pattern userConfiguredMatcher = Pattern.compile("Raw space allocation user configured alert");

    @Override
    public DashboardV1 getDashboardData(UriInfo requestUriInfo, String sessionToken, String cookie, String acceptLanguages, String viewId) throws BaseException {
        // All panel gathering is done by the shared PanelDataDependencyMgr singleton; this method
        // adds no logic of its own.
        return PanelDataDependencyMgr.INSTANCE.collectData(requestUriInfo, sessionToken, cookie, acceptLanguages, viewId);
    }

    @Override
    @Deprecated
    public CapacityDashboardV1 getCapacityData(UriInfo requestUriInfo, String sessionToken, String cookie, String acceptLanguages) throws BaseException {
        // The unit comes from the request's user preference and defaults to GiB.
        // addHistoricalCapacity passes it on through dw.getCapacityUnit() and then replaces it
        // with the unit the historical data reports.
        CapacityUnit capacityUnit = UserPreferences.getUserCapacityUnit(requestUriInfo, "dataformat-capacitydisplay-system", CapacityUnit.GiB);
        CapacityDashboardV1 dw = new CapacityDashboardWrapperV1();
        dw.setCapacityUnit(capacityUnit);
        try {
            // This must run before getAvailableStorageSystems, because that method only reads the
            // thread-local set here; without it the forEach below would run on null.
            setAvailableSystems(sessionToken, requestUriInfo.getBaseUri());

            Collection<TPDStorageArray> allArrays = getAvailableStorageSystems();
            List<String> arrayUIDs = new ArrayList<>();
            // Only the array UIDs are passed on; the historical capacity lookup works from
            // identifiers, not array objects.
            allArrays.forEach(array -> arrayUIDs.add(array.getArrayUID()));

            boolean useSystemUnits = true;
            addHistoricalCapacity(dw, arrayUIDs, useSystemUnits, requestUriInfo, cookie, acceptLanguages, sessionToken);
        } catch (TPDException e) {
            // Guava's propagate rethrows the checked exception wrapped in a RuntimeException, so
            // the method needs no checked TPDException or JSONException in its signature; the
            // throw keyword only satisfies the compiler.
            throw Throwables.propagate(e);
        } catch (JSONException e) {
            throw Throwables.propagate(e);
        } finally {
            // The thread-local is cleared on every exit, including exceptions, so a later call on
            // the same thread does not pick up this request's arrays.
            selectedSystems.set(null);
        }
        return dw;
    }

    @Override
    @Deprecated
    public OrionDashboardV1 getOrionData(URI requestURI, String sessionToken, CapacityUnit capacityUnit, String cookie, String acceptLanguages) throws BaseException {
        OrionDashboardV1 wrapper = new OrionDashboardWrapperV1();

        try {
            setAvailableSystems(sessionToken, requestURI);
            Collection<TPDStorageArray> allArrays = getAvailableStorageSystems();
            PerformancePanelDataWrapperV1 performancePanelData = new PerformancePanelDataWrapperV1();

            // Every array writes into the same wrapper. Setters that assign, such as name, model
            // and the FC/NL totals, keep the values of the last array that sets them. The alert
            // and task counters add to their current values, so those counts add up over all
            // arrays.
            for (TPDStorageArray array : allArrays) {
                getSystemPanelData(wrapper, array);

                getRawCapacityPanelData(wrapper, array);

                getActivityAlertsData(wrapper, array);

                getActivityTasksData(wrapper, array);

                getPerformancePanelData(wrapper, sessionToken, array);

                getHostPanelData(array, wrapper, sessionToken, requestURI, cookie, acceptLanguages);
            }
            // Runs once after the loop: the raw values from getRawCapacityPanelData are expected
            // in iB units on entry.
            convertUnits(wrapper);
        } catch (TPDException e) {
            throw Throwables.propagate(e);
        }

        return wrapper;
    }

    /**
     * Copies the array's identity, OS base version and overall state into the wrapper, then builds
     * the state descriptor list from the array's component state descriptions.
     */
    public void getSystemPanelData(OrionDashboardV1 wrapper, TPDStorageArray array) throws BaseException {
        wrapper.setName(array.getName());
        wrapper.setModel(array.getModel());
        wrapper.setSerialNumber(array.getSerialNumber());
        wrapper.setOS(array.getVersion().getBase());
        wrapper.setState(OverallState.getState(array.getOverallState()));
        List<StateDescription> descList = new ArrayList<StateDescription>();
        List<String> descriptionStrings = array.getComponentsStatesDescr();

        // When the array reports no component descriptions, the wrapper's localized state is used
        // as the only descriptor, so the list is never empty. The fallback is appended to the list
        // the array returned, so that list must accept additions.
        if (descriptionStrings.isEmpty()) {
            String state = wrapper.getLocalizedState();
            descriptionStrings.add(state.toString());
        }

        for (String s : descriptionStrings) {
            descList.add(new StateDescriptionWrapper(s));
        }

        wrapper.setStatesDescriptors(descList);
    }

    /**
     * Reads raw capacity for FC and NL disks only; SSD and other device types are skipped here.
     * Values stay in raw iB units until convertUnits runs.
     */
    public void getRawCapacityPanelData(OrionDashboardV1 wrapper, TPDStorageArray array) throws TPDException {
        List<TPDDisksCapacityByTypes> disksCapacityByTypes = array.getDisksCapacityByTypes();
        for (TPDDisksCapacityByTypes disksCapacityByType : disksCapacityByTypes) {
            if (disksCapacityByType.getDevType() == TPDDevType.FC) {
                wrapper.setFcTotal(disksCapacityByType.getTotal());
                wrapper.setFcUsed(disksCapacityByType.getAllocated());
                // Free is derived from the two wrapper fields just set rather than read from the
                // array. For example, total 1000 and allocated 750 give free 250.
                wrapper.setFcFree(wrapper.getFcTotal() - wrapper.getFcUsed());
            } else if (disksCapacityByType.getDevType() == TPDDevType.NL) {
                wrapper.setNlTotal(disksCapacityByType.getTotal());
                wrapper.setNlUsed(disksCapacityByType.getAllocated());
                wrapper.setNlFree(wrapper.getNlTotal() - wrapper.getNlUsed());
            }
        }
        wrapper.setCapacityUnit(getCapacityUnit());
        // The combined figures are FC plus NL. For a type the array does not report, the wrapper's
        // current value is added instead.
        wrapper.setDevTypeUsed(wrapper.getFcUsed() + wrapper.getNlUsed());
        wrapper.setDevTypeTotal(wrapper.getFcTotal() + wrapper.getNlTotal());
        wrapper.setDevTypeFree(wrapper.getFcFree() + wrapper.getNlFree());

        float compactionRatio = 1.0f;
        // Compaction ratio is total divided by free, kept at no less than 1. For example, total
        // 1000 and free 250 give 4. When free is 0 the guard skips the division and the ratio
        // stays 1.0.
        if (wrapper.getDevTypeFree() > 0) {
            compactionRatio = Math.max(1, wrapper.getDevTypeTotal() / wrapper.getDevTypeFree());
        }
        wrapper.setCompactionRatio(compactionRatio);
    }

    public void getActivityAlertsData(OrionDashboardV1 wrapper, TPDStorageArray array) throws TPDException {
        // Get the number of critical/warning alerts
        // Resolved and auto-fixed alerts are dropped before counting so they add to neither the
        // critical nor the warning count.
        List<TPDAlert> allAlerts = DashboardUtils.removeResolvedAndAutoFixed(TPDApi.getInstance().getEventManager().getAlerts(array, true));
        for (TPDAlert alertObj : allAlerts) {
            // FATAL and CRITICAL count as critical; MAJOR, MINOR and DEGRADED count as warnings.
            // Every other severity adds to neither count.
            switch (alertObj.getEvent().getSeverity()) {
                case FATAL:
                case CRITICAL: {
                    wrapper.setCriticalAlertCount(wrapper.getCriticalAlertCount() + 1);
                    break;
                }
                case MAJOR:
                case MINOR:
                case DEGRADED: {
                    wrapper.setWarningAlertCount(wrapper.getWarningAlertCount() + 1);
                    break;
                }
                default:
                    break;
            }
        }
        // Get the timestamp of the most recent alert
        if (false == allAlerts.isEmpty()) {
            // Sorts the filtered list in place, newest creation time first. A pair in which either
            // timestamp is null compares as equal, so those alerts have no fixed place in the
            // order.
            Collections.sort(allAlerts, new Comparator<TPDAlert>() {
                @Override
                public int compare(TPDAlert obj1, TPDAlert obj2) {
                    if (obj1.getAtlasCreated() != null && obj2.getAtlasCreated() != null) {
                        Calendar cal1 = obj1.getAtlasCreated();
                        Calendar cal2 = obj2.getAtlasCreated();
                        // An earlier first argument returns 1, which puts the later timestamp
                        // ahead of it and gives descending order.
                        if (cal1.before(cal2)) {
                            return 1;
                        } else if (cal1.after(cal2)) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                }
            });
            // After the descending sort, element 0 holds the newest timestamp. If that element has
            // no creation time, null is stored.
            wrapper.setMostRecentAlert(allAlerts.get(0).getAtlasCreated());
        }
    }

    public void getActivityTasksData(OrionDashboardV1 wrapper, TPDStorageArray array) throws TPDException {
        // Get the number of warning/critical activity tasks
        IList<TPDArrayTask> allTasks = TPDApi.getInstance().getTaskManager().getArrayTasks(array, false);
        List<TPDArrayTask> criticalTasks = new ArrayList<>();
        for (TPDArrayTask taskObj : allTasks) {
            // SUSPENDED, INTERRUPTED and TERMINATED count as warnings. KILLED and EXCEPTION count
            // as critical and are also collected, because only those tasks feed the
            // most-recent-failure time below. Other states are not counted.
            switch (taskObj.getState()) {
                case SUSPENDED:
                case INTERRUPTED:
                case TERMINATED: {
                    wrapper.setWarningTaskCount(wrapper.getWarningTaskCount() + 1);
                    break;
                }
                case KILLED:
                case EXCEPTION: {
                    wrapper.setCriticalTaskCount(wrapper.getCriticalTaskCount() + 1);
                    criticalTasks.add(taskObj);
                    break;
                }
                default:
                    break;
            }
        }

        // Get the timestamp of the most recent task failure
        if (false == criticalTasks.isEmpty()) {
            // Same newest-first ordering as the alert comparator, with null timestamps compared as
            // equal. Only critical tasks are sorted.
            Collections.sort(criticalTasks, new Comparator<TPDArrayTask>() {
                @Override
                public int compare(TPDArrayTask obj1, TPDArrayTask obj2) {
                    if (obj1.getAtlasCreated() != null && obj2.getAtlasCreated() != null) {
                        Calendar cal1 = obj1.getAtlasCreated();
                        Calendar cal2 = obj2.getAtlasCreated();
                        if (cal1.before(cal2)) {
                            return 1;
                        } else if (cal1.after(cal2)) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                }
            });
            wrapper.setMostRecentFailure(criticalTasks.get(0).getAtlasCreated());
        }
    }

    public void getPerformancePanelData(OrionDashboardV1 wrapper, String sessionToken, TPDStorageArray array) throws BaseException {
        PerformancePanelDataWrapperV1 data = new PerformancePanelDataWrapperV1();
        // Requests one day of historical service-time data for this single array. Each call
        // replaces the wrapper's performance data instead of merging with it.
        data.updateForArray(sessionToken, array, SystemsTypeMenuEnum.SYSTEMS_HISTORICAL, ServiceTimeMenuEnum.SERVICE_TIME, TimeRange.ONE_DAY, true);
        wrapper.setPerformanceData(data);
    }

    public void getHostPanelData(TPDStorageArray array, OrionDashboardV1 wrapper, String sessionToken, URI requestURI, String cookie, String acceptLanguages) throws BaseException {
        PerformancePanelDataWrapperV1 data = new PerformancePanelDataWrapperV1();
        // The array UID is wrapped in a one-element list, so the host bandwidth data covers only
        // this array over one day.
        data.updateHostForArray(sessionToken, Arrays.asList(array.getArrayUID()), ServiceTimeMenuEnum.BANDWIDTH, TimeRange.ONE_DAY, requestURI, cookie, acceptLanguages);
        wrapper.setTopHostPerformanceData(data);
    }

    /**
     * The selectedSystems parameter hides the static thread-local of the same name; inside this
     * method it is the list of array UIDs. It asks CapacityUtils for one month of history for SSD,
     * NL and FC, naming each type by its enum name.
     */
    private void addHistoricalCapacity(CapacityDashboardV1 dw, List<String> selectedSystems, boolean useSystemUnits, UriInfo uriInfo, String cookie, String acceptLanguages, String sessionToken) throws JSONException {
        List<String> devTypes = new ArrayList<>();
        devTypes.add(TPDDevType.SSD.name());
        devTypes.add(TPDDevType.NL.name());
        devTypes.add(TPDDevType.FC.name());
        CapacityUtils.HistoricalCapacityData historicalCapacityData = CapacityUtils.getHistoricalCapacityData(selectedSystems, devTypes,
                TimeRange.ONE_MONTH, useSystemUnits, dw.getCapacityUnit(), uriInfo, cookie, acceptLanguages, sessionToken);
        dw.setTotal(historicalCapacityData.getTotal());
        dw.setAllocated(historicalCapacityData.getAllocated());
        dw.setNumberOfHistoricalSystems(historicalCapacityData.getNumberOfSystems());
        // The dashboard's unit is replaced by the unit carried in the historical data, so the
        // response reports the unit its numbers are in.
        dw.setCapacityUnit(historicalCapacityData.getCapacityUnit());
    }

    /*
     * Get all the manager objects and run through them matching on their ids
     */
    @Deprecated
    private void setAvailableSystems(String sessionToken, URI baseUri) throws BaseException, TPDException {
        Set<String> availableSystems = SessionCommunicator.getSessionContext(baseUri, sessionToken).getAvailableSystems();
        TPDApi instance = TPDApi.getInstance();
        TPDArrayManagerIfc arrayManager = instance.getArrayManager();
        ArrayList<TPDStorageArray> selectedArrays = new ArrayList<TPDStorageArray>();
        // Keeps only the arrays whose UID is in the session's available set. UIDs in that set that
        // match no array known to the array manager are ignored.
        for (TPDStorageArray tpdStorageArray : arrayManager.getAllArrays()) {
            if (availableSystems.contains(tpdStorageArray.getArrayUID())) {
                selectedArrays.add(tpdStorageArray);
            }
        }
        selectedSystems.set(selectedArrays);
    }

    private Collection<TPDStorageArray> getAvailableStorageSystems() {
        // Returns whatever setAvailableSystems last stored on this thread; that is null if it has
        // not run or the value was cleared.
        return selectedSystems.get();
    }

    private CapacityUnit getCapacityUnit() {
        // Variant without request info, used by the raw capacity panel and by convert; it falls
        // back to GiB like the request-based lookup.
        return UserPreferences.getUserCapacityUnit("dataformat-capacitydisplay-system", CapacityUnit.GiB);
    }

    private float convert(double value) {
        // Converts a raw iB value to the user's capacity unit, rounded to the user's chosen number
        // of decimal places, and returns it as a float.
        BigDecimal fmtCapacity = PreferencesUtil.formatUnitsAndDecimalPlaces(value, CapacityUnit.iB, getCapacityUnit(), getUserPreferencesDecimals());
        return fmtCapacity.floatValue();
    }

    public int getUserPreferencesDecimals() {
        // The decimals preference defaults to "2". A stored value that is not an integer makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(UserPreferences.getPreferenceValue("dataformat-capacitydisplay-system-decimals",
                "2"));
    }

    /**
     * Converts the nine capacity fields from iB into the preferred unit. Running it again would
     * convert values already converted. The compaction ratio is left alone because it is a
     * unitless quotient.
     */
    private void convertUnits(OrionDashboardV1 dw) {
        dw.setFcUsed(convert(dw.getFcUsed()));
        dw.setFcTotal(convert(dw.getFcTotal()));
        dw.setFcFree(convert(dw.getFcFree()));
        dw.setNlUsed(convert(dw.getNlUsed()));
        dw.setNlTotal(convert(dw.getNlTotal()));
        dw.setNlFree(convert(dw.getNlFree()));
        dw.setDevTypeUsed(convert(dw.getDevTypeUsed()));
        dw.setDevTypeTotal(convert(dw.getDevTypeTotal()));
        dw.setDevTypeFree(convert(dw.getDevTypeFree()));
    }

    @Override
    public Response createView(final ViewsUtils.CustomView newView, UriInfo uriInfo, String sessionToken) throws BaseException {

        // Response stays null when validation does not return NORMAL, because only the NORMAL
        // branches assign it; the null check near the end relies on this.
        Response response = null;

        CreateDashboardValidationV1 validationResult = new CreateDashboardValidationWrapperV1();

        String userName = SessionCommunicator.getSessionUserName(uriInfo.getBaseUri(), sessionToken);

        // Map from array UID to array name for every known array, passed to ViewsUtils.createView
        // when it builds the new view.
        final Map<String, String> arrayUid2Name = new HashMap<>();
        TPDApi.getInstance().getArrayManager().getAllArrays().forEach(array -> {
            arrayUid2Name.put(array.getUID(), array.getName());
        });

        List<PreferenceWrapperV1> prefs = PreferencesCommunicator.getPreferencesForCurrentUser(uriInfo.getBaseUri(), sessionToken);
        PreferenceWrapperV1 dashPref = null;
        // Takes the first preference named "dashboardViews"; a null result means the user has no
        // saved views yet and the create branch runs.
        for (int i = 0; i < prefs.size(); i++) {
            PreferenceWrapperV1 pref = prefs.get(i);
            if ("dashboardViews".equals(pref.getName())) {
                dashPref = pref;
                break;
            }
        }

        try {
            // The user name is URL-encoded as UTF-8 before any PreferencesCommunicator call;
            // URLEncoder turns a space into '+'.
            userName = URLEncoder.encode(userName, "UTF-8");
            ObjectMapper mapper = new ObjectMapper();

            if (dashPref == null) { // create
                dashPref = new PreferenceWrapperV1();
                dashPref.setName("dashboardViews");

                // With no stored preference, the new view is checked against an empty map parsed
                // from "{}", so only the view's own content is validated.
                Map<String, ViewsUtils.CustomView> customViewsMap = ViewsUtils.getViewsFromJson("{}");

                // validate newView against the existing views
                validationResult = ViewsUtils.validateCreateView(newView, customViewsMap);

                // if the view is valid create the new view panel data config
                if (OverallState.NORMAL.equals((validationResult.getOverallState()))) {
                    Map<String, ViewsUtils.CustomView> updatedViewsMap = ViewsUtils.createView(newView, customViewsMap, arrayUid2Name);

                    String updatedViewsJson = mapper.writeValueAsString(updatedViewsMap);
                    dashPref.setValue(updatedViewsJson);
                    prefs.add(dashPref);

                    response = PreferencesCommunicator.create(userName, dashPref, uriInfo);
                }
            } else { // update
                String uri = dashPref.getUri();
                // The preference id is the text after the last '/' in its URI; for example
                // ".../preferences/17" gives "17". Integer.valueOf then parses it, and a tail that
                // is not a number throws NumberFormatException.
                String prefId = uri.substring(uri.lastIndexOf("/") + 1);

                // Existing views are parsed from the stored JSON value, so the duplicate and
                // consistency checks see every saved view.
                Map<String, ViewsUtils.CustomView> customViewsMap = ViewsUtils.getViewsFromJson(dashPref.getValue());

                // validate newView against the existing views
                validationResult = ViewsUtils.validateCreateView(newView, customViewsMap);

                // if the view is valid create the new view panel data config
                if (OverallState.NORMAL.equals((validationResult.getOverallState()))) {
                    Map<String, ViewsUtils.CustomView> updatedViewsMap = ViewsUtils.createView(newView, customViewsMap, arrayUid2Name);

                    String updatedViewsJson = mapper.writeValueAsString(updatedViewsMap);
                    dashPref.setValue(updatedViewsJson);

                    response = PreferencesCommunicator.update(uriInfo, userName, Integer.valueOf(prefId), dashPref);
                }
            }
        } catch (IOException io) {
            // Both URLEncoder's unsupported-encoding error and Jackson's serialization errors are
            // IOExceptions. Either one becomes a 500 BaseException with the message key shown.
            throw new BaseException(500, io).setExtendedErrorMessage("SharedUtil.0027", new String[0]);
        }

        // Reached when validation failed. The validation result becomes the 200 body, so the
        // caller learns why the view was not saved.
        if (response == null) { // Response 200 - OK
            ObjectRepresentation<CreateDashboardValidationV1> representation = new ObjectRepresentation<>(validationResult, uriInfo);
            response = HttpHeaderUtil.addHeadersAndBuild(Response.ok(representation.getObject()));
        }

        return response;
    }

    @Override
    public Response deleteViews(final List<String> viewIds, UriInfo uriInfo, String sessionToken) throws BaseException {

        Response response = Response.status(Response.Status.NOT_FOUND).build(); // Response 404 - NOT FOUND

        String userName = SessionCommunicator.getSessionUserName(uriInfo.getBaseUri(), sessionToken);

        List<PreferenceWrapperV1> prefs = PreferencesCommunicator.getPreferencesForCurrentUser(uriInfo.getBaseUri(), sessionToken);
        PreferenceWrapperV1 dashPref = null;
        for (int i = 0; i < prefs.size(); i++) {
            PreferenceWrapperV1 pref = prefs.get(i);
            if ("dashboardViews".equals(pref.getName())) {
                dashPref = pref;
                break;
            }
        }

        try {
            userName = URLEncoder.encode(userName, "UTF-8");

            // An existing preference is updated with the listed view ids removed from its JSON.
            // Otherwise a new preference is created from the result of deleting them from "{}", so
            // the call creates a preference even when the user had no saved views.
            if (dashPref != null) {
                String uri = dashPref.getUri();
                String prefId = uri.substring(uri.lastIndexOf("/") + 1);

                // ViewsUtils.deleteViews returns the new JSON string, and that string replaces the
                // stored value before the update call.
                String updatedPrefJSON = ViewsUtils.deleteViews(dashPref.getValue(), viewIds);
                dashPref.setValue(updatedPrefJSON);

                response = PreferencesCommunicator.update(uriInfo, userName, Integer.valueOf(prefId), dashPref);
            } else {
                dashPref = new PreferenceWrapperV1();
                dashPref.setName("dashboardViews");

                String updatedPrefJSON = ViewsUtils.deleteViews("{}", viewIds);
                dashPref.setValue(updatedPrefJSON);

                response = PreferencesCommunicator.create(userName, dashPref, uriInfo);
            }
        } catch (IOException io) {
            throw new BaseException(500, io).setExtendedErrorMessage("SharedUtil.0027", new String[0]);
        }

        return response;
    }

    @Override
    public Response saveView(final String viewId, PreferenceWrapperV1 newPref, UriInfo uriInfo, String sessionToken) throws BaseException {

        String userName = SessionCommunicator.getSessionUserName(uriInfo.getBaseUri(), sessionToken);

        List<PreferenceWrapperV1> prefs = PreferencesCommunicator.getPreferencesForCurrentUser(uriInfo.getBaseUri(), sessionToken);
        PreferenceWrapperV1 dashPref = null;
        for (int i = 0; i < prefs.size(); i++) {
            PreferenceWrapperV1 pref = prefs.get(i);
            if ("dashboardViews".equals(pref.getName())) {
                dashPref = pref;
                break;
            }
        }

        try {
            userName = URLEncoder.encode(userName, "UTF-8");

            if (dashPref == null) {
                // create
                dashPref = new PreferenceWrapperV1();
                dashPref.setName("dashboardViews");
                prefs.add(dashPref);
                // the view id is written as an escaped JSON string key
                dashPref.setValue("{" + new ObjectMapper().writeValueAsString(String.valueOf(viewId)) + ":" + newPref.getValue() + "}");

                return PreferencesCommunicator.create(userName, dashPref, uriInfo);
            } else {
                // update
                String uri = dashPref.getUri();
                String prefId = uri.substring(uri.lastIndexOf("/") + 1);

                // ViewsUtils.updateView gets the stored JSON, the view id and the new value; its
                // result becomes the preference value before the update call.
                String newViewsPrefJson = ViewsUtils.updateView(dashPref.getValue(), viewId, newPref.getValue());
                dashPref.setValue(newViewsPrefJson);

                return PreferencesCommunicator.update(uriInfo, userName, Integer.valueOf(prefId), dashPref);
            }
        } catch (IOException io) {
            // Here only the UTF-8 encoding step and Jackson serialization raise IOException, and
            // both become the same 500 error as in the other view methods.
            throw new BaseException(500, io).setExtendedErrorMessage("SharedUtil.0027", new String[0]);
        }
    }
}
