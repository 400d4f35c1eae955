package com.tpd.inform.data.port;

import java.util.List;

/**
 * Stand-in for the storage array (a device) API's Fibre Channel port.
 */
public class TPDFCPort extends TPDPort {

   private List<TPDDevicePos> connectedTo;

   /**
    * @return the devices logged in to the port, null when none is given
    */
   public List<TPDDevicePos> getConnectedTo() {
      return connectedTo;
   }
}
