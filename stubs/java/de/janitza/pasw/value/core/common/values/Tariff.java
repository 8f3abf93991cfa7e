/*
 * Stand-in for the host's tariffs of energies (the host cannot be had here).
 */
package de.janitza.pasw.value.core.common.values;

public enum Tariff {
    Total
}
