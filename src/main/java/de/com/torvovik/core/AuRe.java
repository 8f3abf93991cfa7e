/*
 * Connects the report to the host's script interface. loadConfiguration builds the five
 * configuration items and hands each later item the earlier ones it reads, then loads them all
 * from one loader and sets their failure flags. The fields it fills are shared state for the other
 * methods: saveConfiguration and execute use them unchanged, so both expect loadConfiguration to
 * have run first. execute passes the same item instances to AuReReport, so the report sees any
 * edits made on the pages after loading.
 */
package de.com.torvovik.core;

import de.com.torvovik.core.conf.InformationConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementConfigConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementGroupConfigurationItemImpl;
import de.com.torvovik.core.conf.SortingConfigurationItemImpl;
import de.janitza.dataexport.common.core.UMG801ConfigurationItemImpl;
import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalEnergyProvider;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import java.util.List;

import org.netbeans.api.project.Project;

/**
 * The AuRe script: creates and joins the configuration items, loads and saves them and writes the
 * report.
 */
public class AuRe implements IGridVisScript {

    /**
     * Set only by loadConfiguration; execute passes these exact instances to the report.
     */
    private ConfigurationItemDeviceListAuRe m_DeviceList;
    private InformationConfigurationItemImpl m_Information;
    private MeasurementGroupConfigurationItemImpl m_Groups;
    private MeasurementConfigConfigurationItemImpl m_MeasurementConfig;
    private SortingConfigurationItemImpl m_Sorting;
    /**
     * Immutable list from List.of, so saving walks the items in exactly the order they were
     * loaded.
     */
    private List<IConfigurationItem> m_Items;

    @Override
    public String getDisplayName() {
        return Bundle.AuRe_Title();
    }

    @Override
    public String getDescription() {
        return Bundle.AuRe_Desc();
    }

    @Override
    public IDataExportProperties getDataExportProperties() {
        // A new properties object on each call, built around this instance.
        return new ReWiProperties(this);
    }

    /**
     * The items load in list order: the measurement configuration needs the loaded device list,
     * and the sorting reads the measurement rows.
     */
    @Override
    public List<IConfigurationItem> loadConfiguration(List<DeviceInformation> devices, IConfigLoader loader) {
        m_DeviceList = new ConfigurationItemDeviceListAuRe(devices);
        m_Information = new InformationConfigurationItemImpl();
        m_Groups = new MeasurementGroupConfigurationItemImpl();
        // Besides the three earlier items, the measurement configuration gets a fresh item created
        // inline. That item is not in m_Items, so this class never loads or saves it on its own.
        m_MeasurementConfig = new MeasurementConfigConfigurationItemImpl(m_DeviceList, m_Information, m_Groups, new UMG801ConfigurationItemImpl());
        m_Sorting = new SortingConfigurationItemImpl(m_Groups, m_MeasurementConfig);
        m_Items = List.of(m_DeviceList, m_Information, m_Groups, m_MeasurementConfig, m_Sorting);

        // Every item reads its own keys from the one shared loader; an exception in one item stops
        // the items after it from loading.
        m_Items.forEach((item) -> item.load(loader));

        // validate() reads the flags that only setElementFailureStatus sets
        m_Information.setElementFailureStatus();
        m_Groups.setElementFailureStatus();
        m_MeasurementConfig.setElementFailureStatus();
        m_Sorting.setElementFailureStatus();
        // The returned list is the same one that saveConfiguration walks later; the device list
        // gets no failure flags here, only the four items after it.
        return m_Items;
    }

    @Override
    public void saveConfiguration(IConfigSaver saver) {
        // Writes in load order to the single saver; m_Items is null until loadConfiguration has
        // run.
        m_Items.forEach((item) -> item.save(saver));
    }

    @Override
    public void execute(Project project, TimePeriodConfigItem timePeriod, IHistoricalEnergyProvider energyProvider,
            IHistoricalMeasuresProvider measuresProvider, String outputFilename, FileAction fileAction) throws Exception {
        // A new report on every run, over the live item instances, so the output reflects the
        // current page edits; its own execute writes the file.
        new AuReReport(energyProvider, measuresProvider, project, timePeriod, m_DeviceList, m_Information, m_Groups,
                m_MeasurementConfig, m_Sorting, outputFilename, fileAction).execute();
    }
}
