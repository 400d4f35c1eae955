package com.tpd.inform.data.host;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.stats.TPDIoRates;

/**
 * Stand-in for the storage array (a device) API's host; its rates are its VLUNs' steady I/O
 * rates.
 */
public class TPDHost extends TPDBaseObject {

   private TPDIoRates rates;

   public TPDIoRates getRates() {
      return rates;
   }
}
