package com.hp.tpd.share.view.menu;

import com.hp.tpd.share.web.model.base.BaseGet;

/**
 * Stand-in for the host server's shared library: the model of a panel's drop-down menus.
 */
public interface PanelMenuV1 extends BaseGet {
}
