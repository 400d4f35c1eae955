/*
 * Defines the data behind the Single System Dashboard page as Jackson-annotated getters and
 * setters, extending BaseGet. It carries system identity including the WWN, the installed version
 * against a recommended one, an overall state with reason and localized text, per-component state
 * counts as a list, and a non-availability message with its data-configured flag.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.v1.model.HealthPanelComponentStateCountV1;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * All the information to render the Single System Dashboard page should come from here.
 */
public interface SingleSystemDashboardV1 extends BaseGet {

	@JsonProperty(value = "name")
	String getName();

	void setName(String name);

	@JsonProperty(value = "systemWWN")
	String getSystemWWN();

	void setSystemWWN(String systemWWN);

	@JsonProperty(value = "model")
	String getModel();

	void setModel(String model);

	@JsonProperty(value = "serialNumber")
	String getSerialNumber();

	void setSerialNumber(String serialNumber);

	@JsonProperty(value = "version")
	VersionGet getVersion();

	void setVersion(VersionGet versionGet);

	/**
	 * Jackson drops the is prefix by default; the annotation keeps the key as isVersionUptoDate.
	 * The matching setter is setVersionUpToData.
	 */
	@JsonProperty(value = "isVersionUptoDate")
	boolean isVersionUptoDate();

	void setVersionUpToData(boolean versionUpToDate);

	@JsonProperty(value = "recommendedVersion")
	String getRecommendedVersion();

	void setRecommendedVersion(String recommendedVersion);

	@JsonProperty(value = "state")
	OverallState getState();

	void setState(OverallState state);

	@JsonProperty(value = "stateReason")
	String getStateReason();

	void setStateReason(String stateReason);

	/**
	 * Unlike the Orion dashboard model, this localized state has a setter, so callers supply the
	 * text.
	 */
	@JsonProperty(value = "localizedState")
	String getLocalizedState();

	void setLocalizedState(String localizedState);

	@JsonProperty(value = "details")
	List<HealthPanelComponentStateCountV1> getDetails();

	void setDetails(List<HealthPanelComponentStateCountV1> details);

	@JsonProperty(value = "systemNonAvailabilityMsg")
	String getSystemNonAvailabilityMsg();
	
    void setSystemNonAvailabilityMsg(String msg);

	@JsonProperty(value = "isDataConfigured")
	boolean getDataConfigured();

	void setDataConfigured(boolean dataConfigured);
}
