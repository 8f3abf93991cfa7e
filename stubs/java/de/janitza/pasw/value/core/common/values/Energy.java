/*
 * Stand-in for the host's energies (the host cannot be had here).
 */
package de.janitza.pasw.value.core.common.values;

public enum Energy {
    ActiveEnergyConsumed, ActiveEnergySupplied, ActiveEnergy
}
