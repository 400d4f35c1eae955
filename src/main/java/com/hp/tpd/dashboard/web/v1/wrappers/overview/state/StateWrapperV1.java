/*
 * Carries the overview state: one overall state, a count per state, and a list of per-system
 * states, each set through its own setter and returned through the StateV1 getters.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.state;

import com.hp.tpd.dashboard.web.v1.model.overview.state.StateV1;
import com.hp.tpd.dashboard.web.v1.model.overview.state.SystemStateV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.List;
import java.util.Map;

public class StateWrapperV1 extends BaseGetWrapper<StateWrapperV1> implements StateV1 {

   /**
    * Starts as UNKNOWN, so a wrapper whose state was never set still reports a non-null state.
    */
   private OverallState overallState = OverallState.UNKNOWN;

   /**
    * The counts map and the system-state list stay null until their setters run, and the getters
    * return the stored reference as given.
    */
   private Map<OverallState, Integer> stateCounts = null;

   @Override
   public List<SystemStateV1> getSystemStates() {
      return systemState;
   }

   private List<SystemStateV1> systemState = null;

   @Override
   public OverallState getOverallState() {
      return overallState;
   }

   @Override
   public Map<OverallState, Integer> getStateCounts() {
      return stateCounts;
   }


   public void setOverallState(OverallState newState) {
      this.overallState = newState;
   }

   public void setStateCounts(Map<OverallState, Integer> stateCounts) {
      this.stateCounts = stateCounts;
   }

   public void setSystemState(List<SystemStateV1> systemState) {
      this.systemState = systemState;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public boolean equals(Object o) {
      return false;
   }

   @Override
   public int compareTo(StateWrapperV1 o) {
      return 0;
   }
}
