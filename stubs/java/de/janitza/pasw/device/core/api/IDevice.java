/*
 * Stand-in for the host's device interface (the host cannot be had here).
 */
package de.janitza.pasw.device.core.api;

import org.openide.util.Lookup;

/**
 * A measuring device. Its lookup holds the device's {@link de.janitza.pasw.database.DeviceInformation}.
 */
public interface IDevice extends Lookup.Provider {
}
