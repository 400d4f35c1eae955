package com.hp.tpd.share.web.wrappers.util;

import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.provisioning.TPDRaid;

/**
 * Stand-in for the host server's shared library: the keys under which device types and RAID
 * levels are reported to the client.
 */
public final class WrapperUtil {

   private WrapperUtil() {
   }

   /**
    * @return "DEVICE_TYPE_" and the type's name (FC, NL, SSD); UNKNOWN, the type of the system
    *         totals, gives "DEVICE_TYPE_ALL"
    */
   public static String getDeviceType(TPDDevType devType) {
      return "DEVICE_TYPE_" + (devType == TPDDevType.UNKNOWN ? "ALL" : devType.name());
   }

   /**
    * @return "RAID_" and the level (R1 gives "RAID_1"); UNKNOWN, the key of the total across all
    *         levels, gives "RAID_ALL"
    */
   public static String getRaid(TPDRaid raid) {
      return raid == TPDRaid.UNKNOWN ? "RAID_ALL" : "RAID_" + raid.name().substring(1);
   }
}
