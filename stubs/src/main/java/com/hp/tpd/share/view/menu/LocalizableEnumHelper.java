package com.hp.tpd.share.view.menu;

import com.hp.tpd.share.locale.ViewUtils;

/**
 * Stand-in for the host server's shared library: looks up the label of an enum constant under the
 * message key "&lt;enum simple name&gt;.&lt;constant&gt;".
 */
public final class LocalizableEnumHelper {

   private LocalizableEnumHelper() {
   }

   /**
    * @param unlocalized the label used when there is no message; the constant's name when null
    */
   public static String getLocalizedString(Enum<?> constant, String unlocalized) {
      return ViewUtils.localizedString(constant.getDeclaringClass().getSimpleName() + "." + constant.name(),
            unlocalized != null ? unlocalized : constant.name());
   }
}
