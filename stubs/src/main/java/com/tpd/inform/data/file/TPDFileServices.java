package com.tpd.inform.data.file;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the storage array (a device) API's file services (File Persona) of an array: its
 * switches (allowed, installed, running), nodes, shares, stores, virtual file servers
 * and storage pools.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDFileServices {

   private boolean allowed;
   private boolean installed;
   private boolean running;
   private List<TPDFsNode> fsNodes;
   private List<TPDFileShare> shares = new ArrayList<>();
   private List<TPDFileStore> stores = new ArrayList<>();
   private List<TPDVirtualFileServer> virtualFileServers = new ArrayList<>();
   private List<TPDFileStoragePool> storagePools = new ArrayList<>();

   public boolean isAllowed() {
      return allowed;
   }

   public boolean isInstalled() {
      return installed;
   }

   public boolean isRunning() {
      return running;
   }

   public List<TPDFsNode> getFsNodes() {
      return fsNodes;
   }

   public List<TPDFileShare> getShares() {
      return shares;
   }

   public List<TPDFileStore> getStores() {
      return stores;
   }

   public List<TPDVirtualFileServer> getVirtualFileServers() {
      return virtualFileServers;
   }

   public List<TPDFileStoragePool> getStoragePools() {
      return storagePools;
   }
}
