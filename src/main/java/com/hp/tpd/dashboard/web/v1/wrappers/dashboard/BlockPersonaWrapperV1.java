/*
 * Bundles five maps of string keys to integer counts (hostStatus, hostSetStatus, volumeStatus,
 * volumeSetStatus, cpgStatus) with an unavailability message and a configured flag for a dashboard
 * response. It extends the raw BaseGetWrapper type, so compareTo takes a plain Object. Setters
 * store the maps by reference and getters hand back those same maps. Equality checks every field
 * through TPDCompareUtil, while ordering treats all instances as tied.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.BlockPersonaV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.data.util.TPDCompareUtil;

import java.util.Map;

public class BlockPersonaWrapperV1 extends BaseGetWrapper implements BlockPersonaV1
{
    /**
     * The maps are held by reference, so later changes to a map passed to a setter show up in this
     * wrapper and in its hash.
     */
    Map<String, Integer> hostStatus;
    Map<String, Integer> hostSetStatus;
    Map<String, Integer> volumeStatus;
    Map<String, Integer> volumeSetStatus;
    Map<String, Integer> cpgStatus;
    private String systemNonAvailabilityMsg = "";
    private boolean isDataConfigured = true;


    @Override
    public Map<String, Integer> getHostStatus()
    {
        return hostStatus;
    }

    @Override
    public void setHostStatus(Map<String, Integer> hostStatus)
    {
        this.hostStatus = hostStatus;
    }

    @Override
    public Map<String, Integer> getHostSetStatus()
    {
        return hostSetStatus;
    }

    @Override
    public void setHostSetStatus(Map<String, Integer> hostSetStatus)
    {
        this.hostSetStatus = hostSetStatus;
    }

    @Override
    public Map<String, Integer> getVolumeStatus()
    {
        return volumeStatus;
    }

    @Override
    public void setVolumeStatus(Map<String, Integer> volumeStatus)
    {
        this.volumeStatus = volumeStatus;
    }

    @Override
    public Map<String, Integer> getVolumeSetStatus()
    {
        return volumeSetStatus;
    }

    @Override
    public void setVolumeSetStatus(Map<String, Integer> volumeSetStatus)
    {
        this.volumeSetStatus = volumeSetStatus;
    }

    @Override
    public Map<String, Integer> getCpgStatus()
    {
        return cpgStatus;
    }

    @Override
    public void setCpgStatus(Map<String, Integer> cpgStatus)
    {
        this.cpgStatus = cpgStatus;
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
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        // Uses instanceof rather than a class check, so an instance of a subclass can compare
        // equal to this one.
        if (!(obj instanceof BlockPersonaWrapperV1))
        {
            return false;
        }
        BlockPersonaWrapperV1 that = (BlockPersonaWrapperV1) obj;

        // && stops at the first differing field; the seven fields checked are the same seven that
        // hashCode mixes.
        return (TPDCompareUtil.objectEquals(hostStatus, that.hostStatus) &&
                TPDCompareUtil.objectEquals(hostSetStatus, that.hostSetStatus) &&
                TPDCompareUtil.objectEquals(volumeStatus, that.volumeStatus) &&
                TPDCompareUtil.objectEquals(volumeSetStatus, that.volumeSetStatus) &&
                TPDCompareUtil.objectEquals(cpgStatus, that.cpgStatus) &&
                TPDCompareUtil.objectEquals(systemNonAvailabilityMsg, that.systemNonAvailabilityMsg) &&
                TPDCompareUtil.objectEquals(isDataConfigured, that.isDataConfigured));
    }

    @Override
    public int hashCode()
    {
        // Map.hashCode sums the entry hashes, so two maps with the same entries hash alike
        // whatever their insertion order; a null map adds 0.
        int result = (hostStatus != null ? hostStatus.hashCode() : 0);
        result = 31 * result + (hostSetStatus != null ? hostSetStatus.hashCode() : 0);
        result = 31 * result + (volumeStatus != null ? volumeStatus.hashCode() : 0);
        result = 31 * result + (volumeSetStatus != null ? volumeSetStatus.hashCode() : 0);
        result = 31 * result + (cpgStatus != null ? cpgStatus.hashCode() : 0);
        result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
        result = 31 * result + (isDataConfigured == true ? 1 : 0);
        return result;
    }

    /**
     * Returns 0 for every argument, null included, so all instances tie under this ordering. A
     * stable sort such as Collections.sort keeps them in input order, and a sorted set would keep
     * only one.
     */
    @Override
    public int compareTo(Object o)
    {
        return 0;
    }
}
