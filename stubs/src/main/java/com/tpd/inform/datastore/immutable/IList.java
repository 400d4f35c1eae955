package com.tpd.inform.datastore.immutable;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the storage array (a device) API's read-only list of array objects.
 */
public interface IList<T> extends Iterable<T> {

   boolean isEmpty();

   /**
    * @return a mutable copy
    */
   List<T> cloneList();

   /**
    * Adds every element to the given collection.
    */
   void addTo(Collection<? super T> target);
}
