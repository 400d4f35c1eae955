/*
 * Declares the dashboard logic module's operations: reading dashboard, Orion and capacity data,
 * and creating, deleting and saving custom views. The read methods return model objects, while the
 * three view methods hand back a JAX-RS Response built by the implementation.
 */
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
 * Dashboard operations for one user, identified by sessionToken; every method may throw BaseException.
 */
public interface DashboardLogic extends LogicModule {

	/**
	 * The request's cookie and accepted languages are passed on to the calls the panels' data
	 * needs.
	 */
	DashboardV1 getDashboardData(UriInfo uriInfo, String sessionToken, String cookie, String acceptLanguages, String viewId) throws BaseException;
	/**
	 * Unlike its siblings, it takes a plain URI instead of UriInfo, plus a CapacityUnit for its
	 * figures.
	 */
	OrionDashboardV1 getOrionData(URI uri, String sessionToken, CapacityUnit unit, String cookie, String acceptLanguages) throws BaseException;

	CapacityDashboardV1 getCapacityData(UriInfo uriInfo, String sessionToken, String cookie, String acceptLanguages) throws BaseException;

	/**
	 * The new view comes in as a ViewsUtils.CustomView.
	 */
	Response createView(ViewsUtils.CustomView newView, UriInfo uriInfo, String sessionToken) throws BaseException;

	/**
	 * Takes a list of view ids, so one call can delete several views.
	 */
	Response deleteViews(List<String> viewIds, UriInfo uriInfo, String sessionToken) throws BaseException;

	/**
	 * The view is named by viewId, and its content comes in a PreferenceWrapperV1.
	 */
	Response saveView(String viewId, PreferenceWrapperV1 wrapper, UriInfo uriInfo, String sessionToken) throws BaseException;

}
