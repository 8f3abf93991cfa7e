package de.com.torvovik.core;

import de.janitza.dataexport.common.core.DeviceHelper;
import de.janitza.pasw.device.core.api.IDevice;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.IMeasurementGroupMode;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.MeasurementGroupConstants;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * The nested classes are implicitly public and static members of this interface, so it serves only
 * as a namespace and nothing implements it.
 */
public interface DataHolder {

    /**
     * Data holder for a group, its pairs and its sum values.
     * Values are added to the sums by {@link SumDataHolder#add(java.lang.Double)}.
     */
    class GroupDataHolder {

        private int m_Id;

        private String m_Name;

        /**
         * Callers add pairs through the list returned by getPairs; the field is never replaced.
         */
        private List<PairDataHolder> m_Pairs;

        private SumDataHolder m_SumL1;
        private SumDataHolder m_SumL2;
        private SumDataHolder m_SumL3;
        private SumDataHolder m_SumN;
        private SumDataHolder m_SumPowerActiveA;
        private SumDataHolder m_SumPowerApparentA;
        private SumDataHolder m_SumPowerReactiveA;
        private SumDataHolder m_SumPowerActiveB;
        private SumDataHolder m_SumPowerApparentB;
        private SumDataHolder m_SumPowerReactiveB;
        private SumDataHolder m_SumPowerActive;
        private SumDataHolder m_SumPowerApparent;
        private SumDataHolder m_SumPowerReactive;
        private SumDataHolder m_SumCustomValue;

        /**
         * Every sum holder is created here and never reassigned, so the getters never return null
         * and a new group reports "-" for each sum until values are added.
         */
        public GroupDataHolder(int id, String name) {
            m_Id = id;
            m_Name = name;
            m_Pairs = new ArrayList<>();
            m_SumL1 = new SumDataHolder();
            m_SumL2 = new SumDataHolder();
            m_SumL3 = new SumDataHolder();
            m_SumN = new SumDataHolder();
            m_SumPowerActiveA = new SumDataHolder();
            m_SumPowerApparentA = new SumDataHolder();
            m_SumPowerReactiveA = new SumDataHolder();
            m_SumPowerActiveB = new SumDataHolder();
            m_SumPowerApparentB = new SumDataHolder();
            m_SumPowerReactiveB = new SumDataHolder();
            m_SumPowerActive = new SumDataHolder();
            m_SumPowerApparent = new SumDataHolder();
            m_SumPowerReactive = new SumDataHolder();
            m_SumCustomValue = new SumDataHolder();
        }

        /**
         * Get id of the group.
         *
         * @return id of the group
         */
        public int getId() {
            return m_Id;
        }

        /**
         * Get name of the group.
         *
         * @return name of the group
         */
        public String getName() {
            return m_Name;
        }

        /**
         * Get the list of  pairs in the group.
         *
         * @return List of pairs or empty list if no pairs are in group.
         */
        public List<PairDataHolder> getPairs() {
            // Returns the internal list itself, not a copy, so adding to it changes the group.
            return m_Pairs;
        }

        /**
         * Get sum data holder for L1.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumL1() {
            return m_SumL1;
        }

        /**
         * Get sum data holder for L2.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumL2() {
            return m_SumL2;
        }

        /**
         * Get sum data holder for L3.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumL3() {
            return m_SumL3;
        }

        /**
         * Get sum data holder for N.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumN() {
            return m_SumN;
        }

        /**
         * Get sum data holder for PowerActiveA.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumPowerActiveA() {
            return m_SumPowerActiveA;
        }

        /**
         * Get sum data holder for PowerApparentA.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumPowerApparentA() {
            return m_SumPowerApparentA;
        }

        /**
         * Get sum data holder for PowerReactiveA.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumPowerReactiveA() {
            return m_SumPowerReactiveA;
        }

        /**
         * Get sum data holder for PowerActiveB.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumPowerActiveB() {
            return m_SumPowerActiveB;
        }

        /**
         * Get sum data holder for PowerApparentB.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumPowerApparentB() {
            return m_SumPowerApparentB;
        }

        /**
         * Get sum data holder for PowerReactiveB.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumPowerReactiveB() {
            return m_SumPowerReactiveB;
        }

        /**
         * Get sum data holder for PowerActive.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumPowerActive() {
            return m_SumPowerActive;
        }

        /**
         * Get sum data holder for PowerApparent.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumPowerApparent() {
            return m_SumPowerApparent;
        }

        /**
         * Get sum data holder for PowerReactive.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumPowerReactive() {
            return m_SumPowerReactive;
        }

        /**
         * Get sum data holder for custom value.
         *
         * @return sum data holder
         */
        public SumDataHolder getSumCustomValue() {
            return m_SumCustomValue;
        }

    }

    /**
     * Keeps every value instead of a running total, so an empty or all-NaN series can be told
     * apart from a real zero.
     */
    class SumDataHolder {
        /**
         * Elements must be non-null, because getSum calls isNaN on each one.
         */
        private final List<Double> m_Values = new ArrayList<>();

        /**
         * Package-private, so only code in this package creates sum holders.
         */
        SumDataHolder() {
        }

        /**
         * Get the sum of the values added by {@link SumDataHolder#add(java.lang.Double)}.
         * The sum is represented as a String or Double.
         * The String contains the placeholder for no value available: "-".
         *
         * @return the sum of the values
         */
        Object getSum() {
            return getSum(false);
        }

        /**
         * Get the sum of the values added by {@link SumDataHolder#add(java.lang.Double)}.
         * NaN values are counted as 0.
         * The String contains the placeholder for no value available: "-".
         *
         * @param scale Boolean to indicate whether the value is to be scaled (factor 0.001).
         *
         * @return the sum of the values
         */
        Object getSum(boolean scale) {
            // Returns "-" when there are no values or only NaN, so the export shows a placeholder
            // instead of 0. The result is either this String or a Double, so callers must check
            // the type.
            if (m_Values.isEmpty() || m_Values.stream().allMatch(d -> d.isNaN())) {
                return "-";
            }
            // Once at least one real value exists, NaN entries count as 0: [1200.0, NaN, 300.0]
            // gives 1500.0.
            double sum = m_Values.stream().mapToDouble(d -> d.isNaN() ? 0d : d).sum();
            // Scaling is applied after summing, so 1500.0 becomes 1.5.
            if (scale) {
                return sum * 0.001d;
            }

            return sum;
        }

        /**
         * Add new value.
         *
         * @param value Value for the current sum calculation.
         */
        void add(Double value) {
            // null is accepted here but makes the later getSum fail, so callers pass NaN for a
            // missing value.
            m_Values.add(value);
        }
    }

    /**
     * Both sides start null and stay null until set, so callers check a side before reading it.
     */
    class PairDataHolder {
        private ConfigurationDataHolder m_DeviceA = null;
        private ConfigurationDataHolder m_DeviceB = null;

        PairDataHolder() {
        }

        /**
         * Get configuration of device A.
         *
         * @return configuration
         */
        public ConfigurationDataHolder getDeviceA() {
            return m_DeviceA;
        }

        /**
         * Set configuration of device A.
         *
         * @param deviceA Configuration of device A.
         */
        public void setDeviceA(ConfigurationDataHolder deviceA) {
            m_DeviceA = deviceA;
        }

        /**
         * Get configuration of device B.
         *
         * @return configuration
         */
        public ConfigurationDataHolder getDeviceB() {
            return m_DeviceB;
        }

        /**
         * Set configuration of device B.
         *
         * @param deviceB Configuration of device B.
         */
        public void setDeviceB(ConfigurationDataHolder deviceB) {
            m_DeviceB = deviceB;
        }
    }

    /**
     * Data holder for the configuration of the measuring device or channel.
     */
    class ConfigurationDataHolder {

        private String m_Name;
        private int m_Id;
        private int m_DeviceId;
        private IDevice m_Device;
        private double m_Fuse;
        private double m_CurrentThreshold;
        private double m_CurrentEffective;
        private boolean m_Monitoring;
        private int m_MonitoringValue;
        private boolean m_UMG801;
        private IMeasurementGroupMode m_UMG801MeasurementGroupMode;
        private boolean m_BaseModule;
        private int m_ChannelId;
        private Type m_VoltageType;
        private int m_GuaranteedPower;

        /**
         * Threshold and effective current start at 0, which the setters define as "not available".
         * The UMG 801 flag, mode, base module flag, channel 0 and voltage type start unset and are
         * filled in by the setters afterwards.
         */
        public ConfigurationDataHolder(int id, String name, int deviceId, IDevice device, double fuse, boolean monitoring, int monitoringValue, int guaranteedPower) {
            m_Name = name;
            m_Id = id;
            m_DeviceId = deviceId;
            m_Device = device;
            m_Fuse = fuse;
            m_CurrentThreshold = 0;
            m_CurrentEffective = 0;
            m_Monitoring = monitoring;
            m_MonitoringValue = monitoringValue;
            m_UMG801 = false;
            m_UMG801MeasurementGroupMode = null;
            m_BaseModule = false;
            m_ChannelId = 0;
            m_VoltageType = null;
            m_GuaranteedPower = guaranteedPower;
        }

        /**
         * Check if the measurement group mode is single measurements.
         *
         * @return true if the measurement group mode is single measurements
         */
        public boolean isSingleMeasurement() {
            // Configurations that are not UMG 801 return false without reading the mode. For a UMG
            // 801 the mode must be set first, because equals is called on it.
            return (isUMG801() ? getUMG801MeasurementGroupMode().equals(MeasurementGroupConstants.singleMeasurementsMode()) : false);
        }

        /**
         * Get Name of channel or Device.
         *
         * @return Name as String
         */
        public String getName() {
            return m_Name;
        }

        /**
         * Get Id of channel or Device.
         *
         * @return id as int
         */
        public int getId() {
            return m_Id;
        }

        /**
         * Get id of Device.
         *
         * @return device id
         */
        public int getDeviceId() {
            return m_DeviceId;
        }

        /**
         * Get IDevice for Device or Device of Channel.
         *
         * @return IDevice
         */
        public IDevice getDevice() {
            return m_Device;
        }

        /**
         * Set Configuration object to be a UMG 801.
         *
         * @param umg801 True if an UMG 801 is used.
         */
        public void setUMG801(boolean umg801) {
            m_UMG801 = umg801;
        }

        /**
         * Get if Device is an UMG 801.
         *
         * @return True if an UMG 801 is used.
         */
        public boolean isUMG801() {
            return m_UMG801;
        }

        /**
         * Set the Measurement Group Mode of the UMG 801.
         *
         * @param mgm Measurement Group Mode, may be null
         */
        public void setUMG801MeasurementGroupMode(IMeasurementGroupMode mgm) {
            m_UMG801MeasurementGroupMode = mgm;
        }

        /**
         * Get the Measurement Group Mode of the UMG 801.
         *
         * @return Measurement Group Mode, may be null
         */
        public IMeasurementGroupMode getUMG801MeasurementGroupMode() {
            return m_UMG801MeasurementGroupMode;
        }

        /**
         * Set the channel nummber of the UMG 801.
         *
         * @param channelId Channelnumber
         */
        public void setChannelId(int channelId) {
            m_ChannelId = channelId;
        }

        /**
         * Get the channel nummber of the UMG 801.
         *
         * @return Channelnumber
         */
        public int getChannelId() {
            return m_ChannelId;
        }

        /**
         * Get if Device or Channel is the base module.
         *
         * @return True if base module.
         */
        public boolean isBaseModule() {
            return m_BaseModule;
        }

        /**
         * Set if module is basemodule.
         *
         * @param baseModule True if base module.
         */
        public void setBaseModule(boolean baseModule) {
            m_BaseModule = baseModule;
        }

        /**
         * Set current threshold condition for Device or Channel of the Measurement Group in GridVis.
         * 0 is no current threshold for channel available.
         *
         * @param currentThreshold Current threshold
         */
        public void setCurrentThreshold(double currentThreshold) {
            m_CurrentThreshold = currentThreshold;
        }

        /**
         * Get current threshold condition for Device or Channel.
         *
         * @return current threshold
         */
        public double getCurrentThreshold() {
            return m_CurrentThreshold;
        }

        /**
         * Set current measurement value for channel of the Measurement Group in GridVis.
         * 0 is no current measurement of channel available.
         *
         * @param currentEffective current measurement
         */
        public void setCurrentEffective(double currentEffective) {
            m_CurrentEffective = currentEffective;
        }

        /**
         * Get current measurement value for channel of the Measurement Group in GridVis.
         *
         * @return current measurement
         */
        public double getCurrentEffective() {
            return m_CurrentEffective;
        }

        /**
         * Check if group monitoring for device or channel of MeasurementGroup in GridVis is defined.
         *
         * @return True if enabled.
         */
        public boolean getMonitoring() {
            return m_Monitoring;
        }

        /**
         * Get value for group monitoring.
         *
         * @return monitoringValue
         */
        public int getMonitoringValue() {
            return m_MonitoringValue;
        }

        /**
         * Get Fuse of Device or Channel.
         *
         * @return Fuse
         */
        public double getFuse() {
            return m_Fuse;
        }

        /**
         * Reference type of channels - Voltage_L1N, Voltage_L1L2, Voltage_L3L1.
         *
         * @return Reference
         */
        public Type getVoltageType() {
            return m_VoltageType;
        }

        /**
         * Set reference type of channels - Voltage_L1N, Voltage_L1L2, Voltage_L3L1.
         *
         * @param voltageType Reference
         */
        public void setVoltageType(Type voltageType) {
            m_VoltageType = voltageType;
        }

        /**
         * Get Guaranteed Power value of Device or Channel.
         *
         * @return Guaranteed Power
         */
        public int getGuaranteedPower() {
            return m_GuaranteedPower;
        }

        /**
         * Set Guaranteed Power of Channel.
         *
         * @param guaranteedPower Guaranteed Power
         */
        public void setGuaranteedPower(int guaranteedPower) {
            this.m_GuaranteedPower = guaranteedPower;
        }

    }

    /**
     * Data holder for the device and its configuration properties.
     */
    class DeviceDataHolder {

        private int m_DeviceId = 0;
        private IDevice m_Device = null;
        private long m_LastSync = 0;
        private List<ChannelDataHolder> m_ChannelList = new ArrayList<>();
        private boolean m_UMG801 = false;
        private boolean m_SingleMeasurement = false;
        private boolean m_UMG20CM = false;
        private boolean m_VirtualModul = false;
        /**
         * The initial true is replaced by setAvailableState on the first isAvailable call.
         */
        private boolean m_Available = true;
        private boolean m_AvailableCheck = false; // true once the availability has been determined
        private boolean m_UseSumForNeutralConductor = true;

        /**
         * Get id of Device.
         *
         * @return id as int
         */
        public int getDeviceId() {
            return m_DeviceId;
        }

        /**
         * Set id for Device.
         *
         * @param deviceId id of the Device
         */
        public void setDeviceId(int deviceId) {
            this.m_DeviceId = deviceId;
        }

        /**
         * Get IDevice.
         *
         * @return IDevice as device
         */
        public IDevice getDevice() {
            return m_Device;
        }

        /**
         * Set the IDevice.
         *
         * @param device the IDevice
         */
        public void setDevice(IDevice device) {
            this.m_Device = device;
        }

        /**
         * Set the Sync time of last reading.
         *
         * @param lastSync Sync time
         */
        public void setLastSync(long lastSync) {
            m_LastSync = lastSync;
        }

        /**
         * Get last reading of channels of device.
         *
         * @return Sync time
         */
        public long getLastSync() {
            return m_LastSync;
        }

        /**
         * Check if device is of type UMG 801.
         *
         * @return True if device is an UMG 801.
         */
        public boolean isUMG801() {
            return m_UMG801;
        }

        /**
         * Set properties if the device is an UMG 801.
         *
         * @param umg801 Will be a UMG 801.
         */
        public void setUMG801(boolean umg801) {
            m_UMG801 = umg801;
        }

        /**
         * Set that the UMG 801 is run in single measurement mode.
         *
         * @param single True for single measurement mode.
         */
        public void setSingleMeasurement(boolean single) {
            m_SingleMeasurement = single;
        }

        /**
         * Check if UMG 801 is run in single measurement mode.
         *
         * @return True when UMG 801 is run in single measurement mode.
         */
        public boolean isSingleMeasurement() {
            return m_SingleMeasurement;
        }

        /**
         * Check if device can be UMG 20CM.
         *
         * @return True if device will be an UMG 20CM.
         */
        public boolean isUMG20CM() {
            return m_UMG20CM;
        }

        /**
         * Set properties of the device when it is of type UMG 20CM.
         *
         * @param umg20CM UMG 20CM will be set.
         */
        public void setUMG20CM(boolean umg20CM) {
            m_UMG20CM = umg20CM;
        }

        /**
         * Check if device is available, determining the state on first call.
         *
         * @return True if the device is available.
         */
        public boolean isAvailable() {
            // The state is determined once and cached. Set the device and the UMG 801 and UMG 20CM
            // flags before the first call, or call setAvailableState again after changing them.
            if (!m_AvailableCheck) {
                setAvailableState();
            }
            return m_Available;
        }

        /**
         * Get channel of the UMG 801 by given channel index.
         *
         * @param channelIndex Index of channel
         *
         * @return channelDataholder object
         */
        public ChannelDataHolder getChannelForIndex(int channelIndex) {
            // An index past the end yields a new empty holder (channel number -1, values NaN)
            // instead of null. That holder is not stored, so setters called on it are lost. A
            // negative index still throws.
            if (channelIndex >= m_ChannelList.size()) {
                return new ChannelDataHolder();
            }

            return m_ChannelList.get(channelIndex);
        }

        /**
         * Get channel if the UMG 801 by channelNr.
         *
         * @param channelNr Channel Nummber.
         *
         * @return ChannelDataHolder channel data holder.
         */
        public ChannelDataHolder getChannelForNr(int channelNr) {
            // If no channel matches, a new detached default holder is returned. The number matched
            // is the original channel id passed to addChannel, not the wrapped list position.
            return m_ChannelList.stream()
                    .filter((channelDataHolder) -> channelDataHolder.m_ChannelNr == channelNr)
                    .findFirst()
                    .orElse(new ChannelDataHolder());
        }

        /**
         * Get channel of the UMG 801 by VoltageType.
         *
         * @param voltageType Voltage type, {@link Type} enumeration.
         *
         * @return channelDataholder channel data holder.
         */
        public ChannelDataHolder getChannelForVoltageType(Type voltageType) {
            // Only the first channel with this type is returned; if none matches, a new detached
            // default holder is returned.
            return m_ChannelList.stream()
                    .filter((channelDataHolder) -> channelDataHolder.m_VoltageType == voltageType)
                    .findFirst()
                    .orElse(new ChannelDataHolder());
        }

        /**
         * Determine whether the device is available.
         * Devices that are neither UMG 801 nor UMG 20CM are always available;
         * otherwise the availability is checked via {@link DeviceHelper}.
         */
        public void setAvailableState() {
            m_AvailableCheck = true;
            // Only UMG 801 and UMG 20CM devices are queried; every other device counts as
            // available without a lookup.
            if (!isUMG801() && !isUMG20CM()) {
                m_Available = true;
            } else {
                m_Available = DeviceHelper.isDeviceAvailable(m_Device);
            }
        }

        /**
         * Get whether the IL value should be estimated using the neutral conductor sum value.
         *
         * @return boolean value for neutral conductor calculation
         */
        public boolean useSumForNeutralConductor() {
            return m_UseSumForNeutralConductor;
        }

        /**
         * Set whether the IL value should be estimated using the neutral conductor sum value.
         *
         * @param value boolean value for neutral conductor calculation
         */
        public void setUseSumForNeutralConductor(boolean value) {
            m_UseSumForNeutralConductor = value;
        }

        /**
         * Get list of channel-data-holder, filtered for null entries.
         *
         * @return list of ChannelDataHolder
         */
        public List<ChannelDataHolder> getChannels() {

            // Stream.toList returns an unmodifiable list, so new channels go through addChannel,
            // not through this result.
            return m_ChannelList.stream()
                    .filter(channelDataHolder -> channelDataHolder != null)
                    .toList();
        }

        /**
         * Add a channel as a new ChannelHolderObject.
         *
         * @param channelIType   Type of the channel for IDevice
         * @param channelId      ID of the channel
         * @param voltageReferenceType ReferenceType: L1N / L1L2 / L3L1
         * @param nChannel       flag to set N Channels
         */
        public void addChannel(IType channelIType, int channelId, Type voltageReferenceType, boolean nChannel) {
            // Devices that are not UMG 801 use the channel id directly as the list position.
            int channelIndex = channelId;

            // for the UMG 801, channel ids above 4 are mapped onto the index range 1 - 4
            if (isUMG801() && channelIndex > 4) {

                // Repeated subtraction wraps ids into 1 - 4: 7 becomes 3, 8 becomes 4, and 9
                // becomes 5 and then 1.
                while (channelIndex > 4) {
                    channelIndex = channelIndex - 4;
                }

            }
            // List.add(int, E) inserts and shifts later entries. The position must not exceed the
            // current size, or IndexOutOfBoundsException is thrown, so lower positions must be
            // filled first. The holder keeps the unwrapped id.
            m_ChannelList.add(channelIndex, new ChannelDataHolder(channelId, channelIType, voltageReferenceType, nChannel));
        }

        /**
         * Check if Device is a Virtual Device.
         *
         * @return True if device is virtual.
         */
        public boolean isVirtualModul() {
            return m_VirtualModul;
        }

        /**
         * Set that device is a virtual module.
         *
         * @param virtualModul Will set virtual if true.
         */
        public void setVirtualModul(boolean virtualModul) {
            m_VirtualModul = virtualModul;
        }

    }

    /**
     * Data holder for the channel and its values.
     */
    class ChannelDataHolder {

        /**
         * -1 marks a default holder that is not bound to a channel.
         */
        private int m_ChannelNr = -1;
        private IType m_ChannelType = null;
        private Type m_VoltageType = null;
        private boolean m_NChannel = false;
        /**
         * NaN means "no value". SumDataHolder counts it as 0 and reports "-" when every value is
         * NaN.
         */
        private double m_Current = Double.NaN;
        private double m_CosPhi = Double.NaN;
        private double m_CosPhiMin = Double.NaN;
        private double m_PowerActive = Double.NaN;
        private double m_PowerApparent = Double.NaN;
        private double m_PowerReactive = Double.NaN;
        private double m_CustomValue = Double.NaN;

        /**
         * Default constructor for ChannelDataHolder.
         */
        public ChannelDataHolder() {
        }

        /**
         * Constructor for ChannelDataHolder.
         *
         * @param channelNr      number of channel
         * @param channelType    IDevice type of channel
         * @param voltageType    Voltage type, {@link Type} enumeration
         * @param nChannel       flag for the N channel
         */
        public ChannelDataHolder(int channelNr, IType channelType, Type voltageType, boolean nChannel) {
            this();
            m_ChannelNr = channelNr;
            m_ChannelType = channelType;
            m_VoltageType = voltageType;
            m_NChannel = nChannel;
        }

        /**
         * Get the current value.
         *
         * @return current
         */
        public double getCurrent() {
            return m_Current;
        }

        /**
         * Sets the current value.
         *
         * @param current current value
         */
        public void setCurrent(double current) {
            this.m_Current = current;
        }

        /**
         * Get IDevice-Type of channel.
         *
         * @return IType channelType
         */
        public IType getChannelType() {
            return m_ChannelType;
        }

        /**
         * Get Voltage-Type.
         *
         * @return VoltageType as {@link Type} enumeration
         */
        public Type getVoltageType() {
            return m_VoltageType;
        }

        /**
         * Get the N channel flag.
         *
         * @return boolean nChannel
         */
        public boolean isNChannel() {
            return m_NChannel;
        }

        /**
         * Get CosPhi value of channel.
         *
         * @return CosPhi value
         */
        public double getCosPhi() {
            return m_CosPhi;
        }

        /**
         * Set CosPhi value.
         *
         * @param cosPhi CosPhi value
         */
        public void setCosPhi(double cosPhi) {
            this.m_CosPhi = cosPhi;
        }

        /**
         * Get CosPhiMin.
         *
         * @return CosPhiMin value
         */
        public double getCosPhiMin() {
            return m_CosPhiMin;
        }

        /**
         * Set cosPhiMin value.
         *
         * @param cosPhiMin CosPhiMin value
         */
        public void setCosPhiMin(double cosPhiMin) {
            this.m_CosPhiMin = cosPhiMin;
        }

        /**
         * Get power active value of channel.
         *
         * @return Power active value
         */
        public double getPowerActive() {
            return m_PowerActive;
        }

        /**
         * Set power active value.
         *
         * @param powerActive Power active value
         */
        public void setPowerActive(double powerActive) {
            this.m_PowerActive = powerActive;
        }

        /**
         * Get power apparent value of channel.
         *
         * @return Power apparent value
         */
        public double getPowerApparent() {
            return m_PowerApparent;
        }

        /**
         * Set power apparent value.
         *
         * @param powerApparent Power apparent value
         */
        public void setPowerApparent(double powerApparent) {
            this.m_PowerApparent = powerApparent;
        }

        /**
         * Get power reactive value of channel.
         *
         * @return Power reactive
         */
        public double getPowerReactive() {
            return m_PowerReactive;
        }

        /**
         * Set power reactive value.
         *
         * @param powerReactive Power reactive value
         */
        public void setPowerReactive(double powerReactive) {
            this.m_PowerReactive = powerReactive;
        }

        /**
         * Get custom value of channel.
         *
         * @return Custom Value
         */
        public double getCustomValue() {
            return m_CustomValue;
        }

        /**
         * Set custom value.
         *
         * @param customValue Custom value
         */
        public void setCustomValue(double customValue) {
            this.m_CustomValue = customValue;
        }

    }

}
