package com.hp.tpd.dashboard.web.v1.model.dashboard;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This interface represents an individual panel.
 */
public interface PanelCfg {

	/**
	 * gets the id of the panel.
	 * @return panelId the panel identifier
	 */
	@JsonProperty("panelId")
	public String getPanelId();
	
	public void setPanelId(String panelId);
	
    /**
     * Panel type as a free string; no set of allowed values is fixed here.
     */
    @JsonProperty("type")
	public String getType();
	
	public void setType(String type);
    
    /**
     * Holds JSON as a string, so it is serialized as one quoted string value and is not nested in
     * the output.
     */
    @JsonProperty("customProperties")
	public String getCustomProperties();
	
	public void setCustomProperties(String json);
	
}
