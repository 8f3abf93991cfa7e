/*
 * Builds a spreadsheet report of current and power statistics for the selected devices and
 * measurement points over one time range, using an Aspose Cells template workbook. execute() runs
 * fixed stages. First it loads device data and historical statistics into DataHolder objects, then
 * builds groups, turns each sorting entry into a configuration placed in a group pair, and
 * localises the template. It then writes an overview block and one block per non-empty group onto
 * a fresh "Overview" sheet. All writing goes through a shared row cursor, m_RowId, and through
 * getRowIndex and getCol, which pick the template variant from flags set while configurations are
 * built. So the build stages must finish before any row is copied.
 */
package de.com.torvovik.core;

import com.aspose.cells.Cell;
import com.aspose.cells.CellArea;
import com.aspose.cells.Cells;
import com.aspose.cells.Color;
import com.aspose.cells.DataBar;
import com.aspose.cells.FormatCondition;
import com.aspose.cells.FormatConditionCollection;
import com.aspose.cells.Style;
import com.aspose.cells.Worksheet;

import de.com.torvovik.core.conf.InformationConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementConfigConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementGroupConfigurationItemImpl;
import de.com.torvovik.core.conf.SortingConfigurationItemImpl;
import de.janitza.dataexport.common.core.AsposeCellsReport;
import de.janitza.dataexport.common.core.DeviceHelper;
import de.janitza.dataexport.common.core.UMG20CMHelper;
import de.janitza.dataexport.common.core.UMG801Helper;
import de.janitza.dataexport.common.core.UMG801InfoDataHolder;
import de.janitza.dataexport.common.core.UMG801Infos;
import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.devicelist.DeviceInformationListItem;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Current;
import de.janitza.pasw.value.core.common.values.Energy;
import de.janitza.pasw.value.core.common.values.Power;
import de.janitza.pasw.value.core.common.values.PowerRelated;
import de.janitza.pasw.value.core.common.values.Tariff;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;
import de.janitza.pasw.value.core.historical.api.IMeasureStatistics;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalEnergyProvider;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.api.project.Project;
import org.openide.util.Lookup;

/**
 * Report generator that keeps the collected data in lists of DataHolder objects and writes it
 * sequentially into m_Cells. It is run only through execute(), because later stages read lists and
 * flags filled by earlier ones.
 */
public class AuReReport extends AsposeCellsReport {

    /**
     * Values of the energy-type setting; they decide which Energy counter fills each channel's
     * custom value and which headline the custom column gets.
     */
    private static final int CONST_ACTIVE_ENERGY_CONSUMED = 0;
    private static final int CONST_ACTIVE_ENERGY_SUPPLIED = 1;
    private static final int CONST_ACTIVE_ENERGY = 2;

    /**
     * Values of the measure-point-type setting; getStatistics maps each one to a statistic, and
     * CONST_MIN is also used directly to fetch the cos phi minimum.
     */
    private static final int CONST_AVG = 0;
    private static final int CONST_MAX_AVG = 1;
    private static final int CONST_MAX = 2;
    private static final int CONST_MIN = 3;
    private static final int CONST_MIN_AVG = 4;

    /**
     * Row modes for writeDevice and slot selectors for setDevicePair; 1 and 2 match the feeder
     * setting of a configuration, while CONST_NO_DEVICE marks a device written without a partner.
     */
    private static final int CONST_DEVICE_A = 1;
    private static final int CONST_DEVICE_B = 2;
    private static final int CONST_NO_DEVICE = 3;

    /**
     * Name of both the template sheet that is read and the output sheet that is created.
     */
    private static final String CONST_OVERVIEW = "Overview";

    /**
     * Fill colours for exceeded limits (RED, paired with white text) and for values within limits
     * (GREEN); shared by data bars and cell styles.
     */
    private static final Color RED = Color.fromArgb(219, 58, 52);
    private static final Color GREEN = Color.fromArgb(125, 223, 100);

    private final IHistoricalEnergyProvider m_HistoricalEnergyProv;
    private final IHistoricalMeasuresProvider m_HistoricalMeasuresProv;
    private final InformationConfigurationItemImpl m_InformationConfiguration;
    private final IDeviceListConfigSubItem m_DeviceList;
    private final MeasurementGroupConfigurationItemImpl m_MeasurementGroup;
    private final MeasurementConfigConfigurationItemImpl m_MeasurementConfig;
    private final SortingConfigurationItemImpl m_Sorting;
    private final IDeviceTagFactory m_DevTagFac;

    /**
     * Time range in milliseconds, derived from the configured range; both values are multiplied by
     * 1,000,000 again whenever a history provider is queried.
     */
    final long m_Start;
    final long m_End;
    /**
     * One millisecond before the end, used only for display, so an end at midnight formats as the
     * previous day in writeOverview.
     */
    final long m_EndShow;

    /**
     * Read from the information configuration in the constructor, which replaces these initial
     * values; m_ShowCurrentTotals picks between group total rows with and without phase currents.
     */
    boolean m_ShowCurrentTotals = true;
    boolean m_ShowCosPhiMin = false;
    /**
     * Stays false until createConfigs finds a configuration with guaranteed power above zero; from
     * then on it selects the guaranteed-power template rows, the column layout and the extra
     * violation check.
     */
    boolean m_ShowGuaranteedPower = false;

    /**
     * Filled in the order devices, groups, configurations; lookups by id scan these lists linearly
     * and return the first match.
     */
    final List<DataHolder.GroupDataHolder> m_Groups;
    final List<DataHolder.ConfigurationDataHolder> m_Configurations;
    final List<DataHolder.DeviceDataHolder> m_Devices;

    final UMG801Helper m_UMG801Helper;
    final UMG801Infos m_UMG801Infos;

    /**
     * Cells of the template's Overview sheet; translateTemplate writes localised labels into them
     * and every copyTemplateRow(s) call reads rows from them.
     */
    Cells m_TemplateCells;

    /**
     * Output sheet and its cells; m_RowId is the next free row, and every write method starts
     * there and advances it past what it copied.
     */
    Worksheet m_Overview;
    Cells m_Cells;
    int m_RowId;

    /**
     * Selects which partial power totals of a group writeSum updates: the A-side, the B-side, or
     * the totals used for devices without a partner.
     */
    enum SumGroup {
        groupA,
        groupB,
        groupAll
    }

    /**
     * Only stores the inputs and reads settings; no history is queried until execute() runs.
     */
    public AuReReport(
            IHistoricalEnergyProvider histEnergyProv,
            IHistoricalMeasuresProvider histMeasuresProv,
            Project project,
            TimePeriodConfigItem cfgTimerange,
            IDeviceListConfigSubItem cfgDeviceList,
            InformationConfigurationItemImpl cfgInformation,
            MeasurementGroupConfigurationItemImpl cfgMeasurementGroups,
            MeasurementConfigConfigurationItemImpl cfgMeasurementConfig,
            SortingConfigurationItemImpl cfgSorting,
            String outputFilename,
            FileAction fileAction) {

        super(project, outputFilename, fileAction);

        m_HistoricalEnergyProv = histEnergyProv;
        m_HistoricalMeasuresProv = histMeasuresProv;
        m_DeviceList = cfgDeviceList;
        m_InformationConfiguration = cfgInformation;
        m_MeasurementGroup = cfgMeasurementGroups;
        m_MeasurementConfig = cfgMeasurementConfig;
        m_Sorting = cfgSorting;
        // The configured start and end are divided by one million, so m_Start and m_End hold the
        // milliseconds that SimpleDateFormat and the last-sync comparisons expect.
        m_Start = cfgTimerange.calculateStartTime() / 1_000_000L;
        m_End = cfgTimerange.calculateEndTime() / 1_000_000L;
        m_EndShow = m_End - 1L;
        m_ShowCurrentTotals = m_InformationConfiguration.getShowCurrentTotals().getValue();
        m_ShowCosPhiMin = m_InformationConfiguration.getShowCosPhiMin().getValue();
        m_Groups = new ArrayList<>();
        m_Configurations = new ArrayList<>();
        m_Devices = new ArrayList<>();
        // The tag factory comes from the global lookup; createValues needs it to tag every
        // statistics and energy query with its device.
        m_DevTagFac = Lookup.getDefault().lookup(IDeviceTagFactory.class);
        m_UMG801Helper = new UMG801Helper(m_Project);
        m_UMG801Infos = new UMG801Infos(m_Project);
    }

    /**
     * Fixed stage order. createValues needs m_Devices from createDevices. createConfigs needs the
     * channel values, the groups, and the devices. translateTemplate must run before
     * createWorksheetOverview, because that copies the already translated template sheet. Only
     * groups that received at least one pair get a block.
     */
    @Override
    public void execute() throws Exception {

        openWorkbook("/de/com/torvovik/template.xlsx");
        m_TemplateCells = m_Template.getWorksheets().get(CONST_OVERVIEW).getCells();

        // createConfigs reads channel currents filled by createValues and looks up groups from
        // createGroups, so these three calls cannot be reordered.
        createDevices();
        createValues();
        createGroups();
        createConfigs();
        translateTemplate();
        createWorksheetOverview();
        writeOverview();

        // Groups are written in creation order: the default group 0 first, then configured groups
        // in sorting order.
        for (DataHolder.GroupDataHolder gdh : m_Groups) {
            if (gdh.getPairs().size() > 0) {
                writeGroup(gdh);
            }
        }

        closeWorkbook();
    }

    /**
     * Group 0 always exists under the localised "Devices" name and takes configurations whose
     * sorting entry has group id 0.
     */
    private void createGroups() {
        DataHolder.GroupDataHolder gdh0 = new DataHolder.GroupDataHolder(0, Bundle.AuRe_AuReReport_Devices());
        m_Groups.add(gdh0);

        // When groups are switched off, no further groups are created; configurations with another
        // group id then find no group in createConfigs and appear only in the overview counts and
        // ranking.
        if (m_MeasurementGroup.getUseGroups().getValue()) {
            for (Integer groupId : m_Sorting.getGroupsData()) {
                DataHolder.GroupDataHolder gdh = new DataHolder.GroupDataHolder(groupId, m_MeasurementGroup.getGroupName(groupId).getValue());
                m_Groups.add(gdh);
            }
        }
    }

    /**
     * Turns each sorting entry into a ConfigurationDataHolder in sorting order, so that order also
     * decides how feeder partners are matched in setDevicePair.
     */
    private void createConfigs() throws Exception {
        for (SortingConfigurationItemImpl.DeviceSorting ds : m_Sorting.getDevicesData()) {
            int id = ds.getId();
            int deviceId = m_MeasurementConfig.getDeviceId(id);
            int groupId = ds.getGroupId();
            int feeder = m_MeasurementConfig.getFeeder(id);
            int feederId = m_MeasurementConfig.getFeederId(id);
            DeviceInformation di = m_MeasurementConfig.getDeviceInformation(deviceId);

            // A configuration whose device no longer has device information aborts the whole
            // report with a localised message.
            if (di == null) {
                throw new Exception(Bundle.AuRe_AuReReport_ErrorMessageDeviceDeleted());
            }
            boolean umg801 = DeviceHelper.hasDeviceMeasurementGroups(di);
            boolean umg20CM = m_MeasurementConfig.isDeviceUMG20CM(deviceId);
            int channelId = m_MeasurementConfig.getChannelId(id);

            DataHolder.ConfigurationDataHolder cdh = new DataHolder.ConfigurationDataHolder(
                    id,
                    m_MeasurementConfig.getDeviceDesc(id),
                    deviceId,
                    m_UMG801Helper.getDevice(deviceId),
                    m_MeasurementConfig.getFuse(id),
                    m_MeasurementConfig.getMonitoring(id),
                    m_MeasurementConfig.getMonitoringValue(id),
                    m_MeasurementConfig.getGuaranteedPower(id)
            );
            m_Configurations.add(cdh);

            // The flag is only ever switched on; one configuration with guaranteed power above
            // zero enables the guaranteed-power layout for the entire report.
            m_ShowGuaranteedPower = m_ShowGuaranteedPower || m_MeasurementConfig.getGuaranteedPower(id) > 0;

            cdh.setUMG801(umg801);

            if (umg801) {
                cdh.setUMG801MeasurementGroupMode(m_MeasurementConfig.getUMG801GroupMode(id));
                cdh.setBaseModule(m_UMG801Infos.isBaseModule(di));
            }

            // threshold type 1: threshold is a percentage of the fuse
            if (m_MeasurementConfig.getThresholdType(id) == 1) {
                // Example: threshold 80 with a 63 A fuse gives 80 × 0.01 × 63 = 50.4 A; any other
                // threshold type uses the stored threshold as is.
                cdh.setCurrentThreshold(m_MeasurementConfig.getThreshold(id) * 0.01 * cdh.getFuse());
            } else {
                cdh.setCurrentThreshold(m_MeasurementConfig.getThreshold(id));
            }

            cdh.setChannelId(channelId);

            // The device holder must exist in m_Devices, which holds only the devices selected in
            // the device list; its channel values were filled by createValues.
            DataHolder.DeviceDataHolder devcieDataHolder = getDevcieDataHolderByDevcieId(cdh.getDeviceId());

            // Single-measurement and N-channel configurations, and UMG20CM devices in the next
            // branch, take voltage type and current from their own channel. All other devices get
            // an effective current computed by AuReHelper from the device's channels and leave the
            // voltage type unset.
            if (cdh.isSingleMeasurement() || m_UMG801Infos.isNChannel(di, channelId)) {
                DataHolder.ChannelDataHolder channel = devcieDataHolder.getChannelForNr(channelId);
                cdh.setVoltageType(channel.getVoltageType());
                cdh.setCurrentEffective(channel.getCurrent());
            } else if (umg20CM) {
                DataHolder.ChannelDataHolder channel = devcieDataHolder.getChannelForNr(channelId);
                cdh.setVoltageType(channel.getVoltageType());
                cdh.setCurrentEffective(channel.getCurrent());
            } else {
                cdh.setCurrentEffective(AuReHelper.getCurrentEffective(devcieDataHolder));
            }

            // Configurations with an unknown group are still kept in m_Configurations, so they
            // count in the overview and ranking but get no row in any group block.
            DataHolder.GroupDataHolder gdh = getGroup(groupId);
            if (gdh == null) {
                continue;
            }

            // feeder and feederId decide whether the configuration stands alone or joins a partner
            // as side A or B.
            setDevicePair(gdh, cdh, feeder, feederId);
        }
    }

    /**
     * Counts only configured groups that received pairs; the default group 0 is excluded, and
     * writeOverview shows "-" when the count is zero.
     */
    public int getGroupCount() {
        int count = 0;
        for (DataHolder.GroupDataHolder gdh : m_Groups) {
            if (gdh.getId() != 0 && gdh.getPairs().size() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Places a configuration into a pair of the group. Matching uses configuration ids, not device
     * ids. Example: configuration 3 (feeder 0) creates a pair with A = 3; a later configuration 7
     * with feeder 2 and feederId 3 finds that pair and becomes its B.
     */
    public void setDevicePair(DataHolder.GroupDataHolder gdh, DataHolder.ConfigurationDataHolder cdh, int feeder, int feederId) {

        // Feeder 0 means no partner: the configuration always gets its own pair on side A.
        if (feeder == 0) {
            DataHolder.PairDataHolder pdh = new DataHolder.PairDataHolder();
            pdh.setDeviceA(cdh);
            gdh.getPairs().add(pdh);
            return;
        }

        // Only the first pair whose opposite side holds the configuration named by feederId is
        // completed; an existing value on the own side is overwritten.
        for (DataHolder.PairDataHolder pdh : gdh.getPairs()) {
            if (feeder == CONST_DEVICE_A) {
                if (pdh.getDeviceB() != null && pdh.getDeviceB().getId() == feederId) {
                    pdh.setDeviceA(cdh);
                    return;
                }
            } else if (feeder == CONST_DEVICE_B) {
                if (pdh.getDeviceA() != null && pdh.getDeviceA().getId() == feederId) {
                    pdh.setDeviceB(cdh);
                    return;
                }
            }
        }

        // No partner found yet, for example because the partner comes later in the sorting order.
        // The configuration opens a new pair on its own side, which the partner can later complete
        // through the loop above.
        DataHolder.PairDataHolder pair = new DataHolder.PairDataHolder();
        if (feeder == CONST_DEVICE_B) {
            pair.setDeviceB(cdh);
        } else if (feeder == CONST_DEVICE_A) {
            pair.setDeviceA(cdh);
        }
        gdh.getPairs().add(pair);
    }

    /**
     * Returns null when the device is not among the selected devices; most callers dereference the
     * result directly.
     */
    DataHolder.DeviceDataHolder getDevcieDataHolderByDevcieId(int deviceId) {
        for (DataHolder.DeviceDataHolder ddh : m_Devices) {
            if (ddh.getDeviceId() == deviceId) {
                return ddh;
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown id, which createConfigs treats as "do not place this
     * configuration".
     */
    DataHolder.GroupDataHolder getGroup(int id) {
        for (DataHolder.GroupDataHolder gdh : m_Groups) {
            if (gdh.getId() == id) {
                return gdh;
            }
        }
        return null;
    }

    /**
     * Creates one DeviceDataHolder per selected device. The last sync time is scaled like m_Start,
     * so writeDevice and writeSum can compare it with the start of the range.
     */
    private void createDevices() {
        List<DeviceInformationListItem> devices = m_DeviceList.getSelectedElementsList().getValue();

        for (DeviceInformationListItem mdl : devices) {
            DataHolder.DeviceDataHolder ddh = new DataHolder.DeviceDataHolder();
            DeviceInformation di = mdl.getDeviceInformation();

            ddh.setDeviceId(di.getDeviceId());
            ddh.setDevice(di.getDevice());
            ddh.setLastSync(di.getLastSynced() / 1_000_000L);
            ddh.setUMG801(DeviceHelper.hasDeviceMeasurementGroups(di));
            ddh.setUMG20CM(DeviceHelper.isUMG20CM(di));
            ddh.setVirtualModul(UMG801Helper.isVirtualMeterModul(di));
            m_Devices.add(ddh);
        }
    }

    /**
     * Fills each device's channels with statistics for the chosen measure-point type and, when an
     * energy type is set, with the energy over the range. Channels are addressed by their position
     * in the channel list; index 0 is always the SUM13 sum channel added first.
     */
    private void createValues() {
        int mpType = m_InformationConfiguration.getMeasurepointType().getValue();
        for (DataHolder.DeviceDataHolder ddh : m_Devices) {

            IDeviceTag devTag = m_DevTagFac.getInstance(ddh.getDevice());

            // The sum channel gets channel number 0 and is added before any other channel, so
            // getChannelForIndex(0) and getChannelForNr(0) both reach it.
            ddh.addChannel(TypeBuilder.of(Type.SUM13).build(), 0, Type.SUM13, false);

            // showChannels marks devices whose values are read per channel, so their sum channel
            // gets no power or cos phi. hasChannels marks devices whose sum channel gets no
            // current.
            final boolean singleMeasurement = ddh.isUMG801() ? m_UMG801Infos.isSingleMeasurement(ddh.getDevice().getLookup().lookup(DeviceInformation.class)) : false;
            final boolean showChannels = singleMeasurement || ddh.isUMG20CM();
            final boolean hasChannels = ddh.isUMG20CM() || ddh.isUMG801();

            // Devices that are neither UMG801 nor UMG20CM get fixed channels 1 to 4 for L1 to L4,
            // which puts L4 at list index 4.
            DeviceInformation di = ddh.getDevice().getLookup().lookup(DeviceInformation.class);
            if (ddh.isUMG801()) {
                ddh.setSingleMeasurement(singleMeasurement);
                UMG801InfoDataHolder umg801SystemInfo = m_UMG801Infos.getUMG801SystemInfo(di);
                if (umg801SystemInfo != null) {
                    umg801SystemInfo.getChannels().forEach(channelInfo -> {
                        ddh.addChannel(
                                channelInfo.getChannelIType(),
                                channelInfo.getChannelId(),
                                m_UMG801Infos.getVoltageReferenceForChannel(
                                        channelInfo.getChannelType(),
                                        di,
                                        channelInfo.getChannelId(),
                                        umg801SystemInfo.isBaseModule(),
                                        ddh.isVirtualModul()),
                                channelInfo.isNChannel()
                        );
                    });
                }
            } else if (ddh.isUMG20CM()) {
                UMG20CMHelper umg20CMHelper = new UMG20CMHelper();
                umg20CMHelper.getChannels(di).forEach(channelInfo -> {
                    ddh.addChannel(channelInfo.getChannelIType(), channelInfo.getChannelId(),
                            UMG20CMHelper.getVoltageReferenceForChannel(di.getDevice(), channelInfo.getChannelId()),
                            channelInfo.isNChannel());
                });
            } else {
                ddh.addChannel(TypeBuilder.of(Type.L1).build(), 1, Type.L1, false);
                ddh.addChannel(TypeBuilder.of(Type.L2).build(), 2, Type.L2, false);
                ddh.addChannel(TypeBuilder.of(Type.L3).build(), 3, Type.L3, false);
                ddh.addChannel(TypeBuilder.of(Type.L4).build(), 4, Type.L4, false);
            }

            // The Energy and the counter below sit in atomic holders only because the lambda
            // further down may capture only effectively final variables. An unknown energy type
            // leaves the reference null and skips the custom value.
            AtomicReference<Energy> usedEnergy = new AtomicReference<>();
            switch (m_InformationConfiguration.getEnergyType().getValue()) {
                case CONST_ACTIVE_ENERGY_CONSUMED:
                    usedEnergy.set(Energy.ActiveEnergyConsumed);
                    break;
                case CONST_ACTIVE_ENERGY_SUPPLIED:
                    usedEnergy.set(Energy.ActiveEnergySupplied);
                    break;
                case CONST_ACTIVE_ENERGY:
                    usedEnergy.set(Energy.ActiveEnergy);
                    break;
                default:
                    break;
            }

            // i is the channel's position in the list, counted in stream order, so i == 0 is the
            // sum channel and i == 4 is the fifth channel.
            AtomicInteger count = new AtomicInteger(0);
            ddh.getChannels().stream().forEach((channelDataHolder) -> {
                int i = count.getAndIncrement();
                IType itype = channelDataHolder.getChannelType();
                // The sum channel of a device with channels gets NaN instead of a queried current.
                double current = i == 0 && hasChannels ? Double.NaN : getStatistics(ValueBuilder.of(Current.Effective).type(itype).tagged(devTag).build(), mpType);
                // When the fifth channel has no current (for example no L4 data on a plain
                // device), the device is marked to take its neutral current from the sum channel
                // instead. writeDevice, setCellColor and writeSum follow that choice.
                if (i == 4) {
                    ddh.setUseSumForNeutralConductor(Double.isNaN(current));
                }
                ddh.getChannelForIndex(i).setCurrent(current);
                // The cos phi minimum always uses the minimum statistic, whatever measure-point
                // type is configured.
                ddh.getChannelForIndex(i).setCosPhi(i == 0 && showChannels ? Double.NaN : getStatistics(ValueBuilder.of(PowerRelated.CosPhi).type(itype).tagged(devTag).build(), mpType));
                ddh.getChannelForIndex(i).setCosPhiMin(i == 0 && showChannels ? Double.NaN : getStatistics(ValueBuilder.of(PowerRelated.CosPhi).type(itype).tagged(devTag).build(), CONST_MIN));
                ddh.getChannelForIndex(i).setPowerActive(i == 0 && showChannels ? Double.NaN : getStatistics(ValueBuilder.of(Power.Active).type(itype).tagged(devTag).build(), mpType));
                ddh.getChannelForIndex(i).setPowerApparent(i == 0 && showChannels ? Double.NaN : getStatistics(ValueBuilder.of(Power.Apparent).type(itype).tagged(devTag).build(), mpType));
                ddh.getChannelForIndex(i).setPowerReactive(i == 0 && showChannels ? Double.NaN : getStatistics(ValueBuilder.of(Power.Reactivefund).type(itype).tagged(devTag).build(), mpType));

                // Energy is fetched only for these channels: the sum channel of a device that is
                // neither UMG20CM nor single measurement, an N channel of a UMG801, index 4 of any
                // other device, and non-N, non-sum channels when values are read per channel.
                // Every other channel gets NaN.
                if (usedEnergy.get() != null) {
                    ddh.getChannelForIndex(i).setCustomValue(
                            !ddh.isUMG20CM() && !singleMeasurement && i == 0
                            || ddh.isUMG801() && channelDataHolder.isNChannel()
                            || !ddh.isUMG801() && i == 4
                            || i != 0 && !channelDataHolder.isNChannel() && showChannels
                            ? m_HistoricalEnergyProv.getEnergyDouble(ValueBuilder.of(usedEnergy.get()).type(itype).tariff(Tariff.Total).tagged(devTag).build(), m_Start * 1_000_000L, m_End * 1_000_000L)
                            : Double.NaN);
                }
            });

        }
    }

    /**
     * Returns the statistic chosen by mpType, or NaN when the provider throws
     * IllegalStateException (which is logged), returns null, or counted no samples.
     */
    private double getStatistics(IValue ivalue, int mpType) {

        final long start = m_Start * 1_000_000L;
        final long end = m_End * 1_000_000L;

        IMeasureStatistics statistics = null;
        try {
            statistics = m_HistoricalMeasuresProv.getStatistics(ivalue, start, end);
        } catch (IllegalStateException ex) {
            Logger.getLogger(AuReReport.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
            return Double.NaN;
        }

        if (statistics == null || statistics.getCount() < 1L) {
            return Double.NaN;
        }

        double value;

        // An unrecognised mpType falls back to the maximum.
        switch (mpType) {
            case CONST_AVG:
                value = statistics.getAverage();
                break;
            case CONST_MAX_AVG:
                value = statistics.getMaximumAverage();
                break;
            case CONST_MAX:
                value = statistics.getMaximum();
                break;
            case CONST_MIN:
                value = statistics.getMinimum();
                break;
            case CONST_MIN_AVG:
                value = statistics.getMinimumAverage();
                break;
            default:
                value = statistics.getMaximum();
                break;
        }

        return value;
    }

    /**
     * Creates the output sheet as a copy of the translated template sheet, then removes the 999
     * rows below the header. Only the template header stays, and rows are then copied in one after
     * another from m_RowId.
     */
    private void createWorksheetOverview() throws Exception {
        m_Overview = m_Workbook.getWorksheets().add(CONST_OVERVIEW);
        m_Overview.copy(m_Template.getWorksheets().get(CONST_OVERVIEW));
        m_Cells = m_Overview.getCells();

        // Removing the copied body rows is required, because every later block is copied from
        // m_TemplateCells into the space starting at T_HEAD_LEN.
        m_Cells.deleteRows(ReportConst.T_HEAD_LEN, 999);

        m_RowId = ReportConst.T_HEAD_LEN;
    }

    /**
     * Writes localised labels into the template's cells before the output sheet copies it. All
     * four room header variants are translated, whichever one getRowIndex later selects.
     */
    private void translateTemplate() {
        translateHeader();
        translateInformation();

        translateRoomWithGuaranteedPower();
        translateRoomWithoutGuaranteedPower();
        translateRoomWithGuaranteedPowerAndCosPhiMin();
        translateRoomWithoutGuaranteedPowerAndCosPhiMin();
    }

    /**
     * The date cell shows the day the report is generated, formatted dd.MM.yyyy in the default
     * locale, not the report range.
     */
    private void translateHeader() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        m_TemplateCells.get(0, 0).setValue(sdf.format(System.currentTimeMillis()));
        m_TemplateCells.get(0, 4).setValue(m_InformationConfiguration.getHeadline().getValue());
    }

    /**
     * Two label sets are written: rows 4 to 9, which also carry the ranking headings in rows 4 and
     * 5, and rows 12 to 17.
     */
    private void translateInformation() {
        m_TemplateCells.get(4, 0).setValue(Bundle.AuRe_AuReReport_Information());
        m_TemplateCells.get(5, 0).setValue(Bundle.AuRe_AuReReport_Timerange());
        m_TemplateCells.get(6, 0).setValue(Bundle.AuRe_AuReReport_Devices());
        m_TemplateCells.get(7, 0).setValue(Bundle.AuRe_AuReReport_Groups());
        m_TemplateCells.get(8, 0).setValue(Bundle.AuRe_AuReReport_Measurements());
        m_TemplateCells.get(9, 0).setValue(Bundle.AuRe_AuReReport_Violations());

        m_TemplateCells.get(4, 15).setValue(Bundle.AuRe_AuReReport_Ranking_WorkloadRanking());
        m_TemplateCells.get(5, 16).setValue(Bundle.AuRe_AuReReport_Ranking_Device());
        m_TemplateCells.get(5, 29).setValue(Bundle.AuRe_AuReReport_Ranking_Workload());
        m_TemplateCells.get(5, 35).setValue(Bundle.AuRe_AuReReport_Ranking_CurrentMax());
        m_TemplateCells.get(5, 38).setValue(Bundle.AuRe_AuReReport_Ranking_Threshold());
        m_TemplateCells.get(5, 42).setValue(Bundle.AuRe_AuReReport_Ranking_Reserve());

        m_TemplateCells.get(12, 0).setValue(Bundle.AuRe_AuReReport_Information());
        m_TemplateCells.get(13, 0).setValue(Bundle.AuRe_AuReReport_Timerange());
        m_TemplateCells.get(14, 0).setValue(Bundle.AuRe_AuReReport_Devices());
        m_TemplateCells.get(15, 0).setValue(Bundle.AuRe_AuReReport_Groups());
        m_TemplateCells.get(16, 0).setValue(Bundle.AuRe_AuReReport_Measurements());
        m_TemplateCells.get(17, 0).setValue(Bundle.AuRe_AuReReport_Violations());
    }

    private void translateRoomWithGuaranteedPower() {
        this.translateRoomWithGuaranteedPower(0);
    }

    private void translateRoomWithGuaranteedPowerAndCosPhiMin() {
        this.translateRoomWithGuaranteedPower(1);
    }

    /**
     * Translates the room header of a guaranteed-power variant. cosPhi 0 uses the block at
     * template row 21, and any other value uses row 89 and shifts the phase heading one column
     * left. A non-zero value also labels the cos phi minimum column and uses two-line power
     * headings.
     */
    private void translateRoomWithGuaranteedPower(int cosPhi) {
        int row = cosPhi == 0 ? 21 : 89;

        m_TemplateCells.get(row, 0).setValue(Bundle.AuRe_AuReReport_Room_Workload());
        // Headings here use getCol, which reads the current flags; these are still false at this
        // point, so the layout columns are the ones they produce then.
        m_TemplateCells.get(row, 29 - cosPhi).setValue(Bundle.AuRe_AuReReport_Room_Phases());
        m_TemplateCells.get(row, 43).setValue(Bundle.AuRe_AuReReport_Room_Power());

        m_TemplateCells.get(row + 1, getCol("DEVICE_DESC_COL")).setValue(Bundle.AuRe_AuReReport_Room_DeviceDesc());
        m_TemplateCells.get(row + 1, getCol("WORKLOAD_COL")).setValue(Bundle.AuRe_AuReReport_Room_Workload());
        m_TemplateCells.get(row + 1, getCol("CURRENT_MAX_COL")).setValue(Bundle.AuRe_AuReReport_Room_CurrentMax_1());
        m_TemplateCells.get(row + 2, getCol("CURRENT_MAX_COL")).setValue(Bundle.AuRe_AuReReport_Room_CurrentMax_2());
        m_TemplateCells.get(row + 1, getCol("THRESHOLD_COL")).setValue(Bundle.AuRe_AuReReport_Room_Threshold());
        m_TemplateCells.get(row + 1, getCol("RESERVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_Reserve_1());
        m_TemplateCells.get(row + 2, getCol("RESERVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_Reserve_2());
        m_TemplateCells.get(row + 1, getCol("L1_COL")).setValue(Bundle.AuRe_AuReReport_Room_PhaseL1());
        m_TemplateCells.get(row + 1, getCol("L2_COL")).setValue(Bundle.AuRe_AuReReport_Room_PhaseL2());
        m_TemplateCells.get(row + 1, getCol("L3_COL")).setValue(Bundle.AuRe_AuReReport_Room_PhaseL3());
        m_TemplateCells.get(row + 1, getCol("N_COL")).setValue(Bundle.AuRe_AuReReport_Room_PhaseN());
        m_TemplateCells.get(row + 1, getCol("COS_PHI_COL")).setValue(Bundle.AuRe_AuReReport_Room_CosPhi());
        if (cosPhi > 0) {
            m_TemplateCells.get(row + 1, getCol("COS_PHI_MIN_COL")).setValue(Bundle.AuRe_AuReReport_Room_CosPhiMin());
            m_TemplateCells.get(row + 1, getCol("POWER_ACTIVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActivePower_1());
            m_TemplateCells.get(row + 2, getCol("POWER_ACTIVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActivePower_2());
            m_TemplateCells.get(row + 1, getCol("POWER_APPARENT_COL")).setValue(Bundle.AuRe_AuReReport_Room_ApparentPower_1());
            m_TemplateCells.get(row + 2, getCol("POWER_APPARENT_COL")).setValue(Bundle.AuRe_AuReReport_Room_ApparentPower_2());
            m_TemplateCells.get(row + 1, getCol("POWER_REACTIVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_ReactivePower_1());
            m_TemplateCells.get(row + 2, getCol("POWER_REACTIVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_ReactivePower_2());
        } else {
            m_TemplateCells.get(row + 1, getCol("POWER_ACTIVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActivePower());
            m_TemplateCells.get(row + 1, getCol("POWER_APPARENT_COL")).setValue(Bundle.AuRe_AuReReport_Room_ApparentPower());
            m_TemplateCells.get(row + 1, getCol("POWER_REACTIVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_ReactivePower());
        }

        // The custom column heading follows the energy type; an unknown type leaves the heading as
        // it is in the template.
        switch (m_InformationConfiguration.getEnergyType().getValue()) {
            case CONST_ACTIVE_ENERGY_CONSUMED:
                m_TemplateCells.get(row + 1, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergyConsumed_1());
                m_TemplateCells.get(row + 2, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergyConsumed_2());
                break;
            case CONST_ACTIVE_ENERGY_SUPPLIED:
                m_TemplateCells.get(row + 1, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergySupplied_1());
                m_TemplateCells.get(row + 2, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergySupplied_2());
                break;
            case CONST_ACTIVE_ENERGY:
                m_TemplateCells.get(row + 1, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergy_1());
                m_TemplateCells.get(row + 2, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergy_2());
                break;
        }

        m_TemplateCells.get(row + 1, getCol("FUSE_COL")).setValue(Bundle.AuRe_AuReReport_Room_Fuse());
        m_TemplateCells.get(row + 1, getCol("GUARANTEED_POWER_COL")).setValue(Bundle.AuRe_AuReReport_Room_GuaranteedPower_1());
        m_TemplateCells.get(row + 2, getCol("GUARANTEED_POWER_COL")).setValue(Bundle.AuRe_AuReReport_Room_GuaranteedPower_2());
        m_TemplateCells.get(row + 1, getCol("POWER_RESERVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_PowerReserve_1());
        m_TemplateCells.get(row + 2, getCol("POWER_RESERVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_PowerReserve_2());
    }

    private void translateRoomWithoutGuaranteedPower() {
        this.translateRoomWithoutGuaranteedPower(0);
    }

    private void translateRoomWithoutGuaranteedPowerAndCosPhiMin() {
        this.translateRoomWithoutGuaranteedPower(2);
    }

    /**
     * Same as the guaranteed-power variant for the templates without guaranteed power. cosPhi 0
     * uses row 55; otherwise row 123 is used and the power heading moves right by cosPhi columns
     * (2 as called).
     */
    private void translateRoomWithoutGuaranteedPower(int cosPhi) {
        int row = cosPhi == 0 ? 55 : 123;

        m_TemplateCells.get(row, 0).setValue(Bundle.AuRe_AuReReport_Room_Workload());
        m_TemplateCells.get(row, 29).setValue(Bundle.AuRe_AuReReport_Room_Phases());
        m_TemplateCells.get(row, 43 + cosPhi).setValue(Bundle.AuRe_AuReReport_Room_Power());

        m_TemplateCells.get(row + 1, getCol("DEVICE_DESC_COL")).setValue(Bundle.AuRe_AuReReport_Room_DeviceDesc());
        m_TemplateCells.get(row + 1, getCol("WORKLOAD_COL")).setValue(Bundle.AuRe_AuReReport_Room_Workload());
        m_TemplateCells.get(row + 1, getCol("CURRENT_MAX_COL")).setValue(Bundle.AuRe_AuReReport_Room_CurrentMax_1());
        m_TemplateCells.get(row + 2, getCol("CURRENT_MAX_COL")).setValue(Bundle.AuRe_AuReReport_Room_CurrentMax_2());
        m_TemplateCells.get(row + 1, getCol("THRESHOLD_COL")).setValue(Bundle.AuRe_AuReReport_Room_Threshold());
        m_TemplateCells.get(row + 1, getCol("RESERVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_Reserve_1());
        m_TemplateCells.get(row + 2, getCol("RESERVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_Reserve_2());
        m_TemplateCells.get(row + 1, getCol("L1_COL")).setValue(Bundle.AuRe_AuReReport_Room_PhaseL1());
        m_TemplateCells.get(row + 1, getCol("L2_COL")).setValue(Bundle.AuRe_AuReReport_Room_PhaseL2());
        m_TemplateCells.get(row + 1, getCol("L3_COL")).setValue(Bundle.AuRe_AuReReport_Room_PhaseL3());
        m_TemplateCells.get(row + 1, getCol("N_COL")).setValue(Bundle.AuRe_AuReReport_Room_PhaseN());
        m_TemplateCells.get(row + 1, getCol("COS_PHI_COL")).setValue(Bundle.AuRe_AuReReport_Room_CosPhi());
        if (cosPhi > 0) {
            m_TemplateCells.get(row + 1, getCol("COS_PHI_MIN_COL")).setValue(Bundle.AuRe_AuReReport_Room_CosPhiMin());
        }
        m_TemplateCells.get(row + 1, getCol("POWER_ACTIVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActivePower());
        m_TemplateCells.get(row + 1, getCol("POWER_APPARENT_COL")).setValue(Bundle.AuRe_AuReReport_Room_ApparentPower());
        m_TemplateCells.get(row + 1, getCol("POWER_REACTIVE_COL")).setValue(Bundle.AuRe_AuReReport_Room_ReactivePower());

        switch (m_InformationConfiguration.getEnergyType().getValue()) {
            case CONST_ACTIVE_ENERGY_CONSUMED:
                m_TemplateCells.get(row + 1, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergyConsumed_1());
                m_TemplateCells.get(row + 2, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergyConsumed_2());
                break;
            case CONST_ACTIVE_ENERGY_SUPPLIED:
                m_TemplateCells.get(row + 1, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergySupplied_1());
                m_TemplateCells.get(row + 2, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergySupplied_2());
                break;
            case CONST_ACTIVE_ENERGY:
                m_TemplateCells.get(row + 1, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergy_1());
                m_TemplateCells.get(row + 2, getCol("CUSTOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_ActiveEnergy_2());
                break;
        }

        m_TemplateCells.get(row + 1, getCol("FUSE_COL")).setValue(Bundle.AuRe_AuReReport_Room_Fuse());
    }

    /**
     * Writes the information block, optionally with the top-five ranking and the logo, then moves
     * m_RowId past it. It sorts m_Configurations in place; groups keep their own pair references,
     * so their order is not affected.
     */
    void writeOverview() throws Exception {

        int rows = 0;
        int violations = 0;
        boolean showRanking = false;
        // The ranking variant copies 7 template rows but advances 8, and the plain variant copies
        // 6 and advances 7. One extra row is left empty below the block.
        if (m_InformationConfiguration.getShowRanking().getValue()) {
            this.copyTemplateRows(ReportConst.T_INFO_RANK_ROW, 7);
            showRanking = true;
            rows = 8;
        } else {
            this.copyTemplateRows(ReportConst.T_INFO_ONLY_ROW, 6);
            rows = 7;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        // Values go in column 6 below the block's first row: range, configuration count, group
        // count, measure-point type and violations.
        m_Cells.get(m_RowId + 1, 6).setValue(sdf.format(m_Start) + " - " + sdf.format(m_EndShow));
        m_Cells.get(m_RowId + 2, 6).setValue(m_Configurations.size());
        int groups = getGroupCount();
        m_Cells.get(m_RowId + 3, 6).setValue(groups == 0 ? "-" : Integer.valueOf(groups));

        // Only the average, maximum-average and maximum types write a label; the other types leave
        // the cell as copied.
        switch (m_InformationConfiguration.getMeasurepointType().getValue()) {
            case CONST_AVG:
                m_Cells.get(m_RowId + 4, 6).setValue(Bundle.Aure_AureReport_MeasurePointType_A());
                break;
            case CONST_MAX_AVG:
                m_Cells.get(m_RowId + 4, 6).setValue(Bundle.Aure_AureReport_MeasurePointType_B());
                break;
            case CONST_MAX:
                m_Cells.get(m_RowId + 4, 6).setValue(Bundle.Aure_AureReport_MeasurePointType_C());
                break;
        }

        // Each configuration can add up to two violations: one when the effective current exceeds
        // the threshold, and one for a negative power reserve when guaranteed power is shown. NaN
        // currents never count, because the comparison is false.
        for (DataHolder.ConfigurationDataHolder cdh : m_Configurations) {
            if (cdh.getCurrentEffective() > cdh.getCurrentThreshold()) {
                violations++;
            }
            if (m_ShowGuaranteedPower) {
                if (getPowerReserve(cdh) < 0) {
                    violations++;
                }
            }
        }

        m_Cells.get(m_RowId + 5, 6).setValue(violations);

        if (showRanking) {
            // Highest workload first, using DeviceRankingComparator.
            Collections.sort(m_Configurations, new DeviceRankingComparator());

            // the ranking shows the top five devices
            int pos = 0;
            for (DataHolder.ConfigurationDataHolder cdh : m_Configurations) {
                // Ranking rows start two rows below the block start, at column 16 for the name and
                // 35 and 38 for current and threshold.
                int row = m_RowId + 2 + pos;

                m_Cells.get(row, 16).setValue(cdh.getName());
                m_Cells.get(row, 35).setValue(AuReHelper.getDoubleFormatValue(cdh.getCurrentEffective()));
                m_Cells.get(row, 38).setValue(AuReHelper.getDoubleFormatValue(cdh.getCurrentThreshold()));
                addBar(row, 29, cdh.getCurrentEffective(), cdh.getCurrentThreshold());

                if (cdh.getCurrentEffective() > cdh.getCurrentThreshold()) {
                    Cell cell = m_Cells.get(row, 42);
                    Style style = cell.getStyle();
                    style.setForegroundColor(RED);
                    style.getFont().setColor(Color.getWhite());
                    cell.setStyle(style, true);
                }

                pos++;

                // pos reaches 5 after the fifth configuration, so at most five are listed; fewer
                // configurations give fewer rows.
                if (pos > 4) {
                    break;
                }
            }
        }

        // An image is only inserted when logos are enabled and the stored Base64 data is not
        // empty; it is anchored at row 3, column 46.
        if (m_InformationConfiguration.getShowLogo().getValue() && m_InformationConfiguration.getLogo().getValue().length() != 0) {
            addBase64DataImageToWorksheet(m_Overview, 3, 46, m_InformationConfiguration.getLogo().getValue(), 520, 125);
        }

        m_RowId += rows;
    }

    /**
     * Adds a one-cell data bar conditional format at the given row and column. The bar is red when
     * value exceeds threshold and green otherwise; a NaN value compares false and gets green.
     */
    void addBar(int row, int col, double value, double threshold) {
        int index = m_Overview.getConditionalFormattings().add();
        FormatConditionCollection fcc = m_Overview.getConditionalFormattings().get(index);

        CellArea ca = new CellArea();
        ca.StartRow = row;
        ca.EndRow = row;
        ca.StartColumn = col;
        ca.EndColumn = col;

        fcc.addArea(ca);

        // Each call adds a new conditional-format collection, so every ranking row and device row
        // carries its own bar rule.
        int idx = fcc.addCondition(3);

        FormatCondition cond = fcc.get(idx);
        DataBar dataBar = cond.getDataBar();
        dataBar.setMinLength(0);
        dataBar.setMaxLength(100);

        dataBar.getMinCfvo().setType(3);
        dataBar.getMinCfvo().setValue(0d);
        dataBar.getMaxCfvo().setType(3);
        dataBar.getMaxCfvo().setValue(1d);

        if (value > threshold) {
            dataBar.setColor(RED);
            Cell cell = m_Cells.get(row, col);
            Style style = cell.getStyle();
            cell.setStyle(style, true);
        } else {
            dataBar.setColor(GREEN);
        }
    }

    /**
     * Copies template rows into the output at the cursor without moving it; callers advance
     * m_RowId themselves. The source row is first mapped to the active template variant.
     */
    private void copyTemplateRows(int sourceRowIndex, int rowNumber) throws Exception {
        m_Cells.copyRows(m_TemplateCells, getRowIndex(sourceRowIndex), m_RowId, rowNumber);
    }

    private void copyTemplateRow(int sourceRowIndex) throws Exception {
        m_Cells.copyRow(m_TemplateCells, getRowIndex(sourceRowIndex), m_RowId);
    }

    // maps a row of the default room template to the matching template variant
    private int getRowIndex(int sourceRowIndex) {
        // Rows below 20 (header and information blocks) exist once and are never shifted.
        int rowIndex = sourceRowIndex;
        // The default room rows are laid out for guaranteed power without cos phi minimum. The
        // other three flag combinations add a fixed ReportConst offset, so callers always pass
        // default row numbers.
        if (sourceRowIndex >= 20) {
            if (m_ShowCosPhiMin) {
                if (m_ShowGuaranteedPower) {
                    rowIndex = sourceRowIndex + ReportConst.WITH_GUARANATEED_POWER_AND_COS_PHI_MIN_ROW;
                } else {
                    rowIndex = sourceRowIndex + ReportConst.WITHOUT_GUARANATEED_POWER_AND_COS_PHI_MIN_ROW;
                }
            } else {
                if (!m_ShowGuaranteedPower) {
                    rowIndex = sourceRowIndex + ReportConst.WITHOUT_GUARANATEED_POWER_ROW;
                }
            }
        }
        return rowIndex;
    }

    /**
     * Returns -1, 2 or 0 for the same flag combinations that getRowIndex and getCol distinguish.
     */
    private int getOffset() {
        int offset = 0;
        if (m_ShowCosPhiMin) {
            if (m_ShowGuaranteedPower) {
                offset = -1;
            } else {
                offset = 2;
            }
        }
        return offset;
    }

    /**
     * Writes one group: a four-row header with the group name, one row per configuration with
     * alternating shading, optional total rows, and a closing row. The group's running sums are
     * filled while the device rows are written.
     */
    void writeGroup(DataHolder.GroupDataHolder gdh) throws Exception {
        // The group header comes from default room row 20 and spans 4 rows; m_RowId then points at
        // the first device row.
        copyTemplateRows(20, 4);
        m_Cells.get(m_RowId, getCol("ROOM_COL")).setValue(gdh.getName());
        m_RowId += 4;

        int groupRowId = 0;
        boolean hasFeeder = false;

        for (DataHolder.PairDataHolder pair : gdh.getPairs()) {

            // A B device whose A partner is not in this group stands alone, like an A device
            // without partner.
            if (pair.getDeviceA() == null) {
                // This rewrites the pair in place, so a group written again would see the B device
                // as A.
                pair.setDeviceA(pair.getDeviceB());
                pair.setDeviceB(null);
            }

            // The device holder is looked up by the configuration's device id; several
            // configurations of the same device share one holder and its channel values.
            DataHolder.DeviceDataHolder ddhDeviceA = getDevcieDataHolderByDevcieId(pair.getDeviceA().getDeviceId());

            // A complete pair is written as an A row followed by a B row. Each row's values go
            // into the A or B partial sums as well as the shared totals.
            if (pair.getDeviceB() != null) {
                writeDevice(pair.getDeviceA(), groupRowId % 2, CONST_DEVICE_A);
                groupRowId++;

                writeSumA(pair.getDeviceA(), gdh, ddhDeviceA);

                writeDevice(pair.getDeviceB(), groupRowId % 2, CONST_DEVICE_B);
                groupRowId++;

                DataHolder.DeviceDataHolder ddhDeviceB = getDevcieDataHolderByDevcieId(pair.getDeviceB().getDeviceId());

                writeSumB(pair.getDeviceB(), gdh, ddhDeviceB);

                hasFeeder = true;
                try (InputStream is = this.getClass().getResourceAsStream("/de/com/torvovik/feeder.png")) {
                    // The feeder picture spans from two rows above the cursor to the cursor, that
                    // is, across the A and B rows just written.
                    m_Overview.getPictures().add(m_RowId - 2, ReportConst.T_ROW_FEEDER_COL, m_RowId, 1, is);
                }
            } else {
                writeDevice(pair.getDeviceA(), groupRowId % 2, CONST_NO_DEVICE);
                groupRowId++;

                writeSum(pair.getDeviceA(), gdh, ddhDeviceA);
            }
        }

        // Totals are only written for groups with more than one pair; a single pair gets no total
        // row.
        if (gdh.getPairs().size() > 1) {
            if (hasFeeder) {
                // With at least one feeder pair, three total rows follow: A, B and overall.
                // Template rows 32 or 48 are used depending on whether phase current totals are
                // shown.
                this.copyTemplateRows(m_ShowCurrentTotals ? 32 : 48, 3);

                m_Cells.get(m_RowId, getCol("ROOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_SumA());
                m_Cells.get(m_RowId + 1, getCol("ROOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_SumB());
                m_Cells.get(m_RowId + 2, getCol("ROOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_Sum());

                // The true argument of getSum is also passed for every power and energy total,
                // while the phase current totals call getSum without it.
                m_Cells.get(m_RowId, getCol("POWER_ACTIVE_COL")).setValue(gdh.getSumPowerActiveA().getSum(true));
                m_Cells.get(m_RowId, getCol("POWER_APPARENT_COL")).setValue(gdh.getSumPowerApparentA().getSum(true));
                m_Cells.get(m_RowId, getCol("POWER_REACTIVE_COL")).setValue(gdh.getSumPowerReactiveA().getSum(true));

                m_Cells.get(m_RowId + 1, getCol("POWER_ACTIVE_COL")).setValue(gdh.getSumPowerActiveB().getSum(true));
                m_Cells.get(m_RowId + 1, getCol("POWER_APPARENT_COL")).setValue(gdh.getSumPowerApparentB().getSum(true));
                m_Cells.get(m_RowId + 1, getCol("POWER_REACTIVE_COL")).setValue(gdh.getSumPowerReactiveB().getSum(true));

                if (m_ShowCurrentTotals) {
                    m_Cells.get(m_RowId + 2, getCol("L1_COL")).setValue(gdh.getSumL1().getSum());
                    m_Cells.get(m_RowId + 2, getCol("L2_COL")).setValue(gdh.getSumL2().getSum());
                    m_Cells.get(m_RowId + 2, getCol("L3_COL")).setValue(gdh.getSumL3().getSum());
                    m_Cells.get(m_RowId + 2, getCol("N_COL")).setValue(gdh.getSumN().getSum());
                }

                m_Cells.get(m_RowId + 2, getCol("POWER_ACTIVE_COL")).setValue(gdh.getSumPowerActive().getSum(true));
                m_Cells.get(m_RowId + 2, getCol("POWER_APPARENT_COL")).setValue(gdh.getSumPowerApparent().getSum(true));
                m_Cells.get(m_RowId + 2, getCol("POWER_REACTIVE_COL")).setValue(gdh.getSumPowerReactive().getSum(true));
                m_Cells.get(m_RowId + 2, getCol("CUSTOM_COL")).setValue(gdh.getSumCustomValue().getSum(true));
                m_RowId += 3;
            } else {
                // Without feeder pairs a single overall total row is written, from template row 35
                // or 51.
                this.copyTemplateRow(m_ShowCurrentTotals ? 35 : 51);

                m_Cells.get(m_RowId, getCol("ROOM_COL")).setValue(Bundle.AuRe_AuReReport_Room_Sum());

                if (m_ShowCurrentTotals) {
                    m_Cells.get(m_RowId, getCol("L1_COL")).setValue(gdh.getSumL1().getSum());
                    m_Cells.get(m_RowId, getCol("L2_COL")).setValue(gdh.getSumL2().getSum());
                    m_Cells.get(m_RowId, getCol("L3_COL")).setValue(gdh.getSumL3().getSum());
                    m_Cells.get(m_RowId, getCol("N_COL")).setValue(gdh.getSumN().getSum());
                }

                m_Cells.get(m_RowId, getCol("POWER_ACTIVE_COL")).setValue(gdh.getSumPowerActive().getSum(true));
                m_Cells.get(m_RowId, getCol("POWER_APPARENT_COL")).setValue(gdh.getSumPowerApparent().getSum(true));
                m_Cells.get(m_RowId, getCol("POWER_REACTIVE_COL")).setValue(gdh.getSumPowerReactive().getSum(true));
                m_Cells.get(m_RowId, getCol("CUSTOM_COL")).setValue(gdh.getSumCustomValue().getSum(true));

                m_RowId++;
            }
        }

        // Template row 38 closes every group block, whether or not totals were written.
        this.copyTemplateRow(38);
        m_RowId++;
    }

    // shifts columns behind the cos phi min column depending on the active template variant
    private int getCol(String colName) {
        // Columns are defined for the default layout. With the cos phi minimum shown, columns
        // after COS_PHI_MIN_COL move. With guaranteed power, the three power columns move by +2,
        // +1 and 0 and all other later columns by -1. Without guaranteed power, every later column
        // moves by +2.
        int colNumber = ReportConst.getColNumber(colName);

        if (m_ShowCosPhiMin) {
            if (m_ShowGuaranteedPower) {
                if (colNumber >= ReportConst.getColNumber("COS_PHI_MIN_COL") && !colName.equals("COS_PHI_MIN_COL")) {
                    switch (colName) {
                        case "POWER_ACTIVE_COL":
                            return colNumber + 2;
                        case "POWER_APPARENT_COL":
                            return colNumber + 1;
                        case "POWER_REACTIVE_COL":
                            return colNumber;
                        default:
                            return colNumber - 1;
                    }
                }
            } else {
                if (colNumber >= ReportConst.getColNumber("COS_PHI_MIN_COL") && !colName.equals("COS_PHI_MIN_COL")) {
                    return colNumber + 2;
                }
            }
        }

        return colNumber;
    }

    /**
     * Writes one configuration row. greyWhite (0 or 1) picks the shaded or plain template row and
     * mode picks the A, B or stand-alone row style. The row always advances m_RowId by one.
     */
    void writeDevice(DataHolder.ConfigurationDataHolder configurationDataHolder, int greyWhite, int mode) throws Exception {
        DataHolder.DeviceDataHolder ddh = getDevcieDataHolderByDevcieId(configurationDataHolder.getDeviceId());

        // Unavailable devices keep their row but get a localised "not connected" suffix after the
        // name.
        String deviceDescription = ddh.isAvailable() ? configurationDataHolder.getName() : configurationDataHolder.getName().concat(" ").concat(Bundle.AuRe_AuReReport_DeviceNotConnected());

        // A device last synced before the range start cannot have data for it. It gets a template
        // row from 40 to 45 with only name, threshold, fuse and guaranteed power, and writeSum
        // skips it by the same test.
        if (ddh.getLastSync() < m_Start) {
            switch (mode) {
                case CONST_DEVICE_A:
                    this.copyTemplateRow(greyWhite == 0 ? 42 : 43);
                    break;
                case CONST_DEVICE_B:
                    this.copyTemplateRow(greyWhite == 0 ? 44 : 45);
                    break;
                default:
                    this.copyTemplateRow(greyWhite == 0 ? 40 : 41);
                    break;
            }

            m_Cells.get(m_RowId, getCol("DEVICE_DESC_COL")).setValue(deviceDescription);
            m_Cells.get(m_RowId, getCol("THRESHOLD_COL")).setValue(AuReHelper.getDoubleFormatValue(configurationDataHolder.getCurrentThreshold()));
            m_Cells.get(m_RowId, getCol("FUSE_COL")).setValue(AuReHelper.getDoubleFormatValue(configurationDataHolder.getFuse()));

            if (m_ShowGuaranteedPower) {
                m_Cells.get(m_RowId, getCol("GUARANTEED_POWER_COL")).setValue(configurationDataHolder.getGuaranteedPower());
            }

            m_RowId++;
            return;
        }

        // Devices with data use template rows 25 to 30: 25/26 for A, 27/28 for B, 29/30 for
        // stand-alone devices.
        switch (mode) {
            case CONST_DEVICE_A:
                this.copyTemplateRow(greyWhite == 0 ? 25 : 26);
                break;
            case CONST_DEVICE_B:
                this.copyTemplateRow(greyWhite == 0 ? 27 : 28);
                break;
            default:
                this.copyTemplateRow(greyWhite == 0 ? 29 : 30);
                break;
        }

        m_Cells.get(m_RowId, getCol("DEVICE_DESC_COL")).setValue(deviceDescription);

        final int channelId = configurationDataHolder.getChannelId();
        final DataHolder.ChannelDataHolder channelDataHolder = ddh.getChannelForNr(channelId);

        // A configured channel number the device does not have leaves channelDataHolder null, and
        // the row is filled with NaN-formatted values instead.
        if (channelDataHolder != null) {
            // The workload bar is placed at the fixed column 15, not through getCol.
            addBar(m_RowId, 15, configurationDataHolder.getCurrentEffective(), configurationDataHolder.getCurrentThreshold());

            m_Cells.get(m_RowId, getCol("CURRENT_MAX_COL")).setValue(AuReHelper.getDoubleFormatValue(configurationDataHolder.getCurrentEffective()));
            m_Cells.get(m_RowId, getCol("THRESHOLD_COL")).setValue(AuReHelper.getDoubleFormatValue(configurationDataHolder.getCurrentThreshold()));

            // The reserve cell is coloured red when the effective current exceeds the threshold;
            // the phase cells of an unavailable device are also red.
            if (configurationDataHolder.getCurrentEffective() > configurationDataHolder.getCurrentThreshold()) {
                setCellColorRed(getCol("RESERVE_COL"));
            }

            if (!ddh.isAvailable()) {
                setCellColorRed(getCol("L1_COL"));
                setCellColorRed(getCol("L2_COL"));
                setCellColorRed(getCol("L3_COL"));
                setCellColorRed(getCol("N_COL"));
            }

            m_Cells.get(m_RowId, getCol("L1_COL")).setValue(
                    AuReHelper.getDoubleFormatValue(getCurrentValue(configurationDataHolder, ddh, Type.L1))
            );
            m_Cells.get(m_RowId, getCol("L2_COL")).setValue(
                    AuReHelper.getDoubleFormatValue(getCurrentValue(configurationDataHolder, ddh, Type.L2))
            );
            m_Cells.get(m_RowId, getCol("L3_COL")).setValue(
                    AuReHelper.getDoubleFormatValue(getCurrentValue(configurationDataHolder, ddh, Type.L3))
            );

            setCellColor(configurationDataHolder);

            // The N column reads channel 4 unless the device takes its neutral current from the
            // sum. In that case the configuration's own channel is read, and isNChannel is then
            // always true.
            int channelIdForN = ddh.useSumForNeutralConductor() ? channelId : 4;
            boolean isNChannel = channelIdForN == channelId;
            // The N value is NaN for unavailable devices, UMG20CM devices, and UMG801 devices,
            // except virtual modules whose N channel is the configuration's channel; all other
            // devices show the selected channel's current.
            m_Cells.get(m_RowId, getCol("N_COL")).setValue(
                    AuReHelper.getDoubleFormatValue(
                            ddh.isUMG801() && (!ddh.isVirtualModul() || !isNChannel)
                            || ddh.isUMG20CM() || !ddh.isAvailable()
                            ? Double.NaN
                            : ddh.getChannelForNr(channelIdForN).getCurrent()));
            m_Cells.get(m_RowId, getCol("COS_PHI_COL")).setValue(AuReHelper.getDoubleFormatValue(channelDataHolder.getCosPhi()));
            if (m_ShowCosPhiMin) {
                m_Cells.get(m_RowId, getCol("COS_PHI_MIN_COL")).setValue(AuReHelper.getDoubleFormatValue(channelDataHolder.getCosPhiMin()));
            }
            m_Cells.get(m_RowId, getCol("POWER_ACTIVE_COL")).setValue(AuReHelper.getDoubleFormatValue(channelDataHolder.getPowerActive(), true));
            m_Cells.get(m_RowId, getCol("POWER_APPARENT_COL")).setValue(AuReHelper.getDoubleFormatValue(channelDataHolder.getPowerApparent(), true));
            m_Cells.get(m_RowId, getCol("POWER_REACTIVE_COL")).setValue(AuReHelper.getDoubleFormatValue(channelDataHolder.getPowerReactive(), true));
            m_Cells.get(m_RowId, getCol("CUSTOM_COL")).setValue(AuReHelper.getDoubleFormatValue(channelDataHolder.getCustomValue(), true));
            m_Cells.get(m_RowId, getCol("FUSE_COL")).setValue(AuReHelper.getDoubleFormatValue(configurationDataHolder.getFuse()));

            if (m_ShowGuaranteedPower) {
                m_Cells.get(m_RowId, getCol("GUARANTEED_POWER_COL")).setValue(configurationDataHolder.getGuaranteedPower());
                double powerReserve = getPowerReserve(configurationDataHolder);
                m_Cells.get(m_RowId, getCol("POWER_RESERVE_COL")).setValue(powerReserve);

                if (powerReserve < 0) {
                    setCellColorRed(getCol("POWER_RESERVE_COL"));
                }
            }
        } else {
            m_Cells.get(m_RowId, getCol("CURRENT_MAX_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("L1_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("L2_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("L3_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("N_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("COS_PHI_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("COS_PHI_MIN_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("POWER_ACTIVE_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("POWER_APPARENT_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("POWER_REACTIVE_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("CUSTOM_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("GUARANTEED_POWER_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
            m_Cells.get(m_RowId, getCol("POWER_RESERVE_COL")).setValue(AuReHelper.getDoubleFormatValue(Double.NaN));
        }

        m_RowId++;
    }

    /**
     * Current for one phase column. Single-measurement, N-channel and UMG20CM configurations show
     * their own channel's current only in the column matching their voltage type and NaN
     * elsewhere. Other configurations show the channel whose voltage type is that phase.
     */
    private double getCurrentValue(DataHolder.ConfigurationDataHolder configurationDataHolder, DataHolder.DeviceDataHolder ddh, Type type) {
        if (!ddh.isAvailable()) {
            return Double.NaN;
        }

        // Passes the device information from the device lookup to isNChannel, as createConfigs
        // does.
        boolean single = configurationDataHolder.isSingleMeasurement() || m_UMG801Infos.isNChannel(ddh.getDevice().getLookup().lookup(DeviceInformation.class), configurationDataHolder.getChannelId()) || ddh.isUMG20CM();

        if (single) {
            if (configurationDataHolder.getVoltageType() != null && configurationDataHolder.getVoltageType() == type) {
                return ddh.getChannelForNr(configurationDataHolder.getChannelId()).getCurrent();
            }
            return Double.NaN;
        }

        DataHolder.ChannelDataHolder phaseChannel = ddh.getChannelForVoltageType(type);
        if (phaseChannel != null) {
            return phaseChannel.getCurrent();
        }

        return Double.NaN;
    }

    /**
     * Reserve is guaranteed power minus active power scaled by 0.001. Example: guaranteed 10 and
     * active 7500 give 10 - 7.5 = 2.5. Zero guaranteed power or NaN active power gives 0, which is
     * never a violation.
     */
    private double getPowerReserve(DataHolder.ConfigurationDataHolder configurationDataHolder) {
        DataHolder.DeviceDataHolder ddh = getDevcieDataHolderByDevcieId(configurationDataHolder.getDeviceId());
        double powerReserve = 0;

        if (configurationDataHolder.getGuaranteedPower() != 0 && !Double.isNaN(ddh.getChannelForNr(configurationDataHolder.getChannelId()).getPowerActive())) {
            powerReserve = configurationDataHolder.getGuaranteedPower() - ddh.getChannelForNr(configurationDataHolder.getChannelId()).getPowerActive() * 0.001;
        }

        return powerReserve;
    }

    /**
     * Colours the cell at the cursor row red with white text, keeping its other style settings.
     */
    private void setCellColorRed(int col) {
        Cell cell = m_Cells.get(m_RowId, col);
        Style style = cell.getStyle();
        style.setForegroundColor(RED);
        style.getFont().setColor(Color.getWhite());
        cell.setStyle(style, true);
    }

    /**
     * When monitoring is on and a neutral current exists, the N cell turns red or green by its
     * share of the threshold. Example: 12 A neutral with a 40 A threshold is 30 %, which is red
     * against a monitoring value of 25.
     */
    private void setCellColor(DataHolder.ConfigurationDataHolder cdh) {
        DataHolder.DeviceDataHolder ddh = getDevcieDataHolderByDevcieId(cdh.getDeviceId());
        // The neutral current comes from the sum channel (0) or channel 4, matching the choice
        // made in createValues.
        int channelForN = ddh.useSumForNeutralConductor() ? 0 : 4;
        if (cdh.getMonitoring() && !Double.isNaN(ddh.getChannelForIndex(channelForN).getCurrent())) {
            Cell cell = m_Cells.get(m_RowId, getCol("N_COL"));
            Style style = cell.getStyle();

            double prozent = (ddh.getChannelForNr(channelForN).getCurrent() * 100) / cdh.getCurrentThreshold();

            if (prozent >= cdh.getMonitoringValue()) {
                style.setForegroundColor(RED);
                style.getFont().setColor(Color.getWhite());
            } else {
                style.setForegroundColor(GREEN);
            }

            cell.setStyle(style, true);
        }
    }

    /**
     * writeSumA, writeSumB and the three-argument writeSum differ only in the SumGroup they pass.
     */
    private void writeSumA(DataHolder.ConfigurationDataHolder deviceConfig, DataHolder.GroupDataHolder gdh, DataHolder.DeviceDataHolder deviceDataA) {
        writeSum(deviceConfig, gdh, deviceDataA, SumGroup.groupA);
    }

    private void writeSumB(DataHolder.ConfigurationDataHolder deviceConfig, DataHolder.GroupDataHolder gdh, DataHolder.DeviceDataHolder deviceDataB) {
        writeSum(deviceConfig, gdh, deviceDataB, SumGroup.groupB);
    }

    private void writeSum(DataHolder.ConfigurationDataHolder deviceConfig, DataHolder.GroupDataHolder gdh, DataHolder.DeviceDataHolder deviceData) {
        writeSum(deviceConfig, gdh, deviceData, SumGroup.groupAll);
    }

    /**
     * Adds one configuration's values to the group's running sums. Active power always goes into
     * the overall total. Apparent and reactive power go only into the A, B or overall total named
     * by sumGroup, and energy always into the overall custom total.
     */
    private void writeSum(DataHolder.ConfigurationDataHolder configurationDataHolder, DataHolder.GroupDataHolder gdh, DataHolder.DeviceDataHolder ddh, SumGroup sumGroup) {
        // Devices without data in the range add nothing, in line with the reduced row writeDevice
        // writes for them.
        if (ddh.getLastSync() < m_Start) {
            return;
        }

        int channelNr = configurationDataHolder.getChannelId();
        // Channel 0 is the whole device: all three phase currents are added from the channels with
        // matching voltage types, and its sum channel supplies power and energy.
        if (channelNr == 0) {
            if (ddh.isAvailable()) {
                gdh.getSumL1().add(ddh.getChannelForVoltageType(Type.L1).getCurrent());
                gdh.getSumL2().add(ddh.getChannelForVoltageType(Type.L2).getCurrent());
                gdh.getSumL3().add(ddh.getChannelForVoltageType(Type.L3).getCurrent());
                // UMG801 configurations on channel 0 add no neutral current.
                if (!configurationDataHolder.isUMG801()) {
                    gdh.getSumN().add(ddh.getChannelForIndex(ddh.useSumForNeutralConductor() ? 0 : 4).getCurrent());
                }
            }

            // Power values are added even for unavailable devices; only the phase and neutral
            // currents require availability.
            gdh.getSumPowerActive().add(ddh.getChannelForIndex(0).getPowerActive());

            switch (sumGroup) {
                case groupA:
                    gdh.getSumPowerActiveA().add(ddh.getChannelForIndex(0).getPowerActive());
                    gdh.getSumPowerApparentA().add(ddh.getChannelForIndex(0).getPowerApparent());
                    gdh.getSumPowerReactiveA().add(ddh.getChannelForIndex(0).getPowerReactive());
                    break;
                case groupB:
                    gdh.getSumPowerActiveB().add(ddh.getChannelForIndex(0).getPowerActive());
                    gdh.getSumPowerApparentB().add(ddh.getChannelForIndex(0).getPowerApparent());
                    gdh.getSumPowerReactiveB().add(ddh.getChannelForIndex(0).getPowerReactive());
                    break;
                case groupAll:
                    gdh.getSumPowerApparent().add(ddh.getChannelForIndex(0).getPowerApparent());
                    gdh.getSumPowerReactive().add(ddh.getChannelForIndex(0).getPowerReactive());
                    break;
            }

            gdh.getSumCustomValue().add(ddh.getChannelForIndex(0).getCustomValue());
        } else {
            // A single channel adds its current only to the phase sum of its own voltage type; L4
            // and other types add nothing.
            if (ddh.isAvailable() && configurationDataHolder.getVoltageType() != null) {
                switch (configurationDataHolder.getVoltageType()) {
                    case L1:
                        gdh.getSumL1().add(ddh.getChannelForNr(channelNr).getCurrent());
                        break;
                    case L2:
                        gdh.getSumL2().add(ddh.getChannelForNr(channelNr).getCurrent());
                        break;
                    case L3:
                        gdh.getSumL3().add(ddh.getChannelForNr(channelNr).getCurrent());
                        break;
                }
            } else if (configurationDataHolder.getVoltageType() == null && configurationDataHolder.isUMG801()) {
                // A UMG801 channel without voltage type adds to the neutral sum only on a virtual
                // module and only when it is an N channel.
                if (ddh.isVirtualModul()) {
                    if (ddh.getChannelForIndex(channelNr).isNChannel()) {
                        gdh.getSumN().add(ddh.getChannelForIndex(channelNr).getCurrent());
                    }
                }
            }

            gdh.getSumPowerActive().add(ddh.getChannelForNr(channelNr).getPowerActive());

            switch (sumGroup) {
                case groupA:
                    gdh.getSumPowerActiveA().add(ddh.getChannelForNr(channelNr).getPowerActive());
                    gdh.getSumPowerApparentA().add(ddh.getChannelForNr(channelNr).getPowerApparent());
                    gdh.getSumPowerReactiveA().add(ddh.getChannelForNr(channelNr).getPowerReactive());
                    break;
                case groupB:
                    gdh.getSumPowerActiveB().add(ddh.getChannelForNr(channelNr).getPowerActive());
                    gdh.getSumPowerApparentB().add(ddh.getChannelForNr(channelNr).getPowerApparent());
                    gdh.getSumPowerReactiveB().add(ddh.getChannelForNr(channelNr).getPowerReactive());
                    break;
                case groupAll:
                    gdh.getSumPowerApparent().add(ddh.getChannelForNr(channelNr).getPowerApparent());
                    gdh.getSumPowerReactive().add(ddh.getChannelForNr(channelNr).getPowerReactive());
                    break;
            }

            gdh.getSumCustomValue().add(ddh.getChannelForNr(channelNr).getCustomValue());
        }
    }

    /**
     * Orders configurations by workload, highest first, with ties broken by name. Workload is
     * effective current divided by the threshold, with thresholds below 1 treated as 1 and NaN
     * currents as 0.
     */
    class DeviceRankingComparator implements Comparator<DataHolder.ConfigurationDataHolder> {

        @Override
        public int compare(DataHolder.ConfigurationDataHolder a, DataHolder.ConfigurationDataHolder b) {
            double workloadA = 0;
            double workloadB = 0;
            // Example: 30 A against 25 A gives 1.2 and 45 A against 50 A gives 0.9, so the first
            // ranks higher; a 0.5 A threshold divides by 1.
            if (!Double.isNaN(a.getCurrentEffective())) {
                workloadA = a.getCurrentEffective() / Math.max(1d, a.getCurrentThreshold());
            }
            if (!Double.isNaN(b.getCurrentEffective())) {
                workloadB = b.getCurrentEffective() / Math.max(1d, b.getCurrentThreshold());
            }

            // Returning 1 when a is smaller sorts in descending workload order.
            if (workloadA < workloadB) {
                return 1;
            } else if (workloadA > workloadB) {
                return -1;
            } else {
                return a.getName().compareTo(b.getName());
            }
        }
    }
}
