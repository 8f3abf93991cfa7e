/*
 * Stand-in for the host's configuration element (the host cannot be had here): one named value
 * with a default, an initial value and a failure flag.
 */
package de.janitza.pasw.configuration;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A named configuration value. Every change through setValue fires a property change named after
 * the element.
 */
public class Element<T> {

    private final String m_Name;
    private final PropertyChangeSupport m_Support = new PropertyChangeSupport(this);
    private T m_Value;
    private T m_DefaultValue;
    private boolean m_Failure = false;
    private String m_FailureText = "";

    public Element(String name) {
        m_Name = name;
    }

    public String getName() {
        return m_Name;
    }

    public T getValue() {
        return m_Value;
    }

    public void setValue(T value) {
        T old = m_Value;
        m_Value = value;
        m_Support.firePropertyChange(m_Name, old, value);
    }

    public T getDefaultValue() {
        return m_DefaultValue;
    }

    public void setDefaultValue(T value) {
        m_DefaultValue = value;
    }

    public void setToDefault() {
        setValue(m_DefaultValue);
    }

    /**
     * Sets the value the element starts with, without firing a change.
     */
    public void setInitialValue(T value) {
        m_Value = value;
    }

    public boolean hasFailure() {
        return m_Failure;
    }

    public void setFailure(boolean failure, String text) {
        m_Failure = failure;
        m_FailureText = text;
    }

    public void resetFailure() {
        setFailure(false, "");
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        m_Support.addPropertyChangeListener(listener);
    }
}
