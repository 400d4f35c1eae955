/*
 * Read-only view of one host's row in the top host bandwidth data, serialized by Jackson under
 * each annotation's name.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.share.web.model.base.BaseGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This interface represents the data required for Top Host Bandwidth Data
 */
public interface TopHostPerformanceDataV1 extends BaseGet {
	/**
	 * Read, write and total figures are doubles, unlike the int metrics in PortPerformanceDataV1.
	 */
	@JsonProperty("avgRead")
	public double getAvgRead();

	@JsonProperty("avgWrite")
	public double getAvgWrite();

	@JsonProperty("hostName")
	public String getHostName();

	@JsonProperty("totalMetric")
	public double getTotalMetric();

	@JsonProperty("hostViewLink")
	public String getHostViewLink();

	@JsonProperty("hostUID")
	public String getHostUID();
}
