package com.hp.tpd.share.web.model.base;

/**
 * Stand-in for the host server's shared library: the base interface of every model object the
 * REST layer answers with.
 */
public interface BaseGet {
}
