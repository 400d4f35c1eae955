package com.tpd.inform.data.array;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.file.TPDFileServices;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.provisioning.TPDCpg;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.sysreporter.alerts.TPDThresholdAlert;
import com.tpd.inform.data.task.TPDArrayTask;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the storage array (a device) API's storage array: one entry of the data file's
 * "arrays" section with its components, provisioning, events, tasks and file services. The uid
 * is the array's WWN in upper-case hex.
 */
public class TPDStorageArray extends TPDBaseObject {

   private String model;
   private String serialNumber;
   private String ipAddress;
   private TPDVersion version;
   private TPDSystemParameters parameters;
   private TPDLicense license;
   private List<TPDDisksCapacityByTypes> disksCapacityByTypes = new ArrayList<>();
   private List<TPDControllerNode> nodes = new ArrayList<>();
   private List<TPDSystemDisk> disks = new ArrayList<>();
   private List<TPDDriveCage> cages = new ArrayList<>();
   private List<TPDPort> ports = new ArrayList<>();
   private List<TPDCapacity> capacities = new ArrayList<>();
   private List<TPDVolume> volumes = new ArrayList<>();
   private List<TPDCpg> cpgs = new ArrayList<>();
   private List<TPDHost> hosts = new ArrayList<>();
   private List<TPDObjectSet> objectSets = new ArrayList<>();
   private List<TPDAlert> alerts = new ArrayList<>();
   private List<TPDThresholdAlert> thresholdAlerts = new ArrayList<>();
   private List<TPDArrayTask> tasks = new ArrayList<>();
   private TPDFileServices fileServices;
   private List<String> allowedOperations = new ArrayList<>();

   /**
    * @return the uid, the WWN in upper-case hex
    */
   public String getArrayUID() {
      return getUID();
   }

   public BigInteger getWWN() {
      return new BigInteger(getUID(), 16);
   }

   public String getModel() {
      return model;
   }

   public String getSerialNumber() {
      return serialNumber;
   }

   public String getIpAddress() {
      return ipAddress;
   }

   public TPDVersion getVersion() {
      return version;
   }

   public TPDSystemParameters getParameters() {
      return parameters;
   }

   public TPDLicense getLicense() {
      return license;
   }

   public List<TPDDisksCapacityByTypes> getDisksCapacityByTypes() {
      return disksCapacityByTypes;
   }

   /**
    * @return the device types of disksCapacityByTypes, else of the disks, in file order
    */
   public List<TPDDevType> getAvailableDevTypes() {
      List<TPDDevType> types = new ArrayList<>();
      for (TPDDisksCapacityByTypes c : disksCapacityByTypes) {
         if (c != null && !types.contains(c.getDevType())) {
            types.add(c.getDevType());
         }
      }
      for (TPDSystemDisk d : types.isEmpty() ? disks : List.<TPDSystemDisk>of()) {
         if (d.getDevType() != null && !types.contains(d.getDevType())) {
            types.add(d.getDevType());
         }
      }
      return types;
   }

   public List<TPDControllerNode> getNodes() {
      return nodes;
   }

   public List<TPDSystemDisk> getDisks() {
      return disks;
   }

   public List<TPDDriveCage> getCages() {
      return cages;
   }

   public List<TPDPort> getAllPorts() {
      return ports;
   }

   /**
    * @return the host-facing ports: those of type FC or ISCSI
    */
   public List<TPDPort> getHostPorts() {
      List<TPDPort> hostPorts = new ArrayList<>(getFCPorts());
      hostPorts.addAll(getISCSIPorts());
      return hostPorts;
   }

   public List<TPDFCPort> getFCPorts() {
      List<TPDFCPort> list = new ArrayList<>();
      for (TPDPort p : ports) {
         if (p instanceof TPDFCPort) {
            list.add((TPDFCPort) p);
         }
      }
      return list;
   }

   public List<TPDISCSIPort> getISCSIPorts() {
      List<TPDISCSIPort> list = new ArrayList<>();
      for (TPDPort p : ports) {
         if (p instanceof TPDISCSIPort) {
            list.add((TPDISCSIPort) p);
         }
      }
      return list;
   }

   public List<TPDCapacity> getCapacities() {
      return capacities;
   }

   public List<TPDVolume> getVolumes() {
      return volumes;
   }

   public List<TPDCpg> getCpgs() {
      return cpgs;
   }

   public List<TPDHost> getHosts() {
      return hosts;
   }

   public List<TPDObjectSet> getObjectSets() {
      return objectSets;
   }

   public List<TPDAlert> getAlerts() {
      return alerts;
   }

   /**
    * @return the System Reporter threshold alert definitions
    */
   public List<TPDThresholdAlert> getThresholdAlerts() {
      return thresholdAlerts;
   }

   public List<TPDArrayTask> getTasks() {
      return tasks;
   }

   /**
    * @return the file services, null when the array has none
    */
   public TPDFileServices getFileServices() {
      return fileServices;
   }

   /**
    * @return the names of the TPDOperations the array allows
    */
   public List<String> getAllowedOperations() {
      return allowedOperations;
   }
}
