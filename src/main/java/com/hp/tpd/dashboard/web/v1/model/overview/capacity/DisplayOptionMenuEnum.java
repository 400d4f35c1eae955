/*
 * Lists the options for displaying capacity data, each with an optional unlocalized label and an
 * optional device type string. getItemForDeviceType maps a device type string back to its option,
 * and getLocalizedString passes the constant and its label to LocalizableEnumHelper.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.capacity;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;
import com.tpd.inform.data.base.TPDDevType;

/**
 * The various options provided for displaying the capacity data
 */

public enum DisplayOptionMenuEnum implements LocalizableEnum {
  CAP_OVERVIEW("Overview"),
  CAP_ALLDISKS_CURRENT("All Device Types - Current"),
  CAP_ALLDISKS_HISTORICAL("All Device Types - Historical"),
  /**
   * Only the three disk options set a device type, taken from TPDDevType's toString, so
   * getItemForDeviceType can return only these three.
   */
  CAP_DISK_FC("FC (Fast Class)", TPDDevType.FC.toString()),
  CAP_DISK_NL("NL (Nearline)", TPDDevType.NL.toString()),
  CAP_DISK_SSD("SSD (Solid State Disk)", TPDDevType.SSD.toString()),
  CAP_SYSTEM_CURRENT("Systems - Current"),
  CAP_SYSTEM_HISTORICAL("Systems - Historical"),
  /**
   * The portlet options use the no-argument constructor, so their label and device type both stay
   * null.
   */
  CAP_PORTLET_ALLSYSTEMS_CURRENT,
  CAP_PORTLET_SYSTEM_HISTORICAL,
  CAP_PORTLET_ALLDISKS_HISTORICAL;

  private String unlocalizedString = null;
  private String deviceType = null;

  private DisplayOptionMenuEnum(final String str, final String deviceType) {
    this.unlocalizedString = str;
    this.deviceType = deviceType;
  }

  private DisplayOptionMenuEnum(final String str) {
    this(str, null);
  }

  private DisplayOptionMenuEnum() {
    this(null, null);
  }

  /**
   * Lookup the enum corresponding to deviceType (if any).
   * 
   * @param deviceType
   * @return the enum, or null
   */
  public static DisplayOptionMenuEnum getItemForDeviceType(String deviceType) {
	    for (DisplayOptionMenuEnum item : DisplayOptionMenuEnum.values()) {
		      // The null check skips options with no device type. A null or unknown argument
		      // matches nothing and falls through to null; TPDDevType.NL.toString() gives
		      // CAP_DISK_NL.
		      if ((item.deviceType != null) && item.deviceType.equals(deviceType)) {
		        return item;
		      }
		    }
		    return null;
	    }

  @Override
  public String getLocalizedString() {
    return LocalizableEnumHelper.getLocalizedString(this, this.unlocalizedString);
  }
}
