package com.hp.tpd.dashboard.util;

/**
 * Enum with panel id mappings used by Dashboard.
 *
 */
public enum PanelType {

    SYSTEMS("DashboardSystemsPanel"),
    PERFORMANCE("DashboardPerformancePanel"),
    TOTAL_CAPACITY("DashboardTotalCapacityPanel"),
    ALLOCATED_CAPACITY("DashboardAllocCapacityPanel"),
    CAPACITY_EFFICIENCY("DashboardCapacityEfficiencyPanel"),
    DEVICE_TYPE_CAPACITY("DashboardDeviceTypeCapacityPanel"),
    HISTORICAL_CAPACITY("DashboardHistoricChartPanel"),
    RAW_CAPACITY("DashboardRawCapacityPanel"),
    ACTIVITY("DashboardActivityPanel"),
    ACTIONS_VIEWS("DashboardActionsPanel"),
    TOP_HOST_BANDWIDTH("DashboardBandwidthPanel"),
    SYSTEM("DashboardSingleSystemPanel"),
    HOST_PERFORMANCE("DashboardSinglePerformancePanel"),
    FILE_PERSONA_STATUS("DashboardFilePersonaStatusPanel"),
    BLOCK_PERSONA_STATUS("DashboardBlockPersonaStatusPanel"),
    /**
     * Each constant maps to the panel type id string used by the dashboard; toString returns that
     * id, not the constant name.
     */
    TOP_VOLUME_BANDWIDTH( "DashboardVolumeBandwidthPanel" );

  private String type;

  /**
   * Create an enum with a backing string for the panelTypeId
   * @param str panelTypeId that is mapped
   */
  PanelType( String str ) {
    this.type = str;
  }

  /**
   * Helper method for getting back the panelTypeId
   * @return the panelTypeId
   */
  @Override
  public String toString() {
    // Returns the panel id, so string concatenation and logging show the id rather than the enum
    // name.
    return this.type;
  }

    /**
     * Gets an enum from string
     *
     * @param text the string value
     * @return the matching panel type, or null if none matches
     */
    public static PanelType fromString(String text) {
        if (text != null) {
            for (PanelType b : PanelType.values()) {
                // Compared against the panel id, not the constant name, and ignoring case, so
                // "dashboardsystemspanel" yields SYSTEMS but "SYSTEMS" does not.
                if (text.equalsIgnoreCase(b.type)) {
                    return b;
                }
            }
        }
        // Null input or an unknown id both give null, so callers must check before use.
        return null;
    }
}
