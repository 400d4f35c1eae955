package com.hp.tpd.share.web.model.base;

/**
 * Stand-in for the host server's shared library: the model of one text describing a state.
 */
public interface StateDescription extends BaseGet {
}
