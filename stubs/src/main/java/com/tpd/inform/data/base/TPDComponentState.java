package com.tpd.inform.data.base;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's state of a component such as a port.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDComponentState {

   private TPDOverallState overall;

   public TPDOverallState getOverall() {
      return overall;
   }
}
