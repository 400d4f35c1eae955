package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.view.menu.TimeRangeMenuItemV1;
import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This interface provides components for the Performance Panel dropdown menu.
 */
public interface PerformancePanelMenuV1 extends BaseGet {

	/**
	 * Provides the collection of system type menu items.
	 * 
	 * @return the system type items.
	 */
	@JsonProperty("systems")
	public Collection<SystemsTypeMenuItemV1> getSystems();

	/**
	 * Provides the collection of service time enum items.
	 * 
	 * @return the service times.
	 */
	@JsonProperty("serviceTimes")
	public Collection<ServiceTimeMenuItemV1> getServiceTimes();

	/**
	 * Provides the collection of time period enum items.
	 * 
	 * @return the time periods.
	 */
	@JsonProperty("timePeriods")
	public Collection<TimeRangeMenuItemV1> getTimePeriods();

	/**
	 * Fills the menus with their options for one system.
	 * 
	 * @param sessionToken the session the menus are built for.
	 * @param systemWwn the system the menus are built for.
	 * 
	 * @throws BaseException
	 */
	@JsonIgnore
	public void updateForArray(String sessionToken, String systemWwn) throws BaseException;
}
