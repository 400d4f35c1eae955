/*
 * Describes the JSON data for the capacity view: the selected dataset type, the unit used for
 * volume capacities, the current and historical capacity data, and an overall state. The update
 * method takes the server base URL, session token, system WWNs, RAID level and time range; it is
 * not a getter, so Jackson does not serialize it.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.capacity;

import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.net.URI;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Used to deliver data to client for the Capacity view
 */

public interface CapacityPanelDataV1  extends BaseGet {

  @JsonProperty("datasetType")
  public DisplayOptionMenuEnum getDatasetType();

  @JsonProperty("volumeCapacityDisplayUnit")
  public CapacityUnit getVolumeCapacityDisplayUnit();

  /**
   * This getter and the historical one both declare BaseException, so serializing this object can
   * fail while reading them.
   */
  @JsonProperty("currentData")
  public CurrentDataV1 getCurrentData() throws BaseException;

  @JsonProperty("historicalSummary")
  public List<HistoricalSummaryV1> getHistoricalSummary() throws BaseException;

  /**
   * Takes a list of WWNs, while the update methods on CurrentDataV1 and CapacityPanelMenuV1 take
   * one WWN each.
   */
  public void updateForArrays(final URI serverBaseUrl,
      final String sessionToken, final List<String> systemWwns,
      final String raidLevel, final TimeRange timeRange) throws BaseException;

  @JsonProperty("overallState")
  public OverallState getOverallState();
}
