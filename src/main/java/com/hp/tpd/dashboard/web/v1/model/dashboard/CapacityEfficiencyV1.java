/*
 * Describes the capacity efficiency payload: reserved, savings and exported amounts with a
 * capacity unit, an overall compaction figure split into left and right floats, and whether a thin
 * volume exists. It also carries the unavailable-system message and the data-configured flag.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CapacityEfficiencyV1 extends BaseGet {
	@JsonProperty("capacityEfficiencyReserved")
	public double getCapacityEfficiencyReserved();
	public void setCapacityEfficiencyReserved(double capacityEfficiencyReserved);


	@JsonProperty("capacityEfficiencySavings")
	public double getCapacityEfficiencySavings();
	public void setCapacityEfficiencySavings(double capacityEfficiencySavings);

	@JsonProperty("capacityEfficiencyExported")
	public double getCapacityEfficiencyExported();
	public void setCapacityEfficiencyExported(double capacityEfficiencyExported);

	@JsonProperty("capacityUnit")
	public CapacityUnit getCapacityUnit();
	public void setCapacityUnit(CapacityUnit capacityUnit);
	
	/**
	 * Compaction is sent as separate left and right floats, the same split DashboardV1 uses for
	 * deDupeRatioLeft and deDupeRatioRight.
	 */
	@JsonProperty("overallCompactionLeft")
	public float getOverallCompactionLeft();
	public void setOverallCompactionLeft(float overallCompactionLeft);
	
	@JsonProperty("overallCompactionRight")
	public float getOverallCompactionRight();
	public void setOverallCompactionRight(float overallCompactionRight);
	
	/**
	 * Like filePersonaExists, this is an is-prefixed boolean getter; Jackson writes it under the
	 * annotated key thinVolumeExists.
	 */
	@JsonProperty("thinVolumeExists")
	public boolean isThinVolumeExists();
	public void setThinVolumeExists(boolean thinVolumeExists);
	
	@JsonProperty("systemNonAvailabilityMsg")
	public String getSystemNonAvailabilityMsg();
	public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg);
	
	@JsonProperty("isDataConfigured")
	public boolean getDataConfigured();
	public void setDataConfigured(boolean dataConfigured);
}
