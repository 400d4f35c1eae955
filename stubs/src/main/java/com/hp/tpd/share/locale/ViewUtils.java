package com.hp.tpd.share.locale;

import com.fasterxml.jackson.databind.JsonNode;
import com.hp.tpd.foundation.host.StubData;

/**
 * Stand-in for the host server's shared library: localized texts, read from the data file's
 * {@code messages} section (key to text with {0}, {1}.. placeholders).
 */
public final class ViewUtils {

   private ViewUtils() {
   }

   /**
    * @return the key's message, else {@code defaultText}, with {0}.. replaced by {@code args}
    */
   public static String localizedString(String key, String defaultText, String... args) {
      JsonNode message = StubData.section("messages").path(key);
      String text = message.isTextual() ? message.asText() : defaultText;
      if (text != null && args != null) {
         for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
         }
      }
      return text;
   }
}
