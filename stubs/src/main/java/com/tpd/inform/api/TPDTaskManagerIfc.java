package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.task.TPDApplicationTask;
import com.tpd.inform.data.task.TPDArrayTask;
import com.tpd.inform.datastore.immutable.IList;

/**
 * Stand-in for the storage array (a device) API's task manager: array tasks and application
 * tasks; each activeOnly flag, when true, keeps only the ACTIVE tasks.
 */
public interface TPDTaskManagerIfc {

   IList<TPDArrayTask> getArrayTasks(TPDStorageArray array, boolean activeOnly) throws TPDException;

   /**
    * @return the application tasks owned by the array
    */
   IList<TPDApplicationTask> getApplicationTasks(TPDStorageArray array, boolean activeOnly) throws TPDException;

   /**
    * @param owner an array uid, "GLOBAL-ALL" or the service processor uid
    */
   IList<TPDApplicationTask> getApplicationTasks(String owner, boolean activeOnly) throws TPDException;

   /**
    * @return all application tasks of the owner
    */
   IList<TPDApplicationTask> getApplicationTasks(String owner) throws TPDException;
}
