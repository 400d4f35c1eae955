package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.datastore.immutable.IList;

/**
 * Stand-in for the storage array (a device) API's host manager.
 */
public interface TPDHostManagerIfc {

   IList<TPDHost> getHosts(TPDStorageArray array);

   /**
    * @return the host of that name on the array of that uid, null when there is none
    */
   TPDHost getHostsByName(String arrayUid, String hostName);
}
