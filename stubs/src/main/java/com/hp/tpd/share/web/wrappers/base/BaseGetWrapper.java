package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.BaseGet;

/**
 * Stand-in for the host server's shared library: the base class of the model wrappers, which are
 * ordered among their own kind.
 *
 * @param <T> the wrapper's own type
 */
public abstract class BaseGetWrapper<T> implements BaseGet, Comparable<T> {
}
