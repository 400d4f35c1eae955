package com.tpd.inform.data.file;

import com.tpd.inform.data.base.TPDBaseObject;

/**
 * Stand-in for the storage array (a device) API's virtual file server of the file services.
 */
public class TPDVirtualFileServer extends TPDBaseObject {
}
