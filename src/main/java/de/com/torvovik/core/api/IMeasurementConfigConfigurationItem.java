/*
 * Declares how the measurement configuration is read and edited: a list of value holders, and
 * paired getters and setters for each entry's group, monitoring, fuse, threshold, threshold type,
 * feeder id and guaranteed power. It also declares lookups of device names, descriptions and
 * device information by id, and group lookups by name or id. Rows are added per device and removed
 * by position. The item also hands out its measurement group item and two Element<Boolean> values,
 * for redundant feed-in and group use.
 */
package de.com.torvovik.core.api;

import de.com.torvovik.core.conf.MeasurementConfigValueHolder;
import de.com.torvovik.core.conf.MeasurementGroupConfigurationItemImpl;
import de.janitza.dataexport.common.core.ChannelInfo;
import de.janitza.dataexport.common.core.UMG801InfoDataHolder;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.IMeasurementGroupMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface to access {@link MeasurementConfigConfigurationItemImpl}
 */
public interface IMeasurementConfigConfigurationItem extends IConfigurationItem {

    /**
     * Methods taking id address an entry of the configuration by its id, methods taking deviceId
     * address a device, and deleteRow takes a position in the value list.
     */
    public List<MeasurementConfigValueHolder> getValueList();

    public void setElementFailureStatus();

    public int getSize();

    public Integer[] getDataForTable();

    public boolean hasDeviceMeasurementGroups(int deviceId);

    public boolean isDeviceUMG20CM(int deviceId);

    public DeviceInformation getDeviceInformation(int deviceId);

    public UMG801InfoDataHolder getUMG801SystemInfo(int deviceId);

    public String getDeviceName(int deviceId);

    public String getDeviceNameForId(int id);

    public String getGroupName(int groupId);

    public int getGroupIdForGroupName(String groupName);

    public int getDeviceId(int id);

    public String getDeviceDesc(int id);

    public int getGroup(int id);

    public void setGroup(int id, int group);

    public void resetGroups();

    public int getChannelId(int id);

    public IMeasurementGroupMode getUMG801GroupMode(int id);

    public boolean getMonitoring(int id);

    public void setMonitoring(int id, boolean value);

    public int getMonitoringValue(int id);

    public void setMonitoringValue(int id, int value);

    public double getFuse(int id);

    public double getThreshold(int id);

    public int getThresholdType(int id);

    public int getFeeder(int id);

    public int getFeederId(int id);

    public void setFeederId(int id, int feederId);

    public int getDeviceCount();

    /**
     * One overload builds a default row from the device id alone. The other seeds the row from the
     * given channel information.
     */
    public int addDefaultRow(int deviceId);

    public int addDefaultRow(int deviceId, ChannelInfo cinfo);

    public void deleteRow(int row);

    public boolean isDeviceInList(int deviceId);

    public ArrayList<Integer> getDeviceOptions();

    /**
     * Returns names as a String array for one entry, unlike getDeviceOptions, which returns
     * Integer values as an ArrayList.
     */
    public String[] getFeederDeviceOptions(int id);

    public int getIdForDeviceName(String deviceName);

    public Element<Boolean> getInformationRedundantFeedIn();

    /**
     * Returns the concrete MeasurementGroupConfigurationItemImpl rather than an interface, so
     * callers can reach members beyond IConfigurationItem and depend on that class.
     */
    public MeasurementGroupConfigurationItemImpl getGroups();

    public Element<Boolean> getGroupsUseGroups();

    public void setFeeder(int id, int feeder);

    /**
     * Unlike setFeeder, this takes only the entry id and returns an int, so the feeder is worked
     * out by the implementation rather than passed in.
     */
    public int setCorrespondingFeeder(int id);

    public void setFuse(int id, double value);

    public void setThreshold(int id, double value);

    public void deleteFeeder(int id);

    public int getDeviceIdForFeederDeviceById(int id);

    /**
     * Takes a feeder rather than an entry id, unlike the other feeder getters.
     */
    public int getFeederValue(int feeder);

    public String[] getGroupsForCombobox();

    public int getIdForFeederId(int feederId);

    public void setThresholdType(int id, int thresholdType);

    public void setGuaranteedPower(int id, int guaranteedPower);

    public int getGuaranteedPower(int id);
}
