package com.tpd.inform.data.objset;

import com.tpd.inform.data.base.TPDBaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the storage array (a device) API's host or volume set: the names of its members.
 */
public class TPDObjectSet extends TPDBaseObject {

   private String arrayUID;
   private TPDObjectSetType type;
   private List<String> members = new ArrayList<>();

   public String getArrayUID() {
      return arrayUID;
   }

   public TPDObjectSetType getType() {
      return type;
   }

   public List<String> getMembers() {
      return members;
   }
}
