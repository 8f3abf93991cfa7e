/*
 * Stand-in for the host's tag that binds a value to a device (the host cannot be had here).
 */
package de.janitza.pasw.device.core.value.api.tag;

public interface IDeviceTag {

    int getDeviceId();
}
