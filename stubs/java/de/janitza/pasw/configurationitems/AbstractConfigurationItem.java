/*
 * Stand-in for the host's base class of configuration items (the host cannot be had here).
 */
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the item's elements and passes their changes on to the item's own listeners.
 */
public abstract class AbstractConfigurationItem implements IConfigurationItem {

    private final PropertyChangeSupport m_Support = new PropertyChangeSupport(this);
    private final List<Element<?>> m_Elements = new ArrayList<>();

    /**
     * Registers the element, so that its changes reach the listeners of this item.
     */
    protected void putElementAndAddPCListener(Element<?> element) {
        m_Elements.add(element);
        element.addPropertyChangeListener(m_Support::firePropertyChange);
    }

    /**
     * Sets every registered element to its default value.
     */
    protected void initWithDefaults() {
        m_Elements.forEach(Element::setToDefault);
    }

    protected PropertyChangeSupport getPropertyChangeSupport() {
        return m_Support;
    }

    /**
     * Builds the summary the host shows for the item.
     */
    protected abstract void buildSummary();

    @Override
    public boolean isValid() {
        return validate();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        m_Support.addPropertyChangeListener(listener);
    }
}
