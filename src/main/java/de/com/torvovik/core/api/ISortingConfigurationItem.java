package de.com.torvovik.core.api;

import de.com.torvovik.core.conf.MeasurementConfigConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementGroupConfigurationItemImpl;
import de.com.torvovik.core.conf.SortingConfigurationItemImpl;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import java.util.ArrayList;

/**
 * Interface to access {@link SortingConfigurationItemImpl}
 */
public interface ISortingConfigurationItem extends IConfigurationItem {

    public ArrayList<SortingConfigurationItemImpl.DeviceSorting> getDevicesData();

    public ArrayList<Integer> getGroupsData();

    /**
     * This and getDeviceImpl return concrete implementation classes, tying this interface to
     * MeasurementGroupConfigurationItemImpl and MeasurementConfigConfigurationItemImpl.
     */
    public MeasurementGroupConfigurationItemImpl getGroupImpl();

    public MeasurementConfigConfigurationItemImpl getDeviceImpl();

    public void updateDeviceData(int deviceId, int rowId);

    boolean existGroup(int newGroupId);

    void addGroup(int position, int newGroupId);

    void moveGroup(int rowId, int targetRowId);

    void deleteGroup(int rowId);

    void addDevice(int targetRow, int deviceId);

    /**
     * Unlike addDevice, this needs the target group id as well as the source and target rows.
     */
    public void moveDevice(int targetGroupId, int rowId, int targetRowId);

    public void deleteDevice(int rowId);

    public void setElementFailureStatus();
}
