package com.hp.tpd.system.web.v1.model;

import com.hp.tpd.share.web.wrappers.base.VersionGetWrapper;

/**
 * Stand-in for the host server's system service model of a storage system: name, model, address,
 * serial number, OS version and licence (null when it has none).
 */
public class SystemV1 {

   private final String name;
   private final String model;
   private final String ipAddress;
   private final String serialNumber;
   private final VersionGetWrapper version;
   private final LicenseV1 license;

   public SystemV1(String name, String model, String ipAddress, String serialNumber, VersionGetWrapper version,
         LicenseV1 license) {
      this.name = name;
      this.model = model;
      this.ipAddress = ipAddress;
      this.serialNumber = serialNumber;
      this.version = version;
      this.license = license;
   }

   public String getName() {
      return name;
   }

   public String getModel() {
      return model;
   }

   public String getIpAddress() {
      return ipAddress;
   }

   public String getSerialNumber() {
      return serialNumber;
   }

   public VersionGetWrapper getVersion() {
      return version;
   }

   public LicenseV1 getLicense() {
      return license;
   }
}
