package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.ServiceTimeMenuEnum;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.PerformancePanelDataWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the helper class which will collect data for Top
 * Volume performance
 */
public class TopVolumePerformanceCollector extends CustomizableDataCollector  {


    /*
     * This method collects "top volume performance" data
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

	// Only connected systems are requested; with none, dw is not changed for this panel.
	Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(),
										       sessionToken,
										       false);
        if(connectedSystems.size() > 0) {
	    PerformancePanelDataWrapperV1 dataWrapper = new PerformancePanelDataWrapperV1();
	    TimeRange timeRange = TimeRange.ONE_DAY;
	    ServiceTimeMenuEnum metricType = ServiceTimeMenuEnum.BANDWIDTH;
	    // Throws a NullPointerException if the context has no "selectedView" entry.
	    String selectedViewID = ctx.get("selectedView").toString();

	    List<String> systemsToCollect = new ArrayList<>();

	    if(customProps != null) {

		try {
		    JSONObject customPropJson = new JSONObject(customProps);
		    List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson, connectedSystems);
		    if(connectedSystemsPref != null) {
			// get preference as shown in custom entity
			systemsToCollect = connectedSystemsPref;
			// Preferences for metric and time range are honored only when a preferred system is
			// connected.
			if (systemsToCollect.size() > 0) {
			    // Get user preference for metric type
			    if (customPropJson.has("metrics")) {
				JSONArray metricsList = customPropJson.getJSONArray("metrics");
				// Only the first listed metric is used; an unknown enum name throws
				// IllegalArgumentException and is not wrapped.
				metricType = ServiceTimeMenuEnum.valueOf(metricsList.getString(0));
		            }
			    // Get user preference for time range
			    if (customPropJson.has("timeRange"))
				timeRange = TimeRange.valueOf(customPropJson.getString("timeRange"));
			}else
			    // no systems are connected. Send customized msg
			    dataWrapper.setSystemNonAvailabilityMsg(ViewUtils.localizedString("Dashboard.0007",
										  "Configured systems are not connected"));
		    } else //Custom Preferences returned null. Probably there is no data for this view. send dataConfigured flag as false
			dataWrapper.setDataConfigured(false);
        } catch (JSONException jse) {
		    // handle exception
		    throw new BaseException(jse);
		}

	    } else { //no customized preferences set
		// Without custom properties, the view's own system is used only if it alone is connected.
		if(ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems))
		    systemsToCollect.add(selectedViewID);
	    }

	    // This replaces the wrapper with a new instance, so any message or dataConfigured flag set
	    // above is dropped once data is collected.
	    if (systemsToCollect.size() > 0)
		dataWrapper = getVolumePanelData(sessionToken,
						 requestUriInfo.getRequestUri(),
						 cookie,
						 acceptLanguages,
						 systemsToCollect,
						 metricType,
						 timeRange);

	    // Add the populated dataWrapper object to the collector map in DashboardV1 object
	    Map<String, PerformancePanelDataV1> dataMap = dw.getTopVolumePerformanceData();
	    if (dataMap == null)
		dataMap = new HashMap<>();
	    dataMap.put(panelId, dataWrapper);
	    // The hash must be taken after the wrapper is final so it matches the stored object.
	    dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
	    dw.setTopVolumePerformanceData(dataMap);

	} //if block
    }

    //generates volume panel data
    private PerformancePanelDataWrapperV1 getVolumePanelData(String sessionToken,
						       URI requestURI,
						       String cookie,
						       String acceptLanguages,
						       List<String> selectedSystems,
						       ServiceTimeMenuEnum metricType,
						       TimeRange timeRange)
	throws BaseException {

	// Starts from a fresh wrapper rather than the caller's.
	PerformancePanelDataWrapperV1 data = new PerformancePanelDataWrapperV1();
	data.updateVolumeForArray(sessionToken,
				  selectedSystems,
				  metricType,
				  timeRange,
				  requestURI,
				  cookie,
				  acceptLanguages);
	return data;
    }
}
