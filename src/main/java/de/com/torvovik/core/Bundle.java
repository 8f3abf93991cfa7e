/*
 * Supplies localized texts, each static accessor fetching one fixed key through NbBundle from the
 * resource bundle of this class's package, resolved for the current locale. The class holds no
 * state and cannot be instantiated, so callers in the package use the accessors directly. A key
 * absent from the bundle makes its accessor throw MissingResourceException at the moment of the
 * call, not when the class loads, so a typo in a properties entry only shows up when that
 * particular text is requested.
 */
package de.com.torvovik.core;

import org.openide.util.NbBundle;

/**
 * Kept package-private with only static members, so only code in de.com.torvovik.core can call
 * these accessors; renaming a method breaks those callers, while renaming a key needs the matching
 * change in the properties file.
 */
class Bundle {
    /**
     * Resolves the DeviceNotConnected key; like every accessor here it performs a fresh NbBundle
     * lookup on each call and throws MissingResourceException if the key is absent.
     */
    static String AuRe_AuReReport_DeviceNotConnected() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.DeviceNotConnected");
    }

    /**
     * The Devices, Groups, Information, Measurements, Timerange and Violations keys sit directly
     * under AuRe.AuReReport, without a Room or Ranking segment, so their properties entries must
     * use that shorter path.
     */
    static String AuRe_AuReReport_Devices() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Devices");
    }

    /**
     * The three ErrorMessage accessors take no arguments, so each returns a fixed text with
     * nothing filled in by the caller.
     */
    static String AuRe_AuReReport_ErrorMessageDeviceDeleted() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.ErrorMessageDeviceDeleted");
    }

    static String AuRe_AuReReport_ErrorMessageUMG801isChanged() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.ErrorMessageUMG801isChanged");
    }

    static String AuRe_AuReReport_ErrorMessageUMG801isNotPresent() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.ErrorMessageUMG801isNotPresent");
    }

    static String AuRe_AuReReport_Groups() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Groups");
    }

    static String AuRe_AuReReport_Information() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Information");
    }

    static String AuRe_AuReReport_Measurements() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Measurements");
    }

    /**
     * The Ranking keys form their own group under AuRe.AuReReport.Ranking, separate from the Room
     * keys even where the last segment matches, e.g. Ranking.Threshold and Room.Threshold are
     * distinct entries.
     */
    static String AuRe_AuReReport_Ranking_CurrentMax() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Ranking.CurrentMax");
    }

    static String AuRe_AuReReport_Ranking_Device() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Ranking.Device");
    }

    static String AuRe_AuReReport_Ranking_Reserve() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Ranking.Reserve");
    }

    static String AuRe_AuReReport_Ranking_Threshold() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Ranking.Threshold");
    }

    static String AuRe_AuReReport_Ranking_Workload() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Ranking.Workload");
    }

    static String AuRe_AuReReport_Ranking_WorkloadRanking() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Ranking.WorkloadRanking");
    }

    /**
     * Quantities with _1 and _2 suffixes are two independent keys each; the accessor name turns
     * the dots of the key into underscores and keeps the suffix, so ActiveEnergyConsumed_1 maps to
     * AuRe.AuReReport.Room.ActiveEnergyConsumed_1.
     */
    static String AuRe_AuReReport_Room_ActiveEnergyConsumed_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ActiveEnergyConsumed_1");
    }

    static String AuRe_AuReReport_Room_ActiveEnergyConsumed_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ActiveEnergyConsumed_2");
    }

    static String AuRe_AuReReport_Room_ActiveEnergySupplied_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ActiveEnergySupplied_1");
    }

    static String AuRe_AuReReport_Room_ActiveEnergySupplied_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ActiveEnergySupplied_2");
    }

    static String AuRe_AuReReport_Room_ActiveEnergy_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ActiveEnergy_1");
    }

    static String AuRe_AuReReport_Room_ActiveEnergy_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ActiveEnergy_2");
    }

    /**
     * ActivePower, ApparentPower and ReactivePower each exist without a suffix and with _1 and _2,
     * giving three separate keys per quantity that must all be present.
     */
    static String AuRe_AuReReport_Room_ActivePower() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ActivePower");
    }

    static String AuRe_AuReReport_Room_ActivePower_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ActivePower_1");
    }

    static String AuRe_AuReReport_Room_ActivePower_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ActivePower_2");
    }

    static String AuRe_AuReReport_Room_ApparentPower() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ApparentPower");
    }

    static String AuRe_AuReReport_Room_ApparentPower_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ApparentPower_1");
    }

    static String AuRe_AuReReport_Room_ApparentPower_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ApparentPower_2");
    }

    static String AuRe_AuReReport_Room_CosPhi() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.CosPhi");
    }

    /**
     * CosPhi and CosPhiMin are distinct keys, so a missing CosPhiMin entry fails only calls to
     * this accessor.
     */
    static String AuRe_AuReReport_Room_CosPhiMin() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.CosPhiMin");
    }

    static String AuRe_AuReReport_Room_CurrentMax_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.CurrentMax_1");
    }

    static String AuRe_AuReReport_Room_CurrentMax_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.CurrentMax_2");
    }

    static String AuRe_AuReReport_Room_DeviceDesc() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.DeviceDesc");
    }

    static String AuRe_AuReReport_Room_Feeder() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.Feeder");
    }

    static String AuRe_AuReReport_Room_Fuse() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.Fuse");
    }

    static String AuRe_AuReReport_Room_GuaranteedPower_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.GuaranteedPower_1");
    }

    static String AuRe_AuReReport_Room_GuaranteedPower_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.GuaranteedPower_2");
    }

    /**
     * The four phase accessors cover L1, L2, L3 and N, one key each.
     */
    static String AuRe_AuReReport_Room_PhaseL1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.PhaseL1");
    }

    static String AuRe_AuReReport_Room_PhaseL2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.PhaseL2");
    }

    static String AuRe_AuReReport_Room_PhaseL3() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.PhaseL3");
    }

    static String AuRe_AuReReport_Room_PhaseN() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.PhaseN");
    }

    static String AuRe_AuReReport_Room_Phases() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.Phases");
    }

    static String AuRe_AuReReport_Room_Power() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.Power");
    }

    static String AuRe_AuReReport_Room_PowerReserve_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.PowerReserve_1");
    }

    static String AuRe_AuReReport_Room_PowerReserve_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.PowerReserve_2");
    }

    static String AuRe_AuReReport_Room_ReactivePower() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ReactivePower");
    }

    static String AuRe_AuReReport_Room_ReactivePower_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ReactivePower_1");
    }

    static String AuRe_AuReReport_Room_ReactivePower_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.ReactivePower_2");
    }

    static String AuRe_AuReReport_Room_Reserve_1() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.Reserve_1");
    }

    static String AuRe_AuReReport_Room_Reserve_2() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.Reserve_2");
    }

    /**
     * Sum, SumA and SumB are three separate entries; SumA and SumB are not derived from Sum.
     */
    static String AuRe_AuReReport_Room_Sum() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.Sum");
    }

    static String AuRe_AuReReport_Room_SumA() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.SumA");
    }

    static String AuRe_AuReReport_Room_SumB() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.SumB");
    }

    static String AuRe_AuReReport_Room_Threshold() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.Threshold");
    }

    static String AuRe_AuReReport_Room_Workload() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Room.Workload");
    }

    static String AuRe_AuReReport_Timerange() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Timerange");
    }

    static String AuRe_AuReReport_Violations() {
        return NbBundle.getMessage(Bundle.class, "AuRe.AuReReport.Violations");
    }

    /**
     * Desc and Title sit directly under the AuRe prefix rather than under AuReReport.
     */
    static String AuRe_Desc() {
        return NbBundle.getMessage(Bundle.class, "AuRe.Desc");
    }

    static String AuRe_Title() {
        return NbBundle.getMessage(Bundle.class, "AuRe.Title");
    }

    /**
     * These keys use the prefix Aure.AureReport with a lowercase re in both segments, and resource
     * bundle lookup is case sensitive, so the properties entries must be spelled exactly this way.
     */
    static String Aure_AureReport_MeasurePointType_A() {
        return NbBundle.getMessage(Bundle.class, "Aure.AureReport.MeasurePointType.A");
    }

    static String Aure_AureReport_MeasurePointType_B() {
        return NbBundle.getMessage(Bundle.class, "Aure.AureReport.MeasurePointType.B");
    }

    static String Aure_AureReport_MeasurePointType_C() {
        return NbBundle.getMessage(Bundle.class, "Aure.AureReport.MeasurePointType.C");
    }

    /**
     * This key lives under the ReWi prefix, not AuRe, although it is looked up through the same
     * bundle of this package.
     */
    static String ReWi_AuRe_Hint_text() {
        return NbBundle.getMessage(Bundle.class, "ReWi.AuRe.Hint.text");
    }

    /**
     * Private and empty so the class cannot be instantiated; every accessor is static.
     */
    private Bundle() {

    }
}
