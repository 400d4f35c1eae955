/*
 * Describes one panel's configuration: its id, its type and its custom properties packed into a
 * single String.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unlike the other payload types here it does not extend BaseGet; it appears nested in the
 * panelList arrays of DashboardV1 and DashboardViewV1.
 */
public interface DashboardPanelCfgV1 {
	   @JsonProperty("panelId")
	   public String getPanelId();
	   public void setPanelId(String id);
	   
	   @JsonProperty("type")
	   public String getType();
       public void setType(String type);

       @JsonProperty("customProperties")
	   public String getCustomProperties();
       public void setCustomProperties(String customProperties);
       
}
