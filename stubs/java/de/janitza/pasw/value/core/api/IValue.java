/*
 * Stand-in for the host's key of a measured value (the host cannot be had here).
 */
package de.janitza.pasw.value.core.api;

import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Tariff;

public interface IValue {

    /**
     * @return the quantity, e.g. Current.Effective
     */
    String getValueName();

    IType getType();

    Tariff getTariff();

    IDeviceTag getDeviceTag();
}
