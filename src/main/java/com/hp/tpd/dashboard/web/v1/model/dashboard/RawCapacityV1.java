/*
 * Defines the data behind the Raw Capacity panel as Jackson-annotated getters with matching
 * setters, extending BaseGet. Capacity comes as double triples of total, used and free for four
 * groups, fc, devType, nl and ssd, alongside one capacity unit, a compaction ratio, and a
 * non-availability message with a data-configured flag.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * All the information to render the Raw Capacity panel on the capacity page should come from here.
 */
public interface RawCapacityV1 extends BaseGet {

    @JsonProperty(value = "capacityUnit")
    public CapacityUnit getCapacityUnit();
    
    public void setCapacityUnit(CapacityUnit capacityUnit);
    
    @JsonProperty(value = "fcTotal")
    public double getFcTotal();

    public void setFcTotal(double fcTotal);

    @JsonProperty(value = "fcUsed")
    public double getFcUsed();

    public void setFcUsed(double fcUsed);

    @JsonProperty(value = "fcFree")
    public double getFcFree();

    public void setFcFree(double fcFree);

    @JsonProperty(value = "devTypeUsed")
    public double getDevTypeUsed();

    public void setDevTypeUsed(double devTypeUsed);

    @JsonProperty(value = "devTypeTotal")
    public double getDevTypeTotal();

    public void setDevTypeTotal(double devTypeTotal);

    @JsonProperty(value = "devTypeFree")
    public double getDevTypeFree();

    public void setDevTypeFree(double devTypeFree);

    @JsonProperty(value = "nlTotal")
    public double getNlTotal();

    public void setNlTotal(double nlTotal);

    @JsonProperty(value = "nlUsed")
    public double getNlUsed();

    public void setNlUsed(double nlUsed);

    @JsonProperty(value = "nlFree")
    public double getNlFree();

    public void setNlFree(double nlFree);

    /**
     * The SSD getters keep capitals in the Java name, but the keys are ssdTotal, ssdUsed and
     * ssdFree; without the annotation Jackson would derive a different key from getSSDTotal.
     */
    @JsonProperty(value = "ssdTotal")
    public double getSSDTotal();

    public void setSSDTotal(double SSDTotal);

    @JsonProperty(value = "ssdUsed")
    public double getSSDUsed();

    public void setSSDUsed(double SSDUsed);

    @JsonProperty(value = "ssdFree")
    public double getSSDFree();

    public void setSSDFree(double SSDFree);

    @JsonProperty(value = "systemNonAvailabilityMsg")
    String getSystemNonAvailabilityMsg();

    void setSystemNonAvailabilityMsg(String msg);

    /**
     * A boolean getter prefixed get rather than is; the annotation publishes it as
     * isDataConfigured instead of the dataConfigured Jackson would otherwise derive.
     */
    @JsonProperty(value = "isDataConfigured")
    boolean getDataConfigured();

    void setDataConfigured(boolean dataConfigured);

    @JsonProperty(value = "compactionRatio")
    double getCompactionRatio();

    void setCompactionRatio(double compactionRatio);

}
