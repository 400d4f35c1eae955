package com.tpd.inform.data.port;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.stats.TPDIoRates;

/**
 * Stand-in for the storage array (a device) API's port; the data file's "type" (FC, ISCSI, ...)
 * picks the subclass, and "rates" are its steady I/O rates.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true, defaultImpl = TPDPort.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = TPDFCPort.class, name = "FC"),
      @JsonSubTypes.Type(value = TPDISCSIPort.class, name = "ISCSI") })
public class TPDPort extends TPDBaseObject {

   private TPDLpid lpid;
   private TPDPortType type;
   private TPDComponentState state;
   private boolean free;
   private boolean offline;
   private TPDIoRates rates;

   public TPDLpid getLpid() {
      return lpid;
   }

   public TPDPortType getType() {
      return type;
   }

   public TPDComponentState getState() {
      return state;
   }

   /**
    * @return the file's overallState, else the state's overall value
    */
   @Override
   public TPDOverallState getOverallState() {
      TPDOverallState s = super.getOverallState();
      return s != null || state == null ? s : state.getOverall();
   }

   public boolean isFree() {
      return free;
   }

   public boolean isOffline() {
      return offline;
   }

   public TPDIoRates getRates() {
      return rates;
   }
}
