/*
 * Collects every ISharedPluginSourceProvider from the default Lookup and keys their plug-in
 * descriptions by unique name. It then checks the set of names and the version each one reports.
 * Finally it checks that each plug-in's stream equals, byte for byte, the matching .nbm file in
 * the installation directory.
 */
package de.com.torvovik.provider;

import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.openide.util.Lookup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The plug-in hands the host its two packaged modules.
 */
public class PluginProviderTest {

    @Test
    public void providersHandOverThePackagedModules() throws Exception {
        // A TreeMap sorts the names, so the keySet string compared below does not depend on Lookup
        // order; a repeated name keeps only the last provider.
        Map<String, INbmFileDescription> plugins = new TreeMap<>();
        for (ISharedPluginSourceProvider provider : Lookup.getDefault().lookupAll(ISharedPluginSourceProvider.class)) {
            plugins.put(provider.getPlugin().getUniqueName(), provider.getPlugin());
        }
        assertEquals("[de.com.torvovik.aure-aure-core, de.com.torvovik.aure-aure-richclient]", plugins.keySet().toString());
        for (INbmFileDescription nbm : plugins.values()) {
            // specification 1.0 differs from implementation 1.0.1, so the build version is added
            assertEquals("1.0-202612150000", nbm.getVersion());
            // Strips both prefixes to get the file name, e.g. de.com.torvovik.aure-aure-core
            // becomes aure-core.nbm.
            String file = nbm.getUniqueName().substring("de.com.torvovik.".length() + "aure-".length()) + ".nbm";
            try (InputStream is = nbm.getPlugin()) {
                // The expected bytes come from the de.com folder under the installation.dir system
                // property; try-with-resources closes the plug-in stream even when the comparison
                // fails.
                assertArrayEquals(Files.readAllBytes(new File(System.getProperty("installation.dir"), "de.com/" + file).toPath()), is.readAllBytes());
            }
        }
    }
}
