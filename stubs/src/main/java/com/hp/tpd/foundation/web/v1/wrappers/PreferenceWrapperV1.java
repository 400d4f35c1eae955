package com.hp.tpd.foundation.web.v1.wrappers;

/**
 * Stand-in for the host server's user preference resource: a named JSON value of one user, with
 * its id in the preference store and its URI (ending in "/&lt;id&gt;").
 */
public class PreferenceWrapperV1 {

   private Integer id;
   private String name;
   private String value;
   private String uri;

   public PreferenceWrapperV1() {
   }

   public Integer getId() {
      return id;
   }

   public void setId(Integer id) {
      this.id = id;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   /**
    * @return the value, a JSON string
    */
   public String getValue() {
      return value;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public String getUri() {
      return uri;
   }

   public void setUri(String uri) {
      this.uri = uri;
   }
}
