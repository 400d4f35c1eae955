package com.hp.tpd.dashboard.web.v1.model.overview.health;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * System information such as OS and system type
 * 
 *
 */
public interface SystemInformationV1 {

  /**
   * Returns the value of system name
   * 
   * @return system name
   */
  @JsonProperty("name")
  public String getName();

  /**
   * Returns the value of system model
   * 
   * @return system model
   */
  @JsonProperty("model")
  public String getModel();

  /**
   * Returns the value of system ip address
   * 
   * @return system ip address
   */
  @JsonProperty("ipAddress")
  public String getIpAddress();

  /**
   * Returns the value of system serial number
   * 
   * @return system serial number
   */
  @JsonProperty("serialNumber")
  public String getSerialNumber();

  /**
   * Returns the value of system operating system
   * 
   * @return system operating system
   */
  @JsonProperty("os")
  public String getOS();
}
