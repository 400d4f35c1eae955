/*
 * Carries a list of per-system performance entries to the client under the JSON key persystemData.
 * Equality and hashing depend only on that list. Ordering compares hash codes rather than content.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO wrapper to return per-system performance data
 */
public class Performance2DataWrapperV1 extends BaseGetWrapper<Performance2DataWrapperV1> {

    /**
     * Starts empty rather than null. The setter may still store null, and equals and hashCode both
     * accept that state.
     */
    private ArrayList<PersystemDataV1> persystemData = new ArrayList<>();

    @JsonProperty("persystemData")
    public ArrayList<PersystemDataV1> getPersystemData() {
        return persystemData;
    }

    public void setPersystemData(ArrayList<PersystemDataV1> persystemData) {
        this.persystemData = persystemData;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Performance2DataWrapperV1 that = (Performance2DataWrapperV1) o;

        if (persystemData != null ? !persystemData.equals(that.persystemData) : that.persystemData != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return persystemData != null ? persystemData.hashCode() : 0;
    }

    @Override
    public int compareTo(Performance2DataWrapperV1 o) {
        // The order follows the list's hash value, not any field of its entries.
        return Integer.compare(hashCode(), o.hashCode());
    }
}
