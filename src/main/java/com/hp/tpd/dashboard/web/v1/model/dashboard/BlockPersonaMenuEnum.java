/*
 * Lists the block-side menu entries, each holding an English label that is localized on request.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum BlockPersonaMenuEnum implements LocalizableEnum {
	HOST("Hosts"), HOST_SET("Host Sets"), VOLUME("Virtual Volumes"), VOLUME_SET(
			"Virtual Volume Sets"), CPG("Cpgs");
	
	/**
	 * Set once in the constructor, then passed with the constant to LocalizableEnumHelper on each
	 * getLocalizedString call.
	 */
	private String unlocalizedString = null;
    
    BlockPersonaMenuEnum(String unlocalizedString) {
    	this.unlocalizedString = unlocalizedString;
	}

    public String getLocalizedString() {
    	return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
    }
}
