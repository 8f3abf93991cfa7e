/*
 * Stand-in for the host's UMG 801 helper (the host cannot be had here). It answers from the
 * project data file.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.database.ProjectDatabase;
import de.janitza.pasw.device.core.api.IDevice;

import org.netbeans.api.project.Project;

public class UMG801Helper {

    private final ProjectDatabase m_Database;

    public UMG801Helper(Project project) {
        m_Database = project.getLookup().lookup(ProjectDatabase.class);
    }

    /**
     * @return the device with this id, or null
     */
    public IDevice getDevice(int deviceId) {
        DeviceInformation di = m_Database.getDevice(deviceId);
        return di == null ? null : di.getDevice();
    }

    /**
     * @return true for a measurement group on a virtual meter module of a UMG 801
     */
    public static boolean isVirtualMeterModul(DeviceInformation di) {
        UMG801InfoDataHolder info = UMG801InfoDataHolder.of(di);
        return info != null && !info.isBaseModule();
    }
}
