/*
 * Builds the historical capacity panel of a dashboard. It chooses the systems, device types and
 * time range from the panel's JSON custom properties, or uses the selected single-system view with
 * the defaults SSD, NL and FC over one month. CapacityUtils then computes historical capacity for
 * those inputs, and the totals are copied into a capacity wrapper. The wrapper is stored in the
 * dashboard's per-panel map along with its hash code.
 */
package com.hp.tpd.dashboard.util.collector;

import com.hp.tpd.dashboard.util.CustomizableDataCollector;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CapacityDashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.wrappers.dashboard.CapacityDashboardWrapperV1;
import com.hp.tpd.foundation.capacity.CapacityUtils;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.util.TPDCalculateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoricalCapacityCollector extends CustomizableDataCollector {
	

	private static TPDVersion INVALID_VERSION = TPDCalculateUtil.makeTpdVersion("3.1.3");


    @Override 
	protected void _addDataSinglePanel(String panelId, String customProps, DashboardV1 data, Map<String, Object> ctx, UriInfo requestUriInfo,
	                                   String sessionToken, String cookie, String acceptLanguages) throws BaseException
	 {
	    Collection<String> connectedSystems = SessionCommunicator.getAccessibleSystems(requestUriInfo.getBaseUri(), sessionToken, false);
	    if(connectedSystems.size() > 0) {
	            // The unit is read from the user preference and falls back to GiB. It must be set
	            // on the wrapper before collection, because addHistoricalCapacity passes
	            // dw.getCapacityUnit() as the requested unit.
	            CapacityUnit capacityUnit  =	 UserPreferences.getUserCapacityUnit(requestUriInfo,
	                    "dataformat-capacitydisplay-system", CapacityUnit.GiB);
	        	CapacityDashboardV1 dataWrapper = new CapacityDashboardWrapperV1();
	            dataWrapper.setCapacityUnit(capacityUnit);
	    		String selectedViewID = ctx.get("selectedView").toString();
	    		TimeRange timeRange = TimeRange.ONE_MONTH;
	
	    		//default to first 3.
	    		List<String> deviceTypes = new ArrayList<>();
	    		// The defaults are copied into an ArrayList because the list may be cleared and
	    		// refilled below, and a list from Arrays.asList alone has a fixed size and would
	    		// throw on clear.
	    		deviceTypes.addAll(Arrays.asList(new String[] {
	    				TPDDevType.SSD.name(), TPDDevType.NL.name(),
	    				TPDDevType.FC.name() }));
	
	    		List<String> systemsToCollect = new ArrayList<String>();
	    		if(customProps!=null) {
	    			try {
						JSONObject customPropJson = new JSONObject(customProps);
						List<String> connectedSystemsPref = ViewsUtils.getConnectedSystemsPref(customPropJson, connectedSystems);
						if(connectedSystemsPref!=null) {
							systemsToCollect = connectedSystemsPref;
							if(systemsToCollect.size()>0) {
								// Device type and time range preferences are read only when at
								// least one configured system is connected; otherwise the defaults
								// stay.
								List<TPDDevType> devTypePref  =  ViewsUtils.getDevTypePref(customPropJson, connectedSystems);
								// A null or empty preference keeps the three default device types;
								// the list is filled in place because the lambda can only use an
								// effectively final variable.
								if(devTypePref!=null && devTypePref.size()>0) {
									deviceTypes.clear();
									devTypePref.forEach((devType)->{deviceTypes.add(devType.name());});
								}
								// A timeRange value that does not name a TimeRange constant makes
								// valueOf throw IllegalArgumentException, which the JSONException
								// handler does not catch.
								if(customPropJson.has("timeRange"))
									timeRange = TimeRange.valueOf(customPropJson.getString("timeRange"));								
							}
							else {					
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
	    			if(ViewsUtils.isConnectedSingleSystemDashboard(selectedViewID, connectedSystems)) {
	    				systemsToCollect.add(selectedViewID);
	    			}
	    		}
	    		if(systemsToCollect.size()>0) {
	    			boolean useSystemUnits = true;
	    			addHistoricalCapacity(dataWrapper, systemsToCollect, deviceTypes, timeRange, useSystemUnits, requestUriInfo, cookie, acceptLanguages, sessionToken);	
	    		}	    		
		        // The map may not exist yet and is created, filled and set back, so every panel id
		        // keeps its own wrapper.
		        Map<String,CapacityDashboardV1> dataMap = data.getHistoricalCapacityData();
		        if(dataMap==null)
		        	dataMap = new HashMap<>();	        
		        dataMap.put(panelId, dataWrapper);
		        data.getPanelHashData().put(panelId, dataWrapper.hashCode());
		        data.setHistoricalCapacityData(dataMap);	    		
	    }
	    
	}	
	

	

	
    private void addHistoricalCapacity(CapacityDashboardV1 dw, List<String> selectedSystems,
            List<String> deviceTypes, TimeRange timeRange, boolean useSystemUnits,
            UriInfo uriInfo, String cookie, String acceptLanguages, String sessionToken) {
    	
        // Every selected system, device type filter and the time range go to CapacityUtils in one
        // call, and the result aggregates over the systems.
        CapacityUtils.HistoricalCapacityData historicalCapacityData = 
        		CapacityUtils.getHistoricalCapacityData(selectedSystems,
                deviceTypes, timeRange, useSystemUnits, dw.getCapacityUnit(),
                uriInfo, cookie, acceptLanguages, sessionToken);

        // copy values into the CapacityDashboard
        dw.setTotal(historicalCapacityData.getTotal()); 
        dw.setAllocated(historicalCapacityData.getAllocated());
        dw.setNumberOfHistoricalSystems(historicalCapacityData.getNumberOfSystems());
        // The requested unit is replaced by the unit the result reports.
        dw.setCapacityUnit(historicalCapacityData.getCapacityUnit());
		// The wrapper lists the valid systems from the result, not the ones that were requested.
		dw.setSelectedSystems(historicalCapacityData.getValidSystems());


    }
    
	

}
