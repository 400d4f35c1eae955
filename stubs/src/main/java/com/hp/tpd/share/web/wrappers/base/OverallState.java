package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.data.base.TPDOverallState;

/**
 * Stand-in for the host server's shared library: the state shown for a system or component.
 * Declared from the least to the most severe (so {@code compareTo} is severity):
 * NOT_APPLICABLE, UNKNOWN, NORMAL, INFO (file persona only licensed), MINOR (installed, not
 * running), DEGRADED, FAILED.
 */
public enum OverallState {
   NOT_APPLICABLE("Not applicable"), UNKNOWN("Unknown"), NORMAL("Normal"), INFO("Information"), MINOR("Minor"),
   DEGRADED("Degraded"), FAILED("Failed");

   private final String label;

   OverallState(String label) {
      this.label = label;
   }

   /**
    * @return the constant of the same name, UNKNOWN for null or a name this enum lacks
    */
   public static OverallState getState(TPDOverallState state) {
      for (OverallState s : values()) {
         if (state != null && s.name().equals(state.name())) {
            return s;
         }
      }
      return UNKNOWN;
   }

   /**
    * @return whether this state is more severe than {@code other}; always true for null
    */
   public boolean worseThan(OverallState other) {
      return other == null || ordinal() > other.ordinal();
   }

   /**
    * @return the more severe of this state and {@code other}
    */
   public OverallState worst(OverallState other) {
      return other != null && other.worseThan(this) ? other : this;
   }

   public String getLocalizedString() {
      return ViewUtils.localizedString("OverallState." + name(), label);
   }
}
