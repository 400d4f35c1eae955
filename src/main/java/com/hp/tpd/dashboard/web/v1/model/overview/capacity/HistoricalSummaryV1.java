/*
 * Models one historical capacity series for the client: system WWN and name, device type and a
 * list of samples. Each getter and setter pair shares the same JSON key, so Jackson uses one name
 * when writing and reading each property.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.capacity;

import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacityWrapperV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Wrapper for the capacity data to be displayed on client
 * 
 *
 */
public interface HistoricalSummaryV1 {
  @JsonProperty("systemWWN")
	String getSystemWWN();
  @JsonProperty("systemWWN")
	void setSystemWWN(final String systemWWN);
	
  @JsonProperty("systemName")
	String getSystemName();
  @JsonProperty("systemName")
	void setSystemName(final String systemName);

  @JsonProperty("deviceType")
	String getDeviceType();
  @JsonProperty("deviceType")
	void setDeviceType(final String deviceType);

  @JsonProperty("samples")
	List<HistoricalCapacityWrapperV1> getSamples();

  @JsonProperty("samples")
	void setSamples(List<HistoricalCapacityWrapperV1> samples);

}
