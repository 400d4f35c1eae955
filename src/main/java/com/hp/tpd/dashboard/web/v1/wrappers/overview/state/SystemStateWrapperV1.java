/*
 * Mutable holder for one system's state entry: its name, uid, WWN, capacity as a number and as
 * display text, overall state, a selection flag, and state descriptors grouped by state. The
 * no-argument constructor leaves most fields null, and each setter replaces one field
 * independently, with no cross-checks between fields. The getters return the stored values
 * unchanged.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.state;

import com.hp.tpd.dashboard.web.v1.model.overview.state.StateDescriptorV1;
import com.hp.tpd.dashboard.web.v1.model.overview.state.SystemStateV1;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SystemStateWrapperV1 implements SystemStateV1 {


   public SystemStateWrapperV1() {
   }

   private String name = null;

   @Override
   public String getName() {
      return name;
   }

   private BigDecimal capacity;

   @Override
   public BigDecimal getCapacity() {
      return capacity;
   }

   /**
    * Set separately from capacity and never derived from it here, so the two can disagree if only
    * one setter is called.
    */
   private String capacityDisplay;

   @Override
   public String getCapacityDisplay() {
      return capacityDisplay;
   }

   /**
    * Defaults to UNKNOWN rather than null until setOverallState is called.
    */
   private OverallState overallState = OverallState.UNKNOWN;

   @Override
   public OverallState getOverallState() {
      return overallState;
   }

   /**
    * Boxed but starts as true, and setSelected takes a primitive, so this class never makes it
    * null.
    */
   private Boolean selected = true;

   @Override
   public Boolean isSelected() {
      return selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   /**
    * Null until setDescriptors runs; the map is stored and returned by reference, so changes the
    * caller makes to it later show through getStateDescriptors.
    */
   private Map<OverallState, List<StateDescriptorV1>> descriptors = null;

   @Override
   public Map<OverallState, List<StateDescriptorV1>> getStateDescriptors() {
      return descriptors;
   }

   private String uid = null;

   @Override
   public String getUid() {
      return uid;
   }

   public void setUid(String uid) {
      this.uid = uid;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setCapacity(BigDecimal capacity) {
      this.capacity = capacity;
   }

   public void setCapacityDisplay(String capacityDisplay) {
      this.capacityDisplay = capacityDisplay;
   }

   public void setOverallState(OverallState overallState) {
      this.overallState = overallState;
   }

   public void setDescriptors(Map<OverallState, List<StateDescriptorV1>> descriptors) {
      this.descriptors = descriptors;
   }

   private String wwn = null;

   @Override
   public String getWWN() {
      return wwn;
   }

   public void setWWN(String wwn) {
      this.wwn = wwn;
   }
}
