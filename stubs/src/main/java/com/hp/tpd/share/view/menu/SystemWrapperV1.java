package com.hp.tpd.share.view.menu;

import java.util.Objects;

/**
 * Stand-in for the host server's shared library: a system as menus and panels list it, by WWN
 * and name.
 */
public class SystemWrapperV1 {

   private final String wwn;

   private final String name;

   public SystemWrapperV1(String wwn, String name) {
      this.wwn = wwn;
      this.name = name;
   }

   public String getWwn() {
      return wwn;
   }

   public String getName() {
      return name;
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof SystemWrapperV1 && Objects.equals(wwn, ((SystemWrapperV1) obj).wwn)
            && Objects.equals(name, ((SystemWrapperV1) obj).name);
   }

   @Override
   public int hashCode() {
      return Objects.hash(wwn, name);
   }
}
