package de.com.torvovik.core.conf;

import org.openide.util.NbBundle;

/**
 * Returns localized display names for the four configuration items. NbBundle reads each one from
 * the resource bundle in this class's package under a fixed key. The private constructor keeps the
 * class from being instantiated.
 */
final class Bundle {
    static String AuRe_Information_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "AuRe.Information.DisplayName");
    }

    static String AuRe_MeasurementConfig_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.DisplayName");
    }

    static String AuRe_MeasurementGroups_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.DisplayName");
    }

    static String AuRe_Sorting_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "AuRe.Sorting.DisplayName");
    }

    private Bundle() {
    }
}
