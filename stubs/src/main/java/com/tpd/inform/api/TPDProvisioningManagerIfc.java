package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.provisioning.TPDCpg;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.datastore.immutable.IList;

/**
 * Stand-in for the storage array (a device) API's provisioning manager: volumes and CPGs.
 */
public interface TPDProvisioningManagerIfc {

   IList<TPDVolume> getVolumes(TPDStorageArray array);

   IList<TPDCpg> getCpgs(TPDStorageArray array);

   /**
    * @return the array's volume of that name, null when there is none
    */
   TPDVolume getVolumeByName(TPDStorageArray array, String name);

   /**
    * @return the volume of that name on the array of that uid, null when there is none
    */
   TPDVolume getVolumeByName(String arrayUid, String name);
}
