package com.tpd.inform.data.cage;

import com.tpd.inform.data.base.TPDBaseObject;

/**
 * Stand-in for the storage array (a device) API's drive cage.
 */
public class TPDDriveCage extends TPDBaseObject {
}
