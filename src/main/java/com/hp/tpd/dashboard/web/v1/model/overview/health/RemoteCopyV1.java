package com.hp.tpd.dashboard.web.v1.model.overview.health;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Remote copy data structure, representing data for remote copy
 * across all global or a selected subset of farms.<br/>
 * The states should be reflected upon the percentage of drilldown pages
 * accordingly.
 */
public interface RemoteCopyV1 {

  /**
   * 
   * If no status/not available at the moment
   * 
   * @return Remote copy
   */
  @JsonProperty("unavailable")
  public String getUnavailable();

}
