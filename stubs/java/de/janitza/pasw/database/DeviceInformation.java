/*
 * Stand-in for the host's database record of a device (the host cannot be had here). It answers
 * from the device's entries in the project data file.
 */
package de.janitza.pasw.database;

import de.janitza.pasw.device.core.api.IDevice;

import java.util.Map;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public class DeviceInformation {

    private final int m_DeviceId;
    private final Map<String, String> m_Attributes;
    private final IDevice m_Device;

    /**
     * @param deviceId   id of the device
     * @param attributes the device's entries of the data file, keyed without "device.&lt;id&gt;."
     */
    public DeviceInformation(int deviceId, Map<String, String> attributes) {
        m_DeviceId = deviceId;
        m_Attributes = attributes;
        final Lookup lookup = Lookups.singleton(this);
        m_Device = () -> lookup;
    }

    public int getDeviceId() {
        return m_DeviceId;
    }

    public String getName() {
        return getAttribute("name", "Device " + m_DeviceId);
    }

    public IDevice getDevice() {
        return m_Device;
    }

    /**
     * @return time of the last synchronisation in nanoseconds since the epoch, 0 when never
     */
    public long getLastSynced() {
        String lastSync = getAttribute("lastSync", null);
        return lastSync == null ? 0L : ProjectDatabase.parseTime(lastSync);
    }

    public boolean isDeleted() {
        return Boolean.parseBoolean(getAttribute("deleted", "false"));
    }

    /**
     * @return the raw entry of the data file, or defaultValue when it is absent
     */
    public String getAttribute(String key, String defaultValue) {
        return m_Attributes.getOrDefault(key, defaultValue);
    }

    @Override
    public String toString() {
        return getName();
    }
}
