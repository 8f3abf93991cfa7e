/*
 * Stand-in for the host's measurement group modes of a UMG 801 (the host cannot be had here).
 */
package de.janitza.pasw.device.core.config.ext.api.configuration.measurementgroup;

public final class MeasurementGroupConstants {

    private enum Mode implements IMeasurementGroupMode {
        /** Channels measured together in groups of three phases and N. */
        measurementGroups,
        /** Every channel is a measurement of its own. */
        singleMeasurements;

        @Override
        public String getName() {
            return name();
        }
    }

    private MeasurementGroupConstants() {
    }

    public static IMeasurementGroupMode singleMeasurementsMode() {
        return Mode.singleMeasurements;
    }

    /**
     * @return the mode with this name, or null for an empty or unknown name
     */
    public static IMeasurementGroupMode forName(String name) {
        for (Mode mode : Mode.values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return null;
    }
}
