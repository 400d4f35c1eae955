/*
 * Carries status maps for hosts, host sets, virtual volumes, volume sets and cpgs, each with
 * String keys and Integer values, together with the unavailable-system message and the
 * data-configured flag.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public interface BlockPersonaV1 extends BaseGet {

	/**
	 * The interface fixes neither the key set nor the meaning of the Integer values; both come
	 * from whatever fills each map.
	 */
	@JsonProperty("hostStatus")
	public Map<String, Integer> getHostStatus();
	public void setHostStatus(Map<String, Integer> hostStatus);

	@JsonProperty("hostSetStatus")
	public Map<String, Integer> getHostSetStatus();
	public void setHostSetStatus(Map<String, Integer> hostSetStatus);

	@JsonProperty("volumeStatus")
	public Map<String, Integer> getVolumeStatus();
	public void setVolumeStatus(Map<String, Integer> volumeStatus);

	@JsonProperty("volumeSetStatus")
	public Map<String, Integer> getVolumeSetStatus();
	public void setVolumeSetStatus(Map<String, Integer> volumeSetStatus);

	@JsonProperty("cpgStatus")
	public Map<String, Integer> getCpgStatus();
	public void setCpgStatus(Map<String, Integer> cpgStatus);
	
	@JsonProperty("systemNonAvailabilityMsg")
	public String getSystemNonAvailabilityMsg();
	public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg);
	
	@JsonProperty("isDataConfigured")
	public boolean getDataConfigured();
	public void setDataConfigured(boolean dataConfigured);
}
