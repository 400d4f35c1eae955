package com.hp.tpd.share.view.menu;

/**
 * Stand-in for the host server's shared library: the time ranges offered by the panel menus.
 */
public enum TimeRangeMenuEnum implements LocalizableEnum {
   ONE_HOUR("1 hour"), FOUR_HOURS("4 hours"), TWELVE_HOURS("12 hours"), ONE_DAY("1 day"), ONE_WEEK("1 week"),
   ONE_MONTH("1 month"), THREE_MONTHS("3 months"), SIX_MONTHS("6 months"), TWELVE_MONTHS("12 months");

   private final String unlocalized;

   TimeRangeMenuEnum(String unlocalized) {
      this.unlocalized = unlocalized;
   }

   @Override
   public String getLocalizedString() {
      return LocalizableEnumHelper.getLocalizedString(this, unlocalized);
   }
}
