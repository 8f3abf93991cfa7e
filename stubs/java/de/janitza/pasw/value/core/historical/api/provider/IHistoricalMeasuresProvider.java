/*
 * Stand-in for the host's access to historical measured values (the host cannot be had here).
 */
package de.janitza.pasw.value.core.historical.api.provider;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.historical.api.IMeasureStatistics;

public interface IHistoricalMeasuresProvider {

    /**
     * @param start start of the period in nanoseconds since the epoch
     * @param end   end of the period (exclusive) in nanoseconds since the epoch
     */
    IMeasureStatistics getStatistics(IValue value, long start, long end);
}
