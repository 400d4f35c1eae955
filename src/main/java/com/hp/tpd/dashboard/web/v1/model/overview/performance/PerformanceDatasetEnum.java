package com.hp.tpd.dashboard.web.v1.model.overview.performance;

/**
 * Enums without values. Client side picks up the right JSON based on this enum.
 * 
 */
public enum PerformanceDatasetEnum {
  /**
   * The client chooses its JSON handling from these constant names, so renaming or reordering one
   * changes what the client receives.
   */
  MULTISYSTEM_HISTORIC_SYSTEMTIME, MULTISYSTEM_HISTORIC_IOPS, MULTISYSTEM_HISTORIC_BANDWIDTH, MULTISYSTEM_PORT_SYSTEMTIME, MULTISYSTEM_PORT_IOPS, MULTISYSTEM_PORT_BANDWIDTH, SINGLESYSTEM_HISTORIC, SINGLESYSTEM_PORT
}
