package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.datastore.immutable.IList;

/**
 * Stand-in for the storage array (a device) API's event manager: the alerts of an array and the
 * global application alerts.
 */
public interface TPDEventManagerIfc {

   /**
    * @return all the array's alerts
    */
   IList<TPDAlert> getAlerts(TPDStorageArray array) throws TPDException;

   /**
    * @param includeResolved false leaves resolved alerts out
    */
   IList<TPDAlert> getAlerts(TPDStorageArray array, boolean includeResolved) throws TPDException;

   /**
    * Each false flag leaves a kind of alert out.
    *
    * @param includeResolved resolved alerts
    * @param includeService service alerts
    * @param includeApplication alerts raised by applications
    * @param includeThreshold alerts raised by System Reporter thresholds
    */
   IList<TPDAlert> getAlerts(TPDStorageArray array, boolean includeResolved, boolean includeService,
         boolean includeApplication, boolean includeThreshold) throws TPDException;

   /**
    * @param includeResolved false leaves resolved alerts out
    * @return the application alerts that belong to no array
    */
   IList<TPDAlert> getGlobalApplicationAlerts(boolean includeResolved) throws TPDException;
}
