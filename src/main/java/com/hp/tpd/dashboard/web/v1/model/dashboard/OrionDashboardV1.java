/*
 * Defines the data behind the Orion Dashboard page as getters and setters, extending BaseGet;
 * Jackson writes each getter under the key its @JsonProperty names. The values group into system
 * identity, health state with descriptions, float capacity figures sharing one unit, two
 * performance panels, alert and task counts, the latest alert and failure times, and a compaction
 * ratio.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelDataV1;
import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.util.Calendar;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * All the information to render the Orion Dashboard page should come from here.
 */
public interface OrionDashboardV1 extends BaseGet {

    @JsonProperty(value = "name")
    String getName();

    void setName(String name);

    @JsonProperty(value = "model")
    String getModel();

    void setModel(String model);

    @JsonProperty(value = "serialNumber")
    String getSerialNumber();

    void setSerialNumber(String serialNumber);

    @JsonProperty(value = "os")
    String getOS();

    void setOS(String os);

    @JsonProperty(value = "state")
    OverallState getState();

    void setState(OverallState state);
    
    @JsonProperty(value = "capacityUnit")
    public CapacityUnit getCapacityUnit();
    
    public void setCapacityUnit(CapacityUnit capacityUnit);
    
    /**
     * The JSON key is the singular stateDescription although the getter is getStatesDescriptors,
     * so clients read the list under that key.
     */
    @JsonProperty(value = "stateDescription")
    List<StateDescription> getStatesDescriptors();

    void setStatesDescriptors(List<StateDescription> statesDescriptors);
    
    /**
     * Read-only in this interface: no setter is declared, so callers of this contract cannot
     * assign the localized state.
     */
    @JsonProperty(value = "localizedState")
    String getLocalizedState();

    /**
     * Capacity figures here are float, which keeps about 7 significant digits; for example
     * 123456789 stored as float becomes 123456792, unlike the double fields of the raw-capacity
     * model. Total, used and free are set independently, and nothing here makes free equal total
     * minus used.
     */
    @JsonProperty(value = "fcTotal")
    public float getFcTotal();
    
    public void setFcTotal(float fcTotal);
    
    @JsonProperty(value = "fcUsed")
    public float getFcUsed();
    
    public void setFcUsed(float fcUsed);
    
    @JsonProperty(value = "fcFree")
    public float getFcFree();
    
    public void setFcFree(float fcFree);
    
    @JsonProperty(value = "devTypeUsed")
    public float getDevTypeUsed();
    
    public void setDevTypeUsed(float devTypeUsed);

    @JsonProperty(value = "devTypeTotal")
    public float getDevTypeTotal();

    public void setDevTypeTotal(float devTypeTotal);

    @JsonProperty(value = "devTypeFree")
    public float getDevTypeFree();

    public void setDevTypeFree(float devTypeFree);
    
    @JsonProperty(value = "nlTotal")
    public float getNlTotal();

    public void setNlTotal(float nlTotal);

    @JsonProperty(value = "nlUsed")
    public float getNlUsed();

    public void setNlUsed(float nlUsed);

    @JsonProperty(value = "nlFree")
    public float getNlFree();

    public void setNlFree(float nlFree);

    /**
     * Two panels share the PerformancePanelDataV1 type; this one is keyed performance and the next
     * tophostperformance, all lower case.
     */
    @JsonProperty(value = "performance")
    PerformancePanelDataV1 getPerformanceData();

    void setPerformanceData(PerformancePanelDataV1 performanceData);

    @JsonProperty(value = "tophostperformance")
    PerformancePanelDataV1 getTopHostPerformanceData();

    void setTopHostPerformanceData(PerformancePanelDataV1 topHostPerformanceData);

    @JsonProperty(value = "criticalAlertCount")
    int getCriticalAlertCount();

    void setCriticalAlertCount(int criticalAlertCount);

    @JsonProperty(value = "warningAlertCount")
    int getWarningAlertCount();

    void setWarningAlertCount(int warningAlertCount);

    @JsonProperty(value = "criticalTaskCount")
    int getCriticalTaskCount();

    void setCriticalTaskCount(int criticalTaskCount);

    @JsonProperty(value = "warningTaskCount")
    int getWarningTaskCount();

    void setWarningTaskCount(int warningTaskCount);

    /**
     * The getter returns a LocalizedCalendar while the setter takes a plain Calendar, so an
     * implementation must hold or build the localized form from what was set; the most recent
     * failure works the same way.
     */
    @JsonProperty(value = "mostRecentAlert")
    LocalizedCalendar getMostRecentAlert();

    void setMostRecentAlert(Calendar recentAlert);

    @JsonProperty(value = "mostRecentFailure")
    LocalizedCalendar getMostRecentFailure();

    void setMostRecentFailure(Calendar recentFailure);

    @JsonProperty(value = "compactionRatio")
    float getCompactionRatio();

    void setCompactionRatio(float compactionRatio);

}
