/*
 * Describes an authorized action link, with its relation name, index category, operation and link,
 * under the same keys as CommonActionViewDashboardV1.CommonActionsV1.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.tpd.inform.api.TPDOperation;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CommonActionsLinkV1 extends BaseGet {
	
	@JsonProperty("actionRelationName")
	public String getActionsRelation();
	@JsonProperty("actionsIndexCategory")
	public String getActionsIndexCategory();
	/**
	 * The operation is typed as TPDOperation, so its JSON form depends on how Jackson writes that
	 * type.
	 */
	@JsonProperty("operation")
	public TPDOperation getOperation();
	@JsonProperty("actionLink")
	public String getActionLink();
	
	public void setActionLink(String actionLink);
	public void setActionsRelation(String actionsRelation);
	public void setActionsIndexCategory(String actionsIndexCategory);
	public void setOperation(TPDOperation operation);
}
