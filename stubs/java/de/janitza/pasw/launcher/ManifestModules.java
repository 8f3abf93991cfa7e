/*
 * Stand-in for the host's module system (the NetBeans module system of the host cannot be had
 * here), registered in the default Lookup. The module that owns a class is described by the
 * manifest (META-INF/MANIFEST.MF) of the jar or folder the class was loaded from.
 */
package de.janitza.pasw.launcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.openide.modules.Dependency;
import org.openide.modules.ModuleInfo;
import org.openide.modules.Modules;
import org.openide.modules.SpecificationVersion;

public class ManifestModules extends Modules {

    /**
     * @return the module described by the manifest beside the class, or null when there is no
     *         module manifest
     */
    @Override
    public ModuleInfo ownerOf(Class<?> clazz) {
        URL location = clazz.getProtectionDomain().getCodeSource().getLocation();
        try {
            File file = new File(location.toURI());
            Manifest manifest = null;
            if (file.isDirectory()) {
                File manifestFile = new File(file, JarFile.MANIFEST_NAME);
                if (manifestFile.isFile()) {
                    try (InputStream is = Files.newInputStream(manifestFile.toPath())) {
                        manifest = new Manifest(is);
                    }
                }
            } else {
                try (JarFile jar = new JarFile(file)) {
                    manifest = jar.getManifest();
                }
            }
            if (manifest == null || manifest.getMainAttributes().getValue("OpenIDE-Module") == null) {
                return null;
            }
            return new ManifestModuleInfo(manifest.getMainAttributes(), location);
        } catch (IOException | URISyntaxException ex) {
            throw new IllegalStateException("Cannot read the module manifest of " + location, ex);
        }
    }

    /**
     * A module as its manifest describes it.
     */
    private static class ManifestModuleInfo extends ModuleInfo {

        private final Attributes m_Attributes;
        private final URL m_Location;

        ManifestModuleInfo(Attributes attributes, URL location) {
            m_Attributes = attributes;
            m_Location = location;
        }

        @Override
        public String getCodeName() {
            return m_Attributes.getValue("OpenIDE-Module");
        }

        @Override
        public String getCodeNameBase() {
            return getCodeName().split("/")[0];
        }

        @Override
        public int getCodeNameRelease() {
            String[] parts = getCodeName().split("/");
            return parts.length > 1 ? Integer.parseInt(parts[1]) : -1;
        }

        @Override
        public SpecificationVersion getSpecificationVersion() {
            return new SpecificationVersion(m_Attributes.getValue("OpenIDE-Module-Specification-Version"));
        }

        @Override
        public boolean isEnabled() {
            // Always true in this stub, unlike the NetBeans module system, where an installed but
            // disabled module reports false.
            return true;
        }

        @Override
        public Object getAttribute(String name) {
            return m_Attributes.getValue(name);
        }

        @Override
        public Object getLocalizedAttribute(String name) {
            // This stub returns the plain manifest attribute, while NetBeans first looks the name
            // up in the module's localizing bundle.
            return getAttribute(name);
        }

        @Override
        public Set<Dependency> getDependencies() {
            // Always empty in this stub, even when the manifest declares
            // OpenIDE-Module-Module-Dependencies, which NetBeans parses into dependencies.
            return Collections.emptySet();
        }

        @Override
        public boolean owns(Class<?> clazz) {
            return m_Location.equals(clazz.getProtectionDomain().getCodeSource().getLocation());
        }
    }
}
