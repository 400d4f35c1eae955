package com.hp.tpd.dashboard.web.v1.model.overview.health;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Task data structure, representing data for tasks
 * across all global or a selected subset of farms.<br/>
 * The states should be reflected upon the percentage of drilldown pages
 * accordingly.
 */
public interface TasksV1 {

  /**
   * 
   * If no status/not available at the moment    
   * 
   * @return Tasks
   */
  @JsonProperty("unavailable")
  public String getUnavailable();  

}
