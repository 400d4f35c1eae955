/*
 * Holds one storage system's capacity entries: its WWN, a display name looked up from the WWN, an
 * overall state that starts as UNKNOWN, and a list of CapacityV1 values appended by addCapacity.
 * Equality and hashing cover all four fields, including the list contents, and compareTo falls
 * back to hash order for unequal objects.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.capacity;

import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityBySystemV1;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.capacity.CapacityV1;
import com.tpd.inform.api.TPDApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class CapacityBySystemWrapperV1 implements CapacityBySystemV1, Comparable<CapacityBySystemWrapperV1> {
    private String systemWWN = null;
    private String systemName = null;
    /**
     * Stays UNKNOWN until setOverallState is called.
     */
    private OverallState overallState = OverallState.UNKNOWN;
    private List<CapacityV1> capacities = new ArrayList<CapacityV1>();

    public CapacityBySystemWrapperV1(String systemWWN) {
        // Goes through the setter so the name lookup also runs at construction.
        setSystemWWN(systemWWN);
    }

    @Override
    public String getSystemWWN() {
        return systemWWN;
    }

    public void setSystemWWN(String systemWWN) {
        this.systemWWN = systemWWN;
        // Each new WWN replaces the name with TPDApi.getInstance().getArrayName for that WWN, so
        // the two fields change together.
        this.systemName = TPDApi.getInstance().getArrayName(getSystemWWN());
    }

    @Override
    public String getSystemName() {
        return systemName;
    }

    @Override
    public OverallState getOverallState() {
        return overallState;
    }

    public void setOverallState(OverallState overallState) {
        this.overallState = overallState;
    }

    @Override
    public List<CapacityV1> getCapacities() {
        // Returns the live list, not a copy: changes made by a caller alter this object's equality
        // and hash.
        return capacities;
    }

    public void addCapacity(CapacityV1 capacity) {
        this.capacities.add(capacity);
    }

    @Override
    public int compareTo(CapacityBySystemWrapperV1 o) {
        if (equals(o)) {
            return 0;
        }
        return Integer.compare(hashCode(), o.hashCode());
    }

    @Override
    public int hashCode() {
        // The hash includes the mutable capacities list, so it changes whenever addCapacity is
        // called.
        return Objects.hash(
                systemWWN,
                systemName,
                overallState,
                capacities);

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        // Requires the exact same runtime class, so an instance of a subclass is never equal to
        // this one.
        if (obj.getClass() != getClass()) {
            return false;
        }

        CapacityBySystemWrapperV1 rhs = (CapacityBySystemWrapperV1) obj;

        return new EqualsBuilder().
                append(systemWWN, rhs.systemWWN).
                append(systemName, rhs.systemName).
                append(overallState, rhs.overallState).
                append(capacities, rhs.capacities).
                isEquals();
    }
}
