package com.tpd.inform.data.file;

import com.tpd.inform.data.base.TPDBaseObject;

/**
 * Stand-in for the storage array (a device) API's file share of the file services.
 */
public class TPDFileShare extends TPDBaseObject {
}
