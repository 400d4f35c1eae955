/*
 * Declares the JSON shape of an alerts-and-tasks summary: counts of critical and warning alerts,
 * threshold alerts and tasks, and the times of the latest alert, failure and threshold alert. It
 * also carries a message and a flag for when data is unavailable or unconfigured. Jackson writes
 * each getter under its quoted property name, so renaming a method leaves the JSON key unchanged,
 * but editing an annotation string changes what clients receive.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.Calendar;

import org.codehaus.jackson.annotate.JsonProperty;

public interface AlertsTasksV1 extends BaseGet {
	
	/**
	 * The counts are boxed Integer, so a count can be null and is then written as JSON null rather
	 * than 0.
	 */
	@JsonProperty("criticalAlertCount")
	Integer getCriticalAlertCount();
	void setCriticalAlertCount(Integer criticalAlertCount);
	
	@JsonProperty("warningAlertCount")
	Integer getWarningAlertCount();
	void setWarningAlertCount(Integer warningAlertCount);
	
	@JsonProperty("criticalThresholdAlertCount")
	Integer getCriticalThresholdAlertCount();
	void setCriticalThresholdAlertCount(Integer criticalThresholdAlertCount);
	
	@JsonProperty("warningThresholdAlertCount")
	Integer getWarningThresholdAlertCount();
	void setWarningThresholdAlertCount(Integer warningThresholdAlertCount);
	
	@JsonProperty("criticalTaskCount")
	Integer getCriticalTaskCount();
	void setCriticalTaskCount(Integer criticalTaskCount);
	
	@JsonProperty("warningTaskCount")
	Integer getWarningTaskCount();
	void setWarningTaskCount(Integer warningTaskCount);
	
	/**
	 * The setter takes a plain Calendar but the getter returns a LocalizedCalendar, so an
	 * implementation must convert between the two; all three timestamp pairs share this asymmetry.
	 */
	@JsonProperty("mostRecentAlert")
	LocalizedCalendar getMostRecentAlert();
	void setMostRecentAlert(Calendar mostRecentAlert);
	
	@JsonProperty("mostRecentFailure")
	LocalizedCalendar getMostRecentFailure();
	void setMostRecentFailure(Calendar mostRecentFailure);
	
	@JsonProperty("mostRecentThresholdAlert")
	LocalizedCalendar getMostRecentThresholdAlert();
	void setMostRecentThresholdAlert(Calendar mostRecentThresholdAlert);
	
	@JsonProperty("systemNonAvailabilityMsg")
	public String getSystemNonAvailabilityMsg();
	public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg);
	
	/**
	 * The JSON key is isDataConfigured even though the getter is getDataConfigured; the
	 * annotation, not the bean name, fixes the key.
	 */
	@JsonProperty("isDataConfigured")
	public boolean getDataConfigured();
	public void setDataConfigured(boolean dataConfigured);
}
