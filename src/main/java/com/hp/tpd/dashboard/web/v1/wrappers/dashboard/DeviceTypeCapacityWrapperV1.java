/*
 * Holds capacity status counts and used/total sizes for three drive classes as a mutable bean
 * whose getters and setters only store and return fields. Counts start at 0, sizes at 0.00, the
 * unavailability message at an empty string and the configured flag at true, so an untouched
 * instance reads as configured and empty. hashCode and equals both cover all thirteen fields, and
 * compareTo orders instances by their hash values.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.DeviceTypeCapacityV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

public class DeviceTypeCapacityWrapperV1 extends BaseGetWrapper implements DeviceTypeCapacityV1 {
    private int capacityCritical = 0;
    private int capacityUnknown = 0;
    private int capacityDegraded = 0;
    private int capacityNormal = 0;

    private double ssdTotal = 0.00;
    private double ssdUsed = 0.00;

    private double fcTotal = 0.00;
    private double fcUsed = 0.00;

    private double nlTotal = 0.00;
    private double nlUsed = 0.00;

    /**
     * Stays null until setCapacityUnit is called; equals compares it by reference with != rather
     * than through equals().
     */
    private CapacityUnit capacityUnit;

    private String systemNonAvailabilityMsg = "";
    
    /**
     * Starts true, so a wrapper reports its data as configured unless setDataConfigured(false) is
     * called.
     */
    private boolean isDataConfigured = true;
    
	@Override
	public double getNlUsed() {
		return nlUsed;
	}

	@Override
	public void setNlUsed(double nlUsed) {
		this.nlUsed = nlUsed;
	}

	@Override
	public int getCapacityCritical() {
		return capacityCritical;
	}

	@Override
	public void setCapacityCritical(int capacityCritical) {
		this.capacityCritical = capacityCritical;
	}

	@Override
	public int getCapacityUnknown() {
		return capacityUnknown;
	}

	@Override
	public void setCapacityUnknown(int capacityUnknown) {
		this.capacityUnknown = capacityUnknown;
	}

	@Override
	public int getCapacityDegraded() {
		return capacityDegraded;
	}

	@Override
	public void setCapacityDegraded(int capacityDegraded) {
		this.capacityDegraded = capacityDegraded;
	}

	@Override
	public int getCapacityNormal() {
		return capacityNormal;
	}

	@Override
	public void setCapacityNormal(int capacityNormal) {
		this.capacityNormal = capacityNormal;
	}

	@Override
	public double getSsdTotal() {
		return ssdTotal;
	}

	@Override
	public void setSsdTotal(double ssdTotal) {
		this.ssdTotal = ssdTotal;
	}

	@Override
	public double getSsdUsed() {
		return ssdUsed;
	}

	@Override
	public void setSsdUsed(double ssdUsed) {
		this.ssdUsed = ssdUsed;
	}

	@Override
	public double getFcTotal() {
		return fcTotal;
	}

	@Override
	public void setFcTotal(double fcTotal) {
		this.fcTotal = fcTotal;
	}

	@Override
	public double getFcUsed() {
		return fcUsed;
	}

	@Override
	public void setFcUsed(double fcUsed) {
		this.fcUsed = fcUsed;
	}
	
	@Override
	public double getNlTotal() {
		return nlTotal;
	}

	@Override
	public void setNlTotal(double nlTotal) {
		this.nlTotal = nlTotal;
	}

	@Override
	public CapacityUnit getCapacityUnit() {
		return capacityUnit;
	}

	@Override
	public void setCapacityUnit(CapacityUnit capacityUnit) {
		this.capacityUnit = capacityUnit;
	}

	@Override
    public String getSystemNonAvailabilityMsg() {
		return systemNonAvailabilityMsg;
	}

	@Override
    public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg) {
		this.systemNonAvailabilityMsg = systemNonAvailabilityMsg;
	}
	
	@Override
	public boolean getDataConfigured() {
		return isDataConfigured;
	}

	@Override
	public void setDataConfigured(boolean isDataConfigured) {
		this.isDataConfigured = isDataConfigured;
	}

	/**
	 * Folds the fields into a running value with multiplier 31, so field order matters and
	 * reordering changes every hash and the compareTo order. For example, a null unit with
	 * capacityCritical 2 gives 2, and capacityUnknown 3 then gives 31*2+3 = 65.
	 */
	@Override
    public int hashCode() {
        // A null capacityUnit adds 0, so an unset unit and a unit whose hash is 0 land in the same
        // bucket.
        int result = capacityUnit != null ? capacityUnit.hashCode() : 0;
        result = 31 * result + capacityCritical;
        result = 31 * result + capacityUnknown;
        result = 31 * result + capacityDegraded;
        result = 31 * result + capacityNormal;
        // Because -0.0 != 0.0 is false in Java, the guard sends -0.0 to 0 as well, where
        // Double.hashCode(-0.0) alone would be Integer.MIN_VALUE. equals still tells the two apart
        // through Double.compare, which is allowed because unequal objects may share a hash.
        result = 31 * result + (ssdTotal != 0.0 ? Double.hashCode(ssdTotal) : 0);
        result = 31 * result + (ssdUsed != 0.0 ? Double.hashCode(ssdUsed) : 0);
        result = 31 * result + (fcTotal != 0.0 ? Double.hashCode(fcTotal) : 0);
        result = 31 * result + (fcUsed != 0.0 ? Double.hashCode(fcUsed) : 0);
        result = 31 * result + (nlTotal != 0.0 ? Double.hashCode(nlTotal) : 0);
        result = 31 * result + (nlUsed != 0.0 ? Double.hashCode(nlUsed) : 0);
        result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
        result = 31 * result + (isDataConfigured ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass() rather than instanceof, so an instance of a subclass never equals this one,
        // even with the same field values.
        if (o == null || getClass() != o.getClass())
            return false;

        DeviceTypeCapacityWrapperV1 that = (DeviceTypeCapacityWrapperV1) o;

        // Reference comparison: two distinct unit objects make the wrappers unequal even if those
        // objects would be equal by equals().
        if (capacityUnit != that.capacityUnit)
            return false;
        if (capacityCritical != that.capacityCritical)
            return false;
        if (capacityDegraded != that.capacityDegraded)
            return false;
        if (capacityNormal != that.capacityNormal)
            return false;
        if (capacityUnknown != that.capacityUnknown)
            return false;
        // Unlike ==, Double.compare treats NaN as equal to NaN and -0.0 as different from 0.0.
        if (Double.compare(that.fcTotal, fcTotal) != 0)
            return false;
        if (Double.compare(that.fcUsed, fcUsed) != 0)
            return false;
        if (Double.compare(that.nlTotal, nlTotal) != 0)
            return false;
        if (Double.compare(that.nlUsed, nlUsed) != 0)
            return false;
        if (Double.compare(that.ssdTotal, ssdTotal) != 0)
            return false;
        if (Double.compare(that.ssdUsed, ssdUsed) != 0)
            return false;
        // Two null messages match, but a null and a non-null message do not.
        if (systemNonAvailabilityMsg != null ? !systemNonAvailabilityMsg.equals(that.systemNonAvailabilityMsg) : that.systemNonAvailabilityMsg != null)
            return false;
        if (isDataConfigured != that.isDataConfigured)
            return false;

        return true;
    }

    /**
     * Orders by hash value, so the order has no meaning of its own and a result of 0 says only
     * that the hashes match. Null and objects of any other type fail the instanceof test and get
     * -1.
     */
    public int compareTo(Object o) {
        if (this == o)
            return 0;

        if (!(o instanceof DeviceTypeCapacityWrapperV1))
            return -1;

        return Integer.compare(this.hashCode(), o.hashCode());
    }

};
