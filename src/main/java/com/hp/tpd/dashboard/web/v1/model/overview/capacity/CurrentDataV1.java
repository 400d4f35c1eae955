/*
 * Holds the current capacity data for the view as JSON, both as one combined list and as a list
 * with one entry per system.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.capacity;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.client.capacity.CapacityHelper;

import java.net.URI;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Wrapper for the capacity data to be displayed on client
 * 
 *
 */
public interface CurrentDataV1 {
  @JsonProperty("capacityAll")
  public List<CapacityHelper> getCapacityAll();

  @JsonProperty("capacityBySystem")
  public List<CapacityBySystemV1> getCapacityBySystem();

  /**
   * Takes the dataset type, one system WWN and a RAID level, and returns an OverallState. Its name
   * is not a getter name, so Jackson skips it without JsonIgnore.
   */
  public OverallState updateForArray(URI serverBaseUrl,
      String sessionToken, DisplayOptionMenuEnum datasetType,
      String systemWwn, String raidLevel)
      throws BaseException;

}
