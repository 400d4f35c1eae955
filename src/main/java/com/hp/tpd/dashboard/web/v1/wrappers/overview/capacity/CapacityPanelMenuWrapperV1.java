/*
 * Builds the capacity page menus (RAID levels, display options and time ranges) for a storage
 * array and exposes them through the getters. updateForArray fills each list only while it is
 * still null, so the first call sets the contents and later calls, even for another array, leave
 * them as they are. The display options put the overview and all-disks entries first, then one
 * entry per device type the array reports, then the two system entries. Equality, hashing and
 * ordering use the superclass state plus the three lists.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.capacity;

import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityPanelMenuV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.DisplayOptionMenuItemV1;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.view.menu.PanelMenuV1;
import com.hp.tpd.share.view.menu.PanelMenuWrapperV1;
import com.hp.tpd.share.view.menu.RaidLevelMenuEnum;
import com.hp.tpd.share.view.menu.RaidLevelMenuItemV1;
import com.hp.tpd.share.view.menu.TimeRangeMenuEnum;
import com.hp.tpd.share.view.menu.TimeRangeMenuItemV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * Wrapper to encapsulate the capacity page menu (raid levels, time ranges, etc)
 * used by the UI. This is the base version class to serve RESTful API V1.
 *
 */
public class CapacityPanelMenuWrapperV1 extends PanelMenuWrapperV1<CapacityPanelMenuWrapperV1>
        implements CapacityPanelMenuV1, PanelMenuV1 {

    /**
     * Each list stays null until updateForArray first runs, so the getters return null before
     * that.
     */
    private Collection<RaidLevelMenuItemV1> raidLevels = null;
    private Collection<DisplayOptionMenuItemV1> displayOptions = null;
    private Collection<TimeRangeMenuItemV1> timeRanges = null;

    @Override
    public Collection<DisplayOptionMenuItemV1> getDisplayOptions() {
        return this.displayOptions;
    }

    @Override
    public Collection<RaidLevelMenuItemV1> getRaidLevels() {
        return this.raidLevels;
    }

    @Override
    public Collection<TimeRangeMenuItemV1> getTimeRanges() {
        return this.timeRanges;
    }

    @SuppressWarnings("boxing")
    @Override
    public void updateForArray(String sessionToken, String systemWWN) throws BaseException {

        // The array is looked up on every call, but only the display-options branch uses it, and
        // only while that list is still null.
        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

        if (this.raidLevels == null) {
            this.raidLevels = new ArrayList<>();
            // One item per RaidLevelMenuEnum constant, in the enum's declaration order.
            for (RaidLevelMenuEnum item : RaidLevelMenuEnum.values()) {
                this.raidLevels.add(new RaidLevelMenuItemV1(item));
            }
        }

        if (this.displayOptions == null) {
            this.displayOptions = new ArrayList<>();
            this.displayOptions.add(new DisplayOptionMenuItemV1(DisplayOptionMenuEnum.CAP_OVERVIEW));
            this.displayOptions.add(new DisplayOptionMenuItemV1(DisplayOptionMenuEnum.CAP_ALLDISKS_CURRENT));
            this.displayOptions.add(new DisplayOptionMenuItemV1(DisplayOptionMenuEnum.CAP_ALLDISKS_HISTORICAL));

            // Each reported device type is mapped through its string form; an array reporting two
            // types ends up with 3 + 2 + 2 = 7 display options.
            List<TPDDevType> devTypes = array.getAvailableDevTypes();

            for (TPDDevType devType : devTypes) {
                this.displayOptions.add(
                        new DisplayOptionMenuItemV1(DisplayOptionMenuEnum.getItemForDeviceType(devType.toString())));
            }
            this.displayOptions.add(new DisplayOptionMenuItemV1(DisplayOptionMenuEnum.CAP_SYSTEM_CURRENT));
            this.displayOptions.add(new DisplayOptionMenuItemV1(DisplayOptionMenuEnum.CAP_SYSTEM_HISTORICAL));
        }

        // Always the same six ranges, from one day up to twelve months.
        if (this.timeRanges == null) {
            this.timeRanges = new ArrayList<>();
            this.timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.ONE_DAY));
            this.timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.ONE_WEEK));
            this.timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.ONE_MONTH));
            this.timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.THREE_MONTHS));
            this.timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.SIX_MONTHS));
            this.timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.TWELVE_MONTHS));
        }
    }

    @Override
    public int compareTo(CapacityPanelMenuWrapperV1 o) {
        // Ordering by hash means two unequal menus whose hashes collide compare as 0.
        return Integer.compare(hashCode(), o.hashCode());
    }

    @Override
    public int hashCode() {
        // The hash covers the mutable lists, so it changes once updateForArray fills them; a
        // wrapper already in a hash-based collection would no longer be found.
        return Objects.hash(super.hashCode(), this.raidLevels, this.displayOptions, this.timeRanges);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals this class.
        if (obj.getClass() != this.getClass()) {
            return false;
        }
        CapacityPanelMenuWrapperV1 rhs = (CapacityPanelMenuWrapperV1) obj;
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.raidLevels, rhs.raidLevels)
                .append(this.displayOptions, rhs.displayOptions).append(this.timeRanges, rhs.timeRanges).isEquals();
    }
}
