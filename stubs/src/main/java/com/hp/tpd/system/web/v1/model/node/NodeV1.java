package com.hp.tpd.system.web.v1.model.node;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

/**
 * Stand-in for the host server's system service model of an array's controller node, with its
 * state (a node out of the cluster is at least DEGRADED).
 */
public class NodeV1 implements DeviceGet {

   private final OverallState state;

   public NodeV1(OverallState state) {
      this.state = state;
   }

   @Override
   public OverallState getState() {
      return state;
   }
}
