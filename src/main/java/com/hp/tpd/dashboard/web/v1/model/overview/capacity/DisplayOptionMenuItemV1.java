/*
 * Wraps one display option as a menu item under the fixed name "datasetType", the same JSON key
 * CapacityPanelDataV1 uses.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.capacity;

import com.hp.tpd.share.view.menu.MenuOptionV1;

public class DisplayOptionMenuItemV1 extends MenuOptionV1<DisplayOptionMenuEnum> {

  /**
   * @param key
   */
  public DisplayOptionMenuItemV1(final DisplayOptionMenuEnum key) {
    super("datasetType", key);
  }

}
