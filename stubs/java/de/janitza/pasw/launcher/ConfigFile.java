/*
 * Stand-in for the host's configuration storage (the host cannot be had here): the keys and
 * values of a report configuration in a properties file.
 */
package de.janitza.pasw.launcher;

import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

public class ConfigFile implements IConfigLoader, IConfigSaver {

    private final Properties m_Properties = new Properties();

    /**
     * An empty configuration.
     */
    public ConfigFile() {
    }

    /**
     * Reads the configuration of the file.
     */
    public ConfigFile(File file) throws IOException {
        try (InputStream is = Files.newInputStream(file.toPath())) {
            m_Properties.load(is);
        }
    }

    public void store(File file) throws IOException {
        try (OutputStream os = Files.newOutputStream(file.toPath())) {
            m_Properties.store(os, "AuRe configuration");
        }
    }

    @Override
    public String getValue(String key) {
        return m_Properties.getProperty(key);
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return m_Properties.getProperty(key, defaultValue);
    }

    @Override
    public void putValue(String key, String value) {
        m_Properties.setProperty(key, value);
    }
}
