/*
 * Holds the total, allocated, free and optional other disk capacity as doubles, together with
 * their CapacityUnit, the unavailability message and the configured flag. equals and hashCode
 * treat a null diskOther exactly like 0, so a missing value and a zero value give the same
 * results. compareTo orders instances by hash value.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.TotalCapacityV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

/** <p>Wrapper for the total capacity information</p>
*
*/
public class TotalCapacityWrapperV1 extends BaseGetWrapper implements TotalCapacityV1 {

    // default values for Double and Float are 0.0, the other primitive types are 0
    private double diskTotal = 0;
    private double diskAllocated = 0;
    private double diskFree = 0;
    /**
     * This is the only boxed capacity, so the getter can report that no value was set (null). For
     * equality and hashing, that null counts as 0.
     */
    private Double diskOther = null;

    /**
     * Stays null until it is set; hashCode then uses 0 for it.
     */
    private CapacityUnit capacityUnit;
    private String systemNonAvailabilityMsg = "";
    private boolean isDataConfigured = true;

    public CapacityUnit getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(CapacityUnit capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    public double getDiskTotal() {
        return diskTotal;
    }

    public void setDiskTotal(double diskTotal) {
        this.diskTotal = diskTotal;
    }

    public double getDiskAllocated() {
        return diskAllocated;
    }

    public void setDiskAllocated(double diskAllocated) {
        this.diskAllocated = diskAllocated;
    }

    public double getDiskFree() {
        return diskFree;
    }

    public void setDiskFree(double diskFree) {
        this.diskFree = diskFree;
    }

    public Double getDiskOther() {
        return diskOther;
    }

    public void setDiskOther(Double diskOther) {
        this.diskOther = diskOther;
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

    @Override
    public int hashCode() {
        int result = capacityUnit != null ? capacityUnit.hashCode() : 0;
        result *= 31;
        // A zero capacity adds 0 to the hash. Because -0.0 != 0 is false, -0.0 also adds 0 instead
        // of its own nonzero Double.hashCode. This stays consistent because equals, through
        // Double.compare, keeps 0.0 and -0.0 apart.
        result += (diskTotal != 0 ? Double.hashCode(diskTotal) : 0);
        result *= 31;
        result += (diskAllocated != 0 ? Double.hashCode(diskAllocated) : 0);
        result *= 31;
        result += (diskFree != 0 ? Double.hashCode(diskFree) : 0);
        result *= 31;
        // Null and 0.0 both add 0, which matches equals counting a null diskOther as 0.
        result += (diskOther != null && diskOther != 0 ? Double.hashCode(diskOther) : 0);
        result *= 31;
        result += (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
        result *= 31;
        result += isDataConfigured ? 1 : 0;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        TotalCapacityWrapperV1 that = (TotalCapacityWrapperV1) o;

        // The capacity units are compared by reference with ==, not with equals.
        if (capacityUnit != that.capacityUnit)
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(that.diskAllocated, diskAllocated) != 0)
            return false;
        if (Double.compare(that.diskFree, diskFree) != 0)
            return false;
        if (Double.compare(that.diskTotal, diskTotal) != 0)
            return false;
        // A null value on either side is read as 0. For example, null against 0.0 counts as equal,
        // while null against 1.5 does not.
        if (Double.compare(that.diskOther != null ? that.diskOther : 0, diskOther != null ? diskOther : 0) != 0)
            return false;
        if (systemNonAvailabilityMsg != null ? !systemNonAvailabilityMsg.equals(that.systemNonAvailabilityMsg)
                : that.systemNonAvailabilityMsg != null)
            return false;
        if (isDataConfigured != that.isDataConfigured)
            return false;

        return true;
    }

    /**
     * Takes Object. null or any other type returns -1, because instanceof is false for null.
     * Instances with matching hash values return 0.
     */
    public int compareTo(Object o) {
        if(this == o) {
            return 0;
        } else if(!(o instanceof TotalCapacityWrapperV1)){
            return -1;
        } else {
            return Integer.compare(this.hashCode(), o.hashCode());
        }
    }
}
