package com.tpd.inform.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.hp.tpd.foundation.host.StubData;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.file.TPDFileServices;
import com.tpd.inform.data.file.TPDFileShare;
import com.tpd.inform.data.file.TPDFileStoragePool;
import com.tpd.inform.data.file.TPDFileStore;
import com.tpd.inform.data.file.TPDVirtualFileServer;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.data.provisioning.TPDCpg;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.sysreporter.alerts.TPDThresholdAlert;
import com.tpd.inform.data.task.TPDApplicationTask;
import com.tpd.inform.data.task.TPDArrayTask;
import com.tpd.inform.data.task.TPDTask;
import com.tpd.inform.data.task.TPDTaskState;
import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.datastore.immutable.TPDIList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the storage array (a device) API's entry point: it reads the data file's "arrays"
 * and "informGlobal" sections once and, being every manager at once (except statistics), answers
 * from them.
 */
public final class TPDApi implements TPDArrayManagerIfc, TPDProvisioningManagerIfc, TPDEventManagerIfc,
      TPDTaskManagerIfc, TPDThresholdAlertManagerIfc, TPDFileManagerIfc, TPDHostManagerIfc,
      TPDObjectSetManagerIfc {

   private static TPDApi instance;

   private final List<TPDStorageArray> arrays;
   private final List<TPDAlert> globalAlerts;
   private final List<TPDApplicationTask> applicationTasks;
   private TPDStatsManagerIfc statsManager;

   private TPDApi() {
      JsonNode global = StubData.section("informGlobal");
      arrays = read(StubData.section("arrays"), new TypeReference<List<TPDStorageArray>>() { });
      globalAlerts = read(global.path("alerts"), new TypeReference<List<TPDAlert>>() { });
      applicationTasks = read(global.path("applicationTasks"), new TypeReference<List<TPDApplicationTask>>() { });
   }

   private static <T> List<T> read(JsonNode node, TypeReference<List<T>> type) {
      return node.isMissingNode() || node.isNull() ? new ArrayList<>() : StubData.MAPPER.convertValue(node, type);
   }

   public static synchronized TPDApi getInstance() {
      if (instance == null) {
         instance = new TPDApi();
      }
      return instance;
   }

   public TPDArrayManagerIfc getArrayManager() {
      return this;
   }

   public TPDProvisioningManagerIfc getProvisioningManager() {
      return this;
   }

   public TPDEventManagerIfc getEventManager() {
      return this;
   }

   public TPDTaskManagerIfc getTaskManager() {
      return this;
   }

   public TPDThresholdAlertManagerIfc getThresholdAlertManager() {
      return this;
   }

   public TPDFileManagerIfc getFileManager() {
      return this;
   }

   public TPDHostManagerIfc getHostManager() {
      return this;
   }

   public TPDObjectSetManagerIfc getObjectSetManager() {
      return this;
   }

   /**
    * @return the one statistics manager, made on the first call
    */
   public synchronized TPDStatsManagerIfc getStatsManager() {
      if (statsManager == null) {
         statsManager = new TPDStatsManager();
      }
      return statsManager;
   }

   /**
    * @param wwn the upper-case hex WWN (the array's uid)
    * @return the array's name, null for an unknown array
    */
   public String getArrayName(String wwn) {
      TPDStorageArray array = getArray(wwn);
      return array == null ? null : array.getName();
   }

   public boolean isOperationAllowed(String arrayUid, TPDOperation operation) {
      return TPDOperation.operationAllowed(arrayUid).contains(operation);
   }

   private static <T> IList<T> filter(List<? extends T> items, Predicate<T> keep) {
      List<T> kept = new ArrayList<>();
      for (T item : items) {
         if (keep.test(item)) {
            kept.add(item);
         }
      }
      return new TPDIList<>(kept);
   }

   private static <T extends TPDBaseObject> T byName(List<T> items, String name) {
      for (T item : items) {
         if (item.getName() != null && item.getName().equals(name)) {
            return item;
         }
      }
      return null;
   }

   // array manager

   @Override
   public List<TPDStorageArray> getAllArrays() {
      return new ArrayList<>(arrays);
   }

   @Override
   public TPDStorageArray getArray(String arrayUid) {
      for (TPDStorageArray array : arrays) {
         if (array.getUID().equals(arrayUid)) {
            return array;
         }
      }
      return null;
   }

   @Override
   public IList<TPDCapacity> getSystemCapacity(TPDStorageArray array) {
      List<TPDCapacity> rows = new ArrayList<>(array.getCapacities());
      rows.add(TPDCapacity.systemTotal(array.getCapacities()));
      return new TPDIList<>(rows);
   }

   // provisioning manager

   @Override
   public IList<TPDVolume> getVolumes(TPDStorageArray array) {
      return new TPDIList<>(array.getVolumes());
   }

   @Override
   public IList<TPDCpg> getCpgs(TPDStorageArray array) {
      return new TPDIList<>(array.getCpgs());
   }

   @Override
   public TPDVolume getVolumeByName(TPDStorageArray array, String name) {
      return byName(array.getVolumes(), name);
   }

   @Override
   public TPDVolume getVolumeByName(String arrayUid, String name) {
      TPDStorageArray array = getArray(arrayUid);
      return array == null ? null : byName(array.getVolumes(), name);
   }

   // event manager

   @Override
   public IList<TPDAlert> getAlerts(TPDStorageArray array) {
      return new TPDIList<>(array.getAlerts());
   }

   @Override
   public IList<TPDAlert> getAlerts(TPDStorageArray array, boolean includeResolved) {
      return getAlerts(array, includeResolved, true, true, true);
   }

   @Override
   public IList<TPDAlert> getAlerts(TPDStorageArray array, boolean includeResolved, boolean includeService,
         boolean includeApplication, boolean includeThreshold) {
      return filter(array.getAlerts(), (TPDAlert a) -> (includeResolved || !a.isResolved())
            && (includeService || !a.isService()) && (includeApplication || !a.isApplication())
            && (includeThreshold || !a.isThreshold()));
   }

   @Override
   public IList<TPDAlert> getGlobalApplicationAlerts(boolean includeResolved) {
      return filter(globalAlerts, (TPDAlert a) -> includeResolved || !a.isResolved());
   }

   // task manager

   private static boolean kept(TPDTask task, boolean activeOnly) {
      return !activeOnly || task.getState() == TPDTaskState.ACTIVE;
   }

   @Override
   public IList<TPDArrayTask> getArrayTasks(TPDStorageArray array, boolean activeOnly) {
      return filter(array.getTasks(), (TPDArrayTask t) -> kept(t, activeOnly));
   }

   @Override
   public IList<TPDApplicationTask> getApplicationTasks(TPDStorageArray array, boolean activeOnly) {
      return getApplicationTasks(array.getUID(), activeOnly);
   }

   @Override
   public IList<TPDApplicationTask> getApplicationTasks(String owner, boolean activeOnly) {
      return filter(applicationTasks,
            (TPDApplicationTask t) -> t.getOwner() != null && t.getOwner().equals(owner) && kept(t, activeOnly));
   }

   @Override
   public IList<TPDApplicationTask> getApplicationTasks(String owner) {
      return getApplicationTasks(owner, false);
   }

   // threshold alert manager

   @Override
   public IList<TPDThresholdAlert> getThresholdAlerts(TPDStorageArray array) {
      return new TPDIList<>(array.getThresholdAlerts());
   }

   // file manager: an array without file services has none of them

   @Override
   public boolean isFileServicesLicenseEnabled(TPDStorageArray array) {
      return array.getLicense() != null && array.getLicense().isFileEnabled();
   }

   @Override
   public boolean isFileServicesAllowed(TPDStorageArray array) {
      return array.getFileServices() != null && array.getFileServices().isAllowed();
   }

   @Override
   public boolean isFileServicesRunning(TPDStorageArray array) {
      return array.getFileServices() != null && array.getFileServices().isRunning();
   }

   @Override
   public boolean isFileServicesInstalled(TPDStorageArray array) {
      return array.getFileServices() != null && array.getFileServices().isInstalled();
   }

   @Override
   public IList<TPDFileShare> getFileShares(TPDStorageArray array) {
      return new TPDIList<>(array.getFileServices() == null ? null : array.getFileServices().getShares());
   }

   @Override
   public IList<TPDFileStore> getFileStores(TPDStorageArray array) {
      return new TPDIList<>(array.getFileServices() == null ? null : array.getFileServices().getStores());
   }

   @Override
   public IList<TPDVirtualFileServer> getVirtualFileServers(TPDStorageArray array) {
      return new TPDIList<>(array.getFileServices() == null ? null : array.getFileServices().getVirtualFileServers());
   }

   @Override
   public IList<TPDFileStoragePool> getFileStoragePools(TPDStorageArray array) {
      return new TPDIList<>(array.getFileServices() == null ? null : array.getFileServices().getStoragePools());
   }

   @Override
   public TPDFileServices getFileServices(TPDStorageArray array) {
      return array.getFileServices();
   }

   // host manager

   @Override
   public IList<TPDHost> getHosts(TPDStorageArray array) {
      return new TPDIList<>(array.getHosts());
   }

   @Override
   public TPDHost getHostsByName(String arrayUid, String hostName) {
      TPDStorageArray array = getArray(arrayUid);
      return array == null ? null : byName(array.getHosts(), hostName);
   }

   // object set manager

   @Override
   public IList<TPDObjectSet> getObjectSets(TPDStorageArray array, TPDObjectSetType type) {
      return filter(array.getObjectSets(), (TPDObjectSet s) -> s.getType() == type);
   }
}
