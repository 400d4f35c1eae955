package com.hp.tpd.dashboard.logic.interfaces;

import com.hp.tpd.dashboard.web.v1.model.licensing.LicenseDataV1;
import com.hp.tpd.dashboard.web.v1.model.licensing.LicenseSummaryDataV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.module.LogicModule;

import java.net.URI;

/**
 * License queries for one user; the URI is passed through to the implementation.
 */
public interface LicensingLogic extends LogicModule {
    LicenseSummaryDataV1 getSummaryData(URI uri, String sessionId) throws BaseException;

    /**
     * selectedSystems is one string of comma-separated system WWNs, so the implementation parses
     * and validates it.
     */
    LicenseDataV1 getLicenseData(URI uri, String sessionId, String selectedSystems) throws BaseException;
}
