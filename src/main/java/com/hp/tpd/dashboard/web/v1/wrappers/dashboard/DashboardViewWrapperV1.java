/*
 * Holds one dashboard view as sent to the client: its id and name, the panel configurations it
 * shows and four flags that start false and are set one by one after construction. Sorting goes by
 * id alone through compareTo, while equals and hashCode weigh every field, so two views with the
 * same id but different flags sort together yet are not equal.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardPanelCfgV1;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardViewV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;

import java.util.Arrays;
import java.util.Objects;

/**
 * One dashboard view offered to the user: a stored custom view, the auto-created "All systems"
 * view or a single system's view, with its flags and panel list.
 */
public class DashboardViewWrapperV1 extends BaseGetWrapper<DashboardViewWrapperV1>
      implements DashboardViewV1 {

   private String id;
   private String name;
   /**
    * Stored and returned as the same array reference, so a caller that changes the array after
    * setDashboardPanelList or getDashboardPanelList changes this view too.
    */
   private DashboardPanelCfgV1[] dashboardPanelList;
   private boolean defaultView = false;
   private boolean autoCreated = false;
   private boolean userDeleted = false;
   private boolean currentView = false;

   public DashboardViewWrapperV1(String id, String name) {
      this.id = id;
      this.name = name;
   }

   @Override
   public String getId() {
      return id;
   }

   @Override
   public void setId(String id) {
      this.id = id;
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public void setName(String name) {
      this.name = name;
   }

   @Override
   public DashboardPanelCfgV1[] getDashboardPanelList() {
      return dashboardPanelList;
   }

   @Override
   public void setDashboardPanelList(DashboardPanelCfgV1[] dashboardPanelList) {
      this.dashboardPanelList = dashboardPanelList;
   }

   @Override
   public boolean getDefaultView() {
      return defaultView;
   }

   @Override
   public void setDefaultView(boolean defaultView) {
      this.defaultView = defaultView;
   }

   @Override
   public boolean getAutoCreated() {
      return autoCreated;
   }

   @Override
   public void setAutoCreated(boolean autoCreated) {
      this.autoCreated = autoCreated;
   }

   @Override
   public boolean getUserDeleted() {
      return userDeleted;
   }

   @Override
   public void setUserDeleted(boolean userDeleted) {
      this.userDeleted = userDeleted;
   }

   @Override
   public boolean getCurrentView() {
      return currentView;
   }

   @Override
   public void setCurrentView(boolean currentView) {
      this.currentView = currentView;
   }

   /**
    * String.compareTo throws NullPointerException when either id is null, so every view to be
    * sorted needs an id; ids compare lexicographically, e.g. "dashboard_1" sorts before "default"
    * because 'a' precedes 'e'.
    */
   @Override
   public int compareTo(DashboardViewWrapperV1 o) {
      return id.compareTo(o.id);
   }

   @Override
   public int hashCode() {
      // Arrays.hashCode hashes the panels element by element, matching Arrays.equals below, so two
      // views whose panel arrays are distinct objects with equal contents hash alike.
      return Objects.hash(id, name, Arrays.hashCode(dashboardPanelList), defaultView, autoCreated,
            userDeleted, currentView);
   }

   @Override
   public boolean equals(Object obj) {
      // instanceof is false for null, so equals(null) returns false, while an instance of a
      // subclass can still match.
      if (!(obj instanceof DashboardViewWrapperV1)) {
         return false;
      }
      DashboardViewWrapperV1 other = (DashboardViewWrapperV1) obj;
      return Objects.equals(id, other.id) && Objects.equals(name, other.name)
            && Arrays.equals(dashboardPanelList, other.dashboardPanelList)
            && defaultView == other.defaultView && autoCreated == other.autoCreated
            && userDeleted == other.userDeleted && currentView == other.currentView;
   }
}
