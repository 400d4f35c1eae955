package com.hp.tpd.share.logic.module;

/**
 * Stand-in for the host server's shared library: the marker interface of the logic modules the
 * host loads and calls from its REST layer.
 */
public interface LogicModule {
}
