/*
 * Lists the three metrics a performance chart can plot, each holding an English label that is
 * turned into display text through LocalizableEnumHelper.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

/**
 * This enumeration contains service times to be shown on the chart.
 */
public enum ServiceTimeMenuEnum implements LocalizableEnum {
	BANDWIDTH("Bandwidth"), IOPS("IOPS"), SERVICE_TIME(
			"Service Time");

	private String unlocalizedString;

	private ServiceTimeMenuEnum(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {
		// Passes both this constant and its English label to the helper, which produces the text
		// shown.
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
