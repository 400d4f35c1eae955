package com.hp.tpd.share.web.model.base;

import com.hp.tpd.share.web.wrappers.base.OverallState;

/**
 * Stand-in for the host server's shared library: the model of a hardware component that has a
 * state.
 */
public interface DeviceGet extends BaseGet {

   OverallState getState();
}
