package com.hp.tpd.foundation.intercomm;

import com.fasterxml.jackson.databind.JsonNode;
import com.hp.tpd.foundation.host.StubData;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.share.BaseException;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Stand-in for the host server's user preference store: per user, in memory, seeded from the
 * {@code preferences} section of the data file; a preference's URI is
 * {@code <base URI>preferences/<id>}.
 */
public final class PreferencesCommunicator {

   /** user name → that user's stored preferences */
   private static Map<String, List<PreferenceWrapperV1>> store;
   private static int lastId;

   private PreferencesCommunicator() {
   }

   /**
    * @return a new mutable list of copies of the session user's preferences
    */
   public static List<PreferenceWrapperV1> getPreferencesForCurrentUser(URI baseUri, String sessionToken)
         throws BaseException {
      String user = SessionCommunicator.getSessionUserName(baseUri, sessionToken);
      List<PreferenceWrapperV1> copies = new ArrayList<>();
      synchronized (PreferencesCommunicator.class) {
         for (PreferenceWrapperV1 pref : prefsOf(user)) {
            copies.add(copy(pref, baseUri));
         }
      }
      return copies;
   }

   /**
    * @return the same as {@link #getPreferencesForCurrentUser}: preferences belong to the session's
    *         user
    */
   public static List<PreferenceWrapperV1> getPreferences(URI baseUri, String sessionToken) throws BaseException {
      return getPreferencesForCurrentUser(baseUri, sessionToken);
   }

   /**
    * Stores a copy of the preference under the next id.
    *
    * @return 201 Created, with its location and the stored preference
    */
   public static synchronized Response create(String urlEncodedUserName, PreferenceWrapperV1 pref, UriInfo uriInfo) {
      PreferenceWrapperV1 stored = copy(pref, null);
      stored.setId(++lastId);
      prefsOf(URLDecoder.decode(urlEncodedUserName, StandardCharsets.UTF_8)).add(stored);
      PreferenceWrapperV1 answer = copy(stored, uriInfo.getBaseUri());
      return Response.created(URI.create(answer.getUri())).entity(answer).build();
   }

   /**
    * Replaces the name and value of the user's preference with that id.
    *
    * @return 200 with the stored preference, or 404 when the user has no such preference
    */
   public static synchronized Response update(UriInfo uriInfo, String urlEncodedUserName, Integer prefId,
         PreferenceWrapperV1 pref) {
      for (PreferenceWrapperV1 stored : prefsOf(URLDecoder.decode(urlEncodedUserName, StandardCharsets.UTF_8))) {
         if (stored.getId().equals(prefId)) {
            stored.setName(pref.getName());
            stored.setValue(pref.getValue());
            return Response.ok(copy(stored, uriInfo.getBaseUri())).build();
         }
      }
      return Response.status(Response.Status.NOT_FOUND).build();
   }

   private static synchronized List<PreferenceWrapperV1> prefsOf(String user) {
      if (store == null) {
         store = new HashMap<>();
         StubData.section("preferences").fields().forEachRemaining(entry -> {
            List<PreferenceWrapperV1> prefs = new ArrayList<>();
            for (JsonNode node : entry.getValue()) {
               PreferenceWrapperV1 pref = StubData.bind(node, PreferenceWrapperV1.class);
               lastId = Math.max(lastId, pref.getId());
               prefs.add(pref);
            }
            store.put(entry.getKey(), prefs);
         });
      }
      return store.computeIfAbsent(user, u -> new ArrayList<>());
   }

   /**
    * @param baseUri the base its URI is built on, or null for no URI
    */
   private static PreferenceWrapperV1 copy(PreferenceWrapperV1 pref, URI baseUri) {
      PreferenceWrapperV1 copy = new PreferenceWrapperV1();
      copy.setId(pref.getId());
      copy.setName(pref.getName());
      copy.setValue(pref.getValue());
      if (baseUri != null) {
         String base = baseUri.toString();
         copy.setUri(base + (base.endsWith("/") ? "" : "/") + "preferences/" + pref.getId());
      }
      return copy;
   }
}
