/*
 * Device-list configuration item that adds no behavior of its own and only forwards its list to
 * the parent class.
 */
package de.com.torvovik.core;

import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.database.DeviceInformation;

import java.util.List;

public class ConfigurationItemDeviceListAuRe extends ConfigurationItemDeviceList {

  public ConfigurationItemDeviceListAuRe(List<DeviceInformation> deviceInformationlist) {
    // The list goes to the superclass as given, with no null or empty check here.
    super(deviceInformationlist);
  }
  
}
