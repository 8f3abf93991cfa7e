/*
 * Stand-in for the host's configuration item interface (the host cannot be had here).
 */
package de.janitza.pasw.configuration.spi;

import java.beans.PropertyChangeListener;

/**
 * One page of a report's configuration, loaded from and saved to the host's storage.
 */
public interface IConfigurationItem {

    String getName();

    String getDisplayName();

    void load(IConfigLoader loader);

    void save(IConfigSaver saver);

    boolean validate();

    boolean isValid();

    void addPropertyChangeListener(PropertyChangeListener listener);
}
