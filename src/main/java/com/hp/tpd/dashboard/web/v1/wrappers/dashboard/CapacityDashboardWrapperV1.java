/*
 * Holds capacity history data for a dashboard response: two-dimensional allocated and total
 * arrays, the number of historical systems, the list of selected systems, the capacity unit, an
 * unavailability message and a configured flag. The arrays and the list are stored and returned by
 * reference. equals and hashCode walk the arrays element by element, while compareTo treats every
 * instance as tied.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.CapacityDashboardV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.util.Arrays;
import java.util.List;

public class CapacityDashboardWrapperV1 extends BaseGetWrapper implements CapacityDashboardV1
{
    private int numberOfHistoricalSystems = 0;
    /**
     * No copy is made: getAllocated and getTotal return these exact arrays, so a caller's writes
     * to them change the wrapper and its hash.
     */
    private long[][] allocated;
    private long[][] total;
    private List<String> selectedSystems;
    CapacityUnit capacityUnit;
    private String systemNonAvailabilityMsg = "";
    private boolean isDataConfigured = true;


    @Override
    public List<String> getSelectedSystems()
    {
        return selectedSystems;
    }

    @Override
    public void setSelectedSystems(List<String> selectedSystems)
    {
        this.selectedSystems = selectedSystems;
    }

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
    public int getNumberOfHistoricalSystems()
    {
        return numberOfHistoricalSystems;
    }

    @Override
    public void setNumberOfHistoricalSystems(int numberOfHistoricalSystems)
    {
        this.numberOfHistoricalSystems = numberOfHistoricalSystems;
    }

    @Override
    public long[][] getAllocated()
    {
        return allocated;
    }

    @Override
    public void setAllocated(long[][] allocated)
    {
        this.allocated = allocated;
    }

    @Override
    public long[][] getTotal()
    {
        return total;
    }

    @Override
    public void setTotal(long[][] total)
    {
        this.total = total;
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


    /**
     * Always 0, so every pair ties under this ordering whatever their contents.
     */
    @Override
    public int compareTo(Object o)
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CapacityDashboardWrapperV1 that = (CapacityDashboardWrapperV1) o;

        if (numberOfHistoricalSystems != that.numberOfHistoricalSystems) return false;
        // Arrays.deepEquals compares row by row, whereas plain equals on arrays compares
        // references. Two separately built {{1, 2}} arrays would differ under equals but match
        // here, and two null arrays also match.
        if (!Arrays.deepEquals(allocated, that.allocated)) return false;
        if (!Arrays.deepEquals(total, that.total)) return false;
        if (selectedSystems != null ? !selectedSystems.equals(that.selectedSystems) : that.selectedSystems != null)
            return false;
        // The unit is compared by reference: both must hold the same CapacityUnit instance or both
        // hold null.
        if (capacityUnit != that.capacityUnit) return false;
        if (systemNonAvailabilityMsg != null ? !systemNonAvailabilityMsg.equals(that.systemNonAvailabilityMsg) : that.systemNonAvailabilityMsg != null)
            return false;
        if (isDataConfigured != that.isDataConfigured) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Seeds the hash with the count, then mixes in each field with the 31 multiplier.
        // deepHashCode agrees with deepEquals, so arrays equal by content hash alike, and a null
        // array adds 0.
        int result = numberOfHistoricalSystems;
        result = 31 * result + Arrays.deepHashCode(allocated);
        result = 31 * result + Arrays.deepHashCode(total);
        result = 31 * result + (selectedSystems != null ? selectedSystems.hashCode() : 0);
        result = 31 * result + (capacityUnit != null ? capacityUnit.hashCode() : 0);
        result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
        // The flag adds 1 when true and 0 when false.
        result = 31 * result + (isDataConfigured == true ? 1 : 0);
        return result;
    }
}
