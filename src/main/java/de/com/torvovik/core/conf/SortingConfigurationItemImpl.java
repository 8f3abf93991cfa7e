/*
 * Keeps a user-chosen order of measurement group ids and of device entries (device id plus group
 * id), and persists both as semicolon-separated strings. load fills both lists from the saved
 * strings or, when a key is absent, builds defaults from the device configuration item; save
 * writes them back in the same format. The add, delete and move methods edit the two lists in
 * place. getDevicesData first calls mergeDeviceList, so devices removed from or added to the
 * configuration drop out or appear before the list is returned.
 */
package de.com.torvovik.core.conf;

import de.com.torvovik.core.api.ISortingConfigurationItem;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.openide.util.Lookup;

public class SortingConfigurationItemImpl extends AbstractConfigurationItem implements ISortingConfigurationItem, IProvidesComponentFactory {

    /**
     * Base key joined by string concatenation: groups are stored under "sortingConfig1" and
     * devices under "sortingConfig2".
     */
    private final static String CFG_CONFIG_KEY_HIST = "sortingConfig";
    /**
     * Group ids in display order; position in the list is the order.
     */
    private final ArrayList<Integer> m_Groups;
    /**
     * Device entries in display order; getGroupsData and getDevicesData return these lists
     * themselves, so changes made by callers land here.
     */
    private final ArrayList<DeviceSorting> m_Devices;
    private final MeasurementGroupConfigurationItemImpl m_GroupImpl;
    private final MeasurementConfigConfigurationItemImpl m_ConfigImpl;

    public SortingConfigurationItemImpl(MeasurementGroupConfigurationItemImpl ciGroups, MeasurementConfigConfigurationItemImpl ciConfig) {
        m_Groups = new ArrayList<>();
        m_Devices = new ArrayList<>();
        m_GroupImpl = ciGroups;
        m_ConfigImpl = ciConfig;
        initWithDefaults();
    }

    @Override
    public String getDisplayName() {
        return Bundle.AuRe_Sorting_DisplayName();
    }

    @Override
    public void load(IConfigLoader icl) {
        // Clearing first makes load replace the current state rather than append to it.
        m_Groups.clear();
        m_Devices.clear();

        // Groups loading
        String storedGroups = icl.getValue(CFG_CONFIG_KEY_HIST + 1);
        if (storedGroups == null) {
            // No values saved
            ArrayList<Integer> groups = m_ConfigImpl.getValueList().stream().map(MeasurementConfigValueHolder::getGroup).distinct().collect(Collectors.toCollection(ArrayList::new));
            for (int index = 0; index < groups.size(); index++) {
                int groupId = groups.get(index);
                m_Groups.add(groupId);
            }
        } else {
            // Loading saved values
            String[] data = storedGroups.split(";");
            // split drops trailing empty strings, so the trailing ";" written by save adds no
            // empty entry; an empty stored string still yields one empty element, which fails
            // parsing and is logged.
            if (data.length > 0) {
                // A parse failure ends the loop but keeps the ids already added; "4;x;5" leaves
                // [4].
                try {
                    int count = 0;
                    do {
                        int groupId = Integer.parseInt(data[count]);
                        m_Groups.add(groupId);
                        count++;
                    } while (count < data.length);

                } catch (NumberFormatException e) {
                    Logger.getLogger(SortingConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse groups", e);
                }
            } else {
                Logger.getLogger(SortingConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not load from properties");
            }
        }

        // Devices loading
        String storedDevices = icl.getValue(CFG_CONFIG_KEY_HIST + 2);
        if (storedDevices == null) {
            // No values saved
            List<MeasurementConfigValueHolder> deviceSortList = m_ConfigImpl.getValueList();
            // Default device order is by group id; List.sort is stable, so devices keep their
            // relative order within a group.
            deviceSortList.sort((mcvh1, mcvh2) -> {
                return Integer.compare(mcvh1.getGroup(), mcvh2.getGroup());
            });
            deviceSortList.forEach((mcvh) -> {
                m_Devices.add(new DeviceSorting(mcvh.getId(), mcvh.getGroup()));
            });

        } else {
            // Loading saved values
            String[] data = storedDevices.split(";");
            if (data.length > 0) {
                try {
                    int count = 0;
                    // Values are read as id/group pairs, stepping by two; "7;2;9;1;" gives (7,2)
                    // then (9,1).
                    do {
                        int id = Integer.parseInt(data[count]);
                        m_Devices.add(new DeviceSorting(id, Integer.parseInt(data[count + 1])));
                        count = count + 2;
                    } while (count < data.length);

                } catch (NumberFormatException e) {
                    Logger.getLogger(SortingConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse devices", e);
                }
            } else {
                Logger.getLogger(SortingConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not load from properties");
            }

        }
    }

    /**
     * Compares ids only; when the sets differ, stale entries are deleted and new ids are appended
     * at the end with their configured group, so the existing order survives. A changed group for
     * a device that stays is not picked up here.
     */
    private void mergeDeviceList() {
        List<Integer> sortedIds = m_Devices.stream().map(deviceSorting -> deviceSorting.getId()).collect(Collectors.toList());

        List<Integer> configuredIds = m_ConfigImpl.getValueList().stream().map(mcvh -> mcvh.getId()).collect(Collectors.toList());

        // The two containsAll checks test set equality regardless of order, so an unchanged id set
        // skips both passes.
        if (!sortedIds.containsAll(configuredIds) || !configuredIds.containsAll(sortedIds)) {

            // Removing old
            sortedIds.forEach((id) -> {
                if (!configuredIds.contains(id)) {
                    deleteDevice(id);
                }
            });

            // Adding new
            configuredIds.forEach((id) -> {
                if (!sortedIds.contains(id)) {
                    addDevice(id, m_ConfigImpl.getGroup(id));
                }
            });
        }
    }

    @Override
    public void save(IConfigSaver ics) {
        // Saving groups data
        StringBuilder dataGroups = new StringBuilder();
        // Every value is followed by ";", so [3, 1] becomes "3;1;", which load reads back.
        m_Groups.forEach((groupId) -> dataGroups.append(groupId).append(";"));
        ics.putValue(CFG_CONFIG_KEY_HIST + 1, dataGroups.toString());

        // Saving devices data
        StringBuilder dataDevices = new StringBuilder();
        // Each pair is written id first, then group, matching the two-step read in load.
        m_Devices.forEach((ds) -> dataDevices.append(ds.id).append(";").append(ds.groupId).append(";"));
        ics.putValue(CFG_CONFIG_KEY_HIST + 2, dataDevices.toString());

    }

    @Override
    public MeasurementGroupConfigurationItemImpl getGroupImpl() {
        return m_GroupImpl;
    }

    @Override
    public MeasurementConfigConfigurationItemImpl getDeviceImpl() {
        return m_ConfigImpl;
    }

    @Override
    public ArrayList<Integer> getGroupsData() {
        return m_Groups;
    }

    @Override
    public boolean existGroup(int groupId) {
        return m_Groups.contains(groupId);
    }

    @Override
    public void addGroup(int groupId, int index) {
        // A negative index appends at the end; otherwise the group is inserted and later groups
        // shift down one place.
        if (index >= 0) {
            m_Groups.add(index, groupId);
        } else {
            m_Groups.add(groupId);
        }
    }

    @Override
    public void deleteGroup(int groupId) {
        // Integer.valueOf selects remove(Object), removing the first equal id instead of the
        // element at that position.
        m_Groups.remove(Integer.valueOf(groupId));
    }

    @Override
    public void moveGroup(int groupId, int targetRow) {
        // Because the group is removed first, targetRow counts positions in the list without it; a
        // negative row puts it at the top.
        this.deleteGroup(groupId);
        m_Groups.add(targetRow < 0 ? 0 : targetRow , groupId);
    }
    

    @Override
    public ArrayList<DeviceSorting> getDevicesData() {
        mergeDeviceList();
        return m_Devices;
    }

    @Override
    public void updateDeviceData(int id, int groupId) {
        // Every entry with this id is updated, not only the first.
        m_Devices.forEach((ds) -> {
            if (ds.id == id) {
                ds.setGroupId(groupId);
            }
        });
    }

    @Override
    public void addDevice(int id, int groupId) {
        m_Devices.add(new DeviceSorting(id, groupId));
    }

    @Override
    public void deleteDevice(int id) {
        // Takes the first entry whose id matches and removes it by identity.
        DeviceSorting dsToRemove = m_Devices.stream().filter((ds) -> ds.id == id).collect(Collectors.toCollection(ArrayList::new)).get(0);
        m_Devices.remove(dsToRemove);
    }

    @Override
    public void moveDevice(int id, int group, int targetRow) {
        // The new entry carries the given group, so a move also reassigns the device's group.
        DeviceSorting deviceSort = new DeviceSorting(id, group);
        this.deleteDevice(id);
        m_Devices.add(targetRow < 0 ? 0 : targetRow, deviceSort);
       
    }

    
    /**
     * Pairs a device id with its group id; the outer class reads and writes the fields directly.
     */
    public class DeviceSorting {

        int id;
        int groupId;

        public DeviceSorting(int aId, int aGroupId) {
            this.id = aId;
            this.groupId = aGroupId;
        }

        public int getId() {
            return id;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int aGroupId) {
            groupId = aGroupId;
        }
    }

    @Override
    public String getName() {
        return "aureSortingConfigurationItem";
    }

    @Override
    public Lookup getComponentFactoryLookup() {
        return SharedPluginLookup.getContext(this.getClass());
    }

    @Override
    public boolean validate() {
        // Both validation checks always report true.
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    protected void buildSummary() {
    }

    @Override
    public void setElementFailureStatus() {
    }

}
