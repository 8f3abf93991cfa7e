/*
 * Stand-in for the host's UMG 20CM helper (the host cannot be had here). It answers from the
 * device's channel entries of the project data file.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.api.IDevice;
import de.janitza.pasw.value.core.common.values.Type;

import java.util.List;

public class UMG20CMHelper {

    public List<ChannelInfo> getChannels(DeviceInformation di) {
        return ChannelInfo.listOf(di);
    }

    /**
     * @return the phase the channel measures, null when the device has no such channel
     */
    public static Type getVoltageReferenceForChannel(IDevice device, int channelId) {
        return ChannelInfo.listOf(device.getLookup().lookup(DeviceInformation.class)).stream()
                .filter((ci) -> ci.getChannelId() == channelId)
                .map(ChannelInfo::getChannelType)
                .findFirst().orElse(null);
    }
}
