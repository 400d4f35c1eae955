package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.sysreporter.alerts.TPDThresholdAlert;
import com.tpd.inform.datastore.immutable.IList;

/**
 * Stand-in for the storage array (a device) API's System Reporter threshold alert manager.
 */
public interface TPDThresholdAlertManagerIfc {

   /**
    * @return the threshold alerts defined on the array
    */
   IList<TPDThresholdAlert> getThresholdAlerts(TPDStorageArray array);
}
