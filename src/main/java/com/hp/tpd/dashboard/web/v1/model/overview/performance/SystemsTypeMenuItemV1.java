package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.share.view.menu.MenuOptionV1;

/**
 * This class handles the individual system type menu items.
 */
public class SystemsTypeMenuItemV1 extends MenuOptionV1<SystemsTypeMenuEnum> {

	/**
	 * Every system type item is built under the fixed "systemType" name.
	 */
	public SystemsTypeMenuItemV1(SystemsTypeMenuEnum key) {
		super("systemType", key);
	}

}
