/*
 * Stand-in for the host's interface of items that bring their own page (the host cannot be had
 * here).
 */
package de.janitza.pasw.configuration.spi;

import org.openide.util.Lookup;

public interface IProvidesComponentFactory {

    /**
     * @return the lookup in which the host finds the item's {@link IConfigSubComponentFactory}
     */
    Lookup getComponentFactoryLookup();
}
