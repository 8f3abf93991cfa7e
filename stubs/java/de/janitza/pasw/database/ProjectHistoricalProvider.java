/*
 * Stand-in for the host's historical database (the host cannot be had here). It computes
 * statistics and energies from the measured values of the project data file.
 */
package de.janitza.pasw.database;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.historical.api.IMeasureStatistics;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalEnergyProvider;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import java.util.List;
import java.util.stream.Collectors;

public class ProjectHistoricalProvider implements IHistoricalMeasuresProvider, IHistoricalEnergyProvider {

    private final ProjectDatabase m_Database;

    public ProjectHistoricalProvider(ProjectDatabase database) {
        m_Database = database;
    }

    private List<ProjectDatabase.Sample> getSamples(IValue value, long start, long end) {
        return m_Database.getSamples(value.getDeviceTag().getDeviceId(), value.getType().getName(), value.getValueName())
                .stream()
                .filter((sample) -> sample.timeNs() >= start && sample.timeNs() < end)
                .collect(Collectors.toList());
    }

    @Override
    public IMeasureStatistics getStatistics(IValue value, long start, long end) {
        final List<ProjectDatabase.Sample> samples = getSamples(value, start, end);
        return new IMeasureStatistics() {
            @Override
            public long getCount() {
                return samples.size();
            }

            @Override
            public double getAverage() {
                return samples.stream().mapToDouble(ProjectDatabase.Sample::average).average().orElse(Double.NaN);
            }

            @Override
            public double getMinimum() {
                return samples.stream().mapToDouble(ProjectDatabase.Sample::minimum).min().orElse(Double.NaN);
            }

            @Override
            public double getMaximum() {
                return samples.stream().mapToDouble(ProjectDatabase.Sample::maximum).max().orElse(Double.NaN);
            }

            @Override
            public double getMinimumAverage() {
                return samples.stream().mapToDouble(ProjectDatabase.Sample::average).min().orElse(Double.NaN);
            }

            @Override
            public double getMaximumAverage() {
                return samples.stream().mapToDouble(ProjectDatabase.Sample::average).max().orElse(Double.NaN);
            }
        };
    }

    @Override
    public double getEnergyDouble(IValue value, long start, long end) {
        List<ProjectDatabase.Sample> samples = getSamples(value, start, end);
        return samples.isEmpty() ? Double.NaN : samples.stream().mapToDouble(ProjectDatabase.Sample::average).sum();
    }
}
