/*
 * Logic module type for common tasks; declares nothing beyond LogicModule.
 */
package com.hp.tpd.dashboard.logic.interfaces;

import com.hp.tpd.share.logic.module.LogicModule;

public interface CommonTasksLogic extends LogicModule {

}
