/*
 * Stand-in for the host's interface of a report script (the host cannot be had here). The host
 * finds scripts in the default Lookup, lets them build their configuration pages and runs them.
 */
package de.janitza.pasw.scripting.gridvis.script.api;

import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalEnergyProvider;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import java.util.List;

import org.netbeans.api.project.Project;

public interface IGridVisScript {

    String getDisplayName();

    String getDescription();

    /**
     * @return the description of the script for the report wizard
     */
    IDataExportProperties getDataExportProperties();

    /**
     * Creates the script's configuration items over the project's devices and loads them.
     *
     * @return the items, the device selection first
     */
    List<IConfigurationItem> loadConfiguration(List<DeviceInformation> devices, IConfigLoader loader);

    /**
     * Saves the items created by the last loadConfiguration.
     */
    void saveConfiguration(IConfigSaver saver);

    /**
     * Writes the report of the loaded configuration.
     */
    void execute(Project project, TimePeriodConfigItem timePeriod, IHistoricalEnergyProvider energyProvider,
            IHistoricalMeasuresProvider measuresProvider, String outputFilename, FileAction fileAction) throws Exception;
}
