/*
 * Stand-in for the host's device tag factory (the host cannot be had here), registered in the
 * default Lookup.
 */
package de.janitza.pasw.launcher;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.api.IDevice;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;

public class DeviceTagFactory implements IDeviceTagFactory {

    @Override
    public IDeviceTag getInstance(IDevice device) {
        final int deviceId = device.getLookup().lookup(DeviceInformation.class).getDeviceId();
        return () -> deviceId;
    }
}
