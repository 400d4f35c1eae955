/*
 * Builds a licensing summary from repeated add calls, keeping one SystemInfo per system WWN and
 * one AggregateData per feature name in two HashMaps. addLicenseData updates both at once: the
 * system keeps the soonest expiry it has seen, and the feature keeps a license count and its own
 * soonest expiry. The getters return new lists copied from the map values, in HashMap iteration
 * order. Alerts come from LicenseState.getExpiryState applied to the soonest date, and are
 * reported only when that state is worse than NORMAL. Equality and ordering compare sorted copies
 * of both lists, so insertion order does not matter.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.licensing;

import com.hp.tpd.dashboard.web.v1.model.licensing.LicenseSummaryDataV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.LicenseState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LicenseSummaryDataWrapperV1 extends BaseGetWrapper implements LicenseSummaryDataV1 {

    /**
     * Inner, non-static class: instances belong to one wrapper and are created only through
     * getOrCreateSystemInfo, one per WWN key.
     */
    public class SystemInfo implements LicenseSummaryDataV1.SystemInfo, Comparable {
        public SystemInfo(String wwn) {
            myWWN = wwn;
        }

        //** Interface methods */
        @Override
        public String getName() {
            // The name starts as the empty string so that compareTo and hashCode can call methods
            // on it; that unset value is reported to callers as null.
            return myName.isEmpty() ? null : myName;
        }

        @Override
        public String getWWN() {
            return myWWN;
        }

        @Override
        public String getAlert() {
            // With no expiry recorded there is no alert; otherwise the state's toString is
            // returned only when it is worse than NORMAL, and null is returned for a normal state.
            if (mySoonestExpirationDate != null) {
                LicenseState expState = LicenseState.getExpiryState(mySoonestExpirationDate);
                return (expState.worseThan(LicenseState.NORMAL)) ? expState.toString() : null;
            }
            return null;
        }

        // methods to provide a simple data interface for initialization
        private String myName = "";

        /**
         * Returns this so it can be chained; a later call overwrites the earlier name.
         */
        public SystemInfo setName(String name) {
            myName = name;

            return this;
        }

        private String myWWN;
        private Date mySoonestExpirationDate = null;

        /**
         * Keeps the soonest date seen: a date replaces the stored one only when it is earlier. A
         * null date (never expires) counts as the latest possible date, as in compareTo, and so
         * never replaces anything.
         */
        public SystemInfo setExpirationDate(Date expirationDate) {
            // A missing stored date counts as the latest, so the first non-null date is always taken.
            Long myExp = (mySoonestExpirationDate == null) ? Long.MAX_VALUE : (Long) mySoonestExpirationDate.getTime();
            // A null argument maps to Long.MAX_VALUE, the same value as a missing stored date, so
            // the strict comparison below cannot replace anything with null. Example: stored time
            // 2000 and argument 1500 gives a replacement, while an argument of 2500 or null keeps
            // 2000.
            Long exp = (expirationDate == null) ? Long.MAX_VALUE : (Long) expirationDate.getTime();
            if (exp < myExp) {
                mySoonestExpirationDate = expirationDate;
            }

            return this;
        }

        @Override
        public boolean equals(Object o) {
            // Two systems are equal exactly when compareTo finds the same WWN, name and soonest
            // expiry.
            return compareTo(o) == 0;
        }

        @Override
        public int hashCode() {
            // The expiry is left out of the hash, so objects that differ only in expiry share a
            // hash value, which equality still allows.
            return myWWN.hashCode() + myName.hashCode();
        }

        @Override
        public int compareTo(Object o) {
            if (this == o) {
                return 0;
            } else if (!(o instanceof SystemInfo)) {
                // Any object that is not a SystemInfo yields -1, so equals returns false for it.
                return -1;
            }
            SystemInfo rhs = (SystemInfo) o;
            // Orders by WWN, then name, then soonest expiry, with a missing expiry sorting last as
            // Long.MAX_VALUE; for example, equal WWN and name with times 1000 and null give a
            // negative result.
            int result = myWWN.compareTo(rhs.myWWN);
            if (result == 0) {
                result = myName.compareTo(rhs.myName);
                if (result == 0) {
                    Long exp = (mySoonestExpirationDate == null) ? Long.MAX_VALUE : mySoonestExpirationDate.getTime();
                    Long rhsExp = (rhs.mySoonestExpirationDate == null) ? Long.MAX_VALUE : rhs.mySoonestExpirationDate.getTime();
                    result = Long.compare(exp, rhsExp);
                }
            }

            return result;
        }

    }

    /**
     * One instance per feature name, created through getOrCreateAggregateData.
     */
    public class AggregateData implements LicenseSummaryDataV1.AggregateData, Comparable {
        public AggregateData(String feature) {
            myFeature = feature;
        }

        // methods to provide interface to LicenseSummaryDataV1.AggregateData
        @Override
        public String getFeatureName() {
            return myFeature;
        }

        @Override
        public Integer getCount() {
            // Counts addLicenseData calls for this feature; it stays 0 for a feature registered
            // only through addAvailableLicense.
            return myCount;
        }

        @Override
        public String getAlert() {
            if (mySoonestExpirationDate != null) {
                LicenseState expState = LicenseState.getExpiryState(mySoonestExpirationDate);
                return (expState.worseThan(LicenseState.NORMAL)) ? expState.toString() : null;
            }
            return null;
        }

        // methods to provide a simple data interface for initialization
        public AggregateData incrementCount() {
            // The Integer field is unboxed, incremented and boxed again.
            this.myCount++;

            return this;
        }

        /**
         * The first call stores its argument even when it is null, so a later non-null date
         * replaces it. After that, only a strictly earlier non-null date replaces the stored one,
         * so the soonest date is kept.
         */
        public AggregateData setExpirationDate(Date expirationDate) {
            if (this.mySoonestExpirationDate == null) {
                this.mySoonestExpirationDate = expirationDate;
            } else if ((mySoonestExpirationDate != null) && (expirationDate != null)
                    && (expirationDate.getTime() < mySoonestExpirationDate.getTime())) {
                this.mySoonestExpirationDate = expirationDate;
            }

            return this;
        }

        @Override
        public boolean equals(Object o) {
            return compareTo(o) == 0;
        }

        @Override
        public int hashCode() {
            // Sums the feature hash and the count; the expiry is not included.
            return myFeature.hashCode() + myCount;
        }

        @Override
        public int compareTo(Object o) {
            if (this == o) {
                return 0;
            } else if (!(o instanceof AggregateData)) {
                return -1;
            }
            AggregateData rhs = (AggregateData) o;
            int result = myFeature.compareTo(rhs.myFeature);
            if (result == 0) {
                // After the feature name, a lower count sorts first; equal counts fall through to
                // the expiry, where null sorts last.
                result = Integer.compare(myCount, rhs.myCount);
                if (result == 0) {
                    Long exp = (mySoonestExpirationDate == null) ? Long.MAX_VALUE : mySoonestExpirationDate.getTime();
                    Long rhsExp = (rhs.mySoonestExpirationDate == null) ? Long.MAX_VALUE : rhs.mySoonestExpirationDate.getTime();
                    result = Long.compare(exp, rhsExp);
                }
            }

            return result;
        }

        private String myFeature;
        private Date mySoonestExpirationDate = null;

        /**
         * Exposes the stored soonest date directly, not just the alert derived from it.
         */
        public Date getMySoonestExpirationDate() {
            return mySoonestExpirationDate;
        }

        /**
         * Starts at 0, so a feature with no license data reports a count of 0, not null.
         */
        private Integer myCount = 0;
    }



    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal when compareTo finds the same systems and aggregates after
        // sorting.
        return compareTo(o) == 0;
    }

    @Override
    public int hashCode() {
        // Addition is order-independent, so the hash does not depend on HashMap iteration order.
        int hash = 0;
        for (SystemInfo systemInfo : mySystems.values()) {
            hash += systemInfo.hashCode();
        }
        for (AggregateData aggregateData : myAggregates.values()) {
            hash += aggregateData.hashCode();
        }
        return hash;
    }

    /**
     * Compares the system lists first and the aggregate lists only on a tie. Each side is checked
     * by size and then element by element on sorted copies, so the maps themselves are never
     * reordered.
     */
    public int compareTo(Object o) {
        if (this == o) {
            return 0;
        } else if (!(o instanceof LicenseSummaryDataWrapperV1)) {
            return -1;
        }
        LicenseSummaryDataWrapperV1 rhs = (LicenseSummaryDataWrapperV1) o;
        List<SystemInfo> sysLst = getMySystemInfo();
        List<SystemInfo> rhsSysLst = rhs.getMySystemInfo();
        // Sizes are compared first so the index loop below stays within range of both lists.
        int result = Integer.compare(sysLst.size(), rhsSysLst.size());
        if (result == 0) {
            // Sorting makes the result independent of HashMap order: systems {w1, w2} on one side
            // and {w2, w1} on the other compare equal.
            Collections.sort(sysLst);
            Collections.sort(rhsSysLst);
            for (int i = 0; i < sysLst.size(); i++) {
                result = sysLst.get(i).compareTo(rhsSysLst.get(i));
                if (result != 0) {
                    break;
                }
            }
        }
        if (result == 0) {
            List<AggregateData> adLst = getMyAggregateData();
            List<AggregateData> rhsAdLst = rhs.getMyAggregateData();
            result = Integer.compare(adLst.size(), rhsAdLst.size());
            if (result == 0) {
                Collections.sort(adLst);
                Collections.sort(rhsAdLst);
                for (int i = 0; i < adLst.size(); i++) {
                    result = adLst.get(i).compareTo(rhsAdLst.get(i));
                    if (result != 0) {
                        break;
                    }
                }
            }
        }

        return result;
    }
    // wrapper methods to construct summary data
    public void addSystemData(String systemWWN, String systemName) {
        // Creates the system entry if it is absent; an existing entry keeps its expiry and gets
        // only the new name.
        this.getOrCreateSystemInfo(systemWWN).setName(systemName);
    }

    public void addLicenseData(String systemWWN, String feature, Date expires) {
        // The same date feeds both the system's and the feature's soonest expiry. Each call adds
        // one to the feature count, so the same feature licensed on two systems gives a count of
        // 2.
        this.getOrCreateSystemInfo(systemWWN).setExpirationDate(expires);
        this.getOrCreateAggregateData(feature).setExpirationDate(expires).incrementCount();
    }

    public void addAvailableLicense(String feature) {
        // Registers the feature with count 0 and no expiry, so it appears in getLicenseInfo
        // without license data; an existing entry is left unchanged.
        this.getOrCreateAggregateData(feature);
    }

    // methods from LicenseSummaryDataV1 interface
    @Override
    public List<LicenseSummaryDataV1.AggregateData> getLicenseInfo() {
        // The double cast through the raw List re-types the copied list of inner objects as the
        // interface type; changing the returned list does not change the map.
        return (List<LicenseSummaryDataV1.AggregateData>) (List) getMyAggregateData();
    }

    private List<AggregateData> getMyAggregateData() {
        return new ArrayList<AggregateData>(myAggregates.values());
    }

    @Override
    public List<LicenseSummaryDataV1.SystemInfo> getSystemInfo() {
        return (List<LicenseSummaryDataV1.SystemInfo>) (List) getMySystemInfo();
    }

    private List<SystemInfo> getMySystemInfo() {
        return new ArrayList<SystemInfo>(mySystems.values());
    }

    // utility methods for wrapper construction
    private SystemInfo getOrCreateSystemInfo(String systemWWN) {
        SystemInfo info;
        // A missing key creates and stores a new entry, so later calls with the same WWN update
        // that one object.
        if (mySystems.containsKey(systemWWN)) {
            info = mySystems.get(systemWWN);
        } else {
            info = new SystemInfo(systemWWN);
            mySystems.put(systemWWN, info);
        }

        return info;
    }

    private AggregateData getOrCreateAggregateData(String feature) {
        AggregateData info;
        if (myAggregates.containsKey(feature)) {
            info = myAggregates.get(feature);
        } else {
            info = new AggregateData(feature);
            myAggregates.put(feature, info);
        }

        return info;
    }

    /**
     * Systems are keyed by WWN and aggregates by feature name; these maps are the only state the
     * add and get methods share.
     */
    private HashMap<String, SystemInfo> mySystems = new HashMap<String, SystemInfo>();
    private HashMap<String, AggregateData> myAggregates = new HashMap<String, AggregateData>();
}
