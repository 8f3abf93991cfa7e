/*
 * Stand-in for the host's builder of value keys (the host cannot be had here).
 */
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Tariff;

public final class ValueBuilder {

    private final String m_ValueName;
    private IType m_Type;
    private Tariff m_Tariff;
    private IDeviceTag m_DeviceTag;

    private ValueBuilder(String valueName) {
        m_ValueName = valueName;
    }

    /**
     * @param quantity a constant of Current, Power, PowerRelated or Energy
     */
    public static ValueBuilder of(Enum<?> quantity) {
        return new ValueBuilder(quantity.getDeclaringClass().getSimpleName() + "." + quantity.name());
    }

    public ValueBuilder type(IType type) {
        m_Type = type;
        return this;
    }

    public ValueBuilder tariff(Tariff tariff) {
        m_Tariff = tariff;
        return this;
    }

    public ValueBuilder tagged(IDeviceTag deviceTag) {
        m_DeviceTag = deviceTag;
        return this;
    }

    public IValue build() {
        final String valueName = m_ValueName;
        final IType type = m_Type;
        final Tariff tariff = m_Tariff;
        final IDeviceTag deviceTag = m_DeviceTag;
        return new IValue() {
            @Override
            public String getValueName() {
                return valueName;
            }

            @Override
            public IType getType() {
                return type;
            }

            @Override
            public Tariff getTariff() {
                return tariff;
            }

            @Override
            public IDeviceTag getDeviceTag() {
                return deviceTag;
            }
        };
    }
}
