/*
 * Stand-in for the host program (the host cannot be had here). It does the host's part and no
 * more: it reads the project data file, finds the report script through the default Lookup,
 * hands it the devices, the time range, the historical values and the configuration storage,
 * shows the device selection with the script's pages and writes the report.
 */
package de.janitza.pasw.launcher;

import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.configuration.spi.IConfigSubComponentFactory;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.devicelist.DeviceInformationListItem;
import de.janitza.pasw.database.ProjectDatabase;
import de.janitza.pasw.database.ProjectHistoricalProvider;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.openide.util.Lookup;

public final class Launcher {

    private final ProjectDatabase m_Project;
    private final File m_ConfigFile;
    private final IGridVisScript m_Script;
    private final List<IConfigurationItem> m_Items;

    /**
     * Usage: project data file [configuration file [output file]]. With an output file the report
     * is written without a window.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 1 || args.length > 3) {
            System.err.println("Usage: Launcher <project data file> [<configuration file> [<output .xlsx>]]");
            System.exit(2);
        }
        listSharedPlugins();
        Launcher launcher = new Launcher(new File(args[0]), args.length > 1 ? new File(args[1]) : null);
        if (args.length > 2) {
            launcher.writeReport(args[2], FileAction.SAVE);
            System.out.println("Report written to " + args[2]);
        } else {
            SwingUtilities.invokeLater(launcher::showWindow);
        }
    }

    /**
     * Reads the project and lets the script load its configuration; a configuration file that
     * does not exist yet gives a new configuration.
     */
    public Launcher(File projectFile, File configFile) throws IOException {
        m_Project = new ProjectDatabase(projectFile);
        m_ConfigFile = configFile;
        m_Script = Lookup.getDefault().lookup(IGridVisScript.class);
        ConfigFile config = configFile != null && configFile.isFile() ? new ConfigFile(configFile) : new ConfigFile();
        m_Items = m_Script.loadConfiguration(m_Project.getDevices(), config);
    }

    /**
     * Prints the packaged modules the plug-ins hand over, as the host does when it passes them on.
     */
    public static void listSharedPlugins() {
        for (ISharedPluginSourceProvider provider : Lookup.getDefault().lookupAll(ISharedPluginSourceProvider.class)) {
            INbmFileDescription nbm = provider.getPlugin();
            try (InputStream is = nbm.getPlugin()) {
                long size = is.transferTo(OutputStream.nullOutputStream());
                System.out.println("Shared plug-in " + nbm.getUniqueName() + " " + nbm.getVersion() + ": " + size + " bytes");
            } catch (PluginException | IOException ex) {
                System.out.println("Shared plug-in " + nbm.getUniqueName() + ": " + ex.getMessage());
            }
        }
    }

    public List<IConfigurationItem> getItems() {
        return m_Items;
    }

    public ConfigurationItemDeviceList getDeviceList() {
        return (ConfigurationItemDeviceList) m_Items.stream().filter((item) -> item instanceof ConfigurationItemDeviceList).findFirst().get();
    }

    /**
     * @return the page made by the factory of the item's component factory lookup whose target
     *         class the item implements, or null when the item brings no page
     */
    public static JComponent createPage(IConfigurationItem item) {
        if (item instanceof IProvidesComponentFactory) {
            for (IConfigSubComponentFactory factory : ((IProvidesComponentFactory) item).getComponentFactoryLookup().lookupAll(IConfigSubComponentFactory.class)) {
                if (factory.getTargetClass().isInstance(item)) {
                    return factory.createNew(item);
                }
            }
        }
        return null;
    }

    public void saveConfiguration(File file) throws IOException {
        ConfigFile config = new ConfigFile();
        m_Script.saveConfiguration(config);
        config.store(file);
    }

    /**
     * Writes the report over the period of the project data file, when every page is valid.
     */
    public void writeReport(String outputFile, FileAction fileAction) throws Exception {
        List<String> invalid = m_Items.stream().filter((item) -> !item.isValid()).map(IConfigurationItem::getDisplayName).collect(Collectors.toList());
        if (!invalid.isEmpty()) {
            throw new IllegalStateException("Invalid configuration: " + String.join(", ", invalid));
        }
        ProjectHistoricalProvider historical = new ProjectHistoricalProvider(m_Project);
        m_Script.execute(m_Project, new TimePeriodConfigItem(m_Project.getPeriodStart(), m_Project.getPeriodEnd()),
                historical, historical, outputFile, fileAction);
    }

    private JComponent createDeviceSelection() {
        ConfigurationItemDeviceList deviceList = getDeviceList();
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        List<JCheckBox> boxes = new ArrayList<>();
        for (DeviceInformationListItem item : deviceList.getListItems()) {
            JCheckBox box = new JCheckBox(item.toString(), deviceList.getSelectedDevices().contains(item.getDeviceInformation()));
            box.addActionListener((evt) -> {
                List<DeviceInformationListItem> selected = new ArrayList<>();
                for (int i = 0; i < boxes.size(); i++) {
                    if (boxes.get(i).isSelected()) {
                        selected.add(deviceList.getListItems().get(i));
                    }
                }
                deviceList.getSelectedElementsList().setValue(selected);
            });
            boxes.add(box);
            panel.add(box);
        }
        return new JScrollPane(panel);
    }

    private void showWindow() {
        JFrame frame = new JFrame(m_Script.getDisplayName());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JTabbedPane tabs = new JTabbedPane();
        m_Items.forEach((item) -> {
            JComponent page = createPage(item);
            if (page != null) {
                tabs.addTab(item.getDisplayName(), page);
            }
        });

        JButton save = new JButton("Save configuration");
        save.addActionListener((evt) -> {
            File file = m_ConfigFile;
            if (file == null) {
                JFileChooser chooser = new JFileChooser(".");
                if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) {
                    return;
                }
                file = chooser.getSelectedFile();
            }
            try {
                saveConfiguration(file);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(frame, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        });
        JButton report = new JButton("Create report");
        report.addActionListener((evt) -> {
            JFileChooser chooser = new JFileChooser(".");
            chooser.setSelectedFile(new File("aure.xlsx"));
            if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            String output = chooser.getSelectedFile().getPath();
            new SwingWorker<Void, Void>() {
                @Override
                protected Void doInBackground() throws Exception {
                    writeReport(output, FileAction.SAVE);
                    return null;
                }

                @Override
                protected void done() {
                    try {
                        get();
                        JOptionPane.showMessageDialog(frame, "Report written to " + output);
                    } catch (Exception ex) {
                        Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                        JOptionPane.showMessageDialog(frame, cause.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }.execute();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(save);
        buttons.add(report);

        frame.add(createDeviceSelection(), BorderLayout.WEST);
        frame.add(tabs, BorderLayout.CENTER);
        frame.add(buttons, BorderLayout.SOUTH);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
