/*
 * Groups two lists, the dashboard's common actions and common views; the nested interfaces define
 * the entries of each list.
 */
package com.hp.tpd.dashboard.web.v1.model.dashboard;

import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CommonActionViewDashboardV1 extends BaseGet {
	/**
	 * The outer interface has getters only, so nothing here sets these lists; the nested entry
	 * types do have setters.
	 */
	@JsonProperty("action")
	public List<CommonActionsV1> getCommonActions();

	@JsonProperty("view")
	public List<CommonViewsV1> getCommonViews();

	public interface CommonActionsV1 {
		@JsonProperty("actionRelationName")
		public String getActionName();
		public void setActionName(String actionName);
		
		/**
		 * The Java name IndexCategory maps to the key actionsIndexCategory, the same key
		 * CommonActionsLinkV1 uses for its index category.
		 */
		@JsonProperty("actionsIndexCategory")
		public String getIndexCategory();
		public void setIndexCategory(String indexCategory);
		
		@JsonProperty("index")
		public int getIndex();
		public void setIndex(int index);
		
		@JsonProperty("operation")
		public String getOperation();
		/**
		 * Here operation is a String, whereas CommonActionsLinkV1 exposes a TPDOperation under the
		 * same JSON key.
		 */
		public void setOperation(String operation);
		
		@JsonProperty("actionLink")
		public String getActionLink(); 
		public void setActionLink(String actionLink); 
	}

	public interface CommonViewsV1 {
		@JsonProperty("localizedViewName")
		public String getLocalizedViewName();
		public void setLocalizedViewName(String localizedViewName);
		
		@JsonProperty("viewCategory")
		public String getViewCategory();
		public void setViewCategory(String viewCategory);
		
		@JsonProperty("index")
		public int getIndex();
		public void setIndex(int index);
	}
}
