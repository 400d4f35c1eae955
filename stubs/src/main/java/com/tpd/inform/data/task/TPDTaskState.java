package com.tpd.inform.data.task;

/**
 * Stand-in for the storage array (a device) API's task states.
 */
public enum TPDTaskState {
   ACTIVE, DONE, SUSPENDED, INTERRUPTED, TERMINATED, KILLED, EXCEPTION
}
