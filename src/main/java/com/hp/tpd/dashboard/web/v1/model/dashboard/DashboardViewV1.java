/*
 * Describes a saved dashboard view: its id and name, its panel configurations, and flags for
 * whether it is the default, auto-created, user-deleted or current view.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Dashboard Views v1 interface 
 *
 */
public interface DashboardViewV1 extends BaseGet {

	@JsonProperty("id")
	public String getId();
	public void setId(String id);

	@JsonProperty("name")
	public String getName();

	public void setName(String name);

	@JsonProperty("panelList")
	public DashboardPanelCfgV1[] getDashboardPanelList();

	public void setDashboardPanelList(DashboardPanelCfgV1[] dashboardPanelList);

	/**
	 * Each flag pairs a get-prefixed getter with an is-prefixed JSON key; for example,
	 * getDefaultView is written as isDefault.
	 */
	@JsonProperty("isDefault")
	public boolean getDefaultView();

	public void setDefaultView(boolean defaultView);

	@JsonProperty("isAutoCreated")
	public boolean getAutoCreated();
	public void setAutoCreated(boolean autoCreated);

	@JsonProperty("isUserDeleted")
	public boolean getUserDeleted();

	public void setUserDeleted(boolean userDeleted);

	@JsonProperty("isCurrentView")
	public boolean getCurrentView();

	public void setCurrentView(boolean currentView);

}
