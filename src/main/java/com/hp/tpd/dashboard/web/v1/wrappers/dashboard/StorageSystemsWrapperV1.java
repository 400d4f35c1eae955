/*
 * Holds the counts of managed storage systems in each status, a link string for each status plus
 * one overall link, a message shown when systems are unavailable, a configured flag and a list of
 * selected system names. Callers fill it through the StorageSystemsV1 setters and read it back
 * through the getters. equals and hashCode both cover every field in the same order. compareTo
 * orders instances by hash value only, not by any count.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.StorageSystemsV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.data.util.TPDCompareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Wrapper for count of managed storage systems</p>
 *
 **/
public class StorageSystemsWrapperV1 extends BaseGetWrapper<StorageSystemsWrapperV1> implements
		StorageSystemsV1 {
	/**
	 * Counts start at zero, so any status that is never set reads as zero systems. There is a
	 * warning link but no warning count.
	 */
	private int systemsCritical = 0;
	private int systemsUnknown = 0;
	private int systemsDegraded = 0;
	private int systemsNormal = 0;
	private String storageSystemsLink;
	private String storageSystemsCriticalLink;
	private String storageSystemsWarningLink;
	private String storageSystemsUnknownLink;
	private String storageSystemsDegradedLink;
	private String storageSystemsNormalLink;
	/**
	 * Starts as an empty string rather than null. equals and hashCode still accept null if a
	 * setter stores it.
	 */
	private String systemNonAvailabilityMsg = "";

	/**
	 * Starts true, so a new wrapper counts as configured until setDataConfigured(false) is called.
	 */
	private boolean isDataConfigured = true;
	private List<String> selectedSystems;
	

	public StorageSystemsWrapperV1(){
		// Starts with an empty list, so getSelectedSystems returns a list rather than null until
		// setSelectedSystems replaces it.
		selectedSystems = new ArrayList<>();
	}

	@Override
	public int getSystemsCritical() {
		return systemsCritical;
	}

	@Override
	public void setSystemsCritical(int systemsCritical) {
		this.systemsCritical = systemsCritical;
	}

	@Override
	public int getSystemsUnknown() {
		return systemsUnknown;
	}

	@Override
	public void setSystemsUnknown(int systemsUnknown) {
		this.systemsUnknown = systemsUnknown;
	}

	@Override
	public int getSystemsDegraded() {
		return systemsDegraded;
	}

	@Override
	public void setSystemsDegraded(int systemsDegraded) {
		this.systemsDegraded = systemsDegraded;
	}

	@Override
	public int getSystemsNormal() {
		return systemsNormal;
	}

	@Override
	public void setSystemsNormal(int systemsNormal) {
		this.systemsNormal = systemsNormal;
	}

	@Override
	public String getStorageSystemsLink() {
		return storageSystemsLink;
	}

	@Override
	public void setStorageSystemsLink(String storageSystemsLink) {
		this.storageSystemsLink = storageSystemsLink;
	}

	@Override
	public String getStorageSystemsCriticalLink() {
		return storageSystemsCriticalLink;
	}

	@Override
	public void setStorageSystemsCriticalLink(String storageSystemsCriticalLink) {
		this.storageSystemsCriticalLink = storageSystemsCriticalLink;
	}

	@Override
	public String getStorageSystemsWarningLink() {
		return storageSystemsWarningLink;
	}

	@Override
	public void setStorageSystemsWarningLink(String storageSystemsWarningLink) {
		this.storageSystemsWarningLink = storageSystemsWarningLink;
	}

	@Override
	public String getStorageSystemsUnknownLink() {
		return storageSystemsUnknownLink;
	}

	@Override
	public void setStorageSystemsUnknownLink(String storageSystemsUnknownLink) {
		this.storageSystemsUnknownLink = storageSystemsUnknownLink;
	}

	@Override
	public String getStorageSystemsDegradedLink() {
		return storageSystemsDegradedLink;
	}

	@Override
	public void setStorageSystemsDegradedLink(String storageSystemsDegradedLink) {
		this.storageSystemsDegradedLink = storageSystemsDegradedLink;
	}

	@Override
	public String getStorageSystemsNormalLink() {
		return storageSystemsNormalLink;
	}

	@Override
	public void setStorageSystemsNormalLink(String storageSystemsNormalLink) {
		this.storageSystemsNormalLink = storageSystemsNormalLink;
	}

	@Override
	public String getSystemNonAvailabilityMsg() {
		return systemNonAvailabilityMsg;
	}

	@Override
	public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg) {
		this.systemNonAvailabilityMsg = systemNonAvailabilityMsg;
	}

	@Override
	public boolean getDataConfigured() {
		return isDataConfigured;
	}

	@Override
	public void setDataConfigured(boolean isDataConfigured) {
		this.isDataConfigured = isDataConfigured;
	}

	@Override
	public List<String> getSelectedSystems() {
		// Returns the stored list itself, so a caller that adds to it changes this wrapper's
		// equals and hashCode results.
		return selectedSystems;
	}

	@Override
	public void setSelectedSystems(List<String> selectedSystems) {
		// Stores the given reference as is, and null is accepted; hashCode counts a null list as
		// 0.
		this.selectedSystems = selectedSystems;
	}
	
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		StorageSystemsWrapperV1 that = (StorageSystemsWrapperV1) o;

		// The int counts are checked first because they are the cheapest, then the strings, the
		// flag and the list.
		if (systemsCritical != that.systemsCritical) {
			return false;
		}
		if (systemsUnknown != that.systemsUnknown) {
			return false;
		}
		if (systemsDegraded != that.systemsDegraded) {
			return false;
		}
		if (systemsNormal != that.systemsNormal) {
			return false;
		}
		// Null-safe string check: two nulls match, and null against non-null does not. The same
		// pattern repeats for each string field below.
		if (storageSystemsLink != null ? !storageSystemsLink.equals(that.storageSystemsLink) : that.storageSystemsLink != null) {
			return false;
		}
		if (storageSystemsCriticalLink != null ? !storageSystemsCriticalLink.equals(that.storageSystemsCriticalLink) : that.storageSystemsCriticalLink != null) {
			return false;
		}
		if (storageSystemsWarningLink != null ? !storageSystemsWarningLink.equals(that.storageSystemsWarningLink) : that.storageSystemsWarningLink != null) {
			return false;
		}
		if (storageSystemsUnknownLink != null ? !storageSystemsUnknownLink.equals(that.storageSystemsUnknownLink) : that.storageSystemsUnknownLink != null) {
			return false;
		}
		if (storageSystemsDegradedLink != null ? !storageSystemsDegradedLink.equals(that.storageSystemsDegradedLink) : that.storageSystemsDegradedLink != null) {
			return false;
		}
		if (storageSystemsNormalLink != null ? !storageSystemsNormalLink.equals(that.storageSystemsNormalLink) : that.storageSystemsNormalLink != null) {
			return false;
		}
		if (systemNonAvailabilityMsg != null ? !systemNonAvailabilityMsg.equals(that.systemNonAvailabilityMsg) : that.systemNonAvailabilityMsg != null) {
			return false;
		}
		if (isDataConfigured != that.isDataConfigured) {
			return false;
		}
		// The selected-system list is compared through TPDCompareUtil.equals rather than
		// List.equals.
		if (!TPDCompareUtil.equals(selectedSystems, that.selectedSystems)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The usual multiply-by-31 chain, in the same field order as equals; a null field adds 0
		// and a true flag adds 1. Example: critical 1 and unknown 2 give 1*31+2 = 33, then
		// degraded 0 gives 1023, then normal 0 gives 31713.
		int result = systemsCritical;
		result = 31 * result + systemsUnknown;
		result = 31 * result + systemsDegraded;
		result = 31 * result + systemsNormal;
		result = 31 * result + (storageSystemsLink != null? storageSystemsLink.hashCode():0);
		result = 31 * result + (storageSystemsCriticalLink != null? storageSystemsCriticalLink.hashCode(): 0);
		result = 31 * result + (storageSystemsWarningLink != null? storageSystemsWarningLink.hashCode(): 0);
		result = 31 * result + (storageSystemsUnknownLink != null? storageSystemsUnknownLink.hashCode():0);
		result = 31 * result + (storageSystemsDegradedLink != null? storageSystemsDegradedLink.hashCode(): 0);
		result = 31 * result + (storageSystemsNormalLink != null? storageSystemsNormalLink.hashCode(): 0);
		result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
		result = 31 * result + (isDataConfigured ? 1 : 0);
		result = 31 * result + (selectedSystems != null ? selectedSystems.hashCode() : 0);
		return result;
	}

	@Override
	public int compareTo(StorageSystemsWrapperV1 o) {
		if (this == o) {
			return 0;
		}
		// A null argument returns -1, so this instance sorts before null.
		if (o == null) {
			return -1;
		}
		// Two instances with the same hash value compare as 0, whatever their fields hold.
		return Integer.compare(this.hashCode(), o.hashCode());
	}
}
