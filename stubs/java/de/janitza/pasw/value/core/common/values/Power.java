/*
 * Stand-in for the host's powers (the host cannot be had here).
 */
package de.janitza.pasw.value.core.common.values;

public enum Power {
    Active, Apparent, Reactivefund
}
