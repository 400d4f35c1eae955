package com.hp.tpd.share.web.model.base;

/**
 * Stand-in for the host server's shared library: the model of an array's OS version.
 */
public interface VersionGet extends BaseGet {
}
