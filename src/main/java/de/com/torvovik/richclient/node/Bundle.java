/*
 * Gives typed static access to localized message strings: each method passes one fixed key to
 * NbBundle.getMessage with this class as anchor, so the text comes from the Bundle properties
 * resource in this package for the current locale. Method names mirror their keys with each dot
 * turned into an underscore. The six MeasurementConfig column methods supply the header names that
 * MeasurementConfigTableModel builds its columnNames array from, in the order id, device id,
 * device description, feeder, feeder device, group. No method keeps state, and each call repeats
 * the lookup.
 */
package de.com.torvovik.richclient.node;

/**
 * Holds only static methods and a private constructor, and its package-private visibility limits
 * callers to this package.
 */
class Bundle {
    /**
     * A key missing from the properties resource makes NbBundle.getMessage throw
     * MissingResourceException rather than return null, so renaming a key here or in the resource
     * breaks the calling UI at run time, not at compile time.
     */
    static String AuRe_MeasurementConfig_ButtonDeleteFilter() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ButtonDeleteFilter");
    }
    /**
     * Header of column 2 in MeasurementConfigTableModel, which the row workers fill with
     * m_Conf.getDeviceDesc(id) for the new row's id.
     */
    static String AuRe_MeasurementConfig_ColumnDeviceDesc() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ColumnDeviceDesc");
    }
    /**
     * Header of column 1, which holds the device id passed to the row workers; one device can own
     * several rows, for example one per channel when AddRowDataForChannelsWorker adds them.
     */
    static String AuRe_MeasurementConfig_ColumnDeviceId() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ColumnDeviceId");
    }
    /**
     * Header of column 3; rows added by AddRowDataWorker and AddRowDataForChannelsWorker start
     * with 0 in this column.
     */
    static String AuRe_MeasurementConfig_ColumnFeeder() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ColumnFeeder");
    }
    /**
     * Header of column 4, which also starts at 0 when a default row is added.
     */
    static String AuRe_MeasurementConfig_ColumnFeederDevice() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ColumnFeederDevice");
    }
    /**
     * Header of column 5, the last of six; getColumnCount returns 6 because columnNames holds
     * exactly these six entries, so a new header here also needs a matching value in every row
     * array the workers build.
     */
    static String AuRe_MeasurementConfig_ColumnGroup() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ColumnGroup");
    }
    /**
     * Header of column 0, which holds the entry id; MeasurementConfigTableModel.deleteRow reads
     * this column as an Integer to find the configuration entry to delete, so it has to stay
     * first.
     */
    static String AuRe_MeasurementConfig_ColumnId() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ColumnId");
    }
    /**
     * The Feeder keys form a family of Feeder, FeederComment, Feeder_A, Feeder_B and Feeder_No,
     * and each needs its own entry in the resource.
     */
    static String AuRe_MeasurementConfig_Feeder() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.Feeder");
    }
    static String AuRe_MeasurementConfig_FeederComment() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.FeederComment");
    }
    static String AuRe_MeasurementConfig_FeederDevice() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.FeederDevice");
    }
    static String AuRe_MeasurementConfig_FeederDeviceComment() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.FeederDeviceComment");
    }
    /**
     * This key itself contains an underscore before No, whereas the EnergyType and
     * MeasurePointType keys further down use a dot before A, B and C; both map to an underscore in
     * the method name, so read the string, not the method name, when editing the resource.
     */
    static String AuRe_MeasurementConfig_FeederDevice_No() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.FeederDevice_No");
    }
    static String AuRe_MeasurementConfig_Feeder_A() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.Feeder_A");
    }
    static String AuRe_MeasurementConfig_Feeder_B() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.Feeder_B");
    }
    static String AuRe_MeasurementConfig_Feeder_No() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.Feeder_No");
    }
    /**
     * Fuse, FuseComment and FuseUnit follow the same key pattern as the GuaranteedPower keys
     * below.
     */
    static String AuRe_MeasurementConfig_Fuse() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.Fuse");
    }
    static String AuRe_MeasurementConfig_FuseComment() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.FuseComment");
    }
    static String AuRe_MeasurementConfig_FuseUnit() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.FuseUnit");
    }
    static String AuRe_MeasurementConfig_Groups() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.Groups");
    }
    static String AuRe_MeasurementConfig_GuaranteedPower() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.GuaranteedPower");
    }
    static String AuRe_MeasurementConfig_GuaranteedPowerComment() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.GuaranteedPowerComment");
    }
    static String AuRe_MeasurementConfig_GuaranteedPowerUnit() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.GuaranteedPowerUnit");
    }
    static String AuRe_MeasurementConfig_LabelDeviceNameMultiSelection() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.LabelDeviceNameMultiSelection");
    }
    static String AuRe_MeasurementConfig_LabelFilter() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.LabelFilter");
    }
    static String AuRe_MeasurementConfig_Monitoring() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.Monitoring");
    }
    static String AuRe_MeasurementConfig_MonitoringComment() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.MonitoringComment");
    }
    /**
     * NoGrouping exists under both the MeasurementConfig and SortingConfig prefixes as separate
     * keys, so the two texts can differ and each must be present in the resource.
     */
    static String AuRe_MeasurementConfig_NoGrouping() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.NoGrouping");
    }
    /**
     * NoThreshold sits beside the Threshold family below but is its own key, not derived from it.
     */
    static String AuRe_MeasurementConfig_NoThreshold() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.NoThreshold");
    }
    /**
     * Threshold, ThresholdAbsolute, ThresholdComment and ThresholdPercentage are four independent
     * keys sharing one prefix.
     */
    static String AuRe_MeasurementConfig_Threshold() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.Threshold");
    }
    static String AuRe_MeasurementConfig_ThresholdAbsolute() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ThresholdAbsolute");
    }
    static String AuRe_MeasurementConfig_ThresholdComment() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ThresholdComment");
    }
    static String AuRe_MeasurementConfig_ThresholdPercentage() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.ThresholdPercentage");
    }
    /**
     * Each section prefix (MeasurementConfig, MeasurementGroups, SortingConfig, Information) has
     * its own Title key, so the titles are separate resource entries.
     */
    static String AuRe_MeasurementConfig_Title() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementConfig.Title");
    }
    /**
     * The MeasurementGroups keys start here; the prefix segment is part of the key, so moving a
     * text to another section means renaming both the key and this method.
     */
    static String AuRe_MeasurementGroups_ColumnGroupId() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.ColumnGroupId");
    }
    static String AuRe_MeasurementGroups_ColumnGroupName() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.ColumnGroupName");
    }
    static String AuRe_MeasurementGroups_DefaultGroup() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.DefaultGroup");
    }
    static String AuRe_MeasurementGroups_DefaultTextNewGroup() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.DefaultTextNewGroup");
    }
    static String AuRe_MeasurementGroups_DeviceDetails() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.DeviceDetails");
    }
    static String AuRe_MeasurementGroups_DeviceDetailsDesc() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.DeviceDetailsDesc");
    }
    static String AuRe_MeasurementGroups_DeviceDetailsDescText() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.DeviceDetailsDescText");
    }
    static String AuRe_MeasurementGroups_Groupname() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.Groupname");
    }
    static String AuRe_MeasurementGroups_MeasurementGroups() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.MeasurementGroups");
    }
    static String AuRe_MeasurementGroups_PnlMeasurementGroup() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.PnlMeasurementGroup");
    }
    static String AuRe_MeasurementGroups_Title() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.Title");
    }
    static String AuRe_MeasurementGroups_UseDeviceDetails() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.UseDeviceDetails");
    }
    static String AuRe_MeasurementGroups_UseGroups() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.UseGroups");
    }
    static String AuRe_MeasurementGroups_UseOwnGroups() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.UseOwnGroups");
    }
    /**
     * btnGroupDelete and btnGroupNew keep a lowercase segment in the key; properties keys are
     * case-sensitive, so the resource entry must match exactly.
     */
    static String AuRe_MeasurementGroups_btnGroupDelete() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.btnGroupDelete");
    }
    static String AuRe_MeasurementGroups_btnGroupNew() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.MeasurementGroups.btnGroupNew");
    }
    /**
     * The SortingConfig keys have their own ColumnDeviceDesc, ColumnDeviceId and ColumnId,
     * separate from the MeasurementConfig entries with the same last segment.
     */
    static String AuRe_SortingConfig_ColumnDeviceDesc() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.ColumnDeviceDesc");
    }
    static String AuRe_SortingConfig_ColumnDeviceGroupId() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.ColumnDeviceGroupId");
    }
    static String AuRe_SortingConfig_ColumnDeviceId() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.ColumnDeviceId");
    }
    static String AuRe_SortingConfig_ColumnGroupDesc() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.ColumnGroupDesc");
    }
    static String AuRe_SortingConfig_ColumnGroupId() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.ColumnGroupId");
    }
    static String AuRe_SortingConfig_ColumnGroupSelectedRow() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.ColumnGroupSelectedRow");
    }
    static String AuRe_SortingConfig_ColumnGroupSort() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.ColumnGroupSort");
    }
    static String AuRe_SortingConfig_ColumnId() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.ColumnId");
    }
    /**
     * A second NoGrouping key, separate from the MeasurementConfig one above.
     */
    static String AuRe_SortingConfig_NoGrouping() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.NoGrouping");
    }
    static String AuRe_SortingConfig_Title() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "AuRe.SortingConfig.Title");
    }
    /**
     * From here the keys start with Aure, with a lowercase r, unlike the AuRe keys above; lookup
     * is case-sensitive, so these resolve only against entries spelled the same way.
     */
    static String Aure_Information_EnergyType() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.EnergyType");
    }
    static String Aure_Information_EnergyTypeDesc() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.EnergyTypeDesc");
    }
    /**
     * The key Aure.Information.EnergyType.A has a dot before the letter, which the method name
     * turns into an underscore.
     */
    static String Aure_Information_EnergyType_A() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.EnergyType.A");
    }
    static String Aure_Information_EnergyType_B() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.EnergyType.B");
    }
    static String Aure_Information_EnergyType_C() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.EnergyType.C");
    }
    /**
     * The FileChooser and LogoDialog keys carry one more dotted segment, which shows up as one
     * more underscore-separated part of the method name.
     */
    static String Aure_Information_FileChooser_ButtonText() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.FileChooser.ButtonText");
    }
    static String Aure_Information_FileChooser_Title() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.FileChooser.Title");
    }
    static String Aure_Information_Headline() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.Headline");
    }
    static String Aure_Information_Logo() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.Logo");
    }
    static String Aure_Information_LogoDialog_Text() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.LogoDialog.Text");
    }
    static String Aure_Information_LogoDialog_Title() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.LogoDialog.Title");
    }
    static String Aure_Information_LogoInfo() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.LogoInfo");
    }
    static String Aure_Information_MeasurePointType() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.MeasurePointType");
    }
    static String Aure_Information_MeasurePointType_A() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.MeasurePointType.A");
    }
    static String Aure_Information_MeasurePointType_B() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.MeasurePointType.B");
    }
    static String Aure_Information_MeasurePointType_C() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.MeasurePointType.C");
    }
    static String Aure_Information_NeutralConductor() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.NeutralConductor");
    }
    static String Aure_Information_NeutralConductorText() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.NeutralConductorText");
    }
    static String Aure_Information_PanelLayoutSettings() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.PanelLayoutSettings");
    }
    static String Aure_Information_PanelReportTitle() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.PanelReportTitle");
    }
    static String Aure_Information_RedundantFeedIn() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.RedundantFeedIn");
    }
    static String Aure_Information_RedundantFeedInDesc() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.RedundantFeedInDesc");
    }
    static String Aure_Information_ShowCosPhiMin() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.ShowCosPhiMin");
    }
    static String Aure_Information_ShowCurrentTotal() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.ShowCurrentTotal");
    }
    static String Aure_Information_ShowRanking() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.ShowRanking");
    }
    static String Aure_Information_ShowRankingDesc() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.ShowRankingDesc");
    }
    static String Aure_Information_Title() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.Title");
    }
    static String Aure_Information_btnSelectLogo() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.btnSelectLogo");
    }
    static String Aure_Information_showLogo() {
        return org.openide.util.NbBundle.getMessage(Bundle.class, "Aure.Information.showLogo");
    }
    /**
     * Private so that the class cannot be instantiated and only its static methods are used.
     */
    private Bundle() {}
}
