package com.hp.tpd.dashboard.web.v1.model.licensing;

import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This represents the licensing.information about a TPD system
 */

public interface LicenseDataV1 extends BaseGet {

    /**
     * Serialized as "licenses", so clients read this list under that key and not under the method
     * name.
     */
    @JsonProperty("licenses")
    public List<LicenseData> getLicenseData();

    /**
     * The key generation date is sent as a preformatted string, not a date value.
     */
    @JsonProperty("keyGenDate")
    public String getKeyGenDateStr();


    public interface LicenseData {

        /**
         * Feature name present in the license
         */
        @JsonProperty("feature")
        public String getFeatureName();

        /**
         * A string to indicate a license might be expired or close to expiry
         */
        @JsonProperty("alert")
        public String getAlert();

        /**
         * Expiration date in string format
         */
        @JsonProperty("expirationDate")
        public String getExpirationDateStr();
    }
}
