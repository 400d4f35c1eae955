package com.tpd.inform.data.base;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stand-in for the storage array (a device) API's translated state code: a state's description.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDXlatType {

   private String description;

   public String getDescription() {
      return description;
   }
}
