/*
 * Carries the three menus of the capacity view as JSON lists: display options, RAID levels and
 * time ranges.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.capacity;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.view.menu.RaidLevelMenuItemV1;
import com.hp.tpd.share.view.menu.TimeRangeMenuItemV1;
import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The menu data for Capacity data view
 *
 *
 */

public interface CapacityPanelMenuV1 extends BaseGet {

  @JsonProperty("displayOptions")
  public Collection<DisplayOptionMenuItemV1> getDisplayOptions();

  @JsonProperty("raidLevels")
  public Collection<RaidLevelMenuItemV1> getRaidLevels();

  @JsonProperty("timeRanges")
  public Collection<TimeRangeMenuItemV1> getTimeRanges();

  /**
   * Takes a session token and a single system WWN. It is marked JsonIgnore, so Jackson never
   * treats it as a property.
   */
  @JsonIgnore
  public void updateForArray(String sessionToken, String systemWwn) throws BaseException;

}
