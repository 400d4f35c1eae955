/*
 * Builds the dashboard's licensing data for storage systems. A summary lists a fixed catalogue of
 * license names and, for each system the session can access, its name plus each feature's root
 * name and expiry date. A detail view covers only the selected systems, adding each license's key
 * generation date and the full feature descriptions with localized date strings. Both walk the
 * systems one at a time, fetch each through SystemCommunicator, and fill a wrapper that is
 * returned as the model type. A NullPointerException anywhere in that walk ends the request as a
 * BaseException, so no partial result is returned.
 */
package com.hp.tpd.dashboard.logic.tpd;

import com.hp.tpd.dashboard.logic.interfaces.LicensingLogic;
import com.hp.tpd.dashboard.web.v1.model.licensing.LicenseDataV1;
import com.hp.tpd.dashboard.web.v1.model.licensing.LicenseSummaryDataV1;
import com.hp.tpd.dashboard.web.v1.wrappers.licensing.LicenseDataWrapperV1;
import com.hp.tpd.dashboard.web.v1.wrappers.licensing.LicenseSummaryDataWrapperV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.system.intercomm.SystemCommunicator;
import com.hp.tpd.system.web.v1.model.LicenseFeatureV1;
import com.hp.tpd.system.web.v1.model.LicenseV1;
import com.hp.tpd.system.web.v1.model.SystemV1;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * DeviceLicensingLogicV1 implements LicensingLogic.
 * 
 */
public class DeviceLicensingLogicV1 implements LicensingLogic {

    /**
     * The system list comes from the session's full access list and is never empty here, because
     * getAccessibleSystems throws 403 first. The static catalogue goes in before any system. Each
     * fetched system is added by name even when it has no license or no features, so it still
     * appears with no license rows.
     */
    @Override
    public LicenseSummaryDataV1 getSummaryData(URI baseUri, String sessionId) throws BaseException {
        Collection<String> systemWWNs = getAccessibleSystems(baseUri, sessionId);

        LicenseSummaryDataWrapperV1 data = new LicenseSummaryDataWrapperV1();

        // Available licenses is static...
        for (String license : AVAILABLE_LICENSES) {
            data.addAvailableLicense(license);
        }

        // Based on the systems the user has access to, get all of the data for the system and licenses
        for (String systemWWN : systemWWNs) {
            try {
                SystemV1 system = SystemCommunicator.getSystem(baseUri, sessionId, systemWWN);

                // Adding system to the summary data
                data.addSystemData(systemWWN, system.getName());
                LicenseV1 license = system.getLicense();
                if (license != null) {
                    List<LicenseFeatureV1> features = license.getFeatures();
                    if (features != null) {
                        for (LicenseFeatureV1 feature : features) {
                            // Get the expiration date (if any):
                            Date expDate = null;
                            // Both the expiration object and its calendar must be present;
                            // otherwise expDate stays null and the feature is recorded with no
                            // expiry.
                            if ((feature.getExpiration() != null) && (feature.getExpiration().getCalendar() != null)) {
                                expDate = feature.getExpiration().getCalendar().getTime();
                            }
                            // Get the feature "root" name: everything from the first '[', '(' or '{' on is dropped
                            String rawFeatureName = feature.getDescription();
                            // A feature with no description is skipped entirely, but the system
                            // itself was already added above.
                            if (rawFeatureName == null) {
                                continue;
                            }
                            // The regex matches the leftmost '[', '(' or '{' and everything after
                            // it, and trim drops the space left behind. For example, "Thin
                            // Provisioning (102400G)" becomes "Thin Provisioning", and "Remote
                            // Copy [x] {y}" becomes "Remote Copy". A name starting with a bracket
                            // becomes empty.
                            String rootFeatureName = rawFeatureName.replaceAll("[\\[\\(\\{].*$", "").trim();
                            data.addLicenseData(systemWWN, rootFeatureName, expDate);
                        }
                    }
                }
            } catch (NullPointerException ex) {
                // For instance, a null system from getSystem fails at system.getName(). The loop
                // stops there and none of the data gathered for earlier systems is returned.
                throw new BaseException(ex);
            }
        }
        return data;
    }

    @Override
    public LicenseDataV1 getLicenseData(URI baseUri, String sessionId, String selectedSystems) throws BaseException {
        // Unlike the summary, the systems come from the caller's selection string, which
        // SystemUtil parses and validates.
        Collection<String> systemWWNs = SystemUtil.parseAndValidateSystems(baseUri, sessionId, selectedSystems);

        LicenseDataWrapperV1 data = new LicenseDataWrapperV1();

        // Based on the systems the user has access to, get all of the data for the system and licenses...
        for (String systemWWN : systemWWNs) {
            try {
                SystemV1 system = SystemCommunicator.getSystem(baseUri, sessionId, systemWWN);

                // If the system does not have a license then move on:
                LicenseV1 license = system.getLicense();
                // A system without a license, or with a null or empty feature list, adds nothing,
                // not even a key generation date.
                if (license == null) {
                    continue;
                }

                // Get the list of features...
                List<LicenseFeatureV1> features = license.getFeatures();
                if (features == null || features.size() == 0) {
                    continue;
                }

                // Get the key generation date...
                Date issueDate = null;
                if (license.getIssueDate() != null && license.getIssueDate().getCalendar() != null) {
                    issueDate = license.getIssueDate().getCalendar().getTime();
                }
                // The localized string is read only when a Date was obtained, so the date and the
                // string are either both null or both set.
                String issueDateStr = (issueDate == null) ? null : license.getIssueDate().getLocalizedDatetime();
                data.setKeyGenDate(systemWWN, issueDate, issueDateStr);

                // Insert the name (description) in the data along with the expiry date (if there is one)
                for (LicenseFeatureV1 feature : features) {
                    Date expDate = null;
                    if (feature.getExpiration() != null && feature.getExpiration().getCalendar() != null) {
                        expDate = feature.getExpiration().getCalendar().getTime();
                    }
                    // This uses the same pairing rule as the issue date: expDate and expDateStr
                    // are null together or present together.
                    String expDateStr = (expDate == null) ? null : feature.getExpiration().getLocalizedDatetime();

                    // Features without a description are dropped, as in the summary.
                    if (feature.getDescription() != null) {
                        data.addLicenseData(systemWWN, feature.getDescription(), expDate,
                                expDateStr);
                    }
                }

            } catch (NullPointerException ex) {
                throw new BaseException(ex);
            }
        }

        return data;
    }

    /**
     * Null and empty are both turned into a 403 carrying the extended message code, so callers can
     * loop over the result without checking it.
     */
    private Collection<String> getAccessibleSystems(URI baseUri, String sessionId) throws BaseException {
        Collection<String> systemWWNs = SessionCommunicator.getAccessibleSystems(baseUri, sessionId);

        // Make sure we have something to work with...
        if (systemWWNs == null || systemWWNs.isEmpty()) {
            throw new BaseException("Session does not have access to any systems", 403)
                    .setExtendedErrorMessage("Dashboard.0001");
        }
        return systemWWNs;
    }

    /**
     * The 24 fixed catalogue names are independent of any system and are added to every summary in
     * this order. Arrays.asList gives a fixed-size list, so adding or removing entries at runtime
     * throws. The field is static, so it is initialized when the class loads, before any instance
     * method reads it.
     */
    private static final List<String> AVAILABLE_LICENSES = Arrays.asList(
            "InForm Suite",
            "Recovery Manager for SQL",
            "Thin Provisioning",
            "Dynamic Optimization",
            "VSS Provider for Microsoft Windows",
            "System Reporter",
            "Domains",
            "System Tuner",
            "Thin Persistence",
            "Management Plug-In for VMware vCenter",
            "Recovery Manager for Oracle",
            "Remote Copy",
            "Adaptive Optimization",
            "Thin Copy Reclamation",
            "Recovery Manager for VMware vSphere",
            "Virtual Copy",
            "Virtual Lock",
            "Peer Motion",
            "Thin Conversion",
            "Recovery Manager for Exchange",
            "Priority Optimization",
            "Transparent Failover",
            "VDS Provider for Microsoft Windows",
            "Online Import");
}
