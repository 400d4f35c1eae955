package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.StateDescription;

/**
 * Stand-in for the host server's shared library: one text describing a state.
 */
public class StateDescriptionWrapper implements StateDescription {

   private final String description;

   public StateDescriptionWrapper(String description) {
      this.description = description;
   }

   public String getDescription() {
      return description;
   }
}
