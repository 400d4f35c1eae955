package com.hp.tpd.share.view.menu;

/**
 * Stand-in for the host server's shared library: one option of the RAID level menu.
 */
public class RaidLevelMenuItemV1 extends MenuOptionV1<RaidLevelMenuEnum> {

   public RaidLevelMenuItemV1(RaidLevelMenuEnum key) {
      super("raidLevel", key);
   }
}
