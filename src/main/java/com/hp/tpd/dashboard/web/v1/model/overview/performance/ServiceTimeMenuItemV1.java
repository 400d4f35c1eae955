package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.share.view.menu.MenuOptionV1;

/**
 * This class handles the individual service time menu items.
 */
public class ServiceTimeMenuItemV1 extends MenuOptionV1<ServiceTimeMenuEnum> {

	/**
	 * Every service time item is built under the fixed "serviceTime" name.
	 */
	public ServiceTimeMenuItemV1(ServiceTimeMenuEnum key) {
		super("serviceTime", key);
	}

}
