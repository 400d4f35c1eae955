package com.hp.tpd.dashboard.web.v1.model.overview.health;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.notification.web.v1.model.alerts.NewAlertsV1;
import com.hp.tpd.share.view.menu.SystemWrapperV1;
import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Health status pane on the overview page. Provides information on various health aspects
 * of available systems.
 * 
 *
 */
public interface HealthPanelDataV1 extends BaseGet {

  /**
   * Provisioning status for select arrays from panel menu. This include virtual
   * volumes, host paths, common provisioning groups and file systems.
   * 
   * @return the provisioning status
   */
  @JsonProperty("provisioning")
  public ProvisioningV1 getProvisioning();

  /**
   * Remote copy status for select arrays from panel menu.
   * 
   * @return the remote copy status
   */
  @JsonProperty("remoteCopy")
  public RemoteCopyV1 getRemoteCopy();

  /**
   * Hardware status for select arrays from panel menu Includes
   * controller nodes, drive cages and physical disks.<br>
   * 
   * Like any other tree mentioned in this schema, this should also provide with
   * links for the corresponding drilldown hardware pages like: <br>
   * Systems page<br>
   * System Details page<br>
   * Physical disks page<br>
   * 
   * @return Structure enlisting hardware health aspects.
   */
  @JsonProperty("hardware")
  public HardwareV1 getHardware();

  /**
   * Task status for select arrays from panel menu.
   * 
   * @return the task status
   */
  @JsonProperty("tasks")
  public TasksV1 getTasks();

  /**
   * 
   * Get new alerts info: <br>
   * count: New alerts count for the moment <br>
   * linkTo: Link to the corresponding alert page<br>
   * 
   * @return Value of count and link
   */
  @JsonProperty("newAlerts")
  public NewAlertsV1 getNewAlerts();

  /**
   * 
   * Overall Health state of objects in various arrays/farms.
   * 
   * @return the OverallState
   */
  @JsonProperty("overallState")
  public OverallState getOverallState();

  /**
   * Available systems
   * 
   * @return systems list
   */
  @JsonProperty("availableSystems")
  public List<SystemWrapperV1> getAvailableSystems();

  /**
   * Selected systems
   * 
   * @return systems
   */
  @JsonProperty("selectedSystems")
  public List<SystemWrapperV1> getSelectedSystems();

  /**
   * Special system related preferences
   * 
   * @return the preferences
   */
  @JsonProperty("preferences")
  public List<PreferenceWrapperV1> getUserPreferences();

  /**
   * System information
   * 
   * @return system information
   */
  @JsonProperty("systemInformation")
  public List<SystemInformationV1> getSystemInformation();

}
