package com.hp.tpd.system.web.v1.model.disk;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

/**
 * Stand-in for the host server's system service model of an array's physical disk, with its state.
 */
public class PhysicalDiskV1 implements DeviceGet {

   private final OverallState state;

   public PhysicalDiskV1(OverallState state) {
      this.state = state;
   }

   @Override
   public OverallState getState() {
      return state;
   }
}
