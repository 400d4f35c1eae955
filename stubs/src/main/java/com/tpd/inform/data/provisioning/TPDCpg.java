package com.tpd.inform.data.provisioning;

import com.tpd.inform.data.base.TPDStatedObject;

/**
 * Stand-in for the storage array (a device) API's common provisioning group.
 */
public class TPDCpg extends TPDStatedObject {
}
