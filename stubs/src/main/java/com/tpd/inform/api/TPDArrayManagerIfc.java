package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.datastore.immutable.IList;

import java.util.List;

/**
 * Stand-in for the storage array (a device) API's array manager: the arrays and their capacity.
 */
public interface TPDArrayManagerIfc {

   List<TPDStorageArray> getAllArrays();

   /**
    * @return the array with that uid, null when there is none
    */
   TPDStorageArray getArray(String arrayUid);

   /**
    * @return the array's capacity per device type
    */
   IList<TPDCapacity> getSystemCapacity(TPDStorageArray array) throws TPDException;
}
