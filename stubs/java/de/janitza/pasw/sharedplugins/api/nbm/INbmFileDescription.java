/*
 * Stand-in for the host's description of a packaged module (the host cannot be had here).
 */
package de.janitza.pasw.sharedplugins.api.nbm;

import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;

import java.io.InputStream;

public interface INbmFileDescription {

    String getUniqueName();

    String getVersion();

    /**
     * @return a new stream of the module file; the caller closes it
     */
    InputStream getPlugin() throws PluginException;

    /**
     * @return the MD5 sum of the module file, or null when unknown
     */
    byte[] getMd5() throws PluginException;
}
