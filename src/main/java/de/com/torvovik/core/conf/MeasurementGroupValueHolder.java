/*
 * Holds one measurement group's id, name and error flag, each as a configuration Element keyed by
 * a fixed string. The no-argument constructor sets defaults of -1, an empty name and false. The
 * two-argument constructor runs it first, then sets the given values.
 */
package de.com.torvovik.core.conf;

import de.janitza.pasw.configuration.Element;

public class MeasurementGroupValueHolder {

  public static final String MEASUREMENT_GROUP_ID = "AuRe.MeasurementGroups.GroupId";
  public static final String MEASUREMENT_GROUP_NAME = "AuRe.MeasurementGroups.GroupName";
  public static final String MEASUREMENT_GROUP_ERROR = "AuRe.MeasurementGroups.GroupError";

  /**
   * Created at declaration, so it already exists when the constructor body sets its default.
   */
  Element<Integer> m_GroupId = new Element<>(MEASUREMENT_GROUP_ID);
  Element<String> m_GroupName;
  Element<Boolean> m_GroupError;

  public MeasurementGroupValueHolder() {
    super();
    m_GroupId.setDefaultValue(-1);

    m_GroupName = new Element<>(MEASUREMENT_GROUP_NAME);
    m_GroupName.setDefaultValue("");

    m_GroupError = new Element<>(MEASUREMENT_GROUP_ERROR);
    m_GroupError.setDefaultValue(false);
    m_GroupError.setInitialValue(false);
  }

  /**
   * Package-private, so only this package can build a holder with values.
   */
  MeasurementGroupValueHolder(int groupId, String groupName) {
    this();
    m_GroupId.setValue(groupId);
    m_GroupName.setValue(groupName);
    m_GroupError.setValue(false);
  }

  public int getGroupId() {
    return m_GroupId.getValue();
  }
  
  public String getGroupName() {
    return m_GroupName.getValue();
  }
  
  /**
   * Hands out the Element itself, so callers can change the name through it.
   */
  public Element<String> getGroupNameElement() {
    return m_GroupName;
  }

  public boolean hasGroupError() {
    return m_GroupError.getValue();
  }
  
  public void setGroupError(boolean value) {
    m_GroupError.setValue(value);
  }
}
