package com.hp.tpd.dashboard.web.v1.wrappers.overview.state;

import com.hp.tpd.dashboard.web.v1.model.overview.state.StateDescriptorV1;

import java.util.List;

/**
 * One component that is not in a normal state, as listed under a system of the state overview:
 * its type (NODE, DISK, DRIVEENCLOSURE, VOLUME, CPG), UID, name and state messages.
 */
public class StateDescriptorWrapperV1 implements StateDescriptorV1 {

   /**
    * All four fields are final and set only by the constructor, so a descriptor never changes
    * after it is built.
    */
   private final String type;

   private final String uid;

   private final String name;

   private final List<String> description;

   public StateDescriptorWrapperV1(String type, String uid, String name, List<String> messages) {
      this.type = type;
      this.uid = uid;
      this.name = name;
      // Holds the messages list that was passed in.
      this.description = messages;
   }

   @Override
   public String getUID() {
      return uid;
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public String getType() {
      return type;
   }

   @Override
   public List<String> getDescription() {
      return description;
   }
}
