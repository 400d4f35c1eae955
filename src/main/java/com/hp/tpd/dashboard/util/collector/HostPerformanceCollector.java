/*
 * Builds the host performance panel of a dashboard. It chooses the systems, metric types and time
 * range from the panel's JSON custom properties, defaulting to bandwidth, IOPS and service time
 * over one day, or falls back to the selected single-system view. For a valid configuration it
 * loads historical performance into a fresh wrapper through updatePerformanceHistoricalForArray.
 * The wrapper is then recorded in the dashboard's per-panel map with its hash code.
 */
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
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostPerformanceCollector  extends CustomizableDataCollector{
	
	@Override
	protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 dw, Map<String, Object> ctx, UriInfo requestUriInfo,
					 String sessionToken, String cookie, String acceptLanguages) throws BaseException {
		Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(), sessionToken, false);	
		if(connectedSystems.size() > 0) {
			PerformancePanelDataV1 dataWrapper = new PerformancePanelDataWrapperV1();
			String selectedViewID = ctx.get("selectedView").toString();
			List<String> systemsToCollect = new ArrayList<String>();
			TimeRange timeRange = TimeRange.ONE_DAY;
            List<ServiceTimeMenuEnum> metricTypes = new ArrayList<>();
            // The defaults are copied into a mutable list because a "metrics" property clears it
            // and refills it.
            metricTypes.addAll(Arrays.asList(new ServiceTimeMenuEnum[] {
            		ServiceTimeMenuEnum.BANDWIDTH, ServiceTimeMenuEnum.IOPS,
            		ServiceTimeMenuEnum.SERVICE_TIME }));
	    	if(customProps!=null) {
	    		try {
	    			JSONObject customPropJson = new JSONObject(customProps);
	    			List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson, connectedSystems);
	    			// Unlike the system list, metrics and timeRange are read whether or not the
	    			// configured systems are connected. An unknown enum name makes valueOf throw
	    			// IllegalArgumentException.
	    			if(customPropJson.has("metrics")) {
	    				JSONArray metricsList = customPropJson.getJSONArray("metrics");
	    				metricTypes.clear();
	    				for(int i=0; i< metricsList.length(); i++) {
	    				     metricTypes.add(ServiceTimeMenuEnum.valueOf(metricsList.getString(i)));
	    				}						
	    			}
	    			if(customPropJson.has("timeRange"))
						timeRange = TimeRange.valueOf(customPropJson.getString("timeRange"));	
	    			if(connectedSystemsPref!=null) {
	    				systemsToCollect = connectedSystemsPref;
	    				if(systemsToCollect.size()>0) {	    					
	    					// Only two shapes are valid: one system with at least one metric, or
	    					// several systems with exactly one metric. For example, 1 system with
	    					// 3 metrics and 3 systems with 1 metric pass, while 2 systems with 3
	    					// metrics, or 1 system with an empty "metrics" array, are marked
	    					// unconfigured.
	    					if(!(systemsToCollect.size()==1 && metricTypes.size()>0) && !(systemsToCollect.size()>1 && metricTypes.size()==1)) 
	    	    				dataWrapper.setDataConfigured(false);	
		    		    }
		    		    else {					
		    		    	dataWrapper.setSystemNonAvailabilityMsg(ViewUtils.localizedString("Dashboard.0007", "Configured systems are not connected", new String[0]));
		    		    }
	    			}
	    			else {
	    				dataWrapper.setDataConfigured(false);	
	    			}
	    		}
	    		catch(JSONException jse) {
	        		throw new BaseException(jse);
	        	}
	    	}
	    	else {
	    		if(ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems)) {
	    			systemsToCollect.add(selectedViewID);
	    		}
	    	}	    	 
	    	// A wrapper marked unconfigured is published without performance data.
	    	if(systemsToCollect.size()>0 && dataWrapper.getDataConfigured()) {	    				
	    		boolean doAllMetrics = false;
	    		boolean isSingleSystemData = (systemsToCollect.size()==1)?true:false;	    		
	    		// The initial wrapper is replaced here. Nothing set on it is lost, because this
	    		// branch runs only when no message was set and the panel counts as configured.
	    		dataWrapper = getHostPerformancePanelData(sessionToken,
	                    requestUriInfo.getRequestUri(), cookie, acceptLanguages, systemsToCollect,  metricTypes, timeRange, doAllMetrics);
	    		dataWrapper.setSingleSystemData(isSingleSystemData);	    		
			}	    		    			
	    	Map<String,PerformancePanelDataV1> dataMap = dw.getHostPerformanceData();
	        if(dataMap==null)
	        	dataMap = new HashMap<>();
	        dataMap.put(panelId, dataWrapper);
	        dw.getPanelHashData().put(panelId, dataWrapper.hashCode());
	        dw.setHostPerformanceData(dataMap); 				
		}
	}
	
	/**
	 * Each call creates a new wrapper, which loads its own history for the given systems, metrics
	 * and range; doAllMetrics is false from the only caller.
	 */
	private PerformancePanelDataWrapperV1 getHostPerformancePanelData(String sessionToken, URI requestURI, String cookie, String acceptLanguages, List<String> selectedSystemUIDs, List<ServiceTimeMenuEnum> metricTypes, TimeRange timeRange,  boolean doAllMetrics)
			throws BaseException {
		PerformancePanelDataWrapperV1 data = new PerformancePanelDataWrapperV1();
		data.updatePerformanceHistoricalForArray(sessionToken, selectedSystemUIDs, metricTypes, timeRange, requestURI, cookie, acceptLanguages, doAllMetrics);
		return data;
	}
}
