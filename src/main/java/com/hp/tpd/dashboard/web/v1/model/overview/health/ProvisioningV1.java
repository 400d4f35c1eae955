package com.hp.tpd.dashboard.web.v1.model.overview.health;

import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Provisioning data structure, representing states for provisioning
 * entities across all global or a selected subset of farms.<br/>
 * The states should be reflected upon the percentage of drilldown pages
 * accordingly.
 */
public interface ProvisioningV1 {

  /**
   * Overall state for all provisioning entities.
   * 
   * @return the overall state
   */
  @JsonProperty("overallState")
  public OverallState getOverallState();

  /**
   * Return the {@link VirtualVolumeV1} states and their instance numbers.<br>
   * 
   * Minimum instances count for any state should be 1, otherwise it should be
   * omitted.<br>
   * 
   * @return volume state as keys and respective values.
   */
  @JsonProperty("virtualVolumes")
  public Map<OverallState, Integer> getVolumeStates();

  /**
   * Returns the {@link HostPathV1} states and their instance numbers.<br>
   * 
   * @return host path state as keys and respective values.
   */
  @JsonProperty("hostPaths")
  public Map<OverallState, Integer> getHostPathStates();

  /**
   * Returns the {@link CommonProvisioningGroupV1} states and their instance
   * numbers.<br>
   * 
   * @return common provising groups state as keys and respective values.
   */
  @JsonProperty("cpgs")
  public Map<OverallState, Integer> getCpgStates();

  /**
   * Returns the {@link FileSystemV1} states and their instance numbers.<br>
   * This could be optional depending upon the state of any file
   * system/any other impact on the relationship among entities.<br>
   * 
   * @return file system state as keys and respective values.
   */
  @JsonProperty("filesystems")
  public Map<OverallState, Integer> getFileSystemStates();

}
