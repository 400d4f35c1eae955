package com.hp.tpd.share.web.v1.model;

import com.hp.tpd.share.web.model.base.BaseGet;

/**
 * Stand-in for the host server's shared library: the model of the failed and degraded counts of
 * one kind of hardware component.
 */
public interface HealthPanelComponentStateCountV1 extends BaseGet {
}
