package com.hp.tpd.share.web.wrappers.list;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.tpd.inform.data.base.TPDXlatType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host server's shared library: builds the list of texts describing a
 * component's state.
 */
public final class WrappersListUtil {

   private WrappersListUtil() {
   }

   /**
    * @return the descriptions of the states at the level or worse (FAILED: the failed states;
    *         DEGRADED: the failed and the degraded states; none for another level), followed by
    *         those of the additional states
    */
   public static List<String> makeDescriptorsList(Iterable<? extends TPDXlatType> failed,
         Iterable<? extends TPDXlatType> degraded, Iterable<? extends TPDXlatType> additional, OverallState level) {
      List<String> result = new ArrayList<>();
      if (level == OverallState.FAILED || level == OverallState.DEGRADED) {
         addDescriptions(result, failed);
      }
      if (level == OverallState.DEGRADED) {
         addDescriptions(result, degraded);
      }
      addDescriptions(result, additional);
      return result;
   }

   private static void addDescriptions(List<String> result, Iterable<? extends TPDXlatType> states) {
      if (states != null) {
         for (TPDXlatType state : states) {
            result.add(state.getDescription());
         }
      }
   }
}
