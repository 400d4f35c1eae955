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
 * This class represents the helper class which will collect data for Top host
 * performance
 */
public class TopHostPerformanceCollector extends CustomizableDataCollector {

    /**
     * Takes no arguments and does nothing; all work happens per panel call.
     */
    public TopHostPerformanceCollector()
    {
    }

    /*
     * This method collects "top host performance" data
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

	// Only connected systems are requested (false); with none, the panel is left unset in dw.
	Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(),
										       sessionToken,
										       false);
        if((connectedSystems.size() > 0) )
        {

	    PerformancePanelDataWrapperV1 dataWrapper = new PerformancePanelDataWrapperV1();
	    // Throws a NullPointerException if the context has no "selectedView" entry.
	    String selectedViewID = ctx.get("selectedView").toString();
	    // Defaults apply when no preference overrides them: one day of bandwidth.
	    TimeRange timeRange = TimeRange.ONE_DAY;
	    ServiceTimeMenuEnum metricType = ServiceTimeMenuEnum.BANDWIDTH;

	    List<String> systemsToCollect = new ArrayList<>();

	    if(customProps != null) {

		try {
		    JSONObject customPropJson = new JSONObject(customProps);
		    List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson, connectedSystems);
		    if(connectedSystemsPref != null) {
			// get preference as shown in custom entity
			systemsToCollect = connectedSystemsPref;
			// Metric and time range preferences are read only when at least one preferred system
			// is connected; otherwise the defaults stay and a not-connected message is set.
			if (systemsToCollect.size() > 0) {
			    // Get user preference for metric type
			    if (customPropJson.has("metrics")) {
				JSONArray metricsList = customPropJson.getJSONArray("metrics");
				// Only the first metric in the array is used; an unknown name throws
				// IllegalArgumentException, which the JSONException handler does not catch.
				metricType = ServiceTimeMenuEnum.valueOf(metricsList.getString(0));
			    }
			    // Get user preference for time range
			    if (customPropJson.has("timeRange"))
				timeRange = TimeRange.valueOf(customPropJson.getString("timeRange"));
			} else
			    // no systems are connected. Send customized msg
			    dataWrapper.setSystemNonAvailabilityMsg(ViewUtils.localizedString("Dashboard.0007",
											      "Configured systems are not connected"));
		    } else
			// Custom Preferences returned null. Probably there is no data for this view. send dataConfigured flag as false
			dataWrapper.setDataConfigured(false);
		} catch (JSONException jse) {
		    // handle exception
		    throw new BaseException(jse);
		} //try-catch block
	    } else { //no customized preferences set
		// Without custom properties, only the view's own system is collected, and only when that
		// single system is connected.
		if(ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems))
		    systemsToCollect.add(selectedViewID);
	    }

	    // The same wrapper is filled in place, so any message or flag set above is kept alongside
	    // the host data.
	    if (systemsToCollect.size() > 0)
		dataWrapper = getHostPanelData(dataWrapper,
					       sessionToken,
					       requestUriInfo.getRequestUri(),
					       cookie,
					       acceptLanguages,
					       systemsToCollect,
					       metricType,
					       timeRange);

	    // Add the populated dataWrapper object to the collector map in DashboardV1 object
	    Map<String, PerformancePanelDataV1> dataMap = dw.getTopHostPerformanceData();
	    if (dataMap == null)
		dataMap = new HashMap<>();
	    dataMap.put(panelId, dataWrapper);
	    // The hash is taken after population so it reflects the collected data.
	    dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
	    dw.setTopHostPerformanceData(dataMap);

        }

    }

    // generates host panel data
    private PerformancePanelDataWrapperV1 getHostPanelData(PerformancePanelDataWrapperV1 data,
						       String sessionToken,
						       URI requestURI,
						       String cookie,
						       String acceptLanguages,
						       List<String> selectedSystems,
						       ServiceTimeMenuEnum metricType,
						       TimeRange timeRange)
	throws BaseException {
	// Updates the passed wrapper in place; the returned object is the same instance.
	data.updateHostForArray(sessionToken,
				selectedSystems,
				metricType,
				timeRange,
				requestURI,
				cookie,
				acceptLanguages);
	return data;
    }

}
