/*
 * Builds the "common actions and views" panel data, a list of create-dialog shortcuts and a list
 * of navigation views, and stores it in the dashboard model under the panel id.
 * _addDataSinglePanel does nothing unless the session can reach at least one system. When it can,
 * setDefaultCommonActionsAndViews first fills both lists with built-in entries. The panel's JSON
 * properties may then replace either list as a whole. Both lists are sorted by index before they
 * go into the model.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CommonActionViewDashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CommonActionViewDashboardV1.CommonActionsV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CommonActionViewDashboardV1.CommonViewsV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.CommonActionViewDashboardWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.registration.PluginInfo;
import com.hp.tpd.foundation.web.HypermediaUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.ws.rs.core.UriInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonActionsAndViewsCollector extends CustomizableDataCollector {

    /**
     * <pre>Customizing logic for add common actions and views data</pre>.
     *
     * @param panelId panel identity attribute.
     * @param properties panel properties
     * @param data storage of previous and collected data
     * @param context context data
     * @param requestUriInfo request uri information
     * @param sessionToken session token
     * @param cookie cookie
     * @param acceptLanguages collection of accepted languages
     * @throws BaseException
     */
    @Override
    protected void _addDataSinglePanel(String panelId, String properties, DashboardV1 data,
            Map<String, Object> context, UriInfo requestUriInfo, String sessionToken, String cookie,
            String acceptLanguages) throws BaseException {

        // The accessible systems are looked up from the request's base URI and the session token.
        // Their count decides whether this panel gets any data at all.
        Collection<String> connectedSystemsList = SessionCommunicator
                .getAccessibleSystems(requestUriInfo.getBaseUri(), sessionToken, false);
        // The systems are copied into a local ArrayList because setDefaultCommonActionsAndViews
        // clears and refills it on single-system dashboards. Only this list is changed by that.
        List<String> connectedSystems = new ArrayList<>();
        connectedSystemsList.forEach(array -> connectedSystems.add(array));
        // With no accessible systems, the method returns without writing anything, so the panel
        // gets no entry in the common-actions map and no panel hash.
        if (connectedSystems.size() > 0) {
            CommonActionViewDashboardWrapperV1 dataWrapper = new CommonActionViewDashboardWrapperV1();
            List<CommonActionsV1> commonActionsList = new ArrayList<>();
            List<CommonViewsV1> commonViewsList = new ArrayList<>();
            // The context must hold a "selectedView" entry, because toString() is called on it
            // directly.
            String selectedViewID = context.get("selectedView").toString();
            // The defaults are built first so that a panel with no properties, or with only one of
            // the "action"/"view" keys, still shows the built-in entries for the other list.
            setDefaultCommonActionsAndViews(dataWrapper, commonActionsList, commonViewsList, selectedViewID, connectedSystems,
                    requestUriInfo);
            if (properties != null) {
                try {
                    JSONObject json = new JSONObject(properties);
                    // A present "action" key replaces every default action, even when its array is
                    // empty. An empty array leaves the panel with no actions.
                    if (json.has("action")) {
                        commonActionsList.clear();
                        JSONArray actionsJSON = json.getJSONArray("action");
                        for (int i = 0; i < actionsJSON.length(); i++) {
                            /* Check whether a TPD operation is allowed or not */
                            if (ViewsUtils.isSingleSystemDashboard(selectedViewID)) {
                                // The "operation" string must match a TPDOperation constant name,
                                // because it is looked up by that name.
                                TPDOperation authorizedOperation = TPDOperation.findByEnumConstantName(
                                        actionsJSON.getJSONObject(i).getString("operation"));
                                if (TPDApi.getInstance().isOperationAllowed(selectedViewID, authorizedOperation))
                                    commonActionsList
                                            .add(dataWrapper.new CommonActionWrapperV1(actionsJSON.getJSONObject(i).getString("actionRelationName"),
                                                    actionsJSON.getJSONObject(i).getString("actionsIndexCategory"),
                                                    Integer.parseInt(actionsJSON.getJSONObject(i).getString("index")),
                                                    actionsJSON.getJSONObject(i).getString("operation"),
                                                    actionsJSON.getJSONObject(i).getString("actionLink")));
                            } else {
                                commonActionsList
                                        .add(dataWrapper.new CommonActionWrapperV1(actionsJSON.getJSONObject(i).getString("actionRelationName"),
                                                actionsJSON.getJSONObject(i).getString("actionsIndexCategory"),
                                                Integer.parseInt(actionsJSON.getJSONObject(i).getString("index")),
                                                actionsJSON.getJSONObject(i).getString("operation"),
                                                actionsJSON.getJSONObject(i).getString("actionLink")));
                            }

                        }
                    }
                    // A present "view" key replaces every default view. If its array is empty, the
                    // view list simply stays empty.
                    if (json.has("view")) {
                        commonViewsList.clear();
                        JSONArray viewsJSON = json.getJSONArray("view");
                        if (viewsJSON.length() > 0) {
                            Set<String> authorizedViewCategories = PluginInfo.getCategories();
                            for (int i = 0; i < viewsJSON.length(); i++) {
                                // Only configured views whose "viewCategory" is among the
                                // registered plugin categories are kept. The default views are not
                                // filtered this way.
                                if (authorizedViewCategories.contains(viewsJSON.getJSONObject(i).getString("viewCategory")))
                                    commonViewsList.add(dataWrapper.new CommonViewWrapperV1(viewsJSON.getJSONObject(i).getString("localizedViewName"),
                                            viewsJSON.getJSONObject(i).getString("viewCategory"),
                                            Integer.parseInt(viewsJSON.getJSONObject(i).getString("index"))));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // JSON errors, such as a missing key or a wrong type, are rethrown as
                    // BaseException. Any entries added before the failure are dropped with the
                    // rest of the panel.
                    throw new BaseException(e);
                }
            }
            // Both lists are sorted by ascending index. For example, the defaults end up as create
            // volume (1), create file share (2), create host (3), and the views as Virtual
            // Volumes, Hosts, Host Sets, Reports.
            commonActionsList.sort((CommonActionsV1 a1, CommonActionsV1 a2) -> (a1.getIndex() - a2.getIndex()));
            commonViewsList.sort((CommonViewsV1 b1, CommonViewsV1 b2) -> (b1.getIndex() - b2.getIndex()));
            dataWrapper.setCommonActions(commonActionsList);
            dataWrapper.setCommonViews(commonViewsList);
            // An existing map keeps the data of other panels. A new map is created only when none
            // exists yet, and it is set back on the model.
            Map<String, CommonActionViewDashboardV1> dataMap = data.getCommonActionsViewsData();
            if (dataMap == null) {
                dataMap = new HashMap<>();
            }
            dataMap.put(panelId, dataWrapper);
            // The wrapper's hashCode is recorded per panel next to the data itself.
            data.getPanelHashData().put(panelId, dataWrapper.hashCode());
            data.setCommonActionsViewsData(dataMap);
        }

    }

    /**
     * Fills the default actions and views. An action is added only if isActionValidForAnySystem
     * accepts its operation and category for the given systems, and each action gets a
     * provisioning dialog link built from the base URI. The views are added unconditionally and in
     * unsorted order; the caller sorts them.
     */
    private void setDefaultCommonActionsAndViews(CommonActionViewDashboardWrapperV1 wrapper,
            List<CommonActionsV1> commonActionsList, List<CommonViewsV1> commonViewsList, String selectedViewID,
            Collection<String> connectedSystems, UriInfo requestUriInfo) throws BaseException {
        // The file-share action takes index 2, and the counter then moves to 3 for the host
        // action. If the file-share action is skipped, the host action takes 2 instead.
        int defaultFileindex = 2;
        // A LinkedHashMap keeps the checks in a fixed order (file share, then host, then volume),
        // which the shared index counter depends on.
        LinkedHashMap<TPDOperation, String> defaultActionsAndCategoryMap = new LinkedHashMap<>();
        defaultActionsAndCategoryMap.put(TPDOperation.FILE_SHARE_CREATE, "file-shares");
        defaultActionsAndCategoryMap.put(TPDOperation.HOST_CREATE, "hosts");
        defaultActionsAndCategoryMap.put(TPDOperation.FP_VOLUME_CREATE, "virtual-volumes");
        for (Entry<TPDOperation, String> entry : defaultActionsAndCategoryMap.entrySet()) {
            TPDOperation operation = entry.getKey();
            String category = entry.getValue();
            // On a single-system dashboard, validity is checked against the selected system alone
            // rather than every accessible one. This also changes the caller's list.
            if (ViewsUtils.isSingleSystemDashboard(selectedViewID)) {
                connectedSystems.clear();
                connectedSystems.add(selectedViewID);
            }
            if (ViewsUtils.isActionValidForAnySystem(connectedSystems, operation, category)) {
                if (operation.equals(TPDOperation.FILE_SHARE_CREATE)) {
                    String fileShareActionLink = HypermediaUtil.getLinkRelation("provisioning", "fileshareviewservice",
                            "dialogdatacreatefileshare", "", requestUriInfo.getBaseUri());
                    commonActionsList.add(wrapper.new CommonActionWrapperV1("dialogdatacreatefileshare", "file-shares",
                            defaultFileindex, operation.name(), fileShareActionLink));
                    defaultFileindex++;
                } else if (operation.equals(TPDOperation.HOST_CREATE)) {
                    String hostActionLink = HypermediaUtil.getLinkRelation("provisioning", "hostviewservice",
                            "dialogdatacreatehost", "", requestUriInfo.getBaseUri());
                    commonActionsList.add(wrapper.new CommonActionWrapperV1("dialogdatacreatehost", "hosts", defaultFileindex,
                            TPDOperation.HOST_CREATE.name(), hostActionLink));
                } else if (operation.equals(TPDOperation.FP_VOLUME_CREATE)) {
                    String volumeActionLink = HypermediaUtil.getLinkRelation("provisioning", "volumeviewservice",
                            "dialogdatacreatevolume", "", requestUriInfo.getBaseUri());
                    // The volume action always takes index 1, so it sorts first whenever it is
                    // present.
                    commonActionsList.add(wrapper.new CommonActionWrapperV1("dialogdatacreatevolume", "virtual-volumes", 1,
                            TPDOperation.FP_VOLUME_CREATE.name(), volumeActionLink));
                }
            }
        }
        // The view labels are localized, with English fallbacks. Their indexes (3, 2, 4, 1) set
        // the display order once sorted.
        commonViewsList.add(wrapper.new CommonViewWrapperV1(ViewUtils.localizedString("Dashboard.HOST_SETS", "Host Sets"), "host-sets", 3));
        commonViewsList.add(wrapper.new CommonViewWrapperV1(ViewUtils.localizedString("Dashboard.HOSTS", "Hosts"), "hosts", 2));
        commonViewsList.add(wrapper.new CommonViewWrapperV1(ViewUtils.localizedString("Dashboard.REPORTS", "Reports"), "sr-reports", 4));
        commonViewsList.add(
                wrapper.new CommonViewWrapperV1(ViewUtils.localizedString("Dashboard.VIRTUAL_VOLUMES", "Virtual Volumes"), "virtual-volumes", 1));

    }

}
