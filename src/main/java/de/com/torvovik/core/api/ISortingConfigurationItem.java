/*
 * Declares how the sorting order of groups and devices is read and edited. Group ids are kept as a
 * list of Integer and devices as DeviceSorting entries. The item reaches the measurement group and
 * measurement configuration implementations directly. Groups and devices can each be added, moved
 * to a target row and deleted.
 */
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
     * Both accessors return concrete implementation classes, not interfaces, so callers depend on
     * those classes.
     */
    public MeasurementGroupConfigurationItemImpl getGroupImpl();

    public MeasurementConfigConfigurationItemImpl getDeviceImpl();

    public void updateDeviceData(int id, int groupId);

    boolean existGroup(int groupId);

    void addGroup(int groupId, int index);

    void moveGroup(int groupId, int targetRow);

    void deleteGroup(int groupId);

    void addDevice(int id, int groupId);

    /**
     * Unlike addDevice, this also takes the row the device moves to; the group may change too.
     */
    public void moveDevice(int id, int groupId, int targetRow);

    public void deleteDevice(int id);

    public void setElementFailureStatus();
}
