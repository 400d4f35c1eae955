/*
 * Defines the data for the Dashboard's total capacity panel as Jackson-annotated getters and
 * setters: one capacity unit, disk total, allocated, free and other figures, and a
 * non-availability message with a data-configured flag.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This object is the model for the Dashboard's total capacity panel.
 */
public interface TotalCapacityV1
{

    @JsonProperty(value = "capacityUnit")
    public CapacityUnit getCapacityUnit();

    public void setCapacityUnit(CapacityUnit capacityUnit);
    /**
     * Total disk capacity
     */
    @JsonProperty(value = "diskTotal")
    public double getDiskTotal();

    public void setDiskTotal(double diskTotal);

    /**
     * Allocated physical disk space
     */
    @JsonProperty(value = "diskAllocated")
    public double getDiskAllocated();

    public void setDiskAllocated(double diskAllocated);

    /**
     * Free Space
     */
    @JsonProperty(value = "diskFree")
    public double getDiskFree();

    public void setDiskFree(double diskFree);

    /**
     * The only boxed Double here, so it can be null while the primitive disk figures always
     * serialize as numbers.
     */
    @JsonProperty(value = "diskOther")
    public Double getDiskOther();

    public void setDiskOther(Double diskOther);

    @JsonProperty(value = "systemNonAvailabilityMsg")
    String getSystemNonAvailabilityMsg();

    void setSystemNonAvailabilityMsg(String msg);

    @JsonProperty(value = "isDataConfigured")
    boolean getDataConfigured();

    void setDataConfigured(boolean dataConfigured);

}
