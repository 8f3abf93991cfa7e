/*
 * Stand-in for the host's entry of the device selection (the host cannot be had here).
 */
package de.janitza.pasw.configurationitems.spi.devicelist;

import de.janitza.pasw.database.DeviceInformation;

public class DeviceInformationListItem {

    private final DeviceInformation m_DeviceInformation;

    public DeviceInformationListItem(DeviceInformation deviceInformation) {
        m_DeviceInformation = deviceInformation;
    }

    public DeviceInformation getDeviceInformation() {
        return m_DeviceInformation;
    }

    @Override
    public String toString() {
        return m_DeviceInformation.getName();
    }
}
