/*
 * Holds the data behind one dashboard response: a few scalar settings and ratios, capacity link
 * strings, two long[][] capacity tables, panel and view arrays, and many string-keyed maps of
 * per-panel models, all read and written through the DashboardV1 getters and setters. Each setter
 * keeps the reference it is given, and each getter hands that same reference back, so the wrapper
 * and its caller share one collection or array. equals and hashCode cover every field declared
 * here, and compareTo orders wrappers by hashCode. No call order is needed; unset fields stay
 * null, apart from the counter, the flag and panelHashData.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.AlertsTasksV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.AllocatedCapacityV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.BlockPersonaV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CapacityDashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CapacityEfficiencyV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CommonActionViewDashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CommonActionsLinkV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardPanelCfgV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardViewV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DeviceTypeCapacityV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.FilePersonaStatusV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.StorageSystemsV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.TotalCapacityV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelDataV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.data.util.TPDCompareUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Only the fields declared in this class take part in equals, hashCode and compareTo; equals never
 * calls super.equals, so nothing inherited from BaseGetWrapper is consulted.
 */
public class DashboardWrapperV1 extends BaseGetWrapper implements DashboardV1 {

   /**
    * Starts at 0 and seeds hashCode directly, so it is the one field whose raw value, rather than
    * a hash, begins the fold.
    */
   private int numberOfHistoricalSystems = 0;
   private String totalCapacityLink;
   private String allocatedCapacityBlockLink;
   private String allocatedCapacityFileLink;
   private String deviceTypeCapacityLink;
   /**
    * Defaults to false; equals compares it boxed through TPDCompareUtil, and hashCode folds it in
    * as 1 or 0.
    */
   private boolean deDupeVolumeExists = false;
   private float deDupeRatioLeft;
   private float deDupeRatioRight;
   /**
    * These two tables are compared with Arrays.deepEquals and hashed with Arrays.deepHashCode, so
    * rows are matched by content rather than by row reference.
    */
   private long[][] allocated;
   private long[][] total;
   /**
    * The panel and view arrays are compared one level deep with Arrays.equals, which calls each
    * element's own equals.
    */
   private DashboardPanelCfgV1[] panelList;
   private DashboardViewV1[] availViews;
   private List<String> commonSystems;
   private Map<String, String> panelType2DefaultPropsMap;
   private Map<String, CapacityDashboardV1> capacityHistory;
   private Map<String, PerformanceV1> performance;
   private Map<String, List<Enum>> dashboardEnums;
   private List<Map<String, String>> availableSystemsWithDevType;
   private Map<String, SingleSystemDashboardV1> singleSystem;
   private Map<String, AllocatedCapacityV1> allocatedCapacityData;
   private Map<String, TotalCapacityV1> totalCapacityData;
   private Map<String, DeviceTypeCapacityV1> deviceTypeCapacityData;
   private Map<String, RawCapacityV1> rawCapacity;
   private Map<String, CapacityEfficiencyV1> capacityEfficiencyData;
   private Map<String, StorageSystemsV1> storageSystems;
   private Map<String, CommonActionViewDashboardV1> commonActionsViews;
   private Set<String> availableCategories;
   private Set<CommonActionsLinkV1> commonActionsLinks;
   private Map<String, AlertsTasksV1> alerts;
   /**
    * These four maps have package access instead of private, so classes in this package can read
    * or replace them without going through the setters.
    */
   Map<String, PerformancePanelDataV1> topHostPerformanceData;
   Map<String, PerformancePanelDataV1> hostPerformancePanelData;
   Map<String, FilePersonaStatusV1> filePersonaStatus;
   Map<String, BlockPersonaV1> blockPersonaPanelData;
   private Map<String, PerformancePanelDataV1> topVolumePerformanceData;
   /**
    * This is the only collection created eagerly. It starts as an empty ConcurrentHashMap and is
    * never reassigned here, so getPanelHashData never returns null; as a ConcurrentHashMap it
    * rejects null keys and values.
    */
   private ConcurrentMap<String, Integer> panelHashData = new ConcurrentHashMap<>();

   @Override
   public ConcurrentMap<String, Integer> getPanelHashData() {
      return panelHashData;
   }

   /**
    * Leaves every field at its declared default; all data arrives later through the setters or the
    * live panelHashData map.
    */
   public DashboardWrapperV1() {
      super();
   }

   @Override
   public int getNumberOfHistoricalSystems() {
      return numberOfHistoricalSystems;
   }

   @Override
   public void setNumberOfHistoricalSystems(int numberOfHistoricalSystems) {
      this.numberOfHistoricalSystems = numberOfHistoricalSystems;
   }

   @Override
   public long[][] getAllocated() {
      return allocated;
   }

   @Override
   public void setAllocated(long[][] allocated) {
      // Stores the caller's array itself, not a copy, so the caller's later writes into its rows
      // show up here and in hashCode.
      this.allocated = allocated;
   }

   @Override
   public long[][] getTotal() {
      return total;
   }

   @Override
   public void setTotal(long[][] total) {
      this.total = total;
   }

   @Override
   public float getDeDupeRatioRight() {
      return deDupeRatioRight;
   }

   @Override
   public void setDeDupeRatioRight(float deDupeRatioRight) {
      this.deDupeRatioRight = deDupeRatioRight;
   }

   @Override
   public float getDeDupeRatioLeft() {
      return deDupeRatioLeft;
   }

   @Override
   public void setDeDupeRatioLeft(float deDupeRatioLeft) {
      this.deDupeRatioLeft = deDupeRatioLeft;
   }

   @Override
   public boolean isDeDupeVolumeExists() {
      return deDupeVolumeExists;
   }

   @Override
   public void setDeDupeVolumeExists(boolean deDupeVolumeExists) {
      this.deDupeVolumeExists = deDupeVolumeExists;
   }

   @Override
   public String getTotalCapacityLink() {
      return totalCapacityLink;
   }

   @Override
   public void setTotalCapacityLink(String totalCapacityLink) {
      this.totalCapacityLink = totalCapacityLink;
   }

   @Override
   public String getAllocatedCapacityBlockLink() {
      return allocatedCapacityBlockLink;
   }

   @Override
   public void setAllocatedCapacityBlockLink(String allocatedCapacityBlockLink) {
      this.allocatedCapacityBlockLink = allocatedCapacityBlockLink;
   }

   @Override
   public String getAllocatedCapacityFileLink() {
      return allocatedCapacityFileLink;
   }

   @Override
   public void setAllocatedCapacityFileLink(String allocatedCapacityFileLink) {
      this.allocatedCapacityFileLink = allocatedCapacityFileLink;
   }

   @Override
   public String getDeviceTypeCapacityLink() {
      return deviceTypeCapacityLink;
   }

   @Override
   public void setDeviceTypeCapacityLink(String deviceTypeCapacityLink) {
      this.deviceTypeCapacityLink = deviceTypeCapacityLink;
   }

   @SuppressWarnings("ReturnOfCollectionOrArrayField")
   @Override
   public Map<String, AlertsTasksV1> getAlertsTasksData() {
      return alerts;
   }

   @SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
   @Override
   public void setAlertsTasksData(Map<String, AlertsTasksV1> data) {
      alerts = data;
   }

   @SuppressWarnings("ReturnOfCollectionOrArrayField")
   @Override
   public DashboardPanelCfgV1[] getDashboardPanelList() {
      return panelList;
   }

   @SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
   @Override
   public void setDashboardPanelList(DashboardPanelCfgV1[] list) {
      // The configured panels are kept as the same array instance the caller passed in.
      panelList = list;
   }

   @Override
   public void setAvailableViews(DashboardViewV1[] views) {
      // Like the other setters, this stores the array reference directly; getAvailableViews and
      // the equality methods read it back.
      availViews = views;
   }

   @SuppressWarnings("ReturnOfCollectionOrArrayField")
   @Override
   public Map<String, List<Enum>> getDashboardEnums() {
      return dashboardEnums;
   }

   @Override
   public void setDashboardEnums(Map<String, List<Enum>> data) {
      dashboardEnums = data;
   }

   @Override
   public List<Map<String, String>> getAvailableSystemsWithDevType() {
      return availableSystemsWithDevType;
   }

   @Override
   public void setAvailableSystemsWithDevType(List<Map<String, String>> availableSystemsWithDevType) {
      this.availableSystemsWithDevType = availableSystemsWithDevType;
   }

   @Override
   public Map<String, CommonActionViewDashboardV1> getCommonActionsViewsData() {
      return commonActionsViews;
   }

   @SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
   @Override
   public void setCommonActionsViewsData(Map<String, CommonActionViewDashboardV1> commonActionsViews) {
      this.commonActionsViews = commonActionsViews;
   }

   @Override
   public Set<String> getAvailableCategories() {
      return availableCategories;
   }

   @Override
   public void setAvailableCategories(Set<String> availableCategories) {
      this.availableCategories = availableCategories;
   }

   @Override
   public Set<CommonActionsLinkV1> getAuthorizedActionsLink() {
      // Backed by the commonActionsLinks field despite the accessor name; equals and hashCode use
      // that field.
      return commonActionsLinks;
   }

   @Override
   public void setAuthorizedActionsLink(Set<CommonActionsLinkV1> commonActionsLinks) {
      this.commonActionsLinks = commonActionsLinks;
   }

   @Override
   public Map<String, PerformanceV1> getPerformanceData() {
      // Backed by the performance field, which equals and hashCode compare as a whole map.
      return performance;
   }

   @SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
   @Override
   public void setPerformanceData(Map<String, PerformanceV1> data) {
      performance = data;
   }

   @Override
   public Map<String, CapacityDashboardV1> getHistoricalCapacityData() {
      // Backed by capacityHistory; the accessor name and the field name differ.
      return capacityHistory;
   }

   @SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
   @Override
   public void setHistoricalCapacityData(Map<String, CapacityDashboardV1> data) {
      capacityHistory = data;
   }

   @Override
   public Map<String, SingleSystemDashboardV1> getSingleSystemData() {
      return singleSystem;
   }

   @Override
   public void setSingleSystemData(Map<String, SingleSystemDashboardV1> data) {
      singleSystem = data;
   }

   @Override
   public Map<String, AllocatedCapacityV1> getAllocatedCapacityData() {
      return allocatedCapacityData;
   }

   @Override
   public void setAllocatedCapacityData(Map<String, AllocatedCapacityV1> allocatedCapacityData) {
      this.allocatedCapacityData = allocatedCapacityData;
   }

   @Override
   public Map<String, TotalCapacityV1> getTotalCapacityData() {
      return totalCapacityData;
   }

   @Override
   public void setTotalCapacityData(Map<String, TotalCapacityV1> totalCapacityData) {
      this.totalCapacityData = totalCapacityData;
   }

   @Override
   public Map<String, DeviceTypeCapacityV1> getDeviceTypeCapacityData() {
      return deviceTypeCapacityData;
   }

   @Override
   public void setDeviceTypeCapacityData(Map<String, DeviceTypeCapacityV1> deviceTypeCapacityData) {
      this.deviceTypeCapacityData = deviceTypeCapacityData;
   }

   @Override
   public Map<String, RawCapacityV1> getRawCapacityData() {
      return rawCapacity;
   }

   @Override
   public void setRawCapacityData(Map<String, RawCapacityV1> data) {
      rawCapacity = data;
   }

   @Override
   public Map<String, PerformancePanelDataV1> getTopHostPerformanceData() {
      return topHostPerformanceData;
   }

   @Override
   public Map<String, PerformancePanelDataV1> getHostPerformanceData() {
      // Backed by hostPerformancePanelData, a package-access field that setHostPerformanceData
      // replaces.
      return hostPerformancePanelData;
   }

   @Override
   public void setTopHostPerformanceData(Map<String, PerformancePanelDataV1> topHostPerformanceData) {
      this.topHostPerformanceData = topHostPerformanceData;
   }

   @Override
   public void setHostPerformanceData(Map<String, PerformancePanelDataV1> hostPerformancePanelData) {
      this.hostPerformancePanelData = hostPerformancePanelData;
   }

   @Override
   public Map<String, BlockPersonaV1> getBlockPersonaStatusData() {
      // Backed by blockPersonaPanelData, a package-access field, even though the accessor speaks
      // of status data.
      return blockPersonaPanelData;
   }

   @Override
   public void setBlockPersonaStatusData(Map<String, BlockPersonaV1> blockPersonaPanelData) {
      this.blockPersonaPanelData = blockPersonaPanelData;
   }

   @Override
   public Map<String, StorageSystemsV1> getStorageSystemsData() {
      return storageSystems;
   }

   @Override
   public void setStorageSystemsData(Map<String, StorageSystemsV1> storageSystems) {
      this.storageSystems = storageSystems;
   }

   @SuppressWarnings("ReturnOfCollectionOrArrayField")
   @Override
   public DashboardViewV1[] getAvailableViews() {
      return availViews;
   }

   @SuppressWarnings("ReturnOfCollectionOrArrayField")
   @Override
   public List<String> getCommonSystems() {
      return commonSystems;
   }

   @Override
   public void setCommonSystems(List<String> commonSystems) {
      this.commonSystems = commonSystems;
   }

   @SuppressWarnings("ReturnOfCollectionOrArrayField")
   @Override
   public Map<String, String> getPanelDefaultProperties() {
      // Backed by panelType2DefaultPropsMap, a map from panel type string to a default property
      // string.
      return panelType2DefaultPropsMap;
   }

   @SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
   @Override
   public void setPanelDefaultProperties(Map<String, String> panelType2DefaultPropsMap) {
      this.panelType2DefaultPropsMap = panelType2DefaultPropsMap;
   }

   @Override
   public Map<String, CapacityEfficiencyV1> getCapacityEfficiencyData() {
      return capacityEfficiencyData;
   }

   @Override
   public void setCapacityEfficiencyData(Map<String, CapacityEfficiencyV1> capacityEfficiencyData) {
      this.capacityEfficiencyData = capacityEfficiencyData;
   }

   @Override
   public Map<String, FilePersonaStatusV1> getFilePersonaStatus() {
      return this.filePersonaStatus;
   }

   @Override
   public void setFilePersonaStatus(Map<String, FilePersonaStatusV1> filePersonaStatus) {
      this.filePersonaStatus = filePersonaStatus;

   }

   @Override
   public Map<String, PerformancePanelDataV1> getTopVolumePerformanceData() {
      return topVolumePerformanceData;
   }

   @Override
   public void setTopVolumePerformanceData(Map<String, PerformancePanelDataV1> topVolumePerformanceData) {
      this.topVolumePerformanceData = topVolumePerformanceData;
   }

   @Override
   public boolean equals(Object o) {
      // Returns at once for the same instance, before any field is read.
      if (this == o) {
         return true;
      }
      // Requires the exact same runtime class, so an instance of a subclass never equals a
      // DashboardWrapperV1 even when every field matches; after this check the fields are compared
      // one at a time and the first mismatch returns false.
      if (o == null || getClass() != o.getClass()) {
         return false;
      }

      DashboardWrapperV1 that = (DashboardWrapperV1) o;

      // The int and boolean fields are boxed here so that the same TPDCompareUtil.objectEquals
      // helper handles them like the reference fields.
      if (!TPDCompareUtil.objectEquals(numberOfHistoricalSystems, that.numberOfHistoricalSystems)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(deDupeVolumeExists, that.deDupeVolumeExists)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(totalCapacityLink, that.totalCapacityLink)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(allocatedCapacityBlockLink, that.allocatedCapacityBlockLink)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(allocatedCapacityFileLink, that.allocatedCapacityFileLink)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(deviceTypeCapacityLink, that.deviceTypeCapacityLink)) {
         return false;
      }
      // Lists, sets and maps are passed whole to TPDCompareUtil.objectEquals, so their content
      // comparison depends on that helper and on the element types' own equals.
      if (!TPDCompareUtil.objectEquals(commonSystems, that.commonSystems)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(panelType2DefaultPropsMap, that.panelType2DefaultPropsMap)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(capacityHistory, that.capacityHistory)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(performance, that.performance)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(dashboardEnums, that.dashboardEnums)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(availableSystemsWithDevType, that.availableSystemsWithDevType)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(singleSystem, that.singleSystem)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(allocatedCapacityData, that.allocatedCapacityData)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(totalCapacityData, that.totalCapacityData)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(deviceTypeCapacityData, that.deviceTypeCapacityData)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(rawCapacity, that.rawCapacity)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(capacityEfficiencyData, that.capacityEfficiencyData)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(storageSystems, that.storageSystems)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(commonActionsViews, that.commonActionsViews)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(availableCategories, that.availableCategories)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(alerts, that.alerts)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(topHostPerformanceData, that.topHostPerformanceData)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(hostPerformancePanelData, that.hostPerformancePanelData)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(filePersonaStatus, that.filePersonaStatus)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(blockPersonaPanelData, that.blockPersonaPanelData)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(topVolumePerformanceData, that.topVolumePerformanceData)) {
         return false;
      }
      // panelHashData also takes part, so two wrappers with identical panel data are still unequal
      // if their panelHashData maps hold different entries.
      if (!TPDCompareUtil.objectEquals(panelHashData, that.panelHashData)) {
         return false;
      }
      if (!TPDCompareUtil.objectEquals(commonActionsLinks, that.commonActionsLinks)) {
         return false;
      }
      // Float.compare, unlike ==, treats -0.0f and +0.0f as different and NaN as equal to itself;
      // for example, left ratios of -0.0f and 0.0f make two wrappers unequal.
      if (Float.compare(that.deDupeRatioLeft, deDupeRatioLeft) != 0) {
         return false;
      }
      if (Float.compare(that.deDupeRatioRight, deDupeRatioRight) != 0) {
         return false;
      }
      // deepEquals matches rows by content: {{1, 2}} and a separately built {{1, 2}} are equal
      // here, while plain Arrays.equals would compare the row references and reject them.
      if (!Arrays.deepEquals(allocated, that.allocated)) {
         return false;
      }
      if (!Arrays.deepEquals(total, that.total)) {
         return false;
      }
      // Arrays.equals counts two null arrays as equal and otherwise compares length and then each
      // element with its own equals.
      if (!Arrays.equals(panelList, that.panelList)) {
         return false;
      }
      return Arrays.equals(availViews, that.availViews);
   }

   /**
    * Folds every field declared here with the multiply-by-31 pattern in a fixed order; null
    * references contribute 0, and changing the order changes every hash value.
    */
   @Override
   public int hashCode() {
      // Example: with numberOfHistoricalSystems = 2 and every other field null, false or zero,
      // each of the 34 following lines adds 0 (an empty panelHashData also hashes to 0), so the
      // result is 2 multiplied by 31 thirty-four times, wrapping in int arithmetic.
      int result = numberOfHistoricalSystems;
      result = 31 * result + (totalCapacityLink != null ? totalCapacityLink.hashCode() : 0);
      result = 31 * result + (allocatedCapacityBlockLink != null ? allocatedCapacityBlockLink.hashCode() : 0);
      result = 31 * result + (allocatedCapacityFileLink != null ? allocatedCapacityFileLink.hashCode() : 0);
      result = 31 * result + (deviceTypeCapacityLink != null ? deviceTypeCapacityLink.hashCode() : 0);
      result = 31 * result + (deDupeVolumeExists ? 1 : 0);
      // The != +0.0f test is true for NaN and false for both zeros, so -0.0f and +0.0f each add 0
      // here; equals still tells them apart, which is allowed because unequal objects may share a
      // hash.
      result = 31 * result + (deDupeRatioLeft != +0.0f ? Float.floatToIntBits(deDupeRatioLeft) : 0);
      result = 31 * result + (deDupeRatioRight != +0.0f ? Float.floatToIntBits(deDupeRatioRight) : 0);
      // Arrays.deepHashCode mirrors the deepEquals check used for these tables and returns 0 for a
      // null array.
      result = 31 * result + Arrays.deepHashCode(allocated);
      result = 31 * result + Arrays.deepHashCode(total);
      // Arrays.hashCode mirrors the one-level Arrays.equals check used for the panel and view
      // arrays.
      result = 31 * result + Arrays.hashCode(panelList);
      result = 31 * result + Arrays.hashCode(availViews);
      result = 31 * result + (commonSystems != null ? commonSystems.hashCode() : 0);
      result = 31 * result + (panelType2DefaultPropsMap != null ? panelType2DefaultPropsMap.hashCode() : 0);
      result = 31 * result + (capacityHistory != null ? capacityHistory.hashCode() : 0);
      result = 31 * result + (performance != null ? performance.hashCode() : 0);
      result = 31 * result + (dashboardEnums != null ? dashboardEnums.hashCode() : 0);
      result = 31 * result + (availableSystemsWithDevType != null ? availableSystemsWithDevType.hashCode() : 0);
      result = 31 * result + (singleSystem != null ? singleSystem.hashCode() : 0);
      result = 31 * result + (allocatedCapacityData != null ? allocatedCapacityData.hashCode() : 0);
      result = 31 * result + (totalCapacityData != null ? totalCapacityData.hashCode() : 0);
      result = 31 * result + (deviceTypeCapacityData != null ? deviceTypeCapacityData.hashCode() : 0);
      result = 31 * result + (rawCapacity != null ? rawCapacity.hashCode() : 0);
      result = 31 * result + (capacityEfficiencyData != null ? capacityEfficiencyData.hashCode() : 0);
      result = 31 * result + (storageSystems != null ? storageSystems.hashCode() : 0);
      result = 31 * result + (commonActionsViews != null ? commonActionsViews.hashCode() : 0);
      result = 31 * result + (availableCategories != null ? availableCategories.hashCode() : 0);
      result = 31 * result + (commonActionsLinks != null ? commonActionsLinks.hashCode() : 0);
      result = 31 * result + (alerts != null ? alerts.hashCode() : 0);
      result = 31 * result + (topHostPerformanceData != null ? topHostPerformanceData.hashCode() : 0);
      result = 31 * result + (hostPerformancePanelData != null ? hostPerformancePanelData.hashCode() : 0);
      result = 31 * result + (filePersonaStatus != null ? filePersonaStatus.hashCode() : 0);
      result = 31 * result + (blockPersonaPanelData != null ? blockPersonaPanelData.hashCode() : 0);
      result = 31 * result + (topVolumePerformanceData != null ? topVolumePerformanceData.hashCode() : 0);
      // Because the maps are shared references, any change made through a getter after this
      // wrapper is placed in a hash-based collection changes this value.
      result = 31 * result + (panelHashData != null ? panelHashData.hashCode() : 0);
      return result;
   }

   /**
    * Orders by hashCode alone. The same instance gives 0, and any argument that is not a
    * DashboardWrapperV1, null included, gives -1. Otherwise the two hashes are compared: hashes 5
    * and 9 give -1, while 9 and 5 give 1.
    */
   public int compareTo(Object o) {
      if (this == o) {
         return 0;
      }
      if (!(o instanceof DashboardWrapperV1)) {
         return -1;
      }
      // Each call recomputes both hashes over all fields, so the ordering follows the current
      // contents of the shared maps and arrays.
      return Integer.compare(this.hashCode(), o.hashCode());
   }
}
