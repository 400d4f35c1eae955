package com.hp.tpd.share.view.menu;

/**
 * Stand-in for the host server's shared library: the RAID levels offered by the capacity menu;
 * each constant's name is the RAID key of {@code WrapperUtil.getRaid} (RAID_ALL: all levels).
 */
public enum RaidLevelMenuEnum implements LocalizableEnum {
   RAID_ALL("All RAID levels"), RAID_0("RAID 0"), RAID_1("RAID 1"), RAID_5("RAID 5"), RAID_6("RAID 6");

   private final String unlocalized;

   RaidLevelMenuEnum(String unlocalized) {
      this.unlocalized = unlocalized;
   }

   @Override
   public String getLocalizedString() {
      return LocalizableEnumHelper.getLocalizedString(this, unlocalized);
   }
}
