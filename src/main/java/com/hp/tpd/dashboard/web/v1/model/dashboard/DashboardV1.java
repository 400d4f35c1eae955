/*
 * Aggregates the whole dashboard response: capacity history arrays, dedupe ratio, links for the
 * capacity panels, panel and view configuration, and one map per panel kind holding that panel's
 * payload. Most panel maps are keyed by String and hold one of the other V1 types in this package,
 * so those interfaces serve as the values here. Jackson writes each getter under its annotated
 * key, and in several places that key differs from the Java name.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelDataV1;
import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Dashboard v1 interface 
 *
 */
public interface DashboardV1 extends BaseGet {

	/**
	 * Unlike the rest of this package, the setter is annotated too, so numberOfSrSystems is also
	 * the key Jackson reads when filling this type from JSON.
	 */
	@JsonProperty("numberOfSrSystems")
	public int getNumberOfHistoricalSystems();
	@JsonProperty("numberOfSrSystems")
	public void setNumberOfHistoricalSystems(int numberOfSrSystems);

	/**
	 * These arrays repeat the shape of CapacityDashboardV1's allocated and total at the top level,
	 * next to the per-key CapacityDashboardV1 values in capacityHistory.
	 */
	@JsonProperty("allocated")
	public long[][] getAllocated();
	public void setAllocated(long[][] allocated);

	@JsonProperty("total")
	public long[][] getTotal();
	public void setTotal(long[][] total);

	/**
	 * The dedupe ratio is split into right and left floats, and deDupeVolumeExists says whether
	 * dedupe volumes are present at all.
	 */
	@JsonProperty("deDupeRatioRight")
	public float getDeDupeRatioRight();
	public void setDeDupeRatioRight(float deDupeRatioRight);
	
	@JsonProperty("deDupeRatioLeft")
    public float getDeDupeRatioLeft();
    public void setDeDupeRatioLeft(float deDupeRatioLeft);
	   
	@JsonProperty("deDupeVolumeExists")
	public boolean isDeDupeVolumeExists();
    public void setDeDupeVolumeExists(boolean deDupeVolumeExists);
	
	/**
	 * The four link fields are plain Strings; nothing here checks their format.
	 */
	@JsonProperty("totalCapacityLink")
	public String getTotalCapacityLink();
	public void setTotalCapacityLink(String totalCapacityLink);
	
	@JsonProperty("allocatedCapacityBlockLink")
	public String getAllocatedCapacityBlockLink();
	public void setAllocatedCapacityBlockLink(String allocatedCapacityBlockLink);
	
	@JsonProperty("allocatedCapacityFileLink")
	public String getAllocatedCapacityFileLink();
	public void setAllocatedCapacityFileLink(String allocatedCapacityFileLink);

	@JsonProperty("deviceTypeCapacityLink")
	public String getDeviceTypeCapacityLink();
	public void setDeviceTypeCapacityLink(String deviceTypeCapacityLink);
	
	/**
	 * The element type and the key panelList match DashboardViewV1's panel list.
	 */
	@JsonProperty("panelList")
	public DashboardPanelCfgV1[] getDashboardPanelList();
	public void setDashboardPanelList(DashboardPanelCfgV1[] panelList);

	/**
	 * The values use the raw Enum type, so lists of different enum types can share this map.
	 */
	@JsonProperty("dashboardEnums")
	public Map<String, List<Enum>> getDashboardEnums();
    public void setDashboardEnums(Map<String, List<Enum>> data);
	
	/**
	 * Each system is a String-to-String map rather than a typed object, so its keys are an
	 * agreement between the code that fills it and the client.
	 */
	@JsonProperty("availableSystemsWithDevType")
	public List<Map<String, String>> getAvailableSystemsWithDevType();
    public void setAvailableSystemsWithDevType(List<Map<String, String>> availableSystemsWithDevType);
	
	@JsonProperty("performance")
	public Map<String, PerformanceV1> getPerformanceData();
    public void setPerformanceData(Map<String, PerformanceV1> data);

	@JsonProperty("capacityHistory")
	public Map<String, CapacityDashboardV1> getHistoricalCapacityData();
    public void setHistoricalCapacityData(Map<String, CapacityDashboardV1> data);

	@JsonProperty("commonActionsViews")
	public Map<String, CommonActionViewDashboardV1> getCommonActionsViewsData();
    public void setCommonActionsViewsData(Map<String, CommonActionViewDashboardV1> data);

    /**
     * A Set, so equal links are kept only once; what counts as equal depends on the
     * implementation's equals and hashCode.
     */
    @JsonProperty("authorizedActionsLink")
	public Set<CommonActionsLinkV1> getAuthorizedActionsLink();
    public void setAuthorizedActionsLink(Set<CommonActionsLinkV1> linkset);
    
    @JsonProperty("availableCategories")
    public Set<String> getAvailableCategories();
    public void setAvailableCategories(Set<String> availableCategories);
 
    @JsonProperty("singleSystem")
	public Map<String, SingleSystemDashboardV1> getSingleSystemData();
    public void setSingleSystemData(Map<String, SingleSystemDashboardV1> data);

    @JsonProperty("allocatedCapacity")
	public Map<String, AllocatedCapacityV1> getAllocatedCapacityData();
    public void setAllocatedCapacityData(Map<String, AllocatedCapacityV1> data);

    @JsonProperty("totalCapacity")
	public Map<String, TotalCapacityV1> getTotalCapacityData();
    public void setTotalCapacityData(Map<String, TotalCapacityV1> data);

    @JsonProperty("deviceTypeCapacity")
	public Map<String, DeviceTypeCapacityV1> getDeviceTypeCapacityData();
    public void setDeviceTypeCapacityData(Map<String, DeviceTypeCapacityV1> data);

    @JsonProperty("rawCapacity")
	public Map<String, RawCapacityV1> getRawCapacityData();
    public void setRawCapacityData(Map<String, RawCapacityV1> data);
    
    @JsonProperty("alertsTasks")
	public Map<String, AlertsTasksV1> getAlertsTasksData();
    public void setAlertsTasksData(Map<String, AlertsTasksV1> data);

    /**
     * tophostperformance, hostperformance and topVolumePerformance all hold PerformancePanelDataV1
     * values; the first two keys are all lowercase, unlike the third.
     */
    @JsonProperty("tophostperformance")
	public Map<String, PerformancePanelDataV1> getTopHostPerformanceData();
    public void setTopHostPerformanceData(Map<String, PerformancePanelDataV1> data);

    @JsonProperty("hostperformance")
	public Map<String, PerformancePanelDataV1> getHostPerformanceData();
    public void setHostPerformanceData(Map<String, PerformancePanelDataV1> data);
   
    @JsonProperty("blockPersonaStatus")
	public Map<String, BlockPersonaV1> getBlockPersonaStatusData();
    public void setBlockPersonaStatusData(Map<String, BlockPersonaV1> blockPersona);

    @JsonProperty("storageSystems")
	public Map<String, StorageSystemsV1> getStorageSystemsData();
    public void setStorageSystemsData(Map<String, StorageSystemsV1> data);

	/**
	 * Each view carries its own panelList and flags such as isDefault and isCurrentView.
	 */
	@JsonProperty("availViews")
	public DashboardViewV1[] getAvailableViews();
    public void setAvailableViews(DashboardViewV1[] views);

	@JsonProperty("capacityEfficiency")
	public Map<String, CapacityEfficiencyV1> getCapacityEfficiencyData();
    public void setCapacityEfficiencyData(Map<String, CapacityEfficiencyV1> data);
    
    @JsonProperty("topVolumePerformance")
	public Map<String, PerformancePanelDataV1> getTopVolumePerformanceData();
    public void setTopVolumePerformanceData(Map<String, PerformancePanelDataV1> data);

    @JsonProperty("commonSystems")
	public List<String> getCommonSystems();
    public void setCommonSystems(List<String> commonSystems);
    
    @JsonProperty("panelDefaultProperties")
	public Map<String, String> getPanelDefaultProperties();
    public void setPanelDefaultProperties(Map<String, String> panelDefaultProperties);
    
    /**
     * Getter only: the map is exposed to be updated in place, and its ConcurrentMap type permits
     * concurrent access.
     */
    @JsonProperty("panelHashData")
	public ConcurrentMap<String, Integer> getPanelHashData();
  
    /**
     * Here the key filePersonaStatus matches the Java name, unlike most of the panel maps above.
     */
    @JsonProperty("filePersonaStatus")
	public Map<String, FilePersonaStatusV1> getFilePersonaStatus();
    public void setFilePersonaStatus(Map<String, FilePersonaStatusV1> filePersonaStatus);

}
