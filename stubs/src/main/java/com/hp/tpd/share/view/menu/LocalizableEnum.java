package com.hp.tpd.share.view.menu;

/**
 * Stand-in for the host server's shared library: an enum whose constants have a localized label.
 */
public interface LocalizableEnum {

   String getLocalizedString();
}
