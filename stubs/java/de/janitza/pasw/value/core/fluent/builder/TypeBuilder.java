/*
 * Stand-in for the host's builder of measuring types (the host cannot be had here).
 */
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Type;

public final class TypeBuilder {

    private final String m_Name;

    private TypeBuilder(String name) {
        m_Name = name;
    }

    public static TypeBuilder of(Type type) {
        return new TypeBuilder(type.name());
    }

    /**
     * @return a builder of the type of a device's numbered channel
     */
    public static TypeBuilder channel(int channelId) {
        return new TypeBuilder(String.valueOf(channelId));
    }

    public IType build() {
        final String name = m_Name;
        return () -> name;
    }
}
