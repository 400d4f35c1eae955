package com.tpd.inform.data.task;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.hp.tpd.foundation.host.StubData;

import java.util.Calendar;

/**
 * Stand-in for the storage array (a device) API's task: its state and creation time.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDTask {

   private TPDTaskState state;
   private Double atlasCreatedAgeHours;

   public TPDTaskState getState() {
      return state;
   }

   /**
    * @return the creation time, null when the file gives none
    */
   public Calendar getAtlasCreated() {
      return StubData.ago(atlasCreatedAgeHours);
   }
}
