/*
 * Builds the storage-systems summary for one dashboard panel. It asks the session service for the
 * connected systems the session may access. It then picks the systems to count, either from the
 * panel's custom JSON properties or, when there are none, from the selected view if that names a
 * single connected system. It tallies those systems by overall state and stores the wrapper, keyed
 * by panel id, in the dashboard object along with its hash code. When no system is connected,
 * nothing is written for the panel.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.StorageSystemsV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.StorageSystemsWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDOverallState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for collecting Storage Systems panel data for
 * Dashboard Page
 */
public class StorageSystemsCollector extends CustomizableDataCollector {

    /**
     * Precondition: ctx must hold a "selectedView" entry. Map.get returns null for a missing key,
     * so the toString call below would throw a NullPointerException.
     */
    @Override
    protected void _addDataSinglePanel(String panelId,
                                       String customProps,
                                       DashboardV1 dw,
                                       Map<String, Object> ctx,
                                       UriInfo requestUriInfo,
                                       String sessionToken,
                                       String cookie,
                                       String acceptLanguages)
            throws BaseException {
        // get accessible systems
        Collection<String> connectedSystems = SessionCommunicator
                .getAccessibleSystems(requestUriInfo.getBaseUri(),
                                      sessionToken,
                                      false); // get only connected systems
        // With an empty accessible collection the method returns without touching dw, so this
        // panel gets no entry in either map.
        if (connectedSystems.size() > 0) {
            StorageSystemsV1 dataWrapper = new StorageSystemsWrapperV1();
            String selectedViewID = ctx.get("selectedView").toString();

            List<String> systemsToCollect = new ArrayList<>();

            // Custom properties take precedence. The single-system default below is used only when
            // customProps is null.
            if (customProps != null) {
                try {
                    JSONObject customPropJson = new JSONObject(customProps);
                    List<String> connectedSystemsPref = ViewsUtils
                            .getConnectedSystemsPref(customPropJson,
                                                     connectedSystems);
                    // There are three outcomes. A null list sets dataConfigured to false and
                    // nothing is counted. An empty list sets the not-connected message and nothing
                    // is counted. A non-empty list is counted.
                    if (connectedSystemsPref != null) {
                        // get preference as shown in custom entity
                        systemsToCollect = connectedSystemsPref;
                        if (systemsToCollect.size() == 0) {
                            // no systems are connected. Send customized msg
                            dataWrapper.setSystemNonAvailabilityMsg(ViewUtils
                                    .localizedString("Dashboard.0007",
                                                     "Configured systems are not connected"));
                        }
                        // The selected systems are recorded even when the list is empty, alongside
                        // the not-connected message.
                        dataWrapper.setSelectedSystems(systemsToCollect);
                    } else { // Custom Preferences returned null. Probably there
                             // is no data for this view. send dataConfigured
                             // flag as false
                        dataWrapper.setDataConfigured(false);
                    }
                } catch (JSONException jse) {
                    // handle exception
                    throw new BaseException(jse);
                }
            } else if (ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID,
                                                                   connectedSystems)) {
                // By default, collect the selected system of the view if it
                // is connected
                systemsToCollect.add(selectedViewID);
            }
            // Without this guard the counters would stay at their defaults and the drill-down
            // links would never be set.
            if (systemsToCollect.size() > 0) {
                addStorageSystemsData(dataWrapper, systemsToCollect);
            }
            // Add the populated dataWrapper object to the collector map in
            // DashboardV1 object
            Map<String, StorageSystemsV1> dataMap = dw.getStorageSystemsData();
            // When dw has no map yet, a new one is created and stored back after the put. An
            // existing map keeps its entries for other panels, and only this panel id is replaced.
            if (dataMap == null) {
                dataMap = new HashMap<>();
            }
            dataMap.put(panelId, dataWrapper);
            // The hash is taken after the wrapper is fully populated, so it reflects the final
            // counts and links.
            dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
            dw.setStorageSystemsData(dataMap);
        }
    }

    /*
     * Uses the user preference (or connected systems) and add data for storage
     * systems panel
     */
    private void addStorageSystemsData(StorageSystemsV1 wrapper,
				       List<String> selectedArrays) {

	// Ids for which SystemUtil returns no array are skipped, so the counts can add up to fewer
	// than the list size. For example, three ids with one unresolved and states NORMAL and FAILED
	// give normal 1 and critical 1.
	for(String selectedarray: selectedArrays) {
	    TPDStorageArray array = SystemUtil.getStorageArray(selectedarray);
	    if(array != null) {

	        TPDOverallState overallState = array.getOverallState();

	        // FAILED is counted as critical. A state outside the four listed cases falls to
	        // default and is not counted.
	        switch (overallState) {
		case UNKNOWN:
		    wrapper.setSystemsUnknown(wrapper.getSystemsUnknown()+1);
		    break;
		case NORMAL:
		    wrapper.setSystemsNormal(wrapper.getSystemsNormal()+1);
		    break;
		case DEGRADED:
		    wrapper.setSystemsDegraded(wrapper.getSystemsDegraded()+1);
		    break;
		case FAILED:
		    wrapper.setSystemsCritical(wrapper.getSystemsCritical()+1);
		    break;
		default:
		    break;
	        }
	    }
	}

        // The links are set whether or not any array was resolved. Each filtered link opens the
        // overview filtered by a URL-encoded status value, sorted ascending. The degraded link
        // uses the Warning status filter.
        wrapper.setStorageSystemsLink("/hw-systems?freset=true");
	wrapper.setStorageSystemsCriticalLink("/hw-systems/show/overview?freset=true&f_q=status%3ACritical&f_sort=status%3Aasc");
	wrapper.setStorageSystemsWarningLink("/hw-systems/show/overview?freset=true&f_q=status%3AWarning&f_sort=status%3Aasc");
	wrapper.setStorageSystemsDegradedLink("/hw-systems/show/overview?freset=true&f_q=status%3AWarning&f_sort=status%3Aasc");
	wrapper.setStorageSystemsNormalLink("/hw-systems/show/overview?freset=true&f_q=status%3AOK&f_sort=status%3Aasc");
	wrapper.setStorageSystemsUnknownLink("/hw-systems/show/overview?freset=true&f_q=status%3AUnknown&f_sort=status%3Aasc");

    }

}
