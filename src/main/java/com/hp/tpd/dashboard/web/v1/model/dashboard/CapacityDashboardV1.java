/*
 * Describes a capacity history payload: the unit, the selected systems, a count of historical
 * systems, and two-dimensional arrays of allocated and total values.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CapacityDashboardV1 extends BaseGet {

	@JsonProperty("capacityUnit")
	public CapacityUnit getCapacityUnit();
	public void setCapacityUnit(CapacityUnit capacityUnit) ;
	
	@JsonProperty("selectedSystems")
	public List<String> getSelectedSystems();
	public void setSelectedSystems(List<String> selectedSystems) ;
	
	/**
	 * The JSON key numberOfSrSystems differs from the Java name NumberOfHistoricalSystems; clients
	 * see only the annotated key.
	 */
	@JsonProperty("numberOfSrSystems")
	public int getNumberOfHistoricalSystems();
	public void setNumberOfHistoricalSystems(int numberOfSrSystems);

	/**
	 * allocated and total are separate arrays; nothing in the type ties their dimensions to each
	 * other.
	 */
	@JsonProperty("allocated")
	public long[][] getAllocated();
	public void setAllocated(long[][] allocated);

	@JsonProperty("total")
	public long[][] getTotal();
	public void setTotal(long[][] total);
	
	@JsonProperty("systemNonAvailabilityMsg")
	public String getSystemNonAvailabilityMsg();
	public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg);
	
	@JsonProperty("isDataConfigured")
	public boolean getDataConfigured();
	public void setDataConfigured(boolean dataConfigured);
}
