/*
 * Stand-in for the host's time range of a report (the host cannot be had here): a fixed period
 * given by its start and end.
 */
package de.janitza.pasw.configuration.impl;

public class TimePeriodConfigItem {

    private final long m_StartNs;
    private final long m_EndNs;

    /**
     * @param startNs start of the period in nanoseconds since the epoch
     * @param endNs   end of the period (exclusive) in nanoseconds since the epoch
     */
    public TimePeriodConfigItem(long startNs, long endNs) {
        m_StartNs = startNs;
        m_EndNs = endNs;
    }

    public long calculateStartTime() {
        return m_StartNs;
    }

    public long calculateEndTime() {
        return m_EndNs;
    }
}
