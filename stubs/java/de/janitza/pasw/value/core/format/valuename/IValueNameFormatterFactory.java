/*
 * Stand-in for the host's formatter of value names (the host cannot be had here). The project
 * only declares a field of this type.
 */
package de.janitza.pasw.value.core.format.valuename;

public interface IValueNameFormatterFactory {
}
