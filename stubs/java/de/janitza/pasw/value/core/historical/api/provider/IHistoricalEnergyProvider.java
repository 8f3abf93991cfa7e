/*
 * Stand-in for the host's access to historical energies (the host cannot be had here).
 */
package de.janitza.pasw.value.core.historical.api.provider;

import de.janitza.pasw.value.core.api.IValue;

public interface IHistoricalEnergyProvider {

    /**
     * @param start start of the period in nanoseconds since the epoch
     * @param end   end of the period (exclusive) in nanoseconds since the epoch
     * @return the energy of the period, NaN when nothing is stored
     */
    double getEnergyDouble(IValue value, long start, long end);
}
