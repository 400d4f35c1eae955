package com.hp.tpd.share.view.menu;

/**
 * Stand-in for the host server's shared library: the localized words "Yes" and "No".
 */
public enum LocalizableYesNoString implements LocalizableEnum {
   YES("Yes"), NO("No");

   private final String unlocalized;

   LocalizableYesNoString(String unlocalized) {
      this.unlocalized = unlocalized;
   }

   @Override
   public String getLocalizedString() {
      return LocalizableEnumHelper.getLocalizedString(this, unlocalized);
   }
}
