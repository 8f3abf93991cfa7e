/*
 * Stand-in for the host's configuration writer (the host cannot be had here).
 */
package de.janitza.pasw.configuration.spi;

public interface IConfigSaver {

    void putValue(String key, String value);
}
