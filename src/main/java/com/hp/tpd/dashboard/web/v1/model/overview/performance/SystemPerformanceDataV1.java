package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.PerformanceDataSampleWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.TopHostPerformanceDataWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.TopVolumePerformanceDataWrapperV1;
import com.hp.tpd.share.view.menu.SystemWrapperV1;
import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An upstream entry for systems performance panel data. Each object has system info as well as
 * points.
 */
public interface SystemPerformanceDataV1 extends BaseGet {
	/**
	 * Returns the details of the system.
	 */
	@JsonProperty("system")
	public SystemWrapperV1 getSystem();

	/**
	 * Shares the "system" key with getSystem, so the system details keep one JSON name.
	 */
	@JsonProperty("system")
	public void setSystem(SystemWrapperV1 system);

	// Returns the IOPS Units
	@JsonProperty("iopsUnits")
	public String getIopsUnits();

	// Sets the IOPS Units
	@JsonProperty("iopsUnits")
	public void setIopsUnits(String iopsUnits);

	// Get the Service Time Units
	@JsonProperty("serviceTimeUnits")
	public String getServiceTimeUnits();

	// Set the Service Time Units
	@JsonProperty("serviceTimeUnits")
	public void setServiceTimeUnits(String serviceTimeUnits);

	// Get the Bandwidth Units
	@JsonProperty("bandwidthUnits")
	public String getBandwidthUnits();

	// Set the Bandwidth Units
	@JsonProperty("bandwidthUnits")
	public void setBandwidthUnits(String bandwidthUnits);

	/**
	 * Returns the read bandwidth sample list
	 */
	@JsonProperty("readBandwidth")
	public List<PerformanceDataSampleWrapperV1> getBandwidthReadSamples();

	// Sets the read bandwidth sample list
	@JsonProperty("readBandwidth")
	public void setBandwidthReadSamples(List<PerformanceDataSampleWrapperV1> readBandwidth);

	// Returns the read Iops sample list
	@JsonProperty("readIops")
	public List<PerformanceDataSampleWrapperV1> getIopsReadSamples();

	// Set the Read Iops sample list
	@JsonProperty("readIops")
	public void setIopsReadSamples(List<PerformanceDataSampleWrapperV1> readIops);

	// Get the Service Time Read List
	@JsonProperty("readServiceTime")
	public List<PerformanceDataSampleWrapperV1> getServiceTimeReadSamples();

	// Set the Service Time Read List
	@JsonProperty("readServiceTime")
	public void setServiceTimeReadSamples(List<PerformanceDataSampleWrapperV1> readServiceTime);

	// Get the Write service time List
	@JsonProperty("writeServiceTime")
	public List<PerformanceDataSampleWrapperV1> getServiceTimeWriteSamples();

	// Set the Write Service time List
	@JsonProperty("writeServiceTime")
	public void setServiceTimeWriteSamples(List<PerformanceDataSampleWrapperV1> writeServiceTime);

	// Get the bandwidth write list
	@JsonProperty("writeBandwidth")
	public List<PerformanceDataSampleWrapperV1> getBandwidthWriteSamples();

	// Set the Write Bandwidth List
	@JsonProperty("writeBandwidth")
	public void setBandwidthWriteSamples(List<PerformanceDataSampleWrapperV1> writeBandwidth);

	// Get the Write Iops list
	@JsonProperty("writeIops")
	public List<PerformanceDataSampleWrapperV1> getIopsWriteSamples();

	// Set the Write IOPS
	@JsonProperty("writeIops")
	public void setIopsWriteSamples(List<PerformanceDataSampleWrapperV1> writeIops);

	// Get the Bandwidth totals
	@JsonProperty("totalBandwidth")
	public List<PerformanceDataSampleWrapperV1> getBandwidthTotalSamples();

	// Set the Bandwidth totals
	@JsonProperty("totalBandwidth")
	public void setBandwidthTotalSamples(List<PerformanceDataSampleWrapperV1> totalBandwidth);

	// Get the IOPS totals
	@JsonProperty("totalIops")
	public List<PerformanceDataSampleWrapperV1> getIopsTotalSamples();

	// Set the IOPS totals
	@JsonProperty("totalIops")
	public void setIopsTotalSamples(List<PerformanceDataSampleWrapperV1> totalIops);

	// Get the Service Time totals
	@JsonProperty("totalServiceTime")
	public List<PerformanceDataSampleWrapperV1> getServiceTimeTotalSamples();

	// Set the Service Time totals
	@JsonProperty("totalServiceTime")
	public void setServiceTimeTotalSamples(List<PerformanceDataSampleWrapperV1> totalServiceTime);

	// Get the Port IOPS
	@JsonProperty("portIops")
	public List<PortPerformanceDataV1> getPortIops();

	/**
	 * Shares the "portIops" key with the getter, as each port list does for its own key.
	 */
	@JsonProperty("portIops")
	public void setPortIops(List<PortPerformanceDataV1> portIops);

	/**
	 * Port bandwidth entries use the same port row type as the IOPS and service time lists.
	 */
	@JsonProperty("portBandwidth")
	public List<PortPerformanceDataV1> getPortBandwidth();

	/**
	 * Shares the "portBandwidth" key with the getter so port bandwidth round trips.
	 */
	@JsonProperty("portBandwidth")
	public void setPortBandwidth(List<PortPerformanceDataV1> portBandwidth);

	// Get the Port Service Time
	@JsonProperty("portServiceTime")
	public List<PortPerformanceDataV1> getPortServiceTime();

	// Set the Port Service Time
	@JsonProperty("portServiceTime")
	public void setPortServiceTime(List<PortPerformanceDataV1> portServiceTime);

	// Get the host bandwidth
	@JsonProperty("hostBandwidth")
	List<TopHostPerformanceDataWrapperV1> getHostBandwidth();

	// Set the TopHost Bandwidth
	@JsonProperty("hostBandwidth")
	void setHostBandwidth(List<TopHostPerformanceDataWrapperV1> hostBandwidth);

	// Get the Top Volume bandwidth
	@JsonProperty("volumeBandwidth")
	List<TopVolumePerformanceDataWrapperV1> getVolumeBandwidth();

	// Set the bandwidth on the volume
	@JsonProperty("volumeBandwidth")
	void setVolumeBandwidth(List<TopVolumePerformanceDataWrapperV1> volumeBandwidth);
	
	// true if the chart is loading.
	@JsonProperty("isLoading")
	public boolean isLoading();

	/**
	 * This flag is per system, apart from the panel-wide isLoading on PerformancePanelDataV1.
	 */
	@JsonProperty("isLoading")
	public void setLoading(boolean isLoading);
}
