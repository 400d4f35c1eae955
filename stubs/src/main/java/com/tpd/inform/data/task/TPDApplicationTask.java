package com.tpd.inform.data.task;

/**
 * Stand-in for the storage array (a device) API's task run by an application: its owner (an
 * array uid, "GLOBAL-ALL" or the service processor uid) and, for a task shown only to the session
 * that started it, that session's token.
 */
public class TPDApplicationTask extends TPDTask {

   private String owner;
   private boolean showOnlyToSession;
   private String sessionToken;

   public String getOwner() {
      return owner;
   }

   public boolean isShowOnlyToSession() {
      return showOnlyToSession;
   }

   public String getSessionToken() {
      return sessionToken;
   }
}
