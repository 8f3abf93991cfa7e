/*
 * Stand-in for the host's system information of a UMG 801 measurement group (the host cannot be
 * had here). It answers from the device's "mode", "module", "position" and channel entries of the
 * project data file.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.IMeasurementGroupMode;
import de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup.MeasurementGroupConstants;

import java.util.List;

public class UMG801InfoDataHolder {

    private final DeviceInformation m_DeviceInformation;

    private UMG801InfoDataHolder(DeviceInformation di) {
        m_DeviceInformation = di;
    }

    /**
     * @return the information of the device, or null when it is no UMG 801 measurement group
     */
    static UMG801InfoDataHolder of(DeviceInformation di) {
        return DeviceHelper.hasDeviceMeasurementGroups(di) ? new UMG801InfoDataHolder(di) : null;
    }

    public List<ChannelInfo> getChannels() {
        return ChannelInfo.listOf(m_DeviceInformation);
    }

    /**
     * @return the first N channel, or null
     */
    public ChannelInfo getNChannel() {
        return getChannels().stream().filter(ChannelInfo::isNChannel).findFirst().orElse(null);
    }

    public IMeasurementGroupMode getMeasurementGroup() {
        return MeasurementGroupConstants.forName(m_DeviceInformation.getAttribute("mode", "measurementGroups"));
    }

    public boolean isSingleMeasurementGroup() {
        return getMeasurementGroup() == MeasurementGroupConstants.singleMeasurementsMode();
    }

    public int getMeasurementGroupPosition() {
        return Integer.parseInt(m_DeviceInformation.getAttribute("position", "0"));
    }

    public boolean isBaseModule() {
        return !"virtual".equals(m_DeviceInformation.getAttribute("module", "base"));
    }
}
