/*
 * Holds the result of validating a new dashboard: a message for the name, under the key name, and
 * an overall state; it has no setters.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CreateDashboardValidationV1 extends BaseGet {
    
	@JsonProperty("name")
	public String getNameMsg();

	@JsonProperty("overallState")
	public OverallState getOverallState();
}
