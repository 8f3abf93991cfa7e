/*
 * Stand-in for the host's UMG 801 configuration (the host cannot be had here). It answers from
 * the project data file and stores measurement group modes by name.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.IMeasurementGroupMode;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.MeasurementGroupConstants;

public class UMG801ConfigurationItemImpl {

    /**
     * @return the system information, or null when the device is no UMG 801 measurement group
     */
    public UMG801InfoDataHolder getUMG801SystemInfo(DeviceInformation di) {
        return UMG801InfoDataHolder.of(di);
    }

    /**
     * @return the mode stored as text by saveMeasurementGroupMode, null for an empty text
     */
    public static IMeasurementGroupMode loadMeasurementGroupMode(String text) {
        return MeasurementGroupConstants.forName(text);
    }

    /**
     * @return the mode as text, empty for no mode
     */
    public static String saveMeasurementGroupMode(IMeasurementGroupMode mode) {
        return mode == null ? "" : mode.getName();
    }
}
