package com.hp.tpd.system.web.v1.model.cage;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

/**
 * Stand-in for the host server's system service model of an array's drive cage, with its state.
 */
public class CageV1 implements DeviceGet {

   private final OverallState state;

   public CageV1(OverallState state) {
      this.state = state;
   }

   @Override
   public OverallState getState() {
      return state;
   }
}
