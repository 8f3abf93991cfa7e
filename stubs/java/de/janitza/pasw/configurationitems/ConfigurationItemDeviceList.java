/*
 * Stand-in for the host's device selection item (the host cannot be had here): all devices of
 * the project and the ones selected for the report.
 */
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configurationitems.spi.devicelist.DeviceInformationListItem;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.database.DeviceInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ConfigurationItemDeviceList extends AbstractConfigurationItem implements IDeviceListConfigSubItem {

    private static final String SELECTED = "DeviceList.Selected";

    private final List<DeviceInformationListItem> m_ListItems = new ArrayList<>();
    private final Element<List<DeviceInformationListItem>> m_Selected = new Element<>(SELECTED);

    public ConfigurationItemDeviceList(List<DeviceInformation> deviceInformationlist) {
        deviceInformationlist.forEach((di) -> m_ListItems.add(new DeviceInformationListItem(di)));
        m_Selected.setDefaultValue(new ArrayList<>());
        putElementAndAddPCListener(m_Selected);
        initWithDefaults();
    }

    /**
     * @return the items of all devices of the project
     */
    public List<DeviceInformationListItem> getListItems() {
        return m_ListItems;
    }

    /**
     * @return the selected devices, in the order of the project
     */
    public List<DeviceInformation> getSelectedDevices() {
        return m_Selected.getValue().stream().map(DeviceInformationListItem::getDeviceInformation).collect(Collectors.toList());
    }

    @Override
    public Element<List<DeviceInformationListItem>> getSelectedElementsList() {
        return m_Selected;
    }

    @Override
    public String getName() {
        return "deviceList";
    }

    @Override
    public String getDisplayName() {
        return "Devices";
    }

    @Override
    public void load(IConfigLoader loader) {
        List<String> ids = Arrays.asList(loader.getValue(SELECTED, "").split(";"));
        m_Selected.setValue(m_ListItems.stream()
                .filter((item) -> ids.contains(String.valueOf(item.getDeviceInformation().getDeviceId())))
                .collect(Collectors.toList()));
    }

    @Override
    public void save(IConfigSaver saver) {
        saver.putValue(SELECTED, getSelectedDevices().stream()
                .map((di) -> String.valueOf(di.getDeviceId()))
                .collect(Collectors.joining(";")));
    }

    @Override
    public boolean validate() {
        return !m_Selected.getValue().isEmpty();
    }

    @Override
    protected void buildSummary() {
    }
}
