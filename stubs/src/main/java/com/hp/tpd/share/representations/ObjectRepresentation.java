package com.hp.tpd.share.representations;

import javax.ws.rs.core.UriInfo;

/**
 * Stand-in for the host server's shared library: the representation of one object answered to a
 * request.
 *
 * @param <T> the type of the object
 */
public class ObjectRepresentation<T> {

   private final T object;

   /**
    * @param uriInfo the request, which the host uses for links (not kept here)
    */
   public ObjectRepresentation(T object, UriInfo uriInfo) {
      this.object = object;
   }

   public T getObject() {
      return object;
   }
}
