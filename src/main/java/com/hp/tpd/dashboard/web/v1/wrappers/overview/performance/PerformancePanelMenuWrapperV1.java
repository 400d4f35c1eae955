/*
 * Builds the three option lists of a performance panel menu: system views, metric kinds and time
 * ranges. The lists stay null until updateForArray fills them, so the getters return null before
 * that call. Equality and hashing cover the parent's state plus the three lists. Ordering compares
 * the resulting hash codes.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelMenuV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.ServiceTimeMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.ServiceTimeMenuItemV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.SystemsTypeMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.SystemsTypeMenuItemV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.view.menu.PanelMenuV1;
import com.hp.tpd.share.view.menu.PanelMenuWrapperV1;
import com.hp.tpd.share.view.menu.TimeRangeMenuEnum;
import com.hp.tpd.share.view.menu.TimeRangeMenuItemV1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class PerformancePanelMenuWrapperV1 extends
        PanelMenuWrapperV1<PerformancePanelMenuWrapperV1> implements
        PerformancePanelMenuV1, PanelMenuV1 {

    /**
     * System view options. Null means the list is not built yet, and updateForArray relies on that
     * to decide whether to fill it.
     */
    private Collection<SystemsTypeMenuItemV1> systems;

    private Collection<ServiceTimeMenuItemV1> serviceTimes;

    private Collection<TimeRangeMenuItemV1> timePeriods;

    /**
     * Leaves every list null so that the first updateForArray call builds all three.
     */
    public PerformancePanelMenuWrapperV1() {
        this.systems = null;
        this.serviceTimes = null;
        this.timePeriods = null;
    }

    @Override
    public Collection<SystemsTypeMenuItemV1> getSystems() {
        return this.systems;
    }

    @Override
    public Collection<ServiceTimeMenuItemV1> getServiceTimes() {
        return this.serviceTimes;
    }

    @Override
    public Collection<TimeRangeMenuItemV1> getTimePeriods() {
        return this.timePeriods;
    }

    /**
     * Builds each list only while it is still null. Calling this again therefore leaves existing
     * lists untouched, including lists changed in place, and adds no duplicates. Items keep the
     * order they are added in, since ArrayList preserves insertion order.
     */
    @Override
    public void updateForArray(final String sessionToken, final String systemWWN) throws BaseException {
        // System Menu Options
        if (this.systems == null) {
            this.systems = new ArrayList<>();
            this.systems.add(new SystemsTypeMenuItemV1(
                    SystemsTypeMenuEnum.SYSTEMS_HISTORICAL));
            this.systems.add(new SystemsTypeMenuItemV1(
                    SystemsTypeMenuEnum.PORTS_TOP_FIVE));
        }

        // "Service Time" Menu Options
        if (this.serviceTimes == null) {
            this.serviceTimes = new ArrayList<>();
            this.serviceTimes.add(new ServiceTimeMenuItemV1(
                    ServiceTimeMenuEnum.BANDWIDTH));
            this.serviceTimes.add(new ServiceTimeMenuItemV1(
                    ServiceTimeMenuEnum.IOPS));
            this.serviceTimes.add(new ServiceTimeMenuItemV1(
                    ServiceTimeMenuEnum.SERVICE_TIME));
        }


        // "Time Periods" Menu Options
        if (this.timePeriods == null) {
            // Six ranges, listed shortest first, from one hour up to one month.
            this.timePeriods = new ArrayList<>();
            this.timePeriods.add(new TimeRangeMenuItemV1(
                    TimeRangeMenuEnum.ONE_HOUR));
            this.timePeriods.add(new TimeRangeMenuItemV1(
                    TimeRangeMenuEnum.FOUR_HOURS));
            this.timePeriods.add(new TimeRangeMenuItemV1(
                    TimeRangeMenuEnum.TWELVE_HOURS));
            this.timePeriods.add(new TimeRangeMenuItemV1(
                    TimeRangeMenuEnum.ONE_DAY));
            this.timePeriods.add(new TimeRangeMenuItemV1(
                    TimeRangeMenuEnum.ONE_WEEK));
            this.timePeriods.add(new TimeRangeMenuItemV1(
                    TimeRangeMenuEnum.ONE_MONTH));
        }
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode() so that state held by the parent class affects the hash,
        // matching the appendSuper check in equals.
        return Objects.hash(super.hashCode(), systems, serviceTimes, timePeriods);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals this one even when
        // its lists match.
        if (obj.getClass() != getClass()) {
            return false;
        }
        final PerformancePanelMenuWrapperV1 rhs = (PerformancePanelMenuWrapperV1) obj;
        return new EqualsBuilder().appendSuper(super.equals(obj))
                .append(this.systems, rhs.systems)
                .append(this.serviceTimes, rhs.serviceTimes)
                .append(this.timePeriods, rhs.timePeriods).isEquals();
    }

    @Override
    public int compareTo(PerformancePanelMenuWrapperV1 o) {
        // Orders by hash value, so the order reflects no single menu field.
        return Integer.compare(hashCode(), o.hashCode());
    }

}
