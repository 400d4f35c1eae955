package com.tpd.inform.api.internal.tracker;

import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.exception.TPDException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the storage array (a device) API's index of alerts by kind; it finds the alerts
 * raised by System Reporter threshold alerts.
 */
public final class TPDAlertsIndexTracker {

   private static final TPDAlertsIndexTracker INSTANCE = new TPDAlertsIndexTracker();

   private TPDAlertsIndexTracker() {
   }

   public static TPDAlertsIndexTracker getInstance() {
      return INSTANCE;
   }

   /**
    * @param kind the kind of alert indexed (only TPDThresholdAlert is indexed)
    * @param alerts the alerts to search
    * @param fromList true (every caller searches the given alerts)
    * @return the alerts raised by a threshold alert (flag "threshold" in the data file)
    */
   public List<TPDAlert> getAlerts(String arrayUid, Class<?> kind, List<TPDAlert> alerts, boolean fromList)
         throws TPDException {
      List<TPDAlert> found = new ArrayList<>();
      for (TPDAlert alert : alerts) {
         if (alert.isThreshold()) {
            found.add(alert);
         }
      }
      return found;
   }
}
