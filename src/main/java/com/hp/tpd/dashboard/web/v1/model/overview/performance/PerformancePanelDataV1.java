package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Performance Panel Data.
 * <p>
 * 1. Perf Type Enum: Type of performance data selected. 2. displayTime - display interval
 * 3. perfDataList -- list of SystemPerformanceDataV1 data.
 */
public interface PerformancePanelDataV1 extends BaseGet {
  
  // Returns the list of system performance panel data.
  @JsonProperty("performanceData")
  public ArrayList<SystemPerformanceDataV1> getPerformanceData();
  
  /**
   * Shares the "performanceData" key with the getter, so the list keeps the same place in both
   * directions.
   */
  @JsonProperty("performanceData")
  public void setPerformanceData(ArrayList<SystemPerformanceDataV1> value);

  // Sets the selected performance data type
  @JsonProperty("datasetType")
  public void setPerformanceDatasetEnum(PerformanceDatasetEnum value);

  // Returns the selected performance data type
  @JsonProperty("datasetType")
  public PerformanceDatasetEnum getPerformanceDatasetEnum();

  // Returns the overall State
  @JsonProperty("overallState")
  public OverallState getOverallState();

  // Returns the display type
  @JsonProperty("displayInterval")
  public PerformanceDisplayEnum getDisplayType();
  
  // Returns single system flag
  @JsonProperty("isSingleSystemData")
  public boolean isSingleSystemData();
  
  /**
   * Mapped to the same "isSingleSystemData" key as the getter, so the flag keeps its JSON name
   * when read back.
   */
  @JsonProperty("isSingleSystemData")
  void setSingleSystemData(boolean value);
  
  // Returns System NonAvailable Message
  @JsonProperty("systemNonAvailabilityMsg")
  public String getSystemNonAvailabilityMsg();
  
  /**
   * Unlike the getter, this setter has no JsonProperty, so "systemNonAvailabilityMsg" is set only
   * through code here.
   */
  void setSystemNonAvailabilityMsg(String value);
  
  // Flag to determine if the data is well configured or not.
  @JsonProperty("isDataConfigured")
  public boolean getDataConfigured();
  
  /**
   * No JsonProperty here, so "isDataConfigured" is written out through the getter and set only in
   * code.
   */
  void setDataConfigured(boolean value);

  // true if the panel should indicate loading using a throbber.
  @JsonProperty("isLoading")
  public boolean isLoading();

  /**
   * Shares the "isLoading" key with the getter, so the throbber flag survives a round trip.
   */
  @JsonProperty("isLoading")
  public void setLoading(boolean isLoading);
}
