package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.file.TPDFileServices;
import com.tpd.inform.data.file.TPDFileShare;
import com.tpd.inform.data.file.TPDFileStoragePool;
import com.tpd.inform.data.file.TPDFileStore;
import com.tpd.inform.data.file.TPDVirtualFileServer;
import com.tpd.inform.datastore.immutable.IList;

/**
 * Stand-in for the storage array (a device) API's file services (File Persona) manager.
 */
public interface TPDFileManagerIfc {

   /**
    * @return whether the array's licence enables file services
    */
   boolean isFileServicesLicenseEnabled(TPDStorageArray array);

   boolean isFileServicesAllowed(TPDStorageArray array) throws TPDException;

   boolean isFileServicesRunning(TPDStorageArray array);

   boolean isFileServicesInstalled(TPDStorageArray array);

   IList<TPDFileShare> getFileShares(TPDStorageArray array) throws TPDException;

   IList<TPDFileStore> getFileStores(TPDStorageArray array) throws TPDException;

   IList<TPDVirtualFileServer> getVirtualFileServers(TPDStorageArray array) throws TPDException;

   IList<TPDFileStoragePool> getFileStoragePools(TPDStorageArray array) throws TPDException;

   /**
    * @return the array's file services, null when it has none
    */
   TPDFileServices getFileServices(TPDStorageArray array);
}
