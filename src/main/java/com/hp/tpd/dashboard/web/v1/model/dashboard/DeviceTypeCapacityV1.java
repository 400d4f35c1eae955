/*
 * Describes capacity by device type: counts in critical, unknown, degraded and normal states, and
 * total and used amounts for ssd, fc and nl devices with a capacity unit. It also carries the
 * unavailable-system message and the data-configured flag. All getters come first and the setters
 * follow, each setter matching the getter with the same name.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.annotate.JsonProperty;

public interface DeviceTypeCapacityV1 extends BaseGet {

    @JsonProperty("capacityUnit")
	public CapacityUnit getCapacityUnit();

    /**
     * The four state counts are independent ints; nothing here relates them to the total and used
     * amounts.
     */
    @JsonProperty("capacityCritical")
	public int getCapacityCritical();
  
    @JsonProperty("capacityUnknown")
	public int getCapacityUnknown();
    
    @JsonProperty("capacityDegraded")
	public int getCapacityDegraded();
    
    
    @JsonProperty("capacityNormal")
	public int getCapacityNormal();
    
    
    /**
     * Each device class has a total and a used double; free space is not sent and would be total
     * minus used, so 10.0 total and 4.0 used leaves 6.0.
     */
    @JsonProperty("ssdTotal")
	public double getSsdTotal();
    
    @JsonProperty("ssdUsed")
	public double getSsdUsed();
	
    @JsonProperty("fcTotal")
	public double getFcTotal();
    
    @JsonProperty("fcUsed")
	public double getFcUsed();
	
    @JsonProperty("nlTotal")
	public double getNlTotal();
    
    @JsonProperty("nlUsed")
	public double getNlUsed();

    @JsonProperty("systemNonAvailabilityMsg")
    public String getSystemNonAvailabilityMsg();
    
    @JsonProperty("isDataConfigured")
    public boolean getDataConfigured();
  
    /**
     * The setters carry no annotations; JSON keys are fixed only on the getters.
     */
    public void setDataConfigured(boolean dataConfigured);
    
    public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg);
    
    public void setCapacityUnit(CapacityUnit capacityUnit);
    
    
    public void setCapacityCritical(int capacityCritical);
    
    
    public void setCapacityUnknown(int capacityUnknown);
    
    
    public void setCapacityDegraded(int capacityDegraded);
    
    public void setCapacityNormal(int capacityNormal);
    
    public void setSsdTotal(double ssdTotal);
    
    public void setSsdUsed(double ssdUsed);
    
    public void setFcTotal(double fcTotal);
    
    public void setFcUsed(double fcUsed);
    
    public void setNlTotal(double nlTotal);
    
    public void setNlUsed(double nlUsed);
	
}
