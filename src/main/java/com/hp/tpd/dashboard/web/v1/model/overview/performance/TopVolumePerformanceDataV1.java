/*
 * Read-only view of one volume's row in the top volume bandwidth data, serialized by Jackson under
 * each annotation's name.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.share.web.model.base.BaseGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This interface represents the data required for Top Volume Bandwidth Data
 */
public interface TopVolumePerformanceDataV1 extends BaseGet {
	/**
	 * The JSON keys come from the annotation names, not from the order the getters are declared
	 * in.
	 */
	@JsonProperty("avgWrite")
	public double getAvgWrite();

	@JsonProperty("volumeUID")
	public String getVolumeUID();

	/**
	 * Each row carries both this identifier and the volume's own UID.
	 */
	@JsonProperty("arrayUID")
	public String getArrayUID();

	@JsonProperty("volumeViewLink")
	public String getVolumeViewLink();

	@JsonProperty("totalMetric")
	public double getTotalMetric();

	@JsonProperty("volumeName")
	public String getVolumeName();

	@JsonProperty("avgRead")
	public double getAvgRead();
}
