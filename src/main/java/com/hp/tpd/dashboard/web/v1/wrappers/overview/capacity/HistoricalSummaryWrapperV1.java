package com.hp.tpd.dashboard.web.v1.wrappers.overview.capacity;

import com.hp.tpd.dashboard.web.v1.model.overview.capacity.HistoricalSummaryV1;
import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacityWrapperV1;
import com.tpd.inform.api.TPDApi;

import java.util.List;

/**
 * Capacity history of one device type, either for one system or summed over the selected ones
 * (no system WWN then).
 */
public class HistoricalSummaryWrapperV1 implements HistoricalSummaryV1 {
    /**
     * Left null by the no-argument constructor, which marks a summary summed over several systems.
     */
    private String systemWWN = null;
    private String systemName = null;
    private String deviceType = null;
    private List<HistoricalCapacityWrapperV1> samples = null;

    /**
     * Creates a summary with no system, whose WWN and name both stay null.
     */
    public HistoricalSummaryWrapperV1() {
    }

    /**
     * Goes through setSystemWWN, so the name is filled in from TPDApi as well.
     */
    public HistoricalSummaryWrapperV1(String systemWWN) {
        setSystemWWN(systemWWN);
    }

    @Override
    public String getSystemWWN() {
        return systemWWN;
    }

    /**
     * The name follows the WWN: it is looked up through TPDApi on every change.
     */
    @Override
    public void setSystemWWN(String systemWWN) {
        // Overwrites any name set earlier, so setSystemName must come after this call if both are
        // used.
        this.systemWWN = systemWWN;
        this.systemName = TPDApi.getInstance().getArrayName(systemWWN);
    }

    @Override
    public String getSystemName() {
        return systemName;
    }

    @Override
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public List<HistoricalCapacityWrapperV1> getSamples() {
        return samples;
    }

    @Override
    public void setSamples(List<HistoricalCapacityWrapperV1> samples) {
        this.samples = samples;
    }
}
