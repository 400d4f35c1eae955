package com.tpd.inform.datastore.immutable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the storage array (a device) API's read-only list: an {@link IList} over a copy
 * of the given elements.
 */
public class TPDIList<T> implements IList<T> {

   private final List<T> items;

   public TPDIList(Collection<? extends T> items) {
      this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
   }

   @Override
   public boolean isEmpty() {
      return items.isEmpty();
   }

   @Override
   public List<T> cloneList() {
      return new ArrayList<>(items);
   }

   @Override
   public void addTo(Collection<? super T> target) {
      target.addAll(items);
   }

   @Override
   public Iterator<T> iterator() {
      return Collections.unmodifiableList(items).iterator();
   }
}
