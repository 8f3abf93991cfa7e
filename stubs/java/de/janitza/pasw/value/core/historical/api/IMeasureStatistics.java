/*
 * Stand-in for the host's statistics of a measured value over a period (the host cannot be had
 * here).
 */
package de.janitza.pasw.value.core.historical.api;

public interface IMeasureStatistics {

    /**
     * @return number of stored records in the period
     */
    long getCount();

    double getAverage();

    double getMinimum();

    double getMaximum();

    /**
     * @return the lowest of the records' averages
     */
    double getMinimumAverage();

    /**
     * @return the highest of the records' averages
     */
    double getMaximumAverage();
}
