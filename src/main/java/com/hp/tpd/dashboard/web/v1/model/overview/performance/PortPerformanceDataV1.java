/*
 * Read-only view of one port's row in a port performance table, serialized by Jackson under each
 * annotation's name. SystemPerformanceDataV1 holds lists of these for port IOPS, bandwidth and
 * service time.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.share.web.model.base.BaseGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This interface represents the data required for Port Performance Table Data.
 */
public interface PortPerformanceDataV1 extends BaseGet {
	@JsonProperty("alertState")
	public EventSeverity getAlertState();

	@JsonProperty("portType")
	public String getPortType();

	@JsonProperty("portName")
	public String getPortName();

	/**
	 * Peak, average read and average write are ints, so unlike the host and volume rows they carry
	 * no fraction.
	 */
	@JsonProperty("peak")
	public int getPeak();

	@JsonProperty("avgRead")
	public int getAvgRead();

	@JsonProperty("avgWrite")
	public int getAvgWrite();
}
