package com.hp.tpd.share.collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host server's shared library: copies the inform API's collections into plain
 * lists (a null collection gives an empty list).
 */
public final class TPDCollection {

   private TPDCollection() {
   }

   public static <T> List<T> asList(Iterable<? extends T> src) {
      List<T> list = new ArrayList<>();
      if (src != null) {
         src.forEach(list::add);
      }
      return list;
   }

   /**
    * @throws ClassCastException if an element is not of {@code type}
    */
   public static <T> List<T> asList(Iterable<?> src, Class<T> type) {
      List<T> list = new ArrayList<>();
      if (src != null) {
         for (Object o : src) {
            list.add(type.cast(o));
         }
      }
      return list;
   }
}
