/*
 * Stand-in for the host's device selection interface (the host cannot be had here).
 */
package de.janitza.pasw.configurationitems.spi.devicelist;

import de.janitza.pasw.configuration.Element;

import java.util.List;

public interface IDeviceListConfigSubItem {

    /**
     * @return the element holding the selected devices; it fires when the selection changes
     */
    Element<List<DeviceInformationListItem>> getSelectedElementsList();
}
