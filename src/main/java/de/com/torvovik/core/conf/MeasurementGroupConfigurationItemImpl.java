/*
 * Keeps the measurement-group settings: a flag whether groups are used, a group type number, a
 * validation flag and an ordered list of groups, each an id with a name. load and save move the
 * two settings and the groups to and from the configuration store, one key per group. addGroup and
 * removeGroup change the list and fire property change events, and name changes on registered
 * groups are passed on as one "GroupsChanged" event. checkGroupError marks groups whose names
 * repeat ignoring case, and setElementFailureStatus turns the list state into the flag that
 * validate returns, so addGroup runs them in that order.
 */
package de.com.torvovik.core.conf;

import de.com.torvovik.core.api.IMeasurementGroupConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * ConfigurationItem for the Measurement Groups.
 */
public class MeasurementGroupConfigurationItemImpl extends AbstractConfigurationItem implements IProvidesComponentFactory, IMeasurementGroupConfigurationItem, PropertyChangeListener {
    
    // property names
    private final static String USE_GROUPS = "AuRe.MeasurementGroups.UseGroups";
    private final static String MEASUREMENT_GROUP_TYPE = "AuRe.MeasurementGroups.MeasurementGroupType";
    private static final String VALIDATE_ELEMENT = "AuRe.MeasurementGroups.ValidateElement";
    
    /**
     * Key prefix for stored groups; the row index is appended, giving measurementGroups0,
     * measurementGroups1 and so on.
     */
    private final static String CFG_GROUPS_KEY_HIST = "measurementGroups";

    private final Element<Boolean> m_UseGroups;
    private final Element<Integer> m_MeasurementGroupType;
    /**
     * Holds the result of the last setElementFailureStatus call; validate returns it as is.
     */
    private final Element<Boolean> m_ValidateElement;
   
    /**
     * The order of this list is the order groups are saved and the order of the arrays for the
     * combo box and the table.
     */
    private final List<MeasurementGroupValueHolder> m_GroupList = new LinkedList<>();
    
    /**
     * Creates a new {@link MeasurementGroupConfigurationItemImpl}.
     */
    @NbBundle.Messages("AuRe.MeasurementGroups.DisplayName=Measurement Group Config")
    public MeasurementGroupConfigurationItemImpl() {
        m_UseGroups = new Element<>(USE_GROUPS);
        m_UseGroups.setDefaultValue(false);
        m_MeasurementGroupType = new Element<>(MEASUREMENT_GROUP_TYPE);
        m_MeasurementGroupType.setDefaultValue(0);

        m_ValidateElement = new Element<>(VALIDATE_ELEMENT);
        m_ValidateElement.setDefaultValue(false);
        // Both the default and the current value are false, so the item counts as not valid until
        // setElementFailureStatus runs.
        m_ValidateElement.setValue(false);
        putElementAndAddPCListener(m_ValidateElement);

        // put all elements to the configuration item
        putElementAndAddPCListener(m_UseGroups);
        putElementAndAddPCListener(m_MeasurementGroupType);

        initWithDefaults();
    }
    
    @Override
    public String getDisplayName() {
        return Bundle.AuRe_MeasurementGroups_DisplayName();
    }

    @Override
    public void load(IConfigLoader icl) {
        // Missing keys fall back to the defaults written as text, "false" and "0", so the parse
        // calls below get valid input in that case.
        String useGroups = icl.getValue(USE_GROUPS, String.valueOf(m_UseGroups.getDefaultValue()));
        String measurementGroupType = icl.getValue(MEASUREMENT_GROUP_TYPE, String.valueOf(m_MeasurementGroupType.getDefaultValue()));
        // Boolean.parseBoolean never throws and yields false for any text other than "true" in any
        // case, so only the group type parse can fail; the use-groups flag is then already set and
        // the group type keeps its previous value.
        try {
            m_UseGroups.setValue(Boolean.parseBoolean(useGroups));
            m_MeasurementGroupType.setValue(Integer.parseInt(measurementGroupType));
        } catch (NumberFormatException e) {
            Logger.getLogger(MeasurementGroupConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", e);
        }
        
        // Starts at -1 because the loop increments before reading, so the first key read is
        // measurementGroups0.
        int iRow = -1;
        String storedGroup;
        // The list is cleared first, so groups present before load are dropped rather than merged.
        m_GroupList.clear();

        // read all storage items
        do {
            iRow++;

            // Reading stops at the first missing index: with rows 0, 1 and 3 stored, row 3 is
            // never read.
            storedGroup = icl.getValue(CFG_GROUPS_KEY_HIST+iRow);
            if (storedGroup != null) {
                // A row must split into exactly an id and a name. String.split drops trailing
                // empty strings, so "5;" gives one part and "5;a;b" gives three; both are skipped
                // with a warning and the loop goes on.
                String[] data = storedGroup.split(";");
                if (data.length == 2) {
                    try {
                        MeasurementGroupValueHolder mgvh = new MeasurementGroupValueHolder(Integer.parseInt(data[0]),
                                                                                           data[1]);
                        // Loaded groups get the listener on their name only, so later renames are
                        // reported as "GroupsChanged".
                        mgvh.m_GroupName.addPropertyChangeListener(this);
                        m_GroupList.add(mgvh);
                    } catch (NumberFormatException e) {
                        Logger.getLogger(MeasurementConfigConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", e);
                    }
                } else {
                    Logger.getLogger(MeasurementConfigConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not load from properties");
                }
            }
        } while (storedGroup != null);
    }

    @Override
    public void save(IConfigSaver ics) {
        // Values are written as text, matching the parse calls in load.
        ics.putValue(USE_GROUPS, m_UseGroups.getValue().toString());
        ics.putValue(MEASUREMENT_GROUP_TYPE, m_MeasurementGroupType.getValue().toString());
        
        String data;
        
        // Writes rows 0 to size-1 in list order as "id;name", the format load splits on ';'.
        for (int iCount = 0; iCount < m_GroupList.size(); iCount++) {
            data = m_GroupList.get(iCount).m_GroupId.getValue().toString() 
                   + ";" 
                   + m_GroupList.get(iCount).m_GroupName.getValue();
            ics.putValue(CFG_GROUPS_KEY_HIST + iCount, data);
        }
    }

    @Override
    public String getName() {
        return "aureMeasurementGroupConfigurationItem";
    }

    @Override
    public Lookup getComponentFactoryLookup() {
        return SharedPluginLookup.getContext(this.getClass());
    }

    /**
     * Reflects the list only as of the last setElementFailureStatus call.
     */
    @Override
    public boolean validate() {
        return m_ValidateElement.getValue();
    }
    
    /**
     * Valid needs at least one group and no group with an empty name or a group error, so
     * checkGroupError must run before this for the error flags to be current.
     */
    @Override
    public void setElementFailureStatus() {
        //Set Validante element if GroupList is filled
        m_ValidateElement.setValue(!m_GroupList.isEmpty()
                                    && checkGroupListFill());
    }
    
    /**
     * Returns the {@link MeasurementGroupValueHolder}.
     * 
     * @return {@link List}<{@link MeasurementGroupValueHolder}>
     */
    public List<MeasurementGroupValueHolder> getGroupList() {
        return m_GroupList;
    }
    
    /**
     * Checks if all GroupNames are filled. 
     * 
     * @return true if all GroupNames are filled
     */
    private boolean checkGroupListFill() {
        return m_GroupList.stream()
                .noneMatch((value) -> (value.getGroupName().isEmpty() || value.hasGroupError()));
    }

    @Override
    protected void buildSummary() {
        // Summary can always be empty
    }
    
    /**
     * For every group, clears its error and then compares it with each group of a different id,
     * marking it on a name match that ignores case. With "Hall" and "hall" both are marked, since
     * each is visited as the outer group. Groups that share an id are not compared with each
     * other.
     */
    @Override
    public void checkGroupError() {
        for (MeasurementGroupValueHolder mgvh : m_GroupList) {
            mgvh.setGroupError(false);
            m_GroupList.forEach((group) -> {
                if (group.getGroupId() != mgvh.getGroupId()) {
                    if (group.getGroupName().equalsIgnoreCase(mgvh.getGroupName())) {
                        mgvh.setGroupError(true);
                    }
                }
            });
        }
    }
    
    @Override
    public Element<Boolean> getUseGroups() {
        return m_UseGroups;
    }

    @Override
    public Element<Integer> getMeasurementGroupType() {
        return m_MeasurementGroupType;
    }

    @Override
    public String[] getGroupsForCombobox() {
        String[] groups = new String[m_GroupList.size()];
        
        for(int i = 0; i < m_GroupList.size(); i++) {
            groups[i] = m_GroupList.get(i).getGroupName();
        }
        return groups;
    }
    
    @Override
    public Element<String> getGroupName(int groupId) {
        for (MeasurementGroupValueHolder mgvh : m_GroupList) {
            if (mgvh.m_GroupId.getValue() == groupId) {
                return mgvh.m_GroupName;
            }
        }
        return null;
    }
    
    @Override
    public boolean getGroupError(int groupId) {
        // An unknown id reads as no error.
        for (MeasurementGroupValueHolder mgvh : m_GroupList) {
            if (mgvh.m_GroupId.getValue() == groupId) {
                return mgvh.hasGroupError();
            }
        }
        return false;
    }
    
    @Override
    public int getGroupIdForGroupName(String name) {
        for (MeasurementGroupValueHolder mgvh : m_GroupList) {
            if (mgvh.m_GroupName.getValue().equals(name)) {
                return mgvh.m_GroupId.getValue();
            }
        }
        return 0;
    }
    
    @Override
    public void removeGroup(int groupId) {
        // The break right after remove is required: going on with the for-each after removing from
        // the list would throw ConcurrentModificationException.
        for(MeasurementGroupValueHolder mgvh : m_GroupList) {
            if (mgvh.getGroupId() == groupId) {
                // PropertyChangeSupport fires only when old and new differ, so removing group id 0
                // sends no "GroupRemove" event; for other ids the old value is the id and the new
                // one 0.
                m_GroupList.remove(mgvh);
                
                //notify listeners about changes
                this.getPropertyChangeSupport().firePropertyChange("GroupRemove", groupId, 0);
                
                // no need to search further
                break;
            }
        }
    }
    
    @Override
    public Integer[] getGroupsForTabel() {
        
        // Ids come in list order, the same order getGroupsForCombobox gives the names, so index i
        // in both arrays is the same group.
        Integer[] allOjbects = new Integer[m_GroupList.size()];
        
        int iCount = 0;
        for(MeasurementGroupValueHolder mgvh : m_GroupList) {
            allOjbects[iCount++] = mgvh.m_GroupId.getValue();
        }
        
        return allOjbects;
    }
    
    @Override
    public int addGroup(String groupName) {
        // create ValueHolder and add to GroupList
        MeasurementGroupValueHolder mgvh = getDefaultMeasurementGroupValueHolder(groupName);
        // The "GroupAdded" event below carries the new id as old value and 0 as new.
        // checkGroupError must come before setElementFailureStatus, which reads the error flags it
        // sets.
        m_GroupList.add(mgvh);
        
        //notify listeners about changes
        getPropertyChangeSupport().firePropertyChange("GroupAdded", mgvh.getGroupId(),0);
        
        // the new name may repeat another group's name
        checkGroupError();
        //Set Validante element if GroupList is filled
        setElementFailureStatus();

        return mgvh.m_GroupId.getValue();
    }
    
    /**
     * Listeners are attached before the values are set, so change events raised by these setValue
     * calls reach propertyChange.
     */
    private MeasurementGroupValueHolder getDefaultMeasurementGroupValueHolder(String groupName) {
        MeasurementGroupValueHolder mgvh = new MeasurementGroupValueHolder();
        mgvh.m_GroupName.addPropertyChangeListener(this);
        mgvh.m_GroupId.addPropertyChangeListener(this);
        
        // Adds the hash of the current Date to the name's hash in int arithmetic, which wraps on
        // overflow, and passes the sum through Math.abs.
        mgvh.m_GroupId.setValue(Math.abs(new Date().hashCode() + groupName.hashCode()));
        mgvh.m_GroupName.setValue(groupName);
        
        return mgvh;
    }

    /**
     * Only group-name events are forwarded and any other property name is ignored. The new event
     * carries null as old and new value, and PropertyChangeSupport always fires when both are
     * null.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // notify listeners that groups changed
        if(evt.getPropertyName().equals(MeasurementGroupValueHolder.MEASUREMENT_GROUP_NAME)) {
            getPropertyChangeSupport().firePropertyChange("GroupsChanged", null, null);
        }
    }
}
