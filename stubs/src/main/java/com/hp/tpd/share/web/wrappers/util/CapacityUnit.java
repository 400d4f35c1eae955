package com.hp.tpd.share.web.wrappers.util;

import java.math.BigDecimal;

/**
 * Stand-in for the host server's shared library: the capacity units a user can choose, in binary
 * (IEC) steps from bytes ({@code iB}) up; the constant's name is the symbol shown.
 */
public enum CapacityUnit {
   iB, KiB, MiB, GiB, TiB, PiB;

   /**
    * @return the number of bytes in one of this unit (1024 to the power of the ordinal)
    */
   public BigDecimal getBytes() {
      return BigDecimal.valueOf(1024L).pow(ordinal());
   }
}
