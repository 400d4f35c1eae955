package com.hp.tpd.dashboard.util;

import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.share.BaseException;

import java.util.Map;

import javax.ws.rs.core.UriInfo;

/**
 * The primary interface for classes that want to populate data on a dashboard
 *
 */
public interface DataCollector {

    /**
     * Adds this collector's data to dw; ctx, request info and session values are passed through
     * for the collector's own use.
     */
    public void addData(DashboardV1 dw, Map<String, Object> ctx,
                        UriInfo requestUriInfo, String sessionToken, String cookie,
                        String acceptLanguages) throws BaseException;
}
