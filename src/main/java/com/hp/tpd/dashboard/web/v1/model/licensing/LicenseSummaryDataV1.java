package com.hp.tpd.dashboard.web.v1.model.licensing;

import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This represents aggregation details for the licensing. information about systems in a farm
 */

public interface LicenseSummaryDataV1 extends BaseGet {

    /**
     * Serialized as "systems"; one entry per system, each with its own expiry alert.
     */
    @JsonProperty("systems")
    List<SystemInfo> getSystemInfo();

    /**
     * Serialized as "summary"; one entry per feature, counting the systems on which it is active.
     */
    @JsonProperty("summary")
    List<AggregateData> getLicenseInfo();

    /**
     * Systems are identified by WWN; the name is for display only.
     */
    public interface SystemInfo {

        /**
         * A string indicating the expiry status of the licenses on this system
         */
        @JsonProperty("alert")
        public String getAlert();

        /**
         * System name
         */
        @JsonProperty("name")
        public String getName();

        /**
         * WWN of the system in consideration
         */
        @JsonProperty("WWN")
        public String getWWN();

    }

    /**
     * An object representing how many active systems have a particular license
     */
    public interface AggregateData {
        /**
         * Feature name present in the license
         */
        @JsonProperty("feature")
        public String getFeatureName();

        /**
         * The number of systems that have this feature active on them
         */
        @JsonProperty("count")
        public Integer getCount();

        /**
         * A string to indicate a license might be expired or close to expiry
         */
        @JsonProperty("alert")
        public String getAlert();


    }

}
