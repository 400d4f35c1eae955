/*
 * Implements AlertsLogic with an empty body and no members of its own.
 */
package com.hp.tpd.dashboard.logic.tpd;

import com.hp.tpd.dashboard.logic.interfaces.AlertsLogic;

public class DeviceAlertsLogicV1 implements AlertsLogic {

}
