package com.hp.tpd.share.chrp.errors;

import com.hp.tpd.foundation.host.StubData;
import com.hp.tpd.share.locale.ViewUtils;

/**
 * Stand-in for the host server's shared library: the registry of localized messages, here the
 * data file's {@code messages} section.
 */
public enum MessageRegistryStore {
   INSTANCE;

   public boolean doesLocalizedMessageExist(String messageId) {
      return StubData.section("messages").path(messageId).isTextual();
   }

   /**
    * @return the message with {0}.. replaced by {@code args} (which may be null), or the id
    */
   public String getLocalizedMessage(String messageId, String... args) {
      return ViewUtils.localizedString(messageId, messageId, args);
   }
}
