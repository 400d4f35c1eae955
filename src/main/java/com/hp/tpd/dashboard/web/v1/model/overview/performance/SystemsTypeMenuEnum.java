/*
 * Lists the views a performance chart can show: system history, or the top five or top eight
 * ports. Each holds an English label localized through LocalizableEnumHelper.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

/**
 * This enumeration contains system types to be shown on the chart.
 */
public enum SystemsTypeMenuEnum implements LocalizableEnum {
	SYSTEMS_HISTORICAL("Systems - Historical"), PORTS_TOP_FIVE(
			"Ports - Top 5"), PORTS_TOP_EIGHT("Ports - Top 8");

	/**
	 * Set only by the constructor and never changed afterwards.
	 */
	private String unlocalizedString;

	private SystemsTypeMenuEnum(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
