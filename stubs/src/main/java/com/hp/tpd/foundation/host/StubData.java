package com.hp.tpd.foundation.host;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 * Stand-in support, not part of the host: reads the stand-ins' data file once, either the file
 * named by the system property {@code stub.data} or {@code stub-data.json} on the class path.
 * Every stand-in answers from a section of this file. Times in the file are ages in hours
 * (positive in the past, negative in the future), turned into dates relative to now.
 */
public final class StubData {

   public static final ObjectMapper MAPPER = new ObjectMapper()
         .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

   private static JsonNode root;

   private StubData() {
   }

   /**
    * @return the whole data file, read on the first call
    */
   public static synchronized JsonNode root() {
      if (root == null) {
         String path = System.getProperty("stub.data");
         try (InputStream in = path != null ? new FileInputStream(path)
               : StubData.class.getResourceAsStream("/stub-data.json")) {
            if (in == null) {
               throw new IllegalStateException("stub-data.json is not on the class path");
            }
            root = MAPPER.readTree(in);
         } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-ins' data file " + path, e);
         }
      }
      return root;
   }

   /**
    * @return the named top-level section, a missing node when the file has none
    */
   public static JsonNode section(String name) {
      return root().path(name);
   }

   /**
    * Binds a node of the file to the given type.
    */
   public static <T> T bind(JsonNode node, Class<T> type) {
      try {
         return MAPPER.treeToValue(node, type);
      } catch (IOException e) {
         throw new IllegalStateException("cannot bind " + type.getSimpleName(), e);
      }
   }

   /**
    * @param ageHours hours before now; negative is in the future
    * @return that moment, or null for a null age
    */
   public static Calendar ago(Double ageHours) {
      if (ageHours == null) {
         return null;
      }
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(System.currentTimeMillis() - (long) (ageHours * 3600000d));
      return cal;
   }
}
