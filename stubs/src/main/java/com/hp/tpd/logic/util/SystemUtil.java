package com.hp.tpd.logic.util;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the host server's system helpers: the session's systems chosen by a request's
 * comma-separated WWN list, and the arrays of the array API behind WWNs.
 */
public final class SystemUtil {

   private SystemUtil() {
   }

   /**
    * @param selectedSystems comma-separated WWNs; null or blank means every system of the session
    * @return the listed systems, each checked to be reached by the session
    * @throws BaseException 403 (extended message "SystemUtil.0001" with the WWN) for a system the
    *            session does not reach
    */
   public static Collection<String> parseAndValidateSystems(URI baseUri, String sessionId, String selectedSystems)
         throws BaseException {
      Collection<String> accessible = SessionCommunicator.getAccessibleSystems(baseUri, sessionId);
      if (selectedSystems == null || selectedSystems.isBlank()) {
         return accessible;
      }
      List<String> systems = parse(selectedSystems);
      for (String wwn : systems) {
         if (!accessible.contains(wwn)) {
            throw new BaseException("The session has no access to system " + wwn, 403)
                  .setExtendedErrorMessage("SystemUtil.0001", wwn);
         }
      }
      return systems;
   }

   /**
    * @param selectedSystems comma-separated WWNs; null or blank means the session's selected systems
    * @return the systems to render, not checked against the session's permissions
    */
   public static Collection<String> getSystemsToProcess(URI baseUri, String sessionId, String selectedSystems)
         throws BaseException {
      if (selectedSystems == null || selectedSystems.isBlank()) {
         return SessionCommunicator.getAccessibleSystems(baseUri, sessionId, true);
      }
      return parse(selectedSystems);
   }

   /**
    * @return the array with this WWN (array UID), or null when the array API has none
    */
   public static TPDStorageArray getStorageArray(String wwnOrUid) {
      return TPDApi.getInstance().getArrayManager().getArray(wwnOrUid);
   }

   /**
    * @return the arrays of the WWNs that the array API knows, in the same order
    */
   public static List<TPDStorageArray> getStorageArrays(Collection<String> wwns) {
      List<TPDStorageArray> arrays = new ArrayList<>();
      for (String wwn : wwns) {
         TPDStorageArray array = getStorageArray(wwn);
         if (array != null) {
            arrays.add(array);
         }
      }
      return arrays;
   }

   /**
    * @param filterBySelected TRUE: only the session's selected systems; null or FALSE: all of them
    * @return the arrays of the session's systems
    */
   public static List<TPDStorageArray> getAccessibleArrays(URI requestUri, String sessionId, Boolean filterBySelected)
         throws BaseException {
      return getStorageArrays(Boolean.TRUE.equals(filterBySelected)
            ? SessionCommunicator.getAccessibleSystems(requestUri, sessionId, true)
            : SessionCommunicator.getAccessibleSystems(requestUri, sessionId));
   }

   private static List<String> parse(String systems) {
      List<String> wwns = new ArrayList<>();
      for (String wwn : systems.split(",")) {
         if (!wwn.isBlank()) {
            wwns.add(wwn.trim());
         }
      }
      return wwns;
   }
}
