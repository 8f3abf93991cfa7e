/*
 * Stand-in for the host's interface of plug-ins that hand over packaged modules (the host cannot
 * be had here).
 */
package de.janitza.pasw.sharedplugins.api.provider;

import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;

public interface ISharedPluginSourceProvider {

    INbmFileDescription getPlugin();
}
