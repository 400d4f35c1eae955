/*
 * Fills dashboard panel data once for each panel id that has stored JSON properties. Callers
 * register properties with addCustomizationProperties first. addData then walks the stored ids and
 * passes each id and its JSON to the subclass's _addDataSinglePanel, so a panel with no stored
 * properties gets no data.
 */
package com.hp.tpd.dashboard.util;

import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.share.BaseException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

/**
 * A data collector subclass for subclasses that can work on property data. These collectors populate the
 * data relevant to a panel based on parameters of the panel
 *
 */
public abstract class CustomizableDataCollector implements DataCollector {
	
	/**
	 * Keyed by panel id. As a HashMap, panels are visited in no fixed order, and storing an id
	 * again replaces its earlier JSON.
	 */
	private Map <String, String> customProps = new HashMap<String, String>();
	
	@Override
	public  void addData(DashboardV1 dw, Map<String, Object> ctx,
			UriInfo requestUriInfo, String sessionToken, String cookie,
			String acceptLanguages) throws BaseException  {
		
		Iterator<String> iterator = customProps.keySet().iterator();
		while (iterator.hasNext())
		{
			String panelId = iterator.next();
			String propsJsonStr = getCustomizationProperties(panelId);
			_addDataSinglePanel (panelId, propsJsonStr, dw, ctx,
					 requestUriInfo,  sessionToken,  cookie,acceptLanguages);
		}
	}
	
	protected abstract void _addDataSinglePanel (String panelId, String propsJsonStr , DashboardV1 dw, Map<String, Object> ctx,
			UriInfo requestUriInfo, String sessionToken, String cookie, String acceptLanguages) throws BaseException;
	
	public void addCustomizationProperties(String id, String jsonProps)
	{
		customProps.put(id, jsonProps);
	}
	
	public String getCustomizationProperties(String id)
	{
		return customProps.get(id);
	}
	
	/**
	 * Returns the live map, not a copy, so adding or removing ids while addData iterates makes its
	 * iterator fail.
	 */
	protected Map getCustomizationPropertiesMap()
	{
		return customProps;
	}

}
