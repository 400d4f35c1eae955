package com.hp.tpd.dashboard.web.v1.model.dashboard;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * All the information to render the Performance panel on the Dashboard should come from here.
 */
public interface PerformanceV1
{

    /**
     * The number of systems in OK state.
     * 
     * @return the number of systems
     */
    @JsonProperty(value = "performanceOK")
    int getPerfOK();

    /**
     * The four counts go out under the keys performanceOK, performanceWarning, performanceOther
     * and performanceCritical, not under the getter names.
     */
    void setPerfOK(int perfOk);

    @JsonProperty(value = "performanceWarning")
    int getPerfWarning();

    void setPerfWarning(int perfWarning);

    @JsonProperty(value = "performanceOther")
    int getPerfOther();

    void setPerfOther(int perfOther);

    @JsonProperty(value = "performanceCritical")
    int getPerfCritical();

    void setPerfCritical(int perfCritical);

    @JsonProperty(value = "systemNonAvailabilityMsg")
    String getSystemNonAvailabilityMsg();

    void setSystemNonAvailabilityMsg(String msg);

    /**
     * Under Jackson bean naming this would be "dataConfigured"; the annotation makes it
     * "isDataConfigured".
     */
    @JsonProperty(value = "isDataConfigured")
    boolean getDataConfigured();

    void setDataConfigured(boolean dataConfigured);

    /**
     * Names of the systems this panel covers.
     */
    @JsonProperty(value = "selectedSystems")
    List< String > getSelectedSystems();

    void setSelectedSystems(List< String > selectedSystems);
}
