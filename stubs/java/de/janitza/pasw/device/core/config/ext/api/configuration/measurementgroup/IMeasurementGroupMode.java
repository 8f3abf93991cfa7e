/*
 * Stand-in for the host's measurement group mode of a UMG 801 (the host cannot be had here).
 */
package de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup;

public interface IMeasurementGroupMode {

    /**
     * @return the name the mode is stored and described with
     */
    String getName();
}
