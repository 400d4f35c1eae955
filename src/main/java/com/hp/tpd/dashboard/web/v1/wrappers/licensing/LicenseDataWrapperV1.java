/*
 * Collects license features for each system, with their expiration dates, and key generation dates
 * per system name. From these it builds a summary with one entry per feature. addLicenseData and
 * setKeyGenDate fill three maps. The summary is rebuilt by getlicenseSummary on every
 * getLicenseData or compareTo call. When several systems are present, each feature name is cut to
 * its root, only roots found on every system are kept, and the entry with the earliest expiration
 * wins. Building the summary renames the stored LicenseData objects in place. The key generation
 * date is reported only when exactly one system has licenses.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.licensing;

import com.hp.tpd.dashboard.web.v1.model.licensing.LicenseDataV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.LicenseState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Wrapper for license data, including key generation date and license dates</p>
 **/
public class LicenseDataWrapperV1 extends BaseGetWrapper implements LicenseDataV1 {

    public LicenseDataWrapperV1() {
        super();
    }

    /**
     * One feature of one system. It is ordered by feature name, then by expiration time, with a
     * missing date sorting last.
     */
    public class LicenseData implements LicenseDataV1.LicenseData, Comparable {

        public LicenseData(String featureName) {
            super();
            myFeatureName = featureName;
        }

        @Override
        public String getFeatureName() {
            return myFeatureName;
        }

        @Override
        public String getExpirationDateStr() {
            // An empty string is returned as null, so callers see a single "no date" value.
            return (myExpirationDateStr == null || myExpirationDateStr.isEmpty()) ? null : myExpirationDateStr;
        }
        
        public long getExpirationDate_ms() {
            // A null date or a date at epoch 0 both count as never expiring (Long.MAX_VALUE), so
            // either one loses to any real date when the summary picks the earliest expiration.
            return (myExpirationDate == null || myExpirationDate.getTime() == 0) ? Long.MAX_VALUE : myExpirationDate.getTime();
        }

        @Override
        public String getAlert() {
            if (myExpirationDate != null) {
                // Only states worse than NORMAL are returned, as their toString text. A NORMAL
                // state or a null date gives null.
                LicenseState expState = LicenseState.getExpiryState(myExpirationDate);
                if (expState.worseThan(LicenseState.NORMAL)) {
                    return expState.toString();
                }
            }
            return null;
        }

        /**
         * Overwrites any earlier date and returns this, so calls can be chained after
         * getOrCreateLicense.
         */
        public LicenseData setExpirationDate(Date expirationDate, String expirationDateStr) {
            myExpirationDate = expirationDate;
            myExpirationDateStr = expirationDateStr;
            return this;
        }

        /**
         * Called while the summary is built, to replace the raw feature name with the key it was
         * selected under.
         */
        public void rename(String newName) {
            myFeatureName = newName;
        }

        @Override
        public int hashCode() {
            // The hash depends on the name only, which equal objects always share. A null feature
            // name makes this method and compareTo throw NullPointerException.
            return myFeatureName.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            // Two objects are equal when they have the same name and the same expiration millis.
            // Any non-LicenseData argument, including null, makes compareTo return -1, so they are
            // not equal.
            return compareTo(o) == 0;
        }

        @Override
        public int compareTo(Object o) {
            if (this == o)
                return 0;
            if (!(o instanceof LicenseData))
                return -1;
            LicenseData rhs = (LicenseData) o;
            int result = myFeatureName.compareTo(rhs.myFeatureName);
            if (result == 0) {
                // Only null maps to Long.MAX_VALUE here; a date at epoch 0 keeps the value 0,
                // unlike in getExpirationDate_ms.
                Long exp = (myExpirationDate == null) ? Long.MAX_VALUE : myExpirationDate.getTime();
                Long rhsExp = (rhs.myExpirationDate == null) ? Long.MAX_VALUE : rhs.myExpirationDate.getTime();
                result = Long.compare(exp, rhsExp);
            }
            return result;
        }

        private String myFeatureName;
        private Date myExpirationDate = null;
        private String myExpirationDateStr = null;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is defined entirely by compareTo: same key generation date and the same sorted
        // summary.
        return compareTo(o) == 0;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 1, so instances that compare equal always share a hash.
        // Hash-based containers put all of them in one bucket.
        return 1;
    }
    
    public int compareTo(Object o) {
        if (this == o)
            return 0;
        if (!(o instanceof LicenseDataWrapperV1))
            return -1;
        LicenseDataWrapperV1 rhs = (LicenseDataWrapperV1) o;
        // getKeyGenDate is null unless exactly one system has licenses. That null maps to
        // Long.MAX_VALUE, so such wrappers sort after dated ones.
        Long kgd = (getKeyGenDate() == null) ? Long.MAX_VALUE : getKeyGenDate().getTime();
        Long rhsKgd = (rhs.getKeyGenDate() == null) ? Long.MAX_VALUE : rhs.getKeyGenDate().getTime();
        int result = Long.compare(kgd, rhsKgd);
        if (result == 0) {
            // Each call builds new lists, so sorting them below leaves the stored maps untouched.
            List<LicenseData> lst = getlicenseSummary();
            List<LicenseData> rhslst = rhs.getlicenseSummary();
            // Summary sizes are compared first. Only lists of equal length are sorted and compared
            // pair by pair, and the first pair that differs decides the result.
            result = Integer.compare(lst.size(), rhslst.size());
            if (result == 0) {
                Collections.sort(lst);
                Collections.sort(rhslst);
                for (int i = 0; i < lst.size(); ++i) {
                    result = lst.get(i).compareTo(rhslst.get(i));
                    if (result != 0) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Creates the system map and the feature entry when needed. Calling again for the same system
     * and feature overwrites the dates.
     */
    public void addLicenseData(String systemWWN, String featureName, Date expirationDate, String expirationDateStr) {
        getOrCreateLicense(systemWWN, featureName).setExpirationDate(expirationDate, expirationDateStr);
    }

    /**
     * Keyed by system name, separately from the license map. A repeated name replaces both stored
     * values.
     */
    public void setKeyGenDate(String systemName, Date keyGenDate, String keyGenDateStr) {
        myKeyGenDates.put(systemName, keyGenDate);
        myKeyGenDateStrs.put(systemName, keyGenDateStr);
    }

    @Override
    public String getKeyGenDateStr() {
        // Reported only when exactly one system has licenses; otherwise the result is null. If
        // several names were set, the one returned follows HashMap iteration order.
        if (myKeyGenDateStrs.size() > 0 && myLicenses.size() == 1) {
            return myKeyGenDateStrs.values().iterator().next();
        }
        return null;
    }

    public Date getKeyGenDate() {
        if (myKeyGenDates.size() > 0 && myLicenses.size() == 1) {
            return myKeyGenDates.values().iterator().next();
        }
        return null;
    }

    @Override
    public List<LicenseDataV1.LicenseData> getLicenseData() {
        // The cast through List<?> lets a List<LicenseData> be returned as the interface list
        // type; this works because LicenseData implements that interface. An empty summary is
        // returned as null.
        List<LicenseDataV1.LicenseData> data = (List<LicenseDataV1.LicenseData>) (List<?>) getlicenseSummary();
        return data.isEmpty() ? null : data;
    }

    private String rootFeatureName(String rawFeatureName) {
        // Cuts everything from the first '[', '(' or '{' to the end of the name, then trims. For
        // example, "Feature A (detail)" becomes "Feature A". A name that starts with a bracket
        // becomes empty.
        return rawFeatureName.replaceAll("[\\[\\(\\{].*$", "").trim();
    }

    private List<LicenseData> getlicenseSummary() {

        HashMap<String, LicenseData> licenses = new HashMap<>();

        //1) gather common features, using the root detail-stripped name when there are several systems
        //2) select the one with the earliest expiration date for each feature

        boolean multipleSystems = (myLicenses.size() > 1);

        //Find common features
        Iterator<HashMap<String, LicenseData>> allSysLicensesIt = myLicenses.values().iterator();
        // Stays null when no system has licenses. In that case the selection loop below never
        // runs, so contains is never called on null.
        Set<String> commonFeatures = null;
        while (allSysLicensesIt.hasNext()) {
            if (multipleSystems) {
                // root feature names for this system
                Set<String> rawNames = allSysLicensesIt.next().keySet();
                Set<String> rootNames = new HashSet<String>();
                for (String rawFeatureName : rawNames) {
                    rootNames.add(rootFeatureName(rawFeatureName));
                }
                if (commonFeatures == null) {
                    // The first system's roots seed the set. Each later system removes any root it
                    // lacks, leaving only the roots present on every system.
                    commonFeatures = rootNames;
                } else {
                    commonFeatures.retainAll(rootNames);
                }
            } else {
                // With a single system, the loop runs once and the raw feature names are kept
                // uncut.
                commonFeatures = allSysLicensesIt.next().keySet();
            }
        }

        //Select 
        allSysLicensesIt = myLicenses.values().iterator();
        while (allSysLicensesIt.hasNext()) {
            Iterator<Map.Entry<String, LicenseData>> aSystemsLicensesIt =
                    allSysLicensesIt.next().entrySet().iterator();
            while (aSystemsLicensesIt.hasNext()) {
                Map.Entry<String, LicenseData> licEntry = aSystemsLicensesIt.next();
                // The key must be built the same way as commonFeatures: root names for several
                // systems, raw names for one.
                String theLicKey = multipleSystems ? rootFeatureName(licEntry.getKey()) : licEntry.getKey();
                if (commonFeatures.contains(theLicKey)) {
                    LicenseData theLic = licEntry.getValue();
                    // Changes the stored object, not a copy. With several systems, later reads see
                    // the root name.
                    theLic.rename(theLicKey);
                    if (!licenses.containsKey(theLicKey)) {
                        licenses.put(theLicKey, theLic);
                    } else {
                        LicenseData curLic = licenses.get(theLicKey);
                        // The strict < means that on a tie, the entry met first in HashMap order
                        // is kept. Example: a date of 1000 ms on one system beats a null date on
                        // another, because null counts as Long.MAX_VALUE.
                        if (theLic.getExpirationDate_ms() < curLic.getExpirationDate_ms()) {
                            licenses.put(theLicKey, theLic);
                        }
                    }
                }
            }
        }

        // Returns a new list, ordered by HashMap iteration, on every call.
        return new ArrayList<>(licenses.values());
    }

    private LicenseData getOrCreateLicense(String systemWWN, String feature) {
        HashMap<String, LicenseData> sysLicenses = getOrCreateLicenseData(systemWWN);
        LicenseData data;
        if (sysLicenses.containsKey(feature)) {
            data = sysLicenses.get(feature);
        } else {
            data = new LicenseData(feature);
            sysLicenses.put(feature, data);
        }
        return data;
    }

    private HashMap<String, LicenseData> getOrCreateLicenseData(String systemWWN) {
        HashMap<String, LicenseData> data;
        if (myLicenses.containsKey(systemWWN)) {
            data = myLicenses.get(systemWWN);
        } else {
            data = new HashMap<>();
            myLicenses.put(systemWWN, data);
        }
        return data;
    }

    /**
     * Outer key is the system string passed as systemWWN; inner key is the raw feature name.
     */
    private HashMap<String, HashMap<String, LicenseData>> myLicenses = new HashMap<>();
    private HashMap<String, Date> myKeyGenDates = new HashMap<>();
    private HashMap<String, String> myKeyGenDateStrs = new HashMap<>();
}
