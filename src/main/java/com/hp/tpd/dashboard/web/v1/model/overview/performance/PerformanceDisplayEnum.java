package com.hp.tpd.dashboard.web.v1.model.overview.performance;

/**
 * Enum for the various times of interval to show on the chart.
 * 
 */
public enum PerformanceDisplayEnum {
	  /**
	   * Constant names are what goes out as "displayInterval", so a rename changes the wire value.
	   */
	  HOURS, DAYS, WEEKS
}
