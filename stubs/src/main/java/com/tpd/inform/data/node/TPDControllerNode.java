package com.tpd.inform.data.node;

import com.tpd.inform.data.base.TPDBaseObject;

/**
 * Stand-in for the storage array (a device) API's controller node.
 */
public class TPDControllerNode extends TPDBaseObject {

   private boolean inCluster;

   public boolean isInCluster() {
      return inCluster;
   }
}
