package com.hp.tpd.dashboard.logic.interfaces;

import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.dashboard.CapacityDashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.OrionDashboardV1;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.net.URI;
import java.util.List;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Dashboard operations for one user, identified by userId; every method may throw BaseException.
 */
public interface DashboardLogic extends LogicModule {

	/**
	 * Period and resolution arrive as raw query strings, so parsing and validating them is left to
	 * the implementation.
	 */
	DashboardV1 getDashboardData(UriInfo uriInfo, String userId, String periodQueryParam, String resolutionQueryParam, String viewId) throws BaseException;
	/**
	 * Takes a plain URI and an explicit CapacityUnit instead of UriInfo, unlike the other
	 * dashboard reads.
	 */
	OrionDashboardV1 getOrionData(URI uri, String userId, CapacityUnit unit, String periodQueryParam, String resolutionQueryParam) throws BaseException;

	CapacityDashboardV1 getCapacityData(UriInfo uriInfo, String userId, String periodQueryParam, String resolutionQueryParam) throws BaseException;

	/**
	 * View changes return a JAX-RS Response, so the implementation decides the status code and
	 * body.
	 */
	Response createView(ViewsUtils.CustomView wrapper, UriInfo uriInfo, String userId) throws BaseException;

	/**
	 * Accepts a list, so several views can be removed in one call.
	 */
	Response deleteViews(List<String> viewIds, UriInfo uriInfo, String userId) throws BaseException;

	Response saveView(String viewId, PreferenceWrapperV1 wrapper, UriInfo uriInfo, String userId) throws BaseException;

}
