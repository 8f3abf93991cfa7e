/*
 * Stand-in for the host's configuration reader (the host cannot be had here).
 */
package de.janitza.pasw.configuration.spi;

public interface IConfigLoader {

    /**
     * @return the stored value, or null when the key is absent
     */
    String getValue(String key);

    /**
     * @return the stored value, or defaultValue when the key is absent
     */
    String getValue(String key, String defaultValue);
}
