/*
 * Stand-in for the host's description of an export format (the host cannot be had here).
 */
package de.janitza.pasw.configurationitems.spi;

public class FileExtensionDescription {

    private final String m_Extension;
    private final String m_Description;

    public FileExtensionDescription(String extension, String description) {
        m_Extension = extension;
        m_Description = description;
    }

    public String getExtension() {
        return m_Extension;
    }

    public String getDescription() {
        return m_Description;
    }
}
