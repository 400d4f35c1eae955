package com.tpd.inform.data.base;

import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.datastore.immutable.TPDIList;

import java.util.List;

/**
 * Stand-in for the storage array (a device) API's array objects that explain their state with
 * lists of translated state codes (disks, volumes, CPGs); a shadow object is an internal copy
 * the callers skip.
 */
public class TPDStatedObject extends TPDBaseObject {

   private List<TPDXlatType> failedStates;
   private List<TPDXlatType> degradedStates;
   private List<TPDXlatType> additionalStates;
   private boolean shadowObject;

   public boolean isShadowObject() {
      return shadowObject;
   }

   public IList<TPDXlatType> getFailedStates() {
      return new TPDIList<>(failedStates);
   }

   public IList<TPDXlatType> getDegradedStates() {
      return new TPDIList<>(degradedStates);
   }

   public IList<TPDXlatType> getAdditionalStates() {
      return new TPDIList<>(additionalStates);
   }
}
