package com.hp.tpd.dashboard.web.v1.model.overview.capacity;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.capacity.CapacityV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A CapacityBySystem object represents the array of capacity states for a particular system. It can include the system's {@link PhysicalCapacityV1}, all its {@link VirtualCapacityV1}
 * and/or its {@link LogicalCapacityV1}.
 *
 *
 */
public interface CapacityBySystemV1 {

  /**
   * Returns the WWN of the target system
   *
   * @return the WWN
   */
  @JsonProperty("systemWWN")
  public String getSystemWWN();

  /**
   * Returns the name of the target system
   *
   * @return the name
   */
  @JsonProperty("systemName")
  public String getSystemName();

  /**
   * @return the overallState
   */
  @JsonProperty("overallState")
  public OverallState getOverallState();

  /**
   * Returns an array of State wrappers for the different types of capacity Expected: {@link PhysicalCapacityV1}, {@link VirtualCapacityV1} and/or {@link LogicalCapacityV1}.
   *
   *
   * @return the states obtained
   */
  @JsonProperty("capacities")
  public List<CapacityV1> getCapacities();

}
