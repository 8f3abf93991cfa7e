/*
 * Stand-in for the host's page factory interface (the host cannot be had here).
 */
package de.janitza.pasw.configuration.spi;

import javax.swing.JComponent;

public interface IConfigSubComponentFactory {

    /**
     * Creates the page for the item. Called on the event dispatch thread.
     */
    JComponent createNew(IConfigurationItem confItem);

    /**
     * @return the item type this factory creates pages for
     */
    Class<? extends IConfigurationItem> getTargetClass();
}
