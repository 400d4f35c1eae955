package com.tpd.inform.data.file;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's file services node and its state text.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDFsNode {

   public static final String SHUTOFF = "shutoff";

   private String state;

   public String getState() {
      return state;
   }
}
