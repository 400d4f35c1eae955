package com.tpd.inform.data.provisioning;

import com.tpd.inform.data.base.TPDStatedObject;
import com.tpd.inform.data.stats.TPDIoRates;

/**
 * Stand-in for the storage array (a device) API's virtual volume: RAID type, size in bytes and
 * steady I/O rates.
 */
public class TPDVolume extends TPDStatedObject {

   private TPDRaid raid;
   private long size;
   private TPDIoRates rates;

   public TPDRaid getRaid() {
      return raid;
   }

   public long getSize() {
      return size;
   }

   public TPDIoRates getRates() {
      return rates;
   }
}
