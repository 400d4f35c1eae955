package com.hp.tpd.share.view.menu;

/**
 * Stand-in for the host server's shared library: one option of the time range menu.
 */
public class TimeRangeMenuItemV1 extends MenuOptionV1<TimeRangeMenuEnum> {

   public TimeRangeMenuItemV1(TimeRangeMenuEnum key) {
      super("timeRange", key);
   }
}
