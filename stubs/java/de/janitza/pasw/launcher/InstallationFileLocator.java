/*
 * Stand-in for the host's locator of installed files (the NetBeans module system of the host
 * cannot be had here), registered in the default Lookup. It resolves paths against the
 * installation folder: the system property "installation.dir", by default the folder the build
 * packs the modules into.
 */
package de.janitza.pasw.launcher;

import java.io.File;

import org.openide.modules.InstalledFileLocator;

public class InstallationFileLocator extends InstalledFileLocator {

    @Override
    public File locate(String relativePath, String codeNameBase, boolean localized) {
        // The localized flag is ignored here, unlike the NetBeans platform's locator, which
        // performs a localized and branded lookup of the file when the flag is true.
        File file = new File(System.getProperty("installation.dir", "target/installation"), relativePath);
        return file.exists() ? file : null;
    }
}
