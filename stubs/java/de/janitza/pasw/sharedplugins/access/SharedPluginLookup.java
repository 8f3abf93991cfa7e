/*
 * Stand-in for the host's lookup of shared plug-ins (the host cannot be had here).
 */
package de.janitza.pasw.sharedplugins.access;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public final class SharedPluginLookup {

    private SharedPluginLookup() {
    }

    /**
     * @return the lookup of the services registered (META-INF/services) for the class's loader
     */
    public static Lookup getContext(Class<?> clazz) {
        return Lookups.metaInfServices(clazz.getClassLoader());
    }
}
