package com.tpd.inform.data.base;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.hp.tpd.foundation.host.StubData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the storage array (a device) API's base of every array object: identity, name
 * and state, bound from the data file (fields bind by their own names).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDBaseObject {

   private String uid;
   private String name;
   private String displayName;
   private TPDOverallState overallState;
   private List<String> componentsStatesDescr = new ArrayList<>();

   /**
    * @return the service processor's uid, from the data file's informGlobal section
    */
   public static String getServiceProcessorUid() {
      return StubData.section("informGlobal").path("serviceProcessorUid").asText(null);
   }

   public String getUID() {
      return uid;
   }

   public String getName() {
      return name;
   }

   /**
    * @return the display name, the name when the file gives none
    */
   public String getDisplayName() {
      return displayName != null ? displayName : name;
   }

   public TPDOverallState getOverallState() {
      return overallState;
   }

   /**
    * @return a mutable copy of the state descriptions (callers add to it)
    */
   public List<String> getComponentsStatesDescr() {
      return new ArrayList<>(componentsStatesDescr);
   }
}
