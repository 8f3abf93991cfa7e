/*
 * Stand-in for the host's device helper (the host cannot be had here). It answers from the
 * device's "type" and "available" entries of the project data file.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.api.IDevice;

public final class DeviceHelper {

    static final String TYPE_UMG801 = "UMG801";
    static final String TYPE_UMG20CM = "UMG20CM";

    private DeviceHelper() {
    }

    static boolean isType(DeviceInformation di, String type) {
        return di != null && type.equals(di.getAttribute("type", "plain"));
    }

    /**
     * @return true for a measurement group of a UMG 801
     */
    public static boolean hasDeviceMeasurementGroups(DeviceInformation di) {
        return isType(di, TYPE_UMG801);
    }

    public static boolean isUMG20CM(DeviceInformation di) {
        return isType(di, TYPE_UMG20CM);
    }

    /**
     * @return false when the device is marked unavailable (not connected)
     */
    public static boolean isDeviceAvailable(IDevice device) {
        DeviceInformation di = device.getLookup().lookup(DeviceInformation.class);
        return di != null && Boolean.parseBoolean(di.getAttribute("available", "true"));
    }
}
