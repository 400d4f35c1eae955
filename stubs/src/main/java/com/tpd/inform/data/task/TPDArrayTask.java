package com.tpd.inform.data.task;

/**
 * Stand-in for the storage array (a device) API's task run by an array.
 */
public class TPDArrayTask extends TPDTask {
}
