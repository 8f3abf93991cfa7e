/*
 * Keeps the rows of a current-measurement configuration page as a list of
 * MeasurementConfigValueHolder objects, each keyed by a numeric id built from device id,
 * measurement-group position and channel. load and save move the rows to and from numbered keys,
 * addDefaultRow creates rows with default values, and getDataForTable matches the list against the
 * known devices and their UMG801 channel setup. The per-id getters and setters scan the list in
 * order, and validity is stored in a boolean element, using the group and redundant feed-in flags
 * read from two other configuration items. Two feeder rows are linked through each other's feeder
 * id, and feeder values 1 and 2 are swapped between the partners. Listeners get "Devices",
 * "DeviceAdded", "DeviceRemove" and "GroupChanged" events.
 */
package de.com.torvovik.core.conf;

import de.com.torvovik.core.api.IMeasurementConfigConfigurationItem;
import de.janitza.dataexport.common.core.ChannelInfo;
import de.janitza.dataexport.common.core.DeviceHelper;
import de.janitza.dataexport.common.core.UMG801ConfigurationItemImpl;
import de.janitza.dataexport.common.core.UMG801InfoDataHolder;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.configurationitems.spi.devicelist.DeviceInformationListItem;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.IMeasurementGroupMode;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.MeasurementGroupConstants;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;
import de.janitza.pasw.value.core.format.valuename.IValueNameFormatterFactory;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Owns only the measurement rows and the validity flag; the device list, group settings, feed-in
 * flag and UMG801 system info are always read from the four items passed to the constructor.
 */
public class MeasurementConfigConfigurationItemImpl extends AbstractConfigurationItem implements IMeasurementConfigConfigurationItem, IProvidesComponentFactory {
    /**
     * General information - needed for the redundant feed-in flag
     */
    private final InformationConfigurationItemImpl m_Information;
    
    /**
     * Measurement group information - needed for the "use Measurement Groups" flag and the name of the groups
     */
    private final MeasurementGroupConfigurationItemImpl m_Groups;
    
    /**
     * Device selection - needed for the list of devices and their deviceId
     */
    private final ConfigurationItemDeviceList m_DeviceList;
    /**
     * Source of UMG801 system info per device, used for channel modes and channel lists in
     * getDefaultMeasurementConfigValueHolder and getDataForTable.
     */
    private final UMG801ConfigurationItemImpl m_UMG801Configurations;
    
    /**
     * ValueList with all MeasurementConfigValueHolder. The page's workers add rows from background
     * threads while the event thread reads the list, so it is a copy-on-write list.
     */
    private final List <MeasurementConfigValueHolder> m_ValueList = new CopyOnWriteArrayList<>();
    /**
     * Holds the result last computed by setElementFailureStatus; validate returns it without
     * checking the rows again.
     */
    private final Element <Boolean> m_ValidateElement;
    /**
     * Key prefix for stored rows; the row at list index n is kept under this prefix followed by n,
     * for example "measurementConfig0".
     */
    private static final String CFG_CONFIG_KEY_HIST = "measurementConfig";
    private static final String VALIDATE_ELEMENT = "AuRe.MeasurementConfig.ValidateElement";
    private IValueNameFormatterFactory m_FormatFactory;

    /**
     * Every argument is used without a null check, and the device list is used at once to register
     * a listener.
     */
    public MeasurementConfigConfigurationItemImpl(ConfigurationItemDeviceList ciDevs, InformationConfigurationItemImpl ciInformation,
            MeasurementGroupConfigurationItemImpl ciGroups, UMG801ConfigurationItemImpl ciUMG801){
        m_DeviceList = ciDevs;
        m_Information = ciInformation;
        m_Groups = ciGroups;
        m_UMG801Configurations = ciUMG801;
        // Any change to the selected devices is passed on as a "Devices" event with null values,
        // so listeners must read the device list again rather than use the event values.
        m_DeviceList.getSelectedElementsList().addPropertyChangeListener((PropertyChangeEvent evt) -> {

            getPropertyChangeSupport().firePropertyChange("Devices", null, null);

        });
        
        // The element starts as FALSE, so a configuration that has just been built does not
        // validate until setElementFailureStatus finds valid rows.
        m_ValidateElement = new Element <> (VALIDATE_ELEMENT);
        m_ValidateElement.setDefaultValue(Boolean.FALSE);
        m_ValidateElement.setValue(Boolean.FALSE);
        putElementAndAddPCListener(m_ValidateElement);
        
        initWithDefaults();
    }
    
    @NbBundle.Messages({"AuRe.MeasurementConfig.DisplayName=Strommesskonfiguration"})
    @Override
    public String getDisplayName(){
        return Bundle.AuRe_MeasurementConfig_DisplayName();
    }
    
    @Override
    public void load(IConfigLoader icl){
        String storedRow;
        int iRow = -1;
        // Clearing first makes load replace the rows instead of appending to them.
        m_ValueList.clear();
        // Reads keys with index 0, 1, 2 and so on, and stops at the first index with no stored
        // value, so rows must sit under consecutive indices, which save writes.
        do{
            iRow++;
            storedRow = icl.getValue(CFG_CONFIG_KEY_HIST + iRow);
            if(storedRow != null){
                // Fields are split on ';' in the order save writes them; indices 0 to 8 are
                // required and 9 to 13 fall back to defaults when missing, so shorter rows still
                // load.
                String[] data = storedRow.split(";");
                if(data.length >= 9){
                    try{
                        int deviceId = Integer.parseInt(data[ 1 ]);
                        // Field 12 is used only when it exists and is not negative, else 0; for
                        // example "-1" gives channel 0, and a value that is not a number throws
                        // NumberFormatException, which skips the row.
                        Integer channelId = data.length > 12 && Integer.parseInt(data[ 12 ]) >= 0 ? Integer.parseInt(data[ 12 ]) : 0;
                        // Boolean.parseBoolean never throws; any text but "true" (in any case)
                        // gives false for the monitoring flag.
                        m_ValueList.add(
                                new MeasurementConfigValueHolder(
                                        Integer.parseInt(data[ 0 ]), // ID
                                        deviceId, // Device ID
                                        data[ 2 ], // Device Description
                                        Integer.parseInt(data[ 3 ]), // Messgruppe
                                        Double.parseDouble(data[ 4 ]), // Fuse
                                        Double.parseDouble(data[ 5 ]), // Threshold
                                        Integer.parseInt(data[ 6 ]), // Threshold type
                                        Integer.parseInt(data[ 7 ]), // Feeder
                                        Integer.parseInt(data[ 8 ]), // Feeder ID
                                        data.length > 9 ? Boolean.parseBoolean(data[ 9 ]) : false, // Monitoring aktiv?
                                        data.length > 10 ? Integer.parseInt(data[ 10 ]) : 0, // Monitoring eingestellter Wert
                                        data.length > 11 ? UMG801ConfigurationItemImpl.loadMeasurementGroupMode(data[ 11 ]) : null, // Channel Mode für UMG801
                                        channelId, // ChannelId for UMG801
                                        data.length > 13 ? Integer.parseInt(data[ 13 ]) : 0 // guaranteed power
                                )
                        );
                    }
                    catch(NumberFormatException e){
                        // Only the row that failed to parse is dropped; the loop goes on with the
                        // next index.
                        Logger.getLogger(MeasurementConfigConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", e);
                    }
                }
                else{
                    // A row with fewer than nine fields is skipped with a warning, and loading
                    // still continues.
                    Logger.getLogger(MeasurementConfigConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not load from properties");
                }
            }
        }
        while(storedRow != null);
        // Runs after all rows are in the list, because it checks feeder ids against every loaded
        // row id.
        updateFeeder();
    }
    
    /**
     * Repairs feeder links after load: a positive feeder id that matches no row id is either
     * cleared or taken as a device id and replaced by that device's first row id.
     */
    private void updateFeeder() {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
           int feederId = mcvh.getFeederId();           
           if(feederId > 0){
               // A feeder id that matches an existing row id is a valid link and is left alone.
               if(m_ValueList.stream().noneMatch(mvh -> (mvh.getId() == feederId))){
                 int deviceId = mcvh.getDeviceId();
                 // The device checked here is the device of the row being repaired; for
                 // measurement-group or UMG20CM devices, both the feeder value and the link are
                 // cleared.
                 if(hasDeviceMeasurementGroups(deviceId) || isDeviceUMG20CM(deviceId)){
                     mcvh.setFeeder(0);
                     mcvh.setFeederId(0);
                     continue;
                 }
                 // Example: feeder id 7 with no row id 7, where device 7's first row has id
                 // 700000, becomes 700000; if device 7 has no rows it becomes 0.
                 mcvh.setFeederId(getFirstIdForDeviceId(feederId));
               }
           } 
        }
    }
    
    @Override
    public void save(IConfigSaver ics){
        // Writes each row under its list index, so keys run from 0 without gaps, which is what
        // load's loop needs.
        for(int iCount = 0; iCount < m_ValueList.size(); iCount++){
            MeasurementConfigValueHolder valueHolder = m_ValueList.get(iCount);
            String dataGroup = "0";
            // With groups switched off, the group is stored as "0", so a stored group number never
            // outlives the feature being off.
            if(getGroupsUseGroups().getValue()){
                dataGroup = String.valueOf(valueHolder.getGroup());
            }
            String dataFeeder = "0";
            String dataFeederId = "0";
            // The same applies to the feeder fields: they are stored as "0" unless redundant
            // feed-in is on.
            if(getInformationRedundantFeedIn().getValue()){
                dataFeeder = String.valueOf(valueHolder.getFeeder());
                dataFeederId = String.valueOf(valueHolder.getFeederId());
            }
            // Field order must match the indices read in load: id, device id, description, group,
            // fuse, threshold, threshold type, feeder, feeder id, monitoring, monitoring value,
            // UMG801 mode, channel id, guaranteed power.
            String data = String.valueOf(valueHolder.getId()) + ";" + String.valueOf(valueHolder.getDeviceId()) + ";" 
                    + valueHolder.getDeviceDesc() + ";" + dataGroup + ";" + String.valueOf(valueHolder.getFuse()) + ";" 
                    + String.valueOf(valueHolder.getThreshold()) + ";" + String.valueOf(valueHolder.getThresholdType()) + ";" 
                    + dataFeeder + ";" + dataFeederId + ";" + String.valueOf(valueHolder.getMonitoring()) + ";" 
                    + String.valueOf(valueHolder.getMonitoringValue()) + ";" + UMG801ConfigurationItemImpl.saveMeasurementGroupMode(valueHolder.getUMG801MeasurementGroupMode()) + ";"
                    + String.valueOf(valueHolder.getChannelId()) + ";" 
                    + String.valueOf(valueHolder.getGuaranteedPower());
            ics.putValue(CFG_CONFIG_KEY_HIST + iCount, data);
        }
    }
    
    /**
     * Builds a new row with element defaults for one device, and for one channel when ci is given;
     * the declared IOException passes to addDefaultRow, which logs it and returns -1.
     */
    private MeasurementConfigValueHolder getDefaultMeasurementConfigValueHolder(int deviceId, ChannelInfo ci) 
            throws IOException {
        MeasurementConfigValueHolder measurementConfigValueHolder = new MeasurementConfigValueHolder();
        boolean isUmg801 = hasDeviceMeasurementGroups(deviceId);
        int channelId = ci != null ? ci.getChannelId() : 0;
        // The measurement-group position counts only for channel rows of measurement-group
        // devices; device-level rows and other devices use position 0.
        int measurementGroupPosition = ci != null && isUmg801 ? getUMG801SystemInfo(deviceId).getMeasurementGroupPosition() : 0;
        measurementConfigValueHolder.setId(getId(deviceId, measurementGroupPosition, channelId));
        measurementConfigValueHolder.setDeviceId(deviceId);
        measurementConfigValueHolder.getGroupElement().setToDefault();
        measurementConfigValueHolder.getFuseElement().setToDefault();
        measurementConfigValueHolder.getThresholdElement().setToDefault();
        measurementConfigValueHolder.getThresholdTypeElement().setToDefault();
        measurementConfigValueHolder.getFeederElement().setToDefault();
        measurementConfigValueHolder.getFeederDeviceIdElement().setToDefault();
        measurementConfigValueHolder.getMonitoringElement().setToDefault();
        measurementConfigValueHolder.getMonitoringValueElement().setToDefault();
        // When UMG801 system info exists, the row takes on the device's current group mode, which
        // getDataForTable later compares to find mode changes.
        if(getUMG801SystemInfo(deviceId) != null){
            measurementConfigValueHolder.setUMG801MeasurementGroupMode(getUMG801SystemInfo(deviceId).getMeasurementGroup());
        } else{
            measurementConfigValueHolder.getUMG801MeasurementGroupModeElement().setToDefault();
        }
        if(ci != null){
            // Channel rows get the description "device name / channel name", plain device rows
            // only the device name, and getIdForDeviceName depends on these texts.
            measurementConfigValueHolder.setDeviceDesc(getDeviceName(deviceId) + " / " + ci.getChannelName());
        } else{
            measurementConfigValueHolder.setDeviceDesc(getDeviceName(deviceId));
        }
        measurementConfigValueHolder.setChannelId(channelId);
        
        measurementConfigValueHolder.getGuranteedPowerElement().setToDefault();
        return measurementConfigValueHolder;
    }
    /**
     * Function to get a unique id to every measurement and channel device.
     * If measurement device includes no channel data give back the default as channel id.
     * The id includes in front the measurement device id, then the measurement id and followed by the channel number
     * @param deviceId
     * @param measurementGroupPosition
     * @param channelId
     * @return unique channel id
     */
    private int getId(int deviceId, int measurementGroupPosition, int channelId){
        // UMG20CM devices use deviceId * 1000 + channelId with no range checks; for example device
        // 12, channel 3 gives 12003.
        if(isDeviceUMG20CM(deviceId)){
            return deviceId * 1000 + channelId;
        }
        // The bounds keep position and channel within their own digit blocks; for example device
        // 12, position 2, channel 5 gives 1200000 + 2000 + 5 = 1202005.
        if(measurementGroupPosition < 0 || measurementGroupPosition > 99)
            throw new IllegalArgumentException("Position is too large, there may be problems.");
        if(channelId < 0 || channelId > 999)
            throw new IllegalArgumentException("ChannelId is too large, there may be problems.");
        return deviceId * 100000 + measurementGroupPosition * 1000 + channelId;
    }
    
    @Override
    public String getName(){
        return "AuRe.MeasurementAssignment.ConfigurationItem";
    }
    
    @Override
    public Lookup getComponentFactoryLookup(){
        return SharedPluginLookup.getContext(this.getClass());
    }
    
    @Override
    public boolean validate() {       
       // The per-id setters do not update the flag; only setElementFailureStatus does.
       return m_ValidateElement.getValue();
    }

    @Override
    protected void buildSummary() {
       
    }

    @Override
    public List<MeasurementConfigValueHolder> getValueList() {
        // Returns the live list, not a copy, so callers' changes affect this item; iterating it
        // walks a snapshot because it is a copy-on-write list.
        return m_ValueList;
    }

    @Override
    public Element<Boolean> getInformationRedundantFeedIn() {
        return m_Information.getRedundantFeedIn();
    }

    @Override
    public MeasurementGroupConfigurationItemImpl getGroups() {
        return m_Groups;
    }

    @Override
    public Element<Boolean> getGroupsUseGroups() {
        return m_Groups.getUseGroups();
    }

    @Override
    public String[] getGroupsForCombobox() {
        return m_Groups.getGroupsForCombobox();
    }

    @Override
    public String getGroupName(int groupId) {
       // Group 0 means no group and gives null, as does an unknown group id.
       if(groupId == 0 || m_Groups.getGroupName(groupId) == null){
            return null;
        }
       return m_Groups.getGroupName(groupId).getValue();
    }

    @Override
    public int getGroupIdForGroupName(String groupName) {
       return m_Groups.getGroupIdForGroupName(groupName);
    }

    @Override
    public int getDeviceCount() {
        // Counts selected devices, not rows; one device can have several channel rows.
        return m_DeviceList.getSelectedDevices().size();
    }
    
    @Override
    public boolean isDeviceInList(int deviceId){
        // getDeviceInformation searches all list items, not only the selected ones, so this checks
        // whether that device is among the selected ones.
        return m_DeviceList.getSelectedDevices().contains(getDeviceInformation(deviceId));
    }

    @Override
    public int addDefaultRow(int deviceId) {
       // Adds a device-level row with channel 0.
       return addDefaultRow(deviceId, null);
    }

    @Override
    public int addDefaultRow(int deviceId, ChannelInfo ci) {
       // Returns the new row's id, or -1 when building it threw IOException; no check for an
       // existing row with the same id is made, so repeated calls can add rows with equal ids, and
       // the per-id setters then change all of them.
       MeasurementConfigValueHolder measurementConfigValueHolder;
        try{
            measurementConfigValueHolder = getDefaultMeasurementConfigValueHolder(deviceId, ci);
            m_ValueList.add(measurementConfigValueHolder);
            // Validity is computed again after the row is added, so the first added valid row can
            // make the item valid.
            setElementFailureStatus();
        } catch(IOException ex){
            Logger.getLogger(MeasurementConfigConfigurationItemImpl.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
            return -1;
        }
        // The event carries the new row id as the old value and the device id as the new value.
        getPropertyChangeSupport().firePropertyChange("DeviceAdded", measurementConfigValueHolder.getId(), deviceId);
        return measurementConfigValueHolder.getId();
    }

    @Override
    public void deleteRow(int row) {
        // row is a list index, not a row id; an index out of range throws
        // IndexOutOfBoundsException.
        deleteFromValueList(m_ValueList.get(row));
    }
    
    /**
     * Removes the first equal element, fires "DeviceRemove" with the row id as old value, and
     * computes validity again; an empty list always ends up invalid.
     */
    private void deleteFromValueList(MeasurementConfigValueHolder measurementConfigValueHolder){
        m_ValueList.remove(measurementConfigValueHolder);
        getPropertyChangeSupport().firePropertyChange("DeviceRemove", measurementConfigValueHolder.getId(), 0);
        setElementFailureStatus();
    }

    @Override
    public ArrayList<Integer> getDeviceOptions() {
        // Device ids of the selected devices, in the order the device list returns them.
        return m_DeviceList.getSelectedDevices().stream().map(DeviceInformation::getDeviceId).collect(Collectors.toCollection(ArrayList::new));
    }

    @Override
    public String[] getFeederDeviceOptions(int id) {
        List<String> freeFeederDevice = new ArrayList <> ();
        // Example for id 100000: a row 100000 with feeder id 0 is left out (it is the row itself),
        // a row 200000 with feeder id 100000 is included (already linked to it), and a row 300000
        // with feeder id 400000 is left out (linked elsewhere).
        for(MeasurementConfigValueHolder mcvh : m_ValueList){
            // Add only devices as options which are not used or already used by combobox 
            if((mcvh.getId() != id && mcvh.getFeederId() < 1) || mcvh.getFeederId() == id ) {
                freeFeederDevice.add(mcvh.getDeviceDesc());
            }
        }
        return freeFeederDevice.toArray(new String[0] );
    }

    @Override
    public int getIdForDeviceName(String deviceName) {
        // Reverse of the description lookup: the first row with an equal description wins, and
        // null or an unmatched name gives 0.
        if(deviceName == null){
            return 0;
        }
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getDeviceDesc().equals(deviceName)){
                return mcvh.getId();
            }
        }
        return 0;
    }

    @Override
    public String getDeviceNameForId(int id) {
        // Returns "" for id 0 or an unknown id, while getDeviceDesc returns null for an unknown
        // id.
        if(id == 0){
            return "";
        }
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getDeviceDesc();
            }
        }
        return "";
    }
    
    /**
     * Same search as getDeviceId but without treating -1 specially; an unknown id gives 0.
     */
    public Integer getDeviceIdForId(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getDeviceId();
            }
        }
        
        return 0;
    }

    /**
     * Gives the first row of the device in list order; updateFeeder uses it to turn a stored
     * device id into a row id.
     */
    public Integer getFirstIdForDeviceId(int deviceId) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getDeviceId() == deviceId){
                return mcvh.getId();
            }
        }
        return 0;
    }
    
    @Override
    public int getDeviceId(int id) {
        // -1, the id addDefaultRow returns on failure, gives 0 at once, the same result as an
        // unknown id.
        if(id == -1){
            return 0;
        }
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getDeviceId();
            }
        }
        
        return 0;
    }

    @Override
    public String getDeviceDesc(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getDeviceDesc();
            }
        }
        
        return null;
    }

    @Override
    public int getGroup(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getGroup();
            }
        }
        
        return 0;
    }

    @Override
    public void setGroup(int id, int group) {
        // Every row with this id gets the group, and one "GroupChanged" event per row carries the
        // group as old value and the row id as new value; validity is not computed again.
        m_ValueList.stream().filter((mcvh) -> (mcvh.getId() == id)).forEachOrdered((mcvh) -> {
            mcvh.setGroup(group);
            getPropertyChangeSupport().firePropertyChange("GroupChanged", group, id); 
            });
    }

    @Override
    public void resetGroups() {
        // Puts every row back to group 0; when groups are in use, validity computed after this
        // fails, because checkValid rejects group 0.
        m_ValueList.stream().forEach((mcvh) -> {
            mcvh.setGroup(0);
            getPropertyChangeSupport().firePropertyChange("GroupChanged", 0, mcvh.getId());
        });
    }

    @Override
    public double getFuse(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getFuse();
            }
        }
        
        return 0;
    }

    @Override
    public void setFuse(int id, double fuse) {
        // Like the other setters below, this changes only rows with a matching id, fires no event
        // and leaves the validity flag unchanged.
        m_ValueList.stream().filter((mcvh) -> (mcvh.getId() == id)).forEachOrdered((mcvh) -> {
            mcvh.setFuse(fuse);
        });
    }
    
    @Override
    public int getChannelId(int id){
        // Ids divisible by 100 give 0 without a search; for example 1202005 is looked up
        // (remainder 5), while 1200000 gives 0.
        if(id % 100 == 0){
            return 0;
        } else{
            for(MeasurementConfigValueHolder mcvh : m_ValueList){
                if(mcvh.getId() == id){
                    return mcvh.getChannelId();
                }
            }
        }
        return 0;
    }
    
    @Override
    public IMeasurementGroupMode getUMG801GroupMode(int id){
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getUMG801MeasurementGroupMode();
            }
        }
        return null;
    }

    @Override
    public double getThreshold(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getThreshold();
            }
        }
        
        return 0;
    }

    @Override
    public void setThreshold(int id, double threshold) {
        m_ValueList.stream().filter((mcvh) -> (mcvh.getId() == id)).forEachOrdered((mcvh) -> {
            mcvh.setThreshold(threshold);
        });
    }

    @Override
    public int getThresholdType(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getThresholdType();
            }
        }
        
        return 0;
    }

    @Override
    public void setThresholdType(int id, int thresholdType) {
        m_ValueList.stream().filter((mcvh) -> (mcvh.getId() == id)).forEachOrdered((mcvh) -> {
            mcvh.setThresholdType(thresholdType);
        });
    }

    @Override
    public int getFeeder(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getFeeder();
            }
        }
        
        return 0;
    }

    @Override
    public void setFeeder(int id, int feeder) {
        m_ValueList.stream().filter((mcvh) -> (mcvh.getId() == id)).forEachOrdered((mcvh) -> {
            mcvh.setFeeder(feeder);
        });
    }

    @Override
    public int getFeederId(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getFeederId();
            }
        }
        
        return 0;
    }

    @Override
    public void setFeederId(int id, int feederId) {
        m_ValueList.stream().filter((mcvh) -> (mcvh.getId() == id)).forEachOrdered((mcvh) -> {
            mcvh.setFeederId(feederId);
        });
    }

    @Override
    public boolean getMonitoring(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getMonitoring();
            }
        }
        
        return false;
    }
    
    @Override
    public void setMonitoring(int id, boolean monitoring) {
        m_ValueList.stream().filter((mcvh) -> (mcvh.getId() == id)).forEachOrdered((mcvh) -> {
            mcvh.setMonitoring(monitoring);
        });
    }

    @Override
    public int getMonitoringValue(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getMonitoringValue();
            }
        }
        
        return 0;
    }

    @Override
    public void setGuaranteedPower(int id, int guaranteedPower) {
        m_ValueList.stream().filter((mcvh) -> (mcvh.getId() == id)).forEachOrdered((mcvh) -> {
            mcvh.setGuaranteedPower(guaranteedPower);
        });
    }

    @Override
    public int getGuaranteedPower(int id) {
        for(MeasurementConfigValueHolder mcvh : m_ValueList) {
            if(mcvh.getId() == id){
                return mcvh.getGuaranteedPower() ;
            }
        }
        
        return 0;
    }
    
    @Override
    public void setMonitoringValue(int id, int value) {
        m_ValueList.stream().filter((mcvh) -> (mcvh.getId() == id)).forEachOrdered((mcvh) -> {
            mcvh.setMonitoringValue(value);
        });
    }
    
    @Override
    public boolean hasDeviceMeasurementGroups(int deviceId){
        // Passes on the DeviceInformation from getDeviceInformation, which is null for id 0 or a
        // device not in the list.
        return DeviceHelper.hasDeviceMeasurementGroups(getDeviceInformation(deviceId));
    }
    
    @Override
    public boolean isDeviceUMG20CM(int deviceId){
        return DeviceHelper.isUMG20CM(getDeviceInformation(deviceId));
    }
    
    @Override
    public UMG801InfoDataHolder getUMG801SystemInfo(int deviceId){
       // The lookup goes through the device list, so an unknown device id passes null to the
       // UMG801 item.
       return m_UMG801Configurations.getUMG801SystemInfo(getDeviceInformation(deviceId));
    }
    
    @Override
    public void setElementFailureStatus(){
        // An empty list is always invalid, whatever checkValid would say.
        if(!m_ValueList.isEmpty() && checkValid()){
            m_ValidateElement.setValue(true);
        } else{
            m_ValidateElement.setValue(false);
        }
    }
    
    /**
     * Three checks, each run only when the one before passed: with groups on, every row needs a
     * group other than 0; with redundant feed-in on, feeder and feeder id must be both set or both
     * unset; and every row needs positive threshold and fuse, a threshold type other than 0, and a
     * monitoring value of at most 100 when monitoring is on.
     */
    private boolean checkValid() {
        boolean result = true;
        if(getGroupsUseGroups().getValue()){
            result = m_ValueList.stream().noneMatch((mvh) -> (mvh.getGroup() == 0));
        } 
        if(result && getInformationRedundantFeedIn().getValue()){
            // Example: feeder 1 with feeder id 0 fails, and feeder 0 with feeder id 200000 fails
            // as well.
            result = m_ValueList.stream().noneMatch((mvh) -> ((mvh.getFeeder() > 0 && mvh.getFeederId() <= 0)
                                                          || (mvh.getFeeder() <= 0 && mvh.getFeederId() > 0)));
        }
        if(result){
            // Example: fuse 63, threshold 50, type 1, monitoring on with value 120 fails only
            // because 120 > 100.
            result = m_ValueList.stream().noneMatch((mvh) -> (mvh.getThreshold() <= 0 
                                                          || mvh.getFuse() <= 0 
                                                          || mvh.getThresholdType() == 0
                                                          || (mvh.getMonitoring() && mvh.getMonitoringValue() > 100)));
        }
        
        return result;
    }

    @Override
    public int getSize() {
        return m_ValueList.size();
    }
    
    /**
     * Gets all data needed for the table and returns all ids the table needs to display
     * This also changes already existing rows in the table
     *
     * Steps:
     * 1. Check if the device is still existent
     * 2. Correct old measurement mode for devices
     * 3. Add UMG801 Device Channels to the table
     *
     * @return array of the measurement ids
     */
    @Override
    public Integer[] getDataForTable() {
        // Collects the ids of kept rows first and the ids of new rows after them; removing and
        // adding wait until after the loop.
        List< Integer > allObjects = new ArrayList <> ();
        List< MeasurementConfigValueHolder > removeList = new LinkedList <> ();
        // Keyed by ChannelInfo, so a channel queued twice still gets one row; HashMap order is not
        // defined, so new rows are added in no fixed order.
        Map< ChannelInfo, Integer > addList = new HashMap <> (); // Need a map because a list would add for every channel a new element
        for(MeasurementConfigValueHolder mcvh : m_ValueList){
            // Check if Device has Information
            DeviceInformation di = getDeviceInformation(mcvh.getDeviceId());
            // Rows of devices missing from the device list or marked deleted are dropped.
            if(di == null || di.isDeleted()){
                // Device does not have any information or does not exist anymore
                removeList.add(mcvh);
                continue;
            }
            if(hasDeviceMeasurementGroups(mcvh.getDeviceId())){
                // Check if Device has Messgruppen - Channel information has changed
                UMG801InfoDataHolder si = getUMG801SystemInfo(mcvh.getDeviceId());
                // When the stored mode differs from the device's current mode, the partner row
                // that this row's feeder id points to has its link cleared before this row is
                // changed.
                if(si != null && !mcvh.getUMG801MeasurementGroupMode().equals(si.getMeasurementGroup())){
                    // Channel Mode has changed
                    setFeederId(mcvh.getFeederId(), 0);
                    mcvh.setUMG801MeasurementGroupMode(si.getMeasurementGroup());
                    // In single-measurement mode this row is replaced by one queued row per
                    // channel of the device.
                    if(si.getMeasurementGroup().equals(MeasurementGroupConstants.singleMeasurementsMode())){
                        // Changed to SingleMode - Only single channels are exist, the rest is not needed anymore
                        removeList.add(mcvh);
                        List<ChannelInfo> channels = si.getChannels();
                        channels.forEach((ci) -> {
                            addList.put(ci, mcvh.getDeviceId());    
                        });
                        continue;
                    }
                    // Channel 1, 4, 5 or 8 rows are turned back into device-level rows, with
                    // channel, fuse, threshold and feeder fields reset; the id is not computed
                    // again and still carries the old channel digits.
                    if(mcvh.getChannelId() == 1 || mcvh.getChannelId() == 5 || mcvh.getChannelId() == 4 || mcvh.getChannelId() == 8){
                        // First element with additional measurement data - still exist in new configuration
                        mcvh.setDeviceDesc(getDeviceName(mcvh.getDeviceId()));
                        mcvh.setFuse(0);
                        mcvh.setThreshold(0);
                        mcvh.setChannelId(0);
                        mcvh.setFeeder(0);
                        mcvh.setFeederId(0);
                    } else{
                        // Additional measurement data is not needed anymore
                        removeList.add(mcvh);
                        continue;
                    }
                } else if(si  == null){
                    // Without system info the row is kept unchanged, and only a warning is logged.
                    Logger.getLogger(MeasurementConfigConfigurationItemImpl.class.getName()).log(Level.WARNING, "No Info found for UMG801 {0}", getDeviceName(mcvh.getDeviceId()));
                } else{
                    // With the mode unchanged and not single-measurement, the device's N channel
                    // is queued only when none of its rows has channel info, so each device gets
                    // at most one such row.
                    if(!mcvh.isUMG801SingleMeasurementsMode()){
                        // Check if added devices have n-channels and add a row if needed then
                        int deviceId = mcvh.getDeviceId();
                        // Add if there is no channel data sets (an additional MeasurementConfigValueHolder was not needed), because otherwise there might be exist more than one in the list
                        if(!mcvh.hasChannelInfo()){
                            boolean channel4present = m_ValueList.stream().filter((mcvh2) -> (mcvh2.getDeviceId() == deviceId))
                                .anyMatch((MeasurementConfigValueHolder mcvh2) -> (mcvh2.hasChannelInfo()));
                            if(!channel4present){
                                ChannelInfo ci = m_UMG801Configurations.getUMG801SystemInfo(getDeviceInformation(deviceId))
                                    .getNChannel();
                                if(ci != null){
                                    addList.put(ci, mcvh.getDeviceId());
                                }
                            }
                        }
                    }
                }
            }
            // Reached only by rows that stay, with their possibly updated fields.
            allObjects.add(mcvh.getId());
        }
        // Remove all elements which should not be in the list anymore
        for(MeasurementConfigValueHolder mcvh : removeList){
            // Each removal fires "DeviceRemove" and computes validity again.
            deleteFromValueList(mcvh);
        }
        addList.forEach((channelInfo, deviceId) -> {
            // addDefaultRow can return -1, and that value then appears in the returned array.
            allObjects.add(addDefaultRow(deviceId, channelInfo));
        });
        return allObjects.toArray(new Integer[allObjects.size()]);
        
    }
    
    
    /**
     * Looks up the device with the passed id in the device list
     * @param deviceId the id of the target information
     * @return the {@link DeviceInformation} with the passed id
     */
    @Override
    public DeviceInformation getDeviceInformation(int deviceId) {
        // Id 0 gives null without a search; all list items are searched, not only the selected
        // devices.
        if(deviceId == 0){
            return null;
        }
        for (DeviceInformationListItem deviceInformation : m_DeviceList.getListItems()) {
            DeviceInformation device = deviceInformation.getDeviceInformation();
            if (device.getDeviceId() == deviceId) {
                return device;
            }
        }
        return null;
	}
    
    @Override
    public String getDeviceName(int deviceId) {
        // A name is returned only for positive ids of known devices; anything else gives null.
        if(deviceId > 0){
            DeviceInformation di = getDeviceInformation(deviceId);
            if(di != null ){
                return di.getName();
            }
        }
        return null;
	}
    
    /**
     * Enter an Id and return the Id of the corresponding feeder.
     * 1.Take the passed Id as the new feeder id.
     * 2.Get the Id of the feeder selected for the passed Id.
     * 3.Set the feeder Id of that feeder back to the passed Id - this works both ways.
     * 
     * @param id The Id of the MeasurementConfigValueHolder the combobox was edited/selected in
     * @return the id of the corresponding feeder
     */
    @Override
    public int setCorrespondingFeeder(int id){
        // 1.
        Integer newFeederId = id;
        // 2.
        int newId = getFeederId(id);
        // 3.
        setFeederId(newId, newFeederId);
        
        // Set feeder value
        int feeder = getFeeder(id);
        // Example: row 100000 has chosen row 200000 and has feeder 1; row 200000 has its feeder id
        // set to 100000 and gets feeder value 2, and 200000 is returned; if row 100000 had feeder
        // 0 and row 200000 had 2, row 100000 would get 1.
        if(feeder == 0){
            // No Feeder set, get value from the target feederId
            int feederNew = getFeeder(newId);
            if(feederNew > 0){
            setFeeder(id, getFeederValue(feederNew));
            }
        } else{
            // Feeder set. Set value to the inverted value in the source as target.
            setFeeder(newId, getFeederValue(feeder));
        }
        // The partner row id is returned even when it is 0, the value for no link.
        return newId;
    }
    
    @Override
    public int getFeederValue(int feeder){
        // Turns a feeder value into the partner's value: 0 stays 0, 1 becomes 2, and any other
        // value becomes 1, so 2 gives 1 and 5 gives 1 as well.
        return (feeder == 0) ? 0 : ((feeder == 1) ? 2 : 1);
    }
    
    @Override
    public int getDeviceIdForFeederDeviceById(int id) {
        // Returns the row's feeder id when it is positive, which after linking is another row's
        // id, else 0.
        if (getFeederId(id) > 0) {
            return getFeederId(id);
        }
        return 0;
    }

    @Override
    public void deleteFeeder (int feederId) {
                // Clears the feeder value and the link only on the row with this id; the partner
                // row keeps its link.
                setFeeder(feederId, 0);
                setFeederId(feederId, 0);
    }
    
    @Override    
    public int getIdForFeederId(int feederId){
        // Finds the first row whose feeder id equals the given id, that is the row linked to it,
        // or 0 when there is none.
        for(MeasurementConfigValueHolder mcvh : m_ValueList){
            if(mcvh.getFeederId() == feederId){
                return mcvh.getId();
            }
        }
        
        return 0;
    }
}
