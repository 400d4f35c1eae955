/*
 * Carries status maps for file shares, file stores, virtual file servers, fpgs and file persona
 * configs, each with String keys and Integer values. It also carries the unavailable-system
 * message, the data-configured flag, and a separate message for unlicensed systems.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public interface FilePersonaStatusV1 extends BaseGet{

	@JsonProperty("fileSharesStatus")
	public Map<String, Integer> getFileSharesStatus();
	public void setFileSharesStatus(Map<String, Integer> fileSharesStatus);

	@JsonProperty("fileStoresStatus")
	public Map<String, Integer> getFileStoresStatus();
	public void setFileStoresStatus(Map<String, Integer> fileStoresStatus);

	@JsonProperty("virtualFileServersStatus")
	public Map<String, Integer> getVirtualFileServersStatus();
	public void setVirtualFileServersStatus(Map<String, Integer> virtualFileServersStatus);
	
	@JsonProperty("fpgsStatus")
	public Map<String, Integer> getFpgsStatus();
	public void setFpgsStatus(Map<String, Integer> fpgsStatus);
	
	/**
	 * The setter's parameter is named fileConfigsStatus while the key is filePersonaConfigsStatus;
	 * only the annotation affects the JSON.
	 */
	@JsonProperty("filePersonaConfigsStatus")
	public Map<String, Integer> getFilePersonaConfigsStatus();
	public void setFilePersonaConfigsStatus(Map<String, Integer> fileConfigsStatus);
	
	@JsonProperty("systemNonAvailabilityMsg")
	public String getSystemNonAvailabilityMsg();
	public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg);
	
	@JsonProperty("isDataConfigured")
	public boolean getDataConfigured();
	public void setDataConfigured(boolean dataConfigured);
	
	/**
	 * This message is separate from systemNonAvailabilityMsg, so the payload can carry an
	 * unlicensed notice and an unavailability notice at the same time.
	 */
	@JsonProperty("unLicensedSystemsMsg")
	public String getUnLicensedSystemsMsg();
	public void setUnLicensedSystemsMsg(String unLicensedSystemsMsg);



}
