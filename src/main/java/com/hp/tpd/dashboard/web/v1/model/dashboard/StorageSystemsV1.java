package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * All the information to render the Storage Systems panel on the Dashboard should come from here.
 */
public interface StorageSystemsV1 extends BaseGet {

	/**
	 * Returns link to the list of filtered systems.
	 * 
	 * @return storageSystemsLink
	 */
	@JsonProperty(value = "storageSystemsLink")
	String getStorageSystemsLink();

	void setStorageSystemsLink(String storageSystemsLink);

	/**
	 * Returns link to the list of filtered systems with critical state
	 * 
	 * @return storageSystemsCriticalLink
	 */
	@JsonProperty(value = "storageSystemsCriticalLink")
	String getStorageSystemsCriticalLink();

	void setStorageSystemsCriticalLink(String storageSystemsCriticalLink);

	/**
	 * Returns link to the list of filtered systems with warning state
	 * 
	 * @return storageSystemsWarningLink
	 */
	@JsonProperty(value = "storageSystemsWarningLink")
	String getStorageSystemsWarningLink();

	/**
	 * There is a warning link but no systemsWarning count, so the page cannot show a number for
	 * this link from this object.
	 */
	void setStorageSystemsWarningLink(String storageSystemsWarningLink);

	/**
	 * Returns link to the list of filtered systems with degraded state
	 * 
	 * @return storageSystemsDegradedLink
	 */
	@JsonProperty(value = "storageSystemsDegradedLink")
	String getStorageSystemsDegradedLink();

	void setStorageSystemsDegradedLink(String storageSystemsDegradedLink);

	/**
	 * Returns link to the list of filtered systems with normal state
	 * 
	 * @return storageSystemsNormalLink
	 */
	@JsonProperty(value = "storageSystemsNormalLink")
	String getStorageSystemsNormalLink();

	void setStorageSystemsNormalLink(String storageSystemsNormalLink);

	/**
	 * Returns link to the list of filtered systems with unknown state
	 * 
	 * @return storageSystemsUnknownLink
	 */
	@JsonProperty(value = "storageSystemsUnknownLink")
	String getStorageSystemsUnknownLink();

	void setStorageSystemsUnknownLink(String storageSystemsUnknownLink);

	/**
	 * The number of systems in state unknown.
	 * 
	 * @return the number of systems
	 */
	@JsonProperty(value = "systemsUnknown")
	int getSystemsUnknown();

	void setSystemsUnknown(int systemsUnknown);

	/**
	 * The number of systems in state normal.
	 * 
	 * @return the number of systems
	 */
	@JsonProperty(value = "systemsNormal")
	int getSystemsNormal();

	void setSystemsNormal(int systemsNormal);

	/**
	 * The number of systems in state degraded.
	 * 
	 * @return the number of systems
	 */
	@JsonProperty(value = "systemsDegraded")
	int getSystemsDegraded();

	void setSystemsDegraded(int systemsDegraded);

	/**
	 * The number of systems in state critical.
	 * 
	 * @return the number of systems
	 */
	@JsonProperty(value = "systemsCritical")
	int getSystemsCritical();

	void setSystemsCritical(int systemsCritical);

	@JsonProperty(value = "systemNonAvailabilityMsg")
	String getSystemNonAvailabilityMsg();
	
    void setSystemNonAvailabilityMsg(String msg);

	@JsonProperty(value = "isDataConfigured")
	boolean getDataConfigured();

	void setDataConfigured(boolean dataConfigured);

	/**
	 * Names of the systems the counts and links were built from.
	 */
	@JsonProperty(value = "selectedSystems")
	List<String> getSelectedSystems();

	void setSelectedSystems(List<String> selectedSystems);

}
