/*
 * Carries allocated capacity figures for one dashboard response: block, file and system
 * allocation, their mapped and no-spare variants, disk allocation, the unit they are expressed in,
 * a file persona flag, an unavailability message and a configured flag. All amounts are primitive
 * doubles starting at 0, so an unset amount and a zero amount look the same. Callers fill it
 * through setters. equals, hashCode and compareTo work from the stored fields, and compareTo
 * orders by hashCode.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.AllocatedCapacityV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

public class AllocatedCapacityWrapperV1 extends BaseGetWrapper<AllocatedCapacityWrapperV1> implements AllocatedCapacityV1
{
    /**
     * No default: it stays null until setCapacityUnit runs, and while null it adds 0 to hashCode.
     */
    private CapacityUnit capacityUnit;

    private double allocatedBlock = 0;

    private double allocatedFile = 0;

    private double allocatedSystem = 0;

    private double allocatedBlockMapped = 0;

    private double allocatedFileMapped = 0;

    private double allocatedSystemNoSpare = 0;

    /**
     * False until a caller sets it.
     */
    private boolean filePersonaExists = false;

    private double diskAllocated = 0;

    private String systemNonAvailabilityMsg = "";
    private boolean isDataConfigured = true;

    @Override
    public CapacityUnit getCapacityUnit()
    {
        return capacityUnit;
    }

    @Override
    public void setCapacityUnit(CapacityUnit capacityUnit)
    {
        this.capacityUnit = capacityUnit;
    }

    @Override
    public double getAllocatedBlock()
    {
        return allocatedBlock;
    }

    @Override
    public void setAllocatedBlock(double allocatedBlock)
    {
       this.allocatedBlock = allocatedBlock;
    }

    @Override
    public double getAllocatedFile()
    {
        return allocatedFile;
    }

    @Override
    public void setAllocatedFile(double allocatedFile)
    {
        this.allocatedFile = allocatedFile;
    }

    @Override
    public double getAllocatedSystem()
    {
        return allocatedSystem;
    }

    @Override
    public void setAllocatedSystem(double allocatedSystem)
    {
        this.allocatedSystem = allocatedSystem;
    }

    @Override
    public double getAllocatedBlockMapped()
    {
        return allocatedBlockMapped;
    }

    @Override
    public void setAllocatedBlockMapped(double allocatedBlockMapped)
    {
        this.allocatedBlockMapped = allocatedBlockMapped;
    }

    @Override
    public double getAllocatedFileMapped()
    {
        return allocatedFileMapped;
    }

    @Override
    public void setAllocatedFileMapped(double allocatedFileMapped)
    {
        this.allocatedFileMapped = allocatedFileMapped;
    }

    @Override
    public double getAllocatedSystemNoSpare()
    {
        return allocatedSystemNoSpare;
    }

    @Override
    public void setAllocatedSystemNoSpare(double allocatedSystemNoSpare)
    {
        this.allocatedSystemNoSpare = allocatedSystemNoSpare;
    }

    @Override
    public boolean isFilePersonaExists()
    {
        return filePersonaExists;
    }

    @Override
    public void setFilePersonaExists(boolean filePersonaExists)
    {
        this.filePersonaExists = filePersonaExists;
    }

    @Override
    public double getDiskAllocated()
    {
        return diskAllocated;
    }

    @Override
    public void setDiskAllocated(double diskAllocated)
    {
        this.diskAllocated = diskAllocated;
    }

    @Override
    public String getSystemNonAvailabilityMsg()
    {
        return systemNonAvailabilityMsg;
    }

    @Override
    public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg)
    {
        this.systemNonAvailabilityMsg = systemNonAvailabilityMsg;
    }

    @Override
    public boolean getDataConfigured()
    {
        return isDataConfigured;
    }

    @Override
    public void setDataConfigured(boolean dataConfigured)
    {
        isDataConfigured = dataConfigured;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AllocatedCapacityWrapperV1 that = (AllocatedCapacityWrapperV1) o;

        // Double.compare is used instead of ==, so NaN matches NaN and 0.0 differs from -0.0. Two
        // wrappers whose allocatedBlock is NaN are equal here, although NaN == NaN is false.
        // Checks run in order and return false at the first mismatch.
        if (Double.compare(that.allocatedBlock, allocatedBlock) != 0) return false;
        if (Double.compare(that.allocatedFile, allocatedFile) != 0) return false;
        if (Double.compare(that.allocatedSystem, allocatedSystem) != 0) return false;
        if (Double.compare(that.allocatedBlockMapped, allocatedBlockMapped) != 0) return false;
        if (Double.compare(that.allocatedFileMapped, allocatedFileMapped) != 0) return false;
        if (Double.compare(that.allocatedSystemNoSpare, allocatedSystemNoSpare) != 0) return false;
        if (filePersonaExists != that.filePersonaExists) return false;
        if (Double.compare(that.diskAllocated, diskAllocated) != 0) return false;
        // The unit is compared by reference, so both wrappers must hold the same CapacityUnit
        // instance or both hold null.
        if (capacityUnit != that.capacityUnit) return false;
        // Null-safe: a null message matches only another null.
        if (systemNonAvailabilityMsg != null ? !systemNonAvailabilityMsg.equals(that.systemNonAvailabilityMsg) : that.systemNonAvailabilityMsg != null)
            return false;
        if (isDataConfigured != that.isDataConfigured) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        int result;
        result = (capacityUnit != null ? capacityUnit.hashCode() : 0);
        // A zero amount contributes 0. Because -0.0 != +0.0 is false, -0.0 also contributes 0, so
        // two values that equals tells apart can share a hash, which is allowed for unequal
        // objects.
        result = 31 * result + (allocatedBlock != +0.0d ? Double.hashCode(allocatedBlock) : 0);
        result = 31 * result + (allocatedFile != +0.0d ? Double.hashCode(allocatedFile) : 0);
        result = 31 * result + (allocatedSystem != +0.0d ? Double.hashCode(allocatedSystem) : 0);
        result = 31 * result + (allocatedBlockMapped != +0.0d ? Double.hashCode(allocatedBlockMapped) : 0);
        // diskAllocated is mixed in here, before allocatedFileMapped, at a different position than
        // in equals. Moving these lines changes every hash value, and so changes the order
        // compareTo produces.
        result = 31 * result + (diskAllocated != +0.0d ? Double.hashCode(diskAllocated) : 0);
        result = 31 * result + (allocatedFileMapped != +0.0d ? Double.hashCode(allocatedFileMapped) : 0);
        result = 31 * result + (allocatedSystemNoSpare != +0.0d ? Double.hashCode(allocatedSystemNoSpare) : 0);
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (filePersonaExists == true ? 1 : 0);
        result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
        result = 31 * result + (isDataConfigured == true ? 1 : 0);
        return result;
    }

    /**
     * The same reference gives 0 and null gives -1; otherwise Integer.compare on the two hash
     * codes decides, which avoids the overflow a plain subtraction could hit.
     */
    @Override
    public int compareTo(AllocatedCapacityWrapperV1 o)
    {
        if (this == o)
        {
            return 0;
        }
        if (o == null)
        {
            return -1;
        }

        return Integer.compare(this.hashCode(), o.hashCode());
    }
}
