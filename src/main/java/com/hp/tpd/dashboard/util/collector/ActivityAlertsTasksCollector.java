/*
 * Builds the alerts-and-tasks activity summary for one dashboard panel. It picks the systems to
 * read from the panel's JSON properties or from a single-system view. For each storage array it
 * counts critical and warning alerts, threshold alerts, and stopped or failed tasks into one
 * AlertsTasksWrapperV1. The three add methods share that wrapper and add to its counts across
 * systems, and each takes and returns the newest matching item so far, whose creation time becomes
 * a most-recent timestamp on the panel. A flag passed through the loop limits global alerts and
 * global and service-processor tasks to the pass for the first array found, and the finished
 * wrapper is stored with its hash code under the panel id.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.DashboardUtils;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.AlertsTasksV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.AlertsTasksWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.preferences.UserPreferences;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.internal.tracker.TPDAlertsIndexTracker;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.sysreporter.alerts.TPDThresholdAlert;
import com.tpd.inform.data.task.TPDApplicationTask;
import com.tpd.inform.data.task.TPDTask;
import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.util.TPDStringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Panel collector for alert, threshold-alert and task counts, fed by the session's accessible
 * systems and the panel's custom properties.
 */
public class ActivityAlertsTasksCollector extends CustomizableDataCollector {

    /**
     * Writes nothing for the panel when the session reaches no systems. Otherwise it always stores
     * a wrapper, even one with no counts, so the panel still gets a result when configuration
     * selects no systems.
     */
    @Override
    public void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw, Map<String, Object> ctx,
            UriInfo requestUriInfo, String sessionToken, String cookie, String acceptLanguages) throws BaseException {

        // get connected and configured systems

        Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(),
                                                                                       sessionToken,
                                                                                       false);
        // if no systems connected then don't collect any data
        if (connectedSystems.size() > 0) {

            // Counts inside the wrapper start null; each add method sets them to 0 only when null
            // and then increments, so the totals add up over every collected system.
            AlertsTasksWrapperV1 dataWrapper = new AlertsTasksWrapperV1();

            // These hold the newest item seen so far across all systems; each add method receives
            // the current holder and returns it or a newer one.
            TPDAlert mostRecentAlert = null;
            TPDTask mostRecentCriticalTask = null;
            TPDAlert mostRecentThresholdAlert = null;
            // Stays false until the first non-null array has been processed, so only that pass
            // adds global application alerts and GLOBAL-ALL and service-processor tasks.
            boolean globalAlertsTasks = false;

            // Boolean.valueOf gives true only for "true" ignoring case, so any other stored value
            // hides service alerts and is passed as false to the event manager's alert query.
            boolean systemTaskEnabled = Boolean.valueOf(UserPreferences.getPreferenceValue("activity-show-system-tasks",
                                                                                            "false"));

            // determine what kind of dashboard we are looking at
            String selectedViewID = ctx.get("selectedView").toString();

            // take into account view specific
            boolean showAlert = true;
            // Without an "activities" entry in the properties, both alerts and tasks are shown;
            // threshold alerts are shown only when listed explicitly.
            boolean showTask = true;
            boolean showThresholdAlert = false;

            // Stays empty unless a panel preference or a single-system view fills it; when empty
            // the loop collects nothing and every count in the wrapper stays null.
            List<String> systemsToCollect = new ArrayList<>();

            if (customProps != null) {

                try {

                    // Malformed property text throws JSONException, which the catch below rethrows
                    // as BaseException, so no partial panel is stored.
                    JSONObject customPropJson = new JSONObject(customProps);
                    List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson,
                                                                                           connectedSystems);

                    // A null preference marks the panel as not configured, while a non-null empty
                    // list means the configured systems are not connected and gets a localized
                    // message; in both cases nothing is collected.
                    if (connectedSystemsPref != null) {

                        systemsToCollect = connectedSystemsPref;

                        if (systemsToCollect.size() > 0) {

                            if (customPropJson.has("activities")) {
                                // The array is rendered as JSON text and searched for quoted
                                // names, so only whole string entries match. For example,
                                // ["TASKS"] leaves showAlert false and showTask true.
                                String activities = customPropJson.getJSONArray("activities")
                                                                  .toString();

                                // Once the key exists only listed activities are shown, so an
                                // empty array turns off alerts and tasks alike.
                                showTask = showAlert = false;

                                if (activities.contains("\"ALERTS\"")) {
                                    showAlert = true;
                                }
                                if (activities.contains("\"TASKS\"")) {
                                    showTask = true;
                                }

                                // Threshold alerts depend on alerts being selected:
                                // ["THRESHOLD_ALERTS"] alone leaves all three flags false.
                                if (showAlert) {
                                    if (activities.contains("\"THRESHOLD_ALERTS\"")) {
                                        showThresholdAlert = true;
                                    }
                                }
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
                catch (JSONException jse) {
                    throw new BaseException(jse);
                }
            }

            else if (ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems)) {
                // Without panel properties, a view whose id is a connected single system is
                // collected by itself; any other view leaves the list empty.
                systemsToCollect.add(selectedViewID);
            }

            // collect for each configured system

            TPDStorageArray array = null;

            for (String system : systemsToCollect) {
                try {
                    // When the lookup returns null the system is skipped entirely, and the
                    // one-time global collection is left for the next array found.
                    array = SystemUtil.getStorageArray(system);

                    if (array != null) {
                        if (showAlert) {
                            mostRecentAlert = addActivityAlertsData(dataWrapper,
                                                                    array,
                                                                    mostRecentAlert,
                                                                    globalAlertsTasks,
                                                                    systemTaskEnabled,
                                                                    showThresholdAlert);
                        }
                        if (showTask) {
                            mostRecentCriticalTask = addActivityTasksData(dataWrapper,
                                                                          array,
                                                                          mostRecentCriticalTask,
                                                                          sessionToken,
                                                                          globalAlertsTasks);
                        }

                        // for threshold alerts consider only if showAlert & showThresholdAlerts is true. Use different variable
                        // for adding threshold alert wrapper.
                        if (showAlert && showThresholdAlert) {
                            mostRecentThresholdAlert = addActivityThresholdAlertsData(dataWrapper,
                                                                                      array,
                                                                                      mostRecentThresholdAlert,
                                                                                      systemTaskEnabled);
                        }

                        // global alerts and tasks are collected only once
                        globalAlertsTasks = true;
                    }
                }
                catch (TPDException tpde) {
                    throw new BaseException(tpde);
                }
            }

            // set the timestamp for mostRecentAlert

            if (mostRecentAlert != null) {
                // Only the creation time of the newest alert reaches the wrapper, not the alert
                // itself.
                dataWrapper.setMostRecentAlert(mostRecentAlert.getAtlasCreated());
            }

            // set the timestamp for mostRecentCriticalTask

            if (mostRecentCriticalTask != null) {
                // Only KILLED or EXCEPTION tasks are ever returned by addActivityTasksData, so
                // this is the time of the newest critical task.
                dataWrapper.setMostRecentFailure(mostRecentCriticalTask.getAtlasCreated());
            }

            // set the timestamp for mostRecentThresholdAlert

            if (mostRecentThresholdAlert != null) {
                // Set only when threshold alerts were selected and at least one counted threshold
                // alert had a creation time or was first seen.
                dataWrapper.setMostRecentThresholdAlert(mostRecentThresholdAlert.getAtlasCreated());
            }

            // tag on the data wrapper for serialization

            Map<String, AlertsTasksV1> dataMap = dw.getAlertsTasksData();
            // Reuses any existing map so entries for other panel ids are kept; putting under an
            // existing panel id replaces that panel's wrapper.
            if (dataMap == null) {
                dataMap = new HashMap<String, AlertsTasksV1>();
            }
            dataMap.put(panelId, dataWrapper);
            // The wrapper's hash code is recorded per panel in the dashboard's hash map alongside
            // the data.
            dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
            dw.setAlertsTasksData(dataMap);

        }

    }

    /**
     * Fetches the array's alerts, adds global application alerts on the first pass, drops resolved
     * and auto-fixed ones, and adds each kept alert to the wrapper's critical or warning count.
     * Service alerts are kept only when systemTaskEnabled is true. With showThreshold true, alerts
     * whose event UID matches a threshold alert tracked for this array are skipped here and left
     * to addActivityThresholdAlertsData. FATAL and CRITICAL count as critical; MAJOR, MINOR and
     * DEGRADED count as warning.
     */
    public TPDAlert addActivityAlertsData(AlertsTasksWrapperV1 wrapper,
                                          TPDStorageArray array,
                                          TPDAlert mostRecent,
                                          boolean globalAlertsTasks,
                                          boolean systemTaskEnabled,
                                          boolean showThreshold) throws TPDException {

        List<TPDAlert> totalAlerts = TPDApi.getInstance()
                                           .getEventManager()
                                           .getAlerts(array, true, systemTaskEnabled, true, true).cloneList();

        // include global application alerts only once
        if (!globalAlertsTasks) {
            IList<TPDAlert> globalAppAlerts = TPDApi.getInstance().getEventManager().getGlobalApplicationAlerts(true);
            // Global alerts join the same list before filtering, so they pass the same resolved,
            // auto-fixed and threshold checks as the array's own alerts.
            globalAppAlerts.addTo(totalAlerts);
        }

        // remove resolved/autofixed alerts
        totalAlerts = DashboardUtils.removeResolvedAndAutoFixed(totalAlerts);

        // get all threshold alerts
        List<TPDAlert> thresholdAlerts = TPDAlertsIndexTracker.getInstance().getAlerts(array.getUID(),
                                                                                       TPDThresholdAlert.class,
                                                                                       totalAlerts,
                                                                                       true);

        // Creating a set of threshold alerts so that later on we can use contains()
        // to check if a particular alert is threshold or not.
        Set<String> thresholdAlertUIDSet = thresholdAlerts.stream()
                                                          .map(alert -> alert.getEvent().getUID())
                                                          .collect(Collectors.toSet());

        thresholdAlertUIDSet = (thresholdAlertUIDSet == null) ? new HashSet<String>() : thresholdAlertUIDSet;

        // Normal alert calculation with the addition of the threshold check
        // if showThreshold is true
        if (wrapper.getCriticalAlertCount() == null) {
            // Initialized only when null, so the call for a second system keeps adding to the
            // first system's totals.
            wrapper.setCriticalAlertCount(0);
        }
        if (wrapper.getWarningAlertCount() == null) {
            wrapper.setWarningAlertCount(0);
        }

        // Starts from the newest alert of earlier systems, so the value returned is the newest
        // over all systems processed so far.
        TPDAlert ret = mostRecent;

        // iterate through alerts, skipping threshold alerts when showThreshold is true
        for (TPDAlert alertObj : totalAlerts) {

            // take into account system task option for flagging
            if (((systemTaskEnabled && alertObj.isService()) || (!alertObj.isService()))
                    && !(showThreshold == true && thresholdAlertUIDSet.contains(alertObj.getEvent().getUID()))) {

                // take care of mostRecentAlert
                if (ret == null) {
                    ret = alertObj;
                } else if (compare(ret, alertObj) == 1) {
                    // compare gives 1 when ret was created strictly before alertObj, so the later
                    // alert replaces it. For example, ret at 10:00 and alertObj at 10:05 gives 1,
                    // so alertObj becomes ret; equal times or a null time keep ret.
                    ret = alertObj;
                }

                // The newest alert is chosen before severity is checked, so an alert with a
                // severity not listed here is counted in neither total but can still be the most
                // recent.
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
                }

            }
        }

        return (ret);

    }

    /**
     * This function will add activity threshold alert data to AllertsTaskWrapper which gives alert details only for showThreshold
     * variable is enabled.
     *
     * @param wrapper the wrapper
     * @param array the array
     * @param mostRecent the most recent
     * @param systemTaskEnabled the system task enabled
     * @return the tPD alert
     * @throws TPDException the tPD exception
     */
    public TPDAlert addActivityThresholdAlertsData(AlertsTasksWrapperV1 wrapper,
                                                   TPDStorageArray array,
                                                   TPDAlert mostRecent,
                                                   boolean systemTaskEnabled) throws TPDException {

        // Fetched again here without global application alerts, so the threshold counts cover only
        // this array's own alerts.
        List<TPDAlert> totalAlerts = TPDApi.getInstance()
                                           .getEventManager()
                                           .getAlerts(array, true, systemTaskEnabled, true, true).cloneList();

        // remove resolved/autofixed alerts
        totalAlerts = DashboardUtils.removeResolvedAndAutoFixed(totalAlerts);

        // Carries the newest threshold alert from earlier systems, as in the normal alert pass.
        TPDAlert ret = mostRecent;

        List<TPDAlert> thresholdAlerts = TPDAlertsIndexTracker.getInstance().getAlerts(array.getUID(),
                                                                                       TPDThresholdAlert.class,
                                                                                       totalAlerts,
                                                                                       true);

        // Threshold counts use separate wrapper fields, so threshold alerts skipped by the normal
        // pass are counted only here.
        if (wrapper.getCriticalThresholdAlertCount() == null) {
            wrapper.setCriticalThresholdAlertCount(0);
        }
        if (wrapper.getWarningThresholdAlertCount() == null) {
            wrapper.setWarningThresholdAlertCount(0);
        }

        for (TPDAlert alertObj : thresholdAlerts) {

            // take into account system task option for flagging
            if ((systemTaskEnabled && alertObj.isService()) || ((!alertObj.isService()))) {

                // take care of mostRecentAlert
                if (ret == null) {
                    ret = alertObj;
                } else if (compare(ret, alertObj) == 1) {
                    ret = alertObj;
                }

                // Same severity mapping as the normal pass: FATAL and CRITICAL are critical,
                // MAJOR, MINOR and DEGRADED are warnings, and other severities are not counted.
                switch (alertObj.getEvent().getSeverity()) {
                    case FATAL:
                    case CRITICAL: {
                        wrapper.setCriticalThresholdAlertCount(wrapper.getCriticalThresholdAlertCount() + 1);
                        break;
                    }
                    case MAJOR:
                    case MINOR:
                    case DEGRADED: {
                        wrapper.setWarningThresholdAlertCount(wrapper.getWarningThresholdAlertCount() + 1);

                        break;
                    }
                }

            }
        }

        return (ret);

    }

    /**
     * Returns 1 when obj1 was created strictly before obj2, -1 when after, and 0 when the times
     * are equal or either is null, so callers replace their current alert only with a strictly
     * newer one.
     */
    private int compare(TPDAlert obj1, TPDAlert obj2) {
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

    /**
     * Same ordering as compare, applied to task creation times.
     */
    private int compareTasks(TPDTask obj1, TPDTask obj2) {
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

    /**
     * Gathers the array's array tasks and application tasks, plus GLOBAL-ALL and service-processor
     * application tasks on the first pass, then counts them by state. SUSPENDED, INTERRUPTED and
     * TERMINATED add to warnings, while KILLED and EXCEPTION add to criticals; other states are
     * not counted. Only critical tasks compete for the newest task returned.
     */
    private TPDTask addActivityTasksData(AlertsTasksWrapperV1 wrapper,
                                         TPDStorageArray array,
                                         TPDTask mostRecentCriticalTask,
                                         String sessionToken,
                                         boolean globalAlertsTasks) throws TPDException {

        List<TPDTask> totalTasks = new ArrayList<TPDTask>();

        // array tasks

        TPDApi.getInstance().getTaskManager().getArrayTasks(array, false).addTo(totalTasks);

        // application tasks

        TPDApi.getInstance().getTaskManager().getApplicationTasks(array, false).addTo(totalTasks);

        TPDTask ret = mostRecentCriticalTask;

        // global and service processor tasks (collected only once)

        if (!globalAlertsTasks) {

            IList<TPDApplicationTask> globalTasks = TPDApi.getInstance()
                                                          .getTaskManager()
                                                          .getApplicationTasks("GLOBAL-ALL", false);
            // A task marked show-only-to-session is kept only when TPDStringUtil.nonNullEquals
            // accepts this request's token and the task's token; other tasks are always kept.
            if (globalTasks != null) {
                for (TPDApplicationTask appTask : globalTasks) {
                    // make sure ui task belongs to this session
                    if (!appTask.isShowOnlyToSession() || (appTask.isShowOnlyToSession() && TPDStringUtil.nonNullEquals(sessionToken,
                                                                                                                        appTask.getSessionToken()))) {
                        totalTasks.add(appTask);
                    }
                }

            }

            IList<TPDApplicationTask> spTasks = TPDApi.getInstance()
                                                      .getTaskManager()
                                                      .getApplicationTasks(TPDBaseObject.getServiceProcessorUid());
            // Service-processor tasks are filtered by the same session rule as the global tasks
            // above.
            if (spTasks != null) {
                for (TPDApplicationTask appTask : spTasks) {
                    // make sure ui task belongs to this session
                    if (!appTask.isShowOnlyToSession() || (appTask.isShowOnlyToSession() && TPDStringUtil.nonNullEquals(sessionToken,
                                                                                                                        appTask.getSessionToken()))) {
                        totalTasks.add(appTask);
                    }
                }

            }

        }

        // As with the alert counts, these are zeroed only when null, so counts build up over all
        // systems.
        if (wrapper.getWarningTaskCount() == null) {
            wrapper.setWarningTaskCount(0);
        }
        if (wrapper.getCriticalTaskCount() == null) {
            wrapper.setCriticalTaskCount(0);
        }

        // iterate through tasks

        for (TPDTask taskObj : totalTasks) {

            // Tasks in states not named below are neither counted nor considered for the newest
            // task.
            switch (taskObj.getState()) {

                case SUSPENDED:
                case INTERRUPTED:
                case TERMINATED:
                    wrapper.setWarningTaskCount(wrapper.getWarningTaskCount() + 1);

                    break;
                case KILLED:
                case EXCEPTION:
                    wrapper.setCriticalTaskCount(wrapper.getCriticalTaskCount() + 1);

                    // take care of mostRecentTask
                    if (ret == null) {
                        ret = taskObj;
                    } else if (compareTasks(ret, taskObj) == 1) {
                        // compareTasks gives 1 when the current task is older, so the newer
                        // critical task replaces it; equal or missing times keep the current one.
                        ret = taskObj;
                    }

                    break;

            }
        }

        return (ret);
    }

}
