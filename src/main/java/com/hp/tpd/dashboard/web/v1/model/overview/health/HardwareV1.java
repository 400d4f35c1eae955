package com.hp.tpd.dashboard.web.v1.model.overview.health;

import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Hardware data structure, representing states for hardware
 * entities across all global or a selected subset of farms.<br/>
 * The states should be reflected upon the percentage of drilldown pages
 * accordingly.
 */
public interface HardwareV1 {

  /**
   * Overall state for all hardwares.
   * 
   * @return the overall state
   */
  @JsonProperty("overallState")
  public OverallState getOverallState();

  /**
   * Returns a {@link Map} of {@link ControllerNodeV1}s states and their
   * instance numbers.
   * 
   * @return controller node state instance numbers
   */

  @JsonProperty("controllerNodes")
  public Map<OverallState, Integer> getControllerNodeStates();

  /**
   * Returns a {@link Map} of {@link DriveCageV1}s states and their instance
   * numbers.
   * 
   * @return drive cage node state instance numbers.
   */

  @JsonProperty("driveCages")
  public Map<OverallState, Integer> getDriveCageStates();

  /**
   * Returns a {@link Map} of {@link PhysicalDiskV1}s states and their instance
   * numbers.
   * 
   * @return physical disk node state instance numbers.
   */

  @JsonProperty("physicalDisks")
  public Map<OverallState, Integer> getPhysicalDiskStates();

}
