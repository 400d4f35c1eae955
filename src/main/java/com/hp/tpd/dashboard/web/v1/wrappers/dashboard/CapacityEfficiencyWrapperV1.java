/*
 * Holds the capacity-efficiency figures for one dashboard response as plain mutable state: three
 * doubles, two float compaction values, a capacity unit, two flags and a message. Each field has a
 * getter and a setter from CapacityEfficiencyV1, and no setter checks or converts its input, so
 * callers own the ranges and units. equals, hashCode and compareTo read all nine fields, so
 * changing a field after the wrapper is placed in a hash-based collection changes how it is found
 * there.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.CapacityEfficiencyV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

public class CapacityEfficiencyWrapperV1 extends BaseGetWrapper implements
        CapacityEfficiencyV1
{
    private double capacityEfficiencyReserved = 0.0;
    private double capacityEfficiencySavings = 0.0;
    private double capacityEfficiencyExported = 0.0;
    /**
     * A new wrapper reports 9.99 for the left compaction value and 1.0 for the right until a
     * setter replaces them, and both defaults also feed hashCode and equals.
     */
    private float overallCompactionLeft = 9.99f;
    private float overallCompactionRight = 1.0f;
    private CapacityUnit capacityUnit;
    /**
     * Both flags start true and the message starts empty, so a wrapper that is never populated
     * reports thin volumes present, data configured and no unavailability text.
     */
    private boolean thinVolumeExists = true;
    private String systemNonAvailabilityMsg = "";
    private boolean isDataConfigured = true;
    @Override
    public double getCapacityEfficiencyReserved()
    {
        return capacityEfficiencyReserved;
    }

    @Override
    public void setCapacityEfficiencyReserved(double capacityEfficiencyReserved)
    {
        this.capacityEfficiencyReserved = capacityEfficiencyReserved;
    }

    @Override
    public double getCapacityEfficiencySavings()
    {
        return capacityEfficiencySavings;
    }

    @Override
    public void setCapacityEfficiencySavings(double capacityEfficiencySavings)
    {
        this.capacityEfficiencySavings = capacityEfficiencySavings;
    }

    @Override
    public double getCapacityEfficiencyExported()
    {
        return capacityEfficiencyExported;
    }

    @Override
	public CapacityUnit getCapacityUnit() {
		return capacityUnit;
	}

    @Override
    public void setCapacityEfficiencyExported(
            double capacityEfficiencyExported )
    {
        this.capacityEfficiencyExported = capacityEfficiencyExported;
    }

    @Override
    public float getOverallCompactionLeft()
    {
        return overallCompactionLeft;
    }

    @Override
    public void setOverallCompactionLeft(float overallCompactionLeft)
    {
        this.overallCompactionLeft = overallCompactionLeft;
    }

    @Override
    public float getOverallCompactionRight()
    {
        return overallCompactionRight;
    }

    @Override
    public void setOverallCompactionRight(float overallCompactionRight)
    {
        this.overallCompactionRight = overallCompactionRight;
    }

    @Override
	public void setCapacityUnit(CapacityUnit cu) {
		capacityUnit = cu;

	}

	@Override
	public boolean isThinVolumeExists() {
		return thinVolumeExists;
	}
	@Override
	public void setThinVolumeExists(boolean thinVolumeExists) {
		this.thinVolumeExists = thinVolumeExists;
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
    public int hashCode()
    {
        int result;
        long temp;
        // Each double is folded into an int by XOR-ing the high and low halves of its bit pattern.
        // For 1.0 the bits are 0x3FF0000000000000, which gives 0x3FF00000 (1072693248). A value
        // that passes the != +0.0 test as equal, which includes -0.0, contributes 0.
        temp = capacityEfficiencyReserved != +0.0d ? Double.doubleToLongBits(capacityEfficiencyReserved) : 0L;
        result = (int) (temp ^ (temp >>> 32));
        temp = capacityEfficiencySavings != +0.0d ? Double.doubleToLongBits(capacityEfficiencySavings) : 0L;
        // Each later field is mixed in by multiplying the running result by 31 before adding, so
        // the order of the fields changes the hash.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = capacityEfficiencyExported != +0.0d ? Double.doubleToLongBits(capacityEfficiencyExported) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (overallCompactionLeft != +0.0f ? Float.floatToIntBits(overallCompactionLeft) : 0);
        result = 31 * result + (overallCompactionRight != +0.0f ? Float.floatToIntBits(overallCompactionRight) : 0);
        // A null unit or a null message contributes 0, and the booleans contribute 1 for true and
        // 0 for false.
        result = 31 * result + (capacityUnit != null ? capacityUnit.hashCode() : 0);
        result = 31 * result + (thinVolumeExists ? 1 : 0);
        result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
        result = 31 * result + (isDataConfigured ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance is never equal to an
        // instance of this class.
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        CapacityEfficiencyWrapperV1 that = (CapacityEfficiencyWrapperV1) o;

        // Double.compare and Float.compare treat two NaN values as equal and tell -0.0 apart from
        // +0.0, unlike ==.
        if ( Double.compare( that.capacityEfficiencyExported, capacityEfficiencyExported ) != 0 )
        {
            return false;
        }
        if ( Double.compare( that.capacityEfficiencyReserved, capacityEfficiencyReserved ) != 0 )
        {
            return false;
        }
        if ( Double.compare( that.capacityEfficiencySavings, capacityEfficiencySavings ) != 0 )
        {
            return false;
        }
        if ( Float.compare( that.overallCompactionLeft, overallCompactionLeft ) != 0 )
        {
            return false;
        }
        if ( Float.compare( that.overallCompactionRight, overallCompactionRight ) != 0 )
        {
            return false;
        }
        // The unit is compared by reference rather than with equals, so it matches only when both
        // sides hold the same CapacityUnit instance or both are null.
        if(capacityUnit != that.capacityUnit){
        	return false;
        }
        if (thinVolumeExists != that.thinVolumeExists)
        {
            return false;
        }
        // The message matches when both sides are null or when both are equal strings.
        if(systemNonAvailabilityMsg != null ? !systemNonAvailabilityMsg.equals(that.systemNonAvailabilityMsg): that.systemNonAvailabilityMsg != null)
        {
            return false;
        }
        if(isDataConfigured != that.isDataConfigured){
            return false;
        }
        return true;
    }

    /**
     * Orders by hash code rather than field by field. Any argument that is not this wrapper type,
     * including null, returns -1, and two wrappers with equal hashes return 0.
     */
    public int compareTo( Object o )
    {
        if ( this == o )
        {
            return 0;
        }
        if ( !(o instanceof CapacityEfficiencyWrapperV1) )
        {
            return -1;
        }


        return Integer.compare( this.hashCode(), o.hashCode() );
    }
}
