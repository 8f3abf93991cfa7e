package de.com.torvovik.richclient.node;

import de.com.torvovik.LauncherTestBase;
import de.com.torvovik.core.conf.MeasurementConfigConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementConfigValueHolder;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.launcher.Launcher;

import java.awt.Color;
import java.awt.SystemColor;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Measurement configuration page: rows, their settings, feeder pairs, filter and validity.
 */
public class MeasurementConfigPanelTest extends LauncherTestBase {

    private static Locale s_Locale;

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    @BeforeClass
    public static void setLocale() {
        s_Locale = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
    }

    @AfterClass
    public static void resetLocale() {
        Locale.setDefault(s_Locale);
    }

    /**
     * Starts on a configuration with redundant feed-in and groups, the server rooms selected and
     * their rows without settings.
     */
    private Launcher startWithServerRooms() throws Exception {
        File config = m_Folder.newFile("config.properties");
        Files.writeString(config.toPath(), String.join("\n",
                "DeviceList.Selected=2;3",
                "AuRe.Information.ShowRedundant=true",
                "AuRe.MeasurementGroups.UseGroups=true",
                "measurementGroups0=101;Supply",
                "measurementConfig0=200000;2;Server room A;0;0.0;0.0;0;0;0;false;0;;0;0",
                "measurementConfig1=300000;3;Server room B;0;0.0;0.0;0;0;0;false;0;;0;0"));
        return start(config);
    }

    private static JTable table(MeasurementConfigPanel panel) {
        return find(panel, "tblDevices");
    }

    private static int viewRow(JTable table, int id) {
        for (int row = 0; row < table.getRowCount(); row++) {
            if ((Integer) table.getValueAt(row, 0) == id) {
                return row;
            }
        }
        return -1;
    }

    private static Color foreground(JTable table, int row) {
        return table.prepareRenderer(table.getCellRenderer(row, 2), row, 2).getForeground();
    }

    @Test
    public void settingsOfTheSelectedRowReachTheItem() throws Exception {
        Launcher launcher = startWithServerRooms();
        MeasurementConfigConfigurationItemImpl config = item(launcher, MeasurementConfigConfigurationItemImpl.class);
        MeasurementConfigPanel panel = (MeasurementConfigPanel) page(config);
        JTable table = table(panel);
        waitFor(() -> table.getRowCount() == 2);
        // sorted by description, descending
        assertEquals("Server room B", config.getDeviceDesc((Integer) table.getValueAt(0, 0)));

        edt(() -> {
            int row = viewRow(table, 200000);
            table.setRowSelectionInterval(row, row);
            assertEquals(Color.RED, foreground(table, viewRow(table, 300000)));
            ((JComboBox<?>) find(panel, "cobGroups")).setSelectedItem("Supply");
            ((JTextField) find(panel, "tfFuse")).setText("1600");
            ((JTextField) find(panel, "tfThreshold")).setText("80");
            ((JComboBox<?>) find(panel, "cobThreshold")).setSelectedIndex(1);
            ((AbstractButton) find(panel, "cbMonitoring")).doClick();
            ((JTextField) find(panel, "tfMonitoring")).setText("90");
            ((JTextField) find(panel, "tfGuaranteedPower")).setText("100");
            ((JComboBox<?>) find(panel, "cobFeeder")).setSelectedIndex(1);
            ((JComboBox<?>) find(panel, "cobFeederDevice")).setSelectedItem("Server room B");
        });
        assertEquals(101, config.getGroup(200000));
        assertEquals(1600.0, config.getFuse(200000), 0);
        assertEquals(80.0, config.getThreshold(200000), 0);
        assertEquals(1, config.getThresholdType(200000));
        assertTrue(config.getMonitoring(200000));
        assertEquals(90, config.getMonitoringValue(200000));
        assertEquals(100, config.getGuaranteedPower(200000));
        // the pair points both ways, B is fed by the other supply and joins the group
        assertEquals(300000, config.getFeederId(200000));
        assertEquals(200000, config.getFeederId(300000));
        assertEquals(2, config.getFeeder(300000));
        assertEquals(101, config.getGroup(300000));
        // a complete row is drawn in the normal colour, one without fuse and threshold in red
        edt(() -> table.setRowSelectionInterval(viewRow(table, 300000), viewRow(table, 300000)));
        assertEquals(SystemColor.textText, onEdt(() -> foreground(table, viewRow(table, 200000))));

        edt(() -> ((JTextField) find(panel, "tfFilter")).setText("room a"));
        assertEquals(1, (int) onEdt(table::getRowCount));
    }

    @Test
    public void partnerOfTheSelectedRowIsShownAndShaded() throws Exception {
        Launcher launcher = startWithServerRooms();
        MeasurementConfigConfigurationItemImpl config = item(launcher, MeasurementConfigConfigurationItemImpl.class);
        MeasurementConfigPanel panel = (MeasurementConfigPanel) page(config);
        JTable table = table(panel);
        JComboBox<?> partner = find(panel, "cobFeederDevice");
        waitFor(() -> table.getRowCount() == 2);
        edt(() -> {
            int row = viewRow(table, 200000);
            table.setRowSelectionInterval(row, row);
            ((JComboBox<?>) find(panel, "cobFeeder")).setSelectedIndex(1);
            partner.setSelectedItem("Server room B");
        });
        int rowB = onEdt(() -> viewRow(table, 300000));
        assertEquals(SystemColor.inactiveCaption, onEdt(() -> table.prepareRenderer(table.getCellRenderer(rowB, 2), rowB, 2).getBackground()));

        // a change of the device list keeps the partner in the combo box
        ConfigurationItemDeviceList deviceList = launcher.getDeviceList();
        assertEquals("Server room B", onEdt(() -> {
            deviceList.getSelectedElementsList().setValue(deviceList.getListItems().subList(0, 3));
            return partner.getSelectedItem();
        }));
    }

    @Test
    public void deselectingADeviceRemovesExactlyItsRows() throws Exception {
        Launcher launcher = start(null);
        MeasurementConfigConfigurationItemImpl config = item(launcher, MeasurementConfigConfigurationItemImpl.class);
        MeasurementConfigPanel panel = (MeasurementConfigPanel) page(config);
        ConfigurationItemDeviceList deviceList = launcher.getDeviceList();
        // The UMG 801 worker adds entry and row when the event thread is free again; the plain
        // device's worker adds its entry at once and its row later: the table gets the UMG 801
        // rows first, the configuration the plain device's entry first.
        edt(() -> {
            try {
                deviceList.getSelectedElementsList().setValue(List.of(deviceList.getListItems().get(3)));
                Thread.sleep(300);
                deviceList.getSelectedElementsList().setValue(List.of(deviceList.getListItems().get(0), deviceList.getListItems().get(3)));
                while (config.getSize() < 1) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        });
        waitFor(() -> table(panel).getRowCount() == 3);

        select(launcher, 1);
        waitFor(() -> table(panel).getRowCount() == 1);
        assertEquals(List.of(100000), config.getValueList().stream().map(MeasurementConfigValueHolder::getId).collect(Collectors.toList()));
    }
}
