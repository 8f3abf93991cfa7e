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
     * Methods taking rowId address a row of the configuration table. getDeviceNameForId,
     * getIdForFeederId and getDeviceIdForFeederDeviceById take ids instead.
     */
    public List<MeasurementConfigValueHolder> getValueList();

    public void setElementFailureStatus();

    public int getSize();

    public Integer[] getDataForTable();

    public boolean hasDeviceMeasurementGroups(int rowId);

    public boolean isDeviceUMG20CM(int rowId);

    public DeviceInformation getDeviceInformation(int rowId);

    public UMG801InfoDataHolder getUMG801SystemInfo(int rowId);

    public String getDeviceName(int rowId);

    public String getDeviceNameForId(int deviceId);

    public String getGroupName(int rowId);

    public int getGroupIdForGroupName(String groupName);

    public int getDeviceId(int rowId);

    public String getDeviceDesc(int rowId);

    public int getGroup(int rowId);

    public void setGroup(int rowId, int group);

    public void resetGroups();

    public int getChannelId(int rowId);

    public IMeasurementGroupMode getUMG801GroupMode(int rowId);

    public boolean getMonitoring(int rowId);

    public void setMonitoring(int rowId, boolean value);

    public int getMonitoringValue(int rowId);

    public void setMonitoringValue(int rowId, int value);

    public double getFuse(int rowId);

    public double getThreshold(int rowId);

    public int getThresholdType(int rowId);

    public int getFeeder(int rowId);

    public int getFeederId(int rowId);

    public void setFeederId(int rowId, int feederId);

    public int getDeviceCount();

    /**
     * One overload builds a default row from the row id alone. The other seeds the row from the
     * given channel information.
     */
    public int addDefaultRow(int rowId);

    public int addDefaultRow(int rowId, ChannelInfo cinfo);

    public void deleteRow(int rowId);

    public boolean isDeviceInList(int deviceId);

    public ArrayList<Integer> getDeviceOptions();

    public String[] getFeederDeviceOptions(int rowId);

    public int getIdForDeviceName(String deviceName);

    public Element<Boolean> getInformationRedundantFeedIn();

    /**
     * Returns the concrete group implementation rather than an interface, so callers are tied to
     * MeasurementGroupConfigurationItemImpl.
     */
    public MeasurementGroupConfigurationItemImpl getGroups();

    public Element<Boolean> getGroupsUseGroups();

    public void setFeeder(int rowId, int feederId);

    public int setCorrespondingFeeder(int rowId);

    public void setFuse(int rowId, double value);

    public void setThreshold(int rowId, double value);

    public void deleteFeeder(int rowId);

    /**
     * Takes a device id, not a row index, unlike most lookups in this interface.
     */
    public int getDeviceIdForFeederDeviceById(int deviceId);

    public int getFeederValue(int rowId);

    public String[] getGroupsForCombobox();

    public int getIdForFeederId(int feederId);

    public void setThresholdType(int rowId, int thresholdType);

    public void setGuaranteedPower(int rowId, int guaranteedPower);

    public int getGuaranteedPower(int rowId);
}
