/*
 * Stand-in for the host's error of a shared plug-in (the host cannot be had here).
 */
package de.janitza.pasw.sharedplugins.api.exceptions;

public class PluginException extends Exception {

    public PluginException(String message, Throwable cause) {
        super(message, cause);
    }
}
