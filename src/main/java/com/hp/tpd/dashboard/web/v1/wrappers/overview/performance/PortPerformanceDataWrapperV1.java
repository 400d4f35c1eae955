/*
 * Holds one port's performance figures. Name and type are fixed at construction; alert state, peak
 * and average read and write values are set afterwards. compareTo defines equality: two wrappers
 * are equal exactly when it returns 0. hashCode uses the same six fields, so equal objects hash
 * alike.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.hp.tpd.dashboard.web.v1.model.overview.performance.PortPerformanceDataV1;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PortPerformanceDataWrapperV1 extends BaseGetWrapper implements PortPerformanceDataV1 {

    private final String portName;
    private final String portType;

    private EventSeverity alertState;
    private int peak;
    private int avgRead;
    private int avgWrite;

    public PortPerformanceDataWrapperV1(String portName, String portType) {
        this.portName = portName;
        this.portType = portType;
    }

    @Override
    public EventSeverity getAlertState() {
        return alertState;
    }

    @Override
    public String getPortName() {
        return portName;
    }

    @Override
    public String getPortType() {
        return portType;
    }

    @Override
    public int getPeak() {
        return peak;
    }

    @Override
    public int getAvgRead() {
        return avgRead;
    }

    @Override
    public int getAvgWrite() {
        return avgWrite;
    }

    public void setAlertState(EventSeverity alertState) {
        this.alertState = alertState;
    }

    public void setAvgRead(int avgRead) {
        this.avgRead = avgRead;
    }

    public void setAvgWrite(int avgWrite) {
        this.avgWrite = avgWrite;
    }

    public void setPeak(int peak) {
        this.peak = peak;
    }

    @Override
    public boolean equals(Object o) {
        // Null and objects of other classes make compareTo return -1, so they are never equal to
        // this wrapper.
        return compareTo(o) == 0;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(portType).append(portName).append(alertState).append(peak).append(avgRead)
                .append(avgWrite).hashCode();
    }

    /**
     * Takes Object rather than a typed parameter. Fields are compared in a fixed priority: port
     * type first, then name, alert state, peak, average read and average write. CompareToBuilder
     * stops at the first difference. For example, two ports of the same type are ordered by name
     * before any metric is looked at.
     */
    public int compareTo(Object o) {
        if (this == o) {
            return 0;
        }
        if (!(o instanceof PortPerformanceDataWrapperV1)) {
            return -1;
        }
        PortPerformanceDataWrapperV1 other = (PortPerformanceDataWrapperV1) o;
        return new CompareToBuilder().append(portType, other.portType)
                .append(portName, other.portName)
                .append(alertState, other.alertState)
                .append(peak, other.peak)
                .append(avgRead, other.avgRead)
                .append(avgWrite, other.avgWrite)
                .toComparison();
    }

}
