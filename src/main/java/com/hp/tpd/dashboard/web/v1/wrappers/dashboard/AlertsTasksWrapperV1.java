/*
 * Holds alert and task figures for one dashboard response: critical and warning counts for alerts,
 * threshold alerts and tasks, the times of the latest alert, failure and threshold alert, an
 * unavailability message, and a configured flag. Callers fill it through setters, and the time
 * getters wrap the stored Calendar in a LocalizedCalendar on each read. equals and hashCode cover
 * the same eleven fields, and compareTo orders instances by their hashCode values.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.AlertsTasksV1;
import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;

import java.util.Calendar;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class AlertsTasksWrapperV1 extends BaseGetWrapper<AlertsTasksWrapperV1>
        implements AlertsTasksV1

{
    /**
     * The three times are stored raw and stay null until their setter runs; they are wrapped only
     * when read.
     */
    Calendar mostRecentAlert = null;

    Calendar mostRecentFailure = null;

    Calendar mostRecentThresholdAlert = null;

    /**
     * Counts are boxed Integers, so null means never set; equals and hashCode both treat null as
     * different from zero.
     */
    private Integer criticalAlertCount;

    private Integer warningAlertCount;

    private Integer criticalThresholdAlertCount;

    private Integer warningThresholdAlertCount;

    private Integer criticalTaskCount;

    private Integer warningTaskCount;
    /**
     * Starts empty rather than null, so the getter returns a non-null string unless a caller
     * stores null.
     */
    private String systemNonAvailabilityMsg= "";
    /**
     * Defaults to true; only setDataConfigured changes it.
     */
    private boolean isDataConfigured = true;

    @Override
    public Integer getCriticalAlertCount()
    {
        return criticalAlertCount;
    }

    @Override
    public void setCriticalAlertCount(Integer criticalAlertCount)
    {
        this.criticalAlertCount = criticalAlertCount;
    }

    @Override
    public Integer getWarningAlertCount()
    {
        return warningAlertCount;
    }

    @Override
    public  void setWarningAlertCount(Integer warningAlertCount)
    {
        this.warningAlertCount = warningAlertCount;
    }

    @Override
    public Integer getCriticalThresholdAlertCount()
    {
        return criticalThresholdAlertCount;
    }

    @Override
    public void setCriticalThresholdAlertCount(Integer criticalThresholdAlertCount)
    {
        this.criticalThresholdAlertCount = criticalThresholdAlertCount;
    }


    @Override
    public Integer getWarningThresholdAlertCount()
    {
        return warningThresholdAlertCount;
    }

    @Override
    public void setWarningThresholdAlertCount(Integer warningThresholdAlertCount)
    {
       this.warningThresholdAlertCount = warningThresholdAlertCount;
    }

    @Override
    public Integer getCriticalTaskCount()
    {
        return criticalTaskCount;
    }

    @Override
    public void setCriticalTaskCount(Integer criticalTaskCount)
    {
       this.criticalTaskCount = criticalTaskCount;
    }

    @Override
    public Integer getWarningTaskCount()
    {
        return warningTaskCount;
    }

    @Override
    public void setWarningTaskCount(Integer warningTaskCount)
    {
        this.warningTaskCount = warningTaskCount;
    }

    @Override
    public LocalizedCalendar getMostRecentAlert()
    {
        // Builds a new LocalizedCalendar on every call from the stored Calendar as it is,
        // including null when setMostRecentAlert was never called; the field itself is left
        // unchanged.
        return new LocalizedCalendar(mostRecentAlert);
    }

    @Override
    public void setMostRecentAlert(Calendar mostRecentAlert)
    {
        this.mostRecentAlert = mostRecentAlert;
    }

    @Override
    public LocalizedCalendar getMostRecentFailure()
    {
        // Same pattern as getMostRecentAlert: a fresh wrapper on each read over the stored failure
        // time.
        return new LocalizedCalendar(mostRecentFailure);
    }

    @Override
    public void setMostRecentFailure(Calendar mostRecentFailure)
    {
        this.mostRecentFailure = mostRecentFailure;
    }

    @Override
    public LocalizedCalendar getMostRecentThresholdAlert()
    {
        // A fresh wrapper on each read over the stored threshold alert time, null included.
        return new LocalizedCalendar(mostRecentThresholdAlert);
    }

    @Override
    public void setMostRecentThresholdAlert(Calendar mostRecentThresholdAlert)
    {
        this.mostRecentThresholdAlert = mostRecentThresholdAlert;
    }

    @Override
    public String getSystemNonAvailabilityMsg()
    {
        return systemNonAvailabilityMsg;    }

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

        AlertsTasksWrapperV1 that = (AlertsTasksWrapperV1) o;

        // EqualsBuilder compares each pair with equals and treats two nulls as equal. The fields
        // listed here are the same eleven that hashCode mixes, so equal objects hash alike.
        return new EqualsBuilder()
                .append(mostRecentAlert, that.mostRecentAlert)
                .append(mostRecentFailure, that.mostRecentFailure)
                .append(criticalAlertCount, that.criticalAlertCount)
                .append(warningAlertCount, that.warningAlertCount)
                .append(criticalTaskCount, that.criticalTaskCount)
                .append(warningTaskCount, that.warningTaskCount)
                .append(systemNonAvailabilityMsg, that.systemNonAvailabilityMsg)
                .append(criticalThresholdAlertCount,that.criticalThresholdAlertCount)
                .append(warningThresholdAlertCount,that.warningThresholdAlertCount)
                .append(mostRecentThresholdAlert,that.mostRecentThresholdAlert)
                .append(isDataConfigured,that.isDataConfigured)
                .isEquals();
    }

    @Override
    public int hashCode()
    {
        // Null times add 0 but null counts add -1, so an unset count and a count of 0 hash
        // differently. With everything else equal, a null criticalAlertCount contributes -1, while
        // 0 contributes Integer.hashCode(0) = 0.
        int result = (mostRecentAlert != null ? mostRecentAlert.hashCode() : 0);
        result = 31 * result + (mostRecentFailure != null ? mostRecentFailure.hashCode() : 0);
        result = 31 * result + (mostRecentThresholdAlert != null ? mostRecentThresholdAlert.hashCode() : 0);
        result = 31 * result + (criticalAlertCount != null ? criticalAlertCount.hashCode() : -1);
        result = 31 * result + (warningAlertCount != null ? warningAlertCount.hashCode() : -1);
        result = 31 * result + (criticalThresholdAlertCount != null ? criticalThresholdAlertCount.hashCode() : -1);
        result = 31 * result + (warningThresholdAlertCount != null ? warningThresholdAlertCount.hashCode() : -1);
        result = 31 * result + (criticalTaskCount != null ? criticalTaskCount.hashCode() : -1);
        result = 31 * result + (warningTaskCount != null ? warningTaskCount.hashCode() : -1);
        result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
        // The flag adds 1 when true and 0 when false.
        result = 31 * result + (this.isDataConfigured == true ? 1 : 0);
        return result;
    }

    /**
     * Orders by hashCode value, so the order says nothing about the counts or times; two distinct
     * wrappers with equal hashes compare as 0.
     */
    @Override
    public int compareTo(AlertsTasksWrapperV1 o)
    {
        if (this == o)
        {
            return 0;
        }
        // A null argument sorts after this instance: the method returns -1 instead of throwing.
        if (o == null)
        {
            return -1;
        }

        // Integer.compare gives the sign without overflow. For example, comparing
        // Integer.MIN_VALUE with 1 gives -1, whereas subtracting the two would wrap to a positive
        // number.
        return Integer.compare(this.hashCode(), o.hashCode());
    }
}
