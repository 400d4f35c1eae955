/*
 * Implements CommonTasksLogic with an empty body and no members of its own.
 */
package com.hp.tpd.dashboard.logic.tpd;

import com.hp.tpd.dashboard.logic.interfaces.CommonTasksLogic;

public class DeviceCommonTasksLogicV1 implements CommonTasksLogic {

}
