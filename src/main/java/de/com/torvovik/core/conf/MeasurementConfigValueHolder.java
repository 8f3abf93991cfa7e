/*
 * Holds the settings of one measurement entry, each in its own Element keyed by one of the
 * property-name constants below. The no-argument constructor creates every Element and registers
 * its default, and the two package-private constructors run it first and then fill in either the
 * id, device id and description only or every setting. Plain getters and setters read and write
 * the current values, while the get...Element methods hand out the Element itself so other code
 * can bind to or watch it. Two derived checks read the stored group mode and the id.
 */
package de.com.torvovik.core.conf;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.IMeasurementGroupMode;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.MeasurementGroupConstants;

public class MeasurementConfigValueHolder {

    // Property names of this class
    public static final String MEASUREMENT_ID = "AuRe.MeasurementConfig.Id";
    public static final String MEASUREMENT_DEVICE_ID = "AuRe.MeasurementConfig.DeviceId";
    public static final String MEASUREMENT_DEVICE_DESC = "AuRe.MeasurementConfig.DeviceDesc";
    public static final String MEASUREMENT_GROUP = "AuRe.MeasurementConfig.Group";
    public static final String MEASUREMENT_FUSE = "AuRe.MeasurementConfig.Fuse";
    public static final String MEASUREMENT_THRESHOLD = "AuRe.MeasurementConfig.Threshold";
    public static final String MEASUREMENT_THRESHOLD_TYPE = "AuRe.MeasurementConfig.Threshold_Type";
    public static final String MEASUREMENT_FEEDER = "AuRe.MeasurementConfig.Feeder";
    public static final String MEASUREMENT_FEEDER_ID = "AuRe.MeasurementConfig.FeederId";
    public static final String MEASUREMENT_MONITORING = "AuRe.MeasurementConfig.Monitoring";
    public static final String MEASUREMENT_MONITORING_VALUE = "AuRe.MeasurementConfig.MonitoringValue";
    public static final String MEASUREMENT_UMG801_GROUP_MODE = "AuRe.MeasurementConfig.UMG801GroupMode";
    public static final String MEASUREMENT_CHANNEL_ID = "AuRe.MeasurementConfig.UMG801ChannelId";
    public static final String MEASUREMENT_GUARANTEED_POWER = "AuRe.MeasurementConfig.GuaranteedPower";

    /**
     * Each setting sits in an Element rather than a plain field, so it carries a default and a
     * current value under a stable property name.
     */
    private Element<Integer> m_Id;
    private Element<Integer> m_DeviceId;
    private Element<String> m_DeviceDesc;
    private Element<Integer> m_Group;
    private Element<Double> m_Fuse;
    private Element<Double> m_Threshold;
    private Element<Integer> m_ThresholdType;
    private Element<Integer> m_Feeder;
    private Element<Integer> m_FeederId;
    private Element<Boolean> m_Monitoring;
    private Element<Integer> m_MonitoringValue;
    private Element<IMeasurementGroupMode> m_UMG801MeasurementGroupMode;
    private Element<Integer> m_ChannelId;
    private Element<Integer> m_GuaranteedPower;

    /**
     * Creates all fourteen Elements and calls setDefaultValue on each; no current value is set
     * here. The id and the channel id both default to -1, the threshold type to 1 and the group
     * mode to null, while the other numbers default to zero.
     */
    public MeasurementConfigValueHolder() {
        m_Id = new Element<>(MEASUREMENT_ID);
        m_Id.setDefaultValue(-1);

        m_DeviceId = new Element<>(MEASUREMENT_DEVICE_ID);
        m_DeviceId.setDefaultValue(0);

        m_DeviceDesc = new Element<>(MEASUREMENT_DEVICE_DESC);
        m_DeviceDesc.setDefaultValue("");

        m_Group = new Element<>(MEASUREMENT_GROUP);
        m_Group.setDefaultValue(0);

        m_Fuse = new Element<>(MEASUREMENT_FUSE);
        m_Fuse.setDefaultValue(0.0);

        m_Threshold = new Element<>(MEASUREMENT_THRESHOLD);
        m_Threshold.setDefaultValue(0.0);

        m_ThresholdType = new Element<>(MEASUREMENT_THRESHOLD_TYPE);
        m_ThresholdType.setDefaultValue(1);

        m_Feeder = new Element<>(MEASUREMENT_FEEDER);
        m_Feeder.setDefaultValue(0);

        m_FeederId = new Element<>(MEASUREMENT_FEEDER_ID);
        m_FeederId.setDefaultValue(0);

        m_Monitoring = new Element<>(MEASUREMENT_MONITORING);
        m_Monitoring.setDefaultValue(Boolean.FALSE);

        m_MonitoringValue = new Element<>(MEASUREMENT_MONITORING_VALUE);
        m_MonitoringValue.setDefaultValue(0);

        m_UMG801MeasurementGroupMode = new Element<>(MEASUREMENT_UMG801_GROUP_MODE);
        // A null default means no group mode is assumed, so code reading this value must allow for
        // null.
        m_UMG801MeasurementGroupMode.setDefaultValue(null);
        
        m_ChannelId = new Element<>(MEASUREMENT_CHANNEL_ID);
        m_ChannelId.setDefaultValue(-1);
        
        m_GuaranteedPower = new Element<>(MEASUREMENT_GUARANTEED_POWER);
        m_GuaranteedPower.setDefaultValue(0);
    }

    MeasurementConfigValueHolder(int id, int deviceId, String deviceDesc) {
        // this() must come first: it creates the Elements, and without it each following call
        // would hit a null field.
        this();
        m_Id.setValue(id);
        m_DeviceId.setValue(deviceId);
        m_DeviceDesc.setValue(deviceDesc);
        // Every setting other than the id, device id and description goes through setToDefault
        // here.
        m_Group.setToDefault();
        m_Fuse.setToDefault();
        m_Threshold.setToDefault();
        m_ThresholdType.setToDefault();
        m_Feeder.setToDefault();
        m_FeederId.setToDefault();
        m_Monitoring.setToDefault();
        m_MonitoringValue.setToDefault();
        m_UMG801MeasurementGroupMode.setToDefault();
        m_ChannelId.setToDefault();
        m_GuaranteedPower.setToDefault();
    }

    /**
     * Rebuilds an entry with every setting given; the argument feederDeviceId goes into the feeder
     * id Element, the one getFeederDeviceIdElement returns.
     */
    MeasurementConfigValueHolder(int id,
            int deviceId,
            String deviceDesc,
            int group,
            double fuse,
            double threshold,
            int thresholdType,
            int feeder,
            int feederDeviceId,
            boolean monitoring,
            int monitoringValue,
            IMeasurementGroupMode umg801MeasurementGroupMode,
            int channelId,
            int guaranteed) {
        this();
        m_Id.setValue(id);
        m_DeviceId.setValue(deviceId);
        m_DeviceDesc.setValue(deviceDesc);
        m_Group.setValue(group);
        m_Fuse.setValue(fuse);
        m_Threshold.setValue(threshold);
        m_ThresholdType.setValue(thresholdType);
        m_Feeder.setValue(feeder);
        m_FeederId.setValue(feederDeviceId);
        m_Monitoring.setValue(monitoring);
        m_MonitoringValue.setValue(monitoringValue);
        m_UMG801MeasurementGroupMode.setValue(umg801MeasurementGroupMode);
        m_ChannelId.setValue(channelId);
        m_GuaranteedPower.setValue(guaranteed);
    }

    /**
     * Compares with ==, so it is true only when the stored mode is the very instance
     * singleMeasurementsMode returns, not merely an equal one.
     */
    public boolean isUMG801SingleMeasurementsMode() {
        return m_UMG801MeasurementGroupMode.getValue() == MeasurementGroupConstants.singleMeasurementsMode();
    }
    
    /**
     * True when the last three decimal digits of the id are above zero: id 5003 gives 5003 % 1000
     * = 3 and true, id 5000 gives 0 and false. Java's remainder keeps the sign of the dividend, so
     * the default id -1 gives -1 and false, as does any negative id. The Integer is unboxed, so a
     * null id throws NullPointerException.
     */
    public boolean hasChannelInfo() {
        if(m_Id.getValue() % 1000 > 0)
        {
            return true;
        }
        return false;
    }

    public int getId() {
        return m_Id.getValue();
    }

    public void setId(int id) {
        m_Id.setValue(id);
    }

    public int getDeviceId() {
        return m_DeviceId.getValue();
    }

    public void setDeviceId(int deviceId) {
        m_DeviceId.setValue(deviceId);
    }

    public String getDeviceDesc() {
        return m_DeviceDesc.getValue();
    }

    public void setDeviceDesc(String deviceDesc) {
        m_DeviceDesc.setValue(deviceDesc);
    }

    public int getGroup() {
        return m_Group.getValue();
    }

    /**
     * The get...Element methods return the held Element field itself, so changes made through it
     * act on this holder directly.
     */
    public Element<Integer> getGroupElement() {
        return m_Group;
    }

    public void setGroup(int group) {
        m_Group.setValue(group);
    }

    /**
     * Unlike the int getters, the fuse and threshold getters map a null value to 0.0; getters such
     * as getGroup unbox directly and throw NullPointerException when their Element holds null.
     */
    public double getFuse() {
        if(m_Fuse.getValue() == null) {
            return 0.0;
        }
        return m_Fuse.getValue();
    }

    public Element<Double> getFuseElement() {
        return m_Fuse;
    }

    public void setFuse(double fuse) {
        m_Fuse.setValue(fuse);
    }

    public double getThreshold() {
        if(m_Threshold.getValue() == null) {
            return 0.0;
        }
        return m_Threshold.getValue();
    }

    public Element<Double> getThresholdElement() {
        return m_Threshold;
    }

    public void setThreshold(double threshold) {
        m_Threshold.setValue(threshold);
    }

    public int getThresholdType() {
        return m_ThresholdType.getValue();
    }

    public Element<Integer> getThresholdTypeElement() {
        return m_ThresholdType;
    }

    public void setThresholdType(int thresholdType) {
        m_ThresholdType.setValue(thresholdType);
    }

    public int getFeeder() {
        return m_Feeder.getValue();
    }

    public Element<Integer> getFeederElement() {
        return m_Feeder;
    }

    public void setFeeder(int feeder) {
        m_Feeder.setValue(feeder);
    }

    public int getFeederId() {
        return m_FeederId.getValue();
    }

    /**
     * Returns the feeder id Element, the same one getFeederId and setFeederId read and write.
     */
    public Element<Integer> getFeederDeviceIdElement() {
        return m_FeederId;
    }

    public void setFeederId(int feederDeviceId) {
        m_FeederId.setValue(feederDeviceId);
    }

    /**
     * Unboxes the Boolean, so a null value throws NullPointerException instead of reading as
     * false.
     */
    public boolean getMonitoring() {
        return m_Monitoring.getValue();
    }

    public void setMonitoring(boolean monitoring) {
        m_Monitoring.setValue(monitoring);
    }

    public Element<Boolean> getMonitoringElement() {
        return m_Monitoring;
    }

    public int getMonitoringValue() {
        return m_MonitoringValue.getValue();
    }

    public void setMonitoringValue(int value) {
        m_MonitoringValue.setValue(value);
    }

    public Element<Integer> getMonitoringValueElement() {
        return m_MonitoringValue;
    }

    /**
     * Can return null, the value the constructor registers as default.
     */
    public IMeasurementGroupMode getUMG801MeasurementGroupMode() {
        return m_UMG801MeasurementGroupMode.getValue();
    }

    public void setUMG801MeasurementGroupMode(IMeasurementGroupMode measurementGroupMode) {
        m_UMG801MeasurementGroupMode.setValue(measurementGroupMode);
    }
    
    public Element<IMeasurementGroupMode> getUMG801MeasurementGroupModeElement() {
        return m_UMG801MeasurementGroupMode;
    }
    
    /**
     * The channel id defaults to -1 and is kept apart from the id that hasChannelInfo reads.
     */
    public int getChannelId() {
        return m_ChannelId.getValue();
    }
    
    public void setChannelId(int channelId) {
        m_ChannelId.setValue(channelId);
    }
    
    public int getGuaranteedPower() {
        return m_GuaranteedPower.getValue();
    }

    public void setGuaranteedPower(int guaranteed) {
        m_GuaranteedPower.setValue(guaranteed);
    }

    /**
     * Returns the same Element that getGuaranteedPower and setGuaranteedPower use.
     */
    public Element<Integer> getGuranteedPowerElement() {
        return m_GuaranteedPower;
    }
}
