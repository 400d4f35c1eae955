package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.datastore.immutable.IList;

/**
 * Stand-in for the storage array (a device) API's object set (host set, volume set) manager.
 */
public interface TPDObjectSetManagerIfc {

   /**
    * @return the array's sets of that type
    */
   IList<TPDObjectSet> getObjectSets(TPDStorageArray array, TPDObjectSetType type);
}
