/*
 * Stand-in for the host's UMG 801 information service (the host cannot be had here). It answers
 * from the device entries of the project data file.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.value.core.common.values.Type;

import org.netbeans.api.project.Project;

public class UMG801Infos {

    public UMG801Infos(Project project) {
    }

    /**
     * @return the system information, or null when the device is no UMG 801 measurement group
     */
    public UMG801InfoDataHolder getUMG801SystemInfo(DeviceInformation di) {
        return UMG801InfoDataHolder.of(di);
    }

    public boolean isBaseModule(DeviceInformation di) {
        UMG801InfoDataHolder info = getUMG801SystemInfo(di);
        return info != null && info.isBaseModule();
    }

    public boolean isSingleMeasurement(DeviceInformation di) {
        UMG801InfoDataHolder info = getUMG801SystemInfo(di);
        return info != null && info.isSingleMeasurementGroup();
    }

    /**
     * @return true when the channel is an N channel of a UMG 801 measurement group
     */
    public boolean isNChannel(DeviceInformation di, int channelId) {
        UMG801InfoDataHolder info = getUMG801SystemInfo(di);
        return info != null && info.getChannels().stream().anyMatch((ci) -> ci.getChannelId() == channelId && ci.isNChannel());
    }

    /**
     * @param channelType the phase of the channel, null for an N channel
     * @return the phase whose voltage the channel is measured against, null for an N channel
     */
    public Type getVoltageReferenceForChannel(Type channelType, DeviceInformation di, int channelId, boolean baseModule, boolean virtualModule) {
        return channelType;
    }
}
