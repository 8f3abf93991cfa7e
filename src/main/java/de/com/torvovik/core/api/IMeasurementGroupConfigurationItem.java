package de.com.torvovik.core.api;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

/**
 *
 * Interface enthält alle Methoden, um die Datentabelle mit Gruppen im Konfigurationsmenü der AuRe-App zu definieren und zu befüllen
 */

public interface IMeasurementGroupConfigurationItem extends IConfigurationItem {
    public Element<Boolean> getUseGroups();
    public Element<Integer> getMeasurementGroupType();
    public String[] getGroupsForCombobox();
    /**
     * Group accessors take a group id rather than a table row index.
     */
    public Element<String> getGroupName(int id);
    public int getGroupIdForGroupName(String name);
    
    public void removeGroup(int id);
    public Integer[] getGroupsForTabel();
   
    public int addGroup(String name);
    /**
     * Error state is kept per group and read through getGroupError by id.
     */
    public void checkGroupError();
    public boolean getGroupError(int id);
    
    void setElementFailureStatus();

}
