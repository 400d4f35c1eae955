package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.VersionGet;
import com.tpd.inform.data.base.TPDVersion;

import java.util.Objects;

/**
 * Stand-in for the host server's shared library: an array's OS version as the client gets it.
 */
public class VersionGetWrapper implements VersionGet {

   private final TPDVersion version;

   public VersionGetWrapper(TPDVersion version) {
      this.version = version;
   }

   public String getBase() {
      return version == null ? null : version.getBase();
   }

   /**
    * @return the whole version string (the array's version has no more than its base)
    */
   public String getFull() {
      return version == null ? null : version.toString();
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof VersionGetWrapper && Objects.equals(getFull(), ((VersionGetWrapper) obj).getFull());
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(getFull());
   }
}
