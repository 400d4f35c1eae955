package com.tpd.inform.data.base;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Stand-in for the storage array (a device) API's OS version: a dotted version string, compared
 * by its numeric parts.
 */
public class TPDVersion implements Comparable<TPDVersion> {

   private final String base;

   @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
   public TPDVersion(String base) {
      this.base = base;
   }

   public String getBase() {
      return base;
   }

   @Override
   public int compareTo(TPDVersion other) {
      String[] a = base.split("\\D+");
      String[] b = other.base.split("\\D+");
      for (int i = 0; i < Math.max(a.length, b.length); i++) {
         long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
         long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
         if (x != y) {
            return Long.compare(x, y);
         }
      }
      return 0;
   }

   @Override
   public String toString() {
      return base;
   }
}
