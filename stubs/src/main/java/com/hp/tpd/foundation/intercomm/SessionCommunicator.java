package com.hp.tpd.foundation.intercomm;

import com.fasterxml.jackson.databind.JsonNode;
import com.hp.tpd.foundation.host.StubData;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the host server's session service: the sessions of the {@code sessions} section of
 * the data file (token = user name), each with the systems (WWNs) it reaches, the systems the user
 * selected and the operations the user may run. An unknown token is a 401.
 */
public final class SessionCommunicator {

   private SessionCommunicator() {
   }

   /**
    * What the host keeps about a session.
    */
   public static final class SessionContext {

      private final Set<String> availableSystems;

      SessionContext(Set<String> availableSystems) {
         this.availableSystems = availableSystems;
      }

      /**
       * @return the WWNs (array UIDs) the session reaches
       */
      public Set<String> getAvailableSystems() {
         return availableSystems;
      }
   }

   /**
    * @return a new list of every system the session reaches
    */
   public static Collection<String> getAccessibleSystems(URI uri, String sessionToken) throws BaseException {
      return strings(session(sessionToken), "systems");
   }

   /**
    * @param selectedOnly true: the systems the user selected; false: the systems the session
    *           reaches that the array API knows, connected or not (a disconnected one is shown as
    *           such by the caller)
    * @return a new mutable list, never null
    */
   public static Collection<String> getAccessibleSystems(URI uri, String sessionToken, boolean selectedOnly)
         throws BaseException {
      JsonNode session = session(sessionToken);
      if (selectedOnly) {
         return strings(session, "selected");
      }
      List<String> systems = strings(session, "systems");
      systems.removeIf(wwn -> TPDApi.getInstance().getArrayManager().getArray(wwn) == null);
      return systems;
   }

   public static SessionContext getSessionContext(URI uri, String sessionToken) throws BaseException {
      return new SessionContext(new LinkedHashSet<>(strings(session(sessionToken), "systems")));
   }

   /**
    * @return the plain (not URL-encoded) user name
    */
   public static String getSessionUserName(URI uri, String sessionToken) throws BaseException {
      return session(sessionToken).path("user").asText();
   }

   /**
    * Returns if the exception is a 403 Forbidden, rethrows it otherwise.
    */
   public static void ignoreForbiddenException(BaseException ex) throws BaseException {
      if (ex.getHttpStatusCode() != 403) {
         throw ex;
      }
   }

   /**
    * @return whether the session reaches the system and the user may run the operation
    */
   public static boolean isOperationAuthorized(URI uri, String sessionToken, String systemWWN, TPDOperation op)
         throws BaseException {
      JsonNode session = session(sessionToken);
      return strings(session, "systems").contains(systemWWN) && strings(session, "operations").contains(op.name());
   }

   /**
    * @return whether the session reaches some system and the user may run one of the operations
    */
   public static boolean isAnyOperationAuthorized(URI uri, String sessionToken, Iterable<? extends TPDOperation> ops)
         throws BaseException {
      JsonNode session = session(sessionToken);
      List<String> allowed = strings(session, "operations");
      if (strings(session, "systems").isEmpty()) {
         return false;
      }
      for (TPDOperation op : ops) {
         if (allowed.contains(op.name())) {
            return true;
         }
      }
      return false;
   }

   private static JsonNode session(String token) throws BaseException {
      for (JsonNode session : StubData.section("sessions")) {
         if (session.path("token").asText().equals(token)) {
            return session;
         }
      }
      throw new BaseException("No session for this token", 401);
   }

   private static List<String> strings(JsonNode session, String field) {
      List<String> values = new ArrayList<>();
      session.path(field).forEach(v -> values.add(v.asText()));
      return values;
   }
}
