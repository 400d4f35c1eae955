/*
 * Describes the JSON payload for allocated capacity: block, file and system amounts, their mapped
 * variants, a system figure without spares and a disk-allocated figure, all held as doubles. It
 * also carries whether a file persona exists, and the same unavailable-system message and
 * data-configured flag as the other panel payloads.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * AllocatedCapacity v1 interface 
 *
 */
public interface AllocatedCapacityV1 extends BaseGet {

	/**
	 * The double amounts carry no unit of their own; capacityUnit is the only unit field in this
	 * payload.
	 */
	@JsonProperty("capacityUnit")
	public CapacityUnit getCapacityUnit();
	public void setCapacityUnit(CapacityUnit capacityUnit);

	@JsonProperty("allocatedBlock")
	public double getAllocatedBlock();
	public void setAllocatedBlock(double allocatedBlock) ;

	@JsonProperty("allocatedFile")
	public double getAllocatedFile();
	public void setAllocatedFile(double allocatedFile);

	@JsonProperty("allocatedSystem")
	public double getAllocatedSystem();
	public void setAllocatedSystem(double allocatedSystem) ;
	
	@JsonProperty("allocatedBlockMapped")
	public double getAllocatedBlockMapped();
	public void setAllocatedBlockMapped(double allocatedBlockMapped);

	@JsonProperty("allocatedFileMapped")
	public double getAllocatedFileMapped();
	public void setAllocatedFileMapped(double allocatedFileMapped);

	@JsonProperty("allocatedSystemNoSpare")
	public double getAllocatedSystemNoSpare();
	public void setAllocatedSystemNoSpare(double allocatedSystemNoSpare);
	
	/**
	 * This boolean getter uses the is prefix while the data-configured flag below uses get; both
	 * keys are fixed by their annotations, not by the prefixes.
	 */
	@JsonProperty("filePersonaExists")
	public boolean isFilePersonaExists();
	public void setFilePersonaExists(boolean filePersonaExists);
	
	@JsonProperty("diskAllocated")
	public double getDiskAllocated();
	public void setDiskAllocated(double diskAllocated);
	
	@JsonProperty("systemNonAvailabilityMsg")
	public String getSystemNonAvailabilityMsg();
	public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg);
	
	@JsonProperty("isDataConfigured")
	public boolean getDataConfigured();
	public void setDataConfigured(boolean dataConfigured);

}
