package com.tpd.inform.data.event;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.hp.tpd.foundation.host.StubData;

import java.util.Calendar;

/**
 * Stand-in for the storage array (a device) API's alert. Besides the event and its state, the
 * data file flags service alerts, application alerts and alerts raised by a System Reporter
 * threshold.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDAlert {

   private TPDEvent event;
   private Double atlasCreatedAgeHours;
   private boolean resolved;
   private TPDAlertState state;
   private boolean service;
   private boolean application;
   private boolean threshold;

   public TPDEvent getEvent() {
      return event;
   }

   /**
    * @return the creation time, null when the file gives none
    */
   public Calendar getAtlasCreated() {
      return StubData.ago(atlasCreatedAgeHours);
   }

   public boolean isResolved() {
      return resolved;
   }

   public TPDAlertState getState() {
      return state;
   }

   public boolean isService() {
      return service;
   }

   /**
    * @return true for an alert raised by an application rather than by the array
    */
   public boolean isApplication() {
      return application;
   }

   /**
    * @return true for an alert raised by a System Reporter threshold alert
    */
   public boolean isThreshold() {
      return threshold;
   }
}
