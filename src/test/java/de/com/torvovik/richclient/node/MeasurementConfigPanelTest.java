/*
 * Exercises the Measurement configuration page against the configuration and device list of a
 * started launcher. Edits made for the selected table row must reach
 * MeasurementConfigConfigurationItemImpl, keyed by row id, and feeder pairs must be written on
 * both rows. The renderer colours must mark incomplete and partnered rows. Device list changes
 * must add or remove exactly the matching rows. openServerRooms fills m_Launcher, m_Config,
 * m_Panel and m_Table, so it must run before pairServerRooms or any lookup on those fields.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.LauncherTestBase;
import de.com.torvovik.core.conf.MeasurementConfigConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementConfigValueHolder;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.launcher.Launcher;

import java.awt.Color;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Measurement configuration page: rows, their settings, feeder pairs, filter and validity.
 */
public class MeasurementConfigPanelTest extends LauncherTestBase {

    private static Locale s_Locale;

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    /**
     * The whole class runs under the English locale, so texts such as 1600 and the reformatted
     * 0.00 use a dot; the previous default is kept in s_Locale and restored after the last test.
     */
    @BeforeClass
    public static void setLocale() {
        s_Locale = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
    }

    @AfterClass
    public static void resetLocale() {
        Locale.setDefault(s_Locale);
    }

    private Launcher m_Launcher;
    private MeasurementConfigConfigurationItemImpl m_Config;
    private MeasurementConfigPanel m_Panel;
    private JTable m_Table;

    /**
     * Opens the page on a configuration with redundant feed-in and groups, the server rooms
     * selected and their rows without settings.
     */
    private void openServerRooms() throws Exception {
        // Each measurementConfig line starts with row id, device id and description; the remaining
        // fields stay at zero, giving the rows without settings that the javadoc describes.
        File config = m_Folder.newFile("config.properties");
        Files.writeString(config.toPath(), String.join("\n",
                "DeviceList.Selected=2;3",
                "AuRe.Information.ShowRedundant=true",
                "AuRe.MeasurementGroups.UseGroups=true",
                "measurementGroups0=101;Supply",
                "measurementConfig0=200000;2;Server room A;0;0.0;0.0;0;0;0;false;0;;0;0",
                "measurementConfig1=300000;3;Server room B;0;0.0;0.0;0;0;0;false;0;;0;0"));
        m_Launcher = start(config);
        m_Config = item(m_Launcher, MeasurementConfigConfigurationItemImpl.class);
        m_Panel = (MeasurementConfigPanel) page(m_Config);
        m_Table = table(m_Panel);
        // Rows arrive after start, so the helper waits until both server-room rows are in the
        // table before any test reads them.
        waitFor(() -> m_Table.getRowCount() == 2);
    }

    /**
     * Selects Server room A, feeds it by supply A and makes Server room B its partner.
     */
    private void pairServerRooms() {
        // The view row is searched by id because the table is sorted and may be filtered, so view
        // positions differ from the configuration's order.
        int row = viewRow(m_Table, 200000);
        m_Table.setRowSelectionInterval(row, row);
        ((JComboBox<?>) find(m_Panel, "cobFeeder")).setSelectedIndex(1);
        ((JComboBox<?>) find(m_Panel, "cobFeederDevice")).setSelectedItem("Server room B");
    }

    private static JTable table(MeasurementConfigPanel panel) {
        return find(panel, "tblDevices");
    }

    /**
     * Linear search of the visible rows for the id in column 0; returns -1 when the id is filtered
     * out or absent, and callers pass the result straight on.
     */
    private static int viewRow(JTable table, int id) {
        for (int row = 0; row < table.getRowCount(); row++) {
            if ((Integer) table.getValueAt(row, 0) == id) {
                return row;
            }
        }
        return -1;
    }

    private static Color foreground(JTable table, int row) {
        // Prepares the table's own renderer for column 2 of a row and returns the colour it would
        // paint, so colour rules are checked without painting.
        return table.prepareRenderer(table.getCellRenderer(row, 2), row, 2).getForeground();
    }

    @Test
    public void settingsOfTheSelectedRowReachTheItem() throws Exception {
        openServerRooms();
        // sorted by description, descending
        assertEquals("Server room B", m_Config.getDeviceDesc((Integer) m_Table.getValueAt(0, 0)));

        edt(() -> {
            pairServerRooms();
            // a row without fuse and threshold is drawn in red
            assertEquals(Color.RED, foreground(m_Table, viewRow(m_Table, 300000)));
            ((JComboBox<?>) find(m_Panel, "cobGroups")).setSelectedItem("Supply");
            ((JTextField) find(m_Panel, "tfFuse")).setText("1600");
            ((JTextField) find(m_Panel, "tfThreshold")).setText("80");
            ((JComboBox<?>) find(m_Panel, "cobThreshold")).setSelectedIndex(1);
            ((AbstractButton) find(m_Panel, "cbMonitoring")).doClick();
            ((JTextField) find(m_Panel, "tfMonitoring")).setText("90");
            ((JTextField) find(m_Panel, "tfGuaranteedPower")).setText("100");
        });
        // The values are read for row 200000, the row selected in pairServerRooms.
        assertEquals(1600.0, m_Config.getFuse(200000), 0);
        assertEquals(80.0, m_Config.getThreshold(200000), 0);
        assertEquals(1, m_Config.getThresholdType(200000));
        assertTrue(m_Config.getMonitoring(200000));
        assertEquals(90, m_Config.getMonitoringValue(200000));
        assertEquals(100, m_Config.getGuaranteedPower(200000));
        // the pair points both ways, B is fed by the other supply and the group goes to both
        assertEquals(300000, m_Config.getFeederId(200000));
        assertEquals(200000, m_Config.getFeederId(300000));
        assertEquals(2, m_Config.getFeeder(300000));
        assertEquals(101, m_Config.getGroup(200000));
        assertEquals(101, m_Config.getGroup(300000));
        // a complete row is drawn in the normal colour
        edt(() -> m_Table.setRowSelectionInterval(viewRow(m_Table, 300000), viewRow(m_Table, 300000)));
        // Selecting B first moves the selection off A, so the check sees A's unselected colour
        // rather than the selection colour.
        assertEquals(SystemColor.textText, onEdt(() -> foreground(m_Table, viewRow(m_Table, 200000))));

        edt(() -> ((JTextField) find(m_Panel, "tfFilter")).setText("room a"));
        // The filter text room a matches Server room A regardless of case and hides Server room B,
        // leaving one visible row.
        assertEquals(1, (int) onEdt(m_Table::getRowCount));
    }

    @Test
    public void decimalPointAloneIsAMissingFuseAndBecomesZero() throws Exception {
        openServerRooms();
        // find returns the fuse field typed as ExtTextField, so its border, focusLost and
        // isChangeReact can be used directly.
        ExtTextField fuse = find(m_Panel, "tfFuse");
        edt(() -> {
            m_Table.setRowSelectionInterval(viewRow(m_Table, 200000), viewRow(m_Table, 200000));
            fuse.setText("1600");
            try {
                // Removing everything and inserting a point through the document leaves exactly
                // "." in the field, as if the digits were deleted and a point typed.
                fuse.getDocument().remove(0, fuse.getDocument().getLength());
                fuse.getDocument().insertString(0, ".", null);
            } catch (javax.swing.text.BadLocationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // A lone decimal point counts as no number: the fuse becomes 0.0 and the field shows the
        // panel's failure border.
        assertEquals(0.0, m_Config.getFuse(200000), 0);
        assertEquals(MeasurementConfigPanel.BORDER_FAILURE, fuse.getBorder());

        // Calling focusLost directly stands in for leaving the field; the text is then reformatted
        // with two decimals and isChangeReact must be true.
        edt(() -> fuse.focusLost(new FocusEvent(fuse, FocusEvent.FOCUS_LOST)));
        assertEquals("0.00", fuse.getText());
        assertTrue(fuse.isChangeReact());
    }

    @Test
    public void deviceListChangeAlsoReachesRowsHiddenByTheFilter() throws Exception {
        openServerRooms();
        edt(() -> ((JTextField) find(m_Panel, "tfFilter")).setText("room a"));
        // The device list changes while the filter hides Server room B; the configuration must
        // still drop B's row, leaving only 200000.
        select(m_Launcher, 2);
        assertEquals(List.of(200000), m_Config.getValueList().stream().map(MeasurementConfigValueHolder::getId).collect(Collectors.toList()));
    }

    @Test
    public void channelRowsAreAddedOnTheEventThread() throws Exception {
        Launcher launcher = start(null);
        MeasurementConfigPanel panel = (MeasurementConfigPanel) page(item(launcher, MeasurementConfigConfigurationItemImpl.class));
        List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
        // The listener is added inside edt and records, for every table-model event, whether it
        // fired on the event dispatch thread.
        edt(() -> table(panel).getModel().addTableModelListener((e) -> onEventThread.add(SwingUtilities.isEventDispatchThread())));
        // the UMG 20CM with its four channels
        select(launcher, 6);
        // Waits for the four channel rows; the assertion then fails if even one model event came
        // from another thread.
        waitFor(() -> table(panel).getRowCount() == 4);
        assertFalse(onEventThread.contains(false));
    }

    @Test
    public void partnerOfTheSelectedRowIsShownAndShaded() throws Exception {
        openServerRooms();
        edt(this::pairServerRooms);
        int rowB = onEdt(() -> viewRow(m_Table, 300000));
        // After pairing, A is selected and its partner B is painted with
        // SystemColor.inactiveCaption as background in column 2.
        assertEquals(SystemColor.inactiveCaption, onEdt(() -> m_Table.prepareRenderer(m_Table.getCellRenderer(rowB, 2), rowB, 2).getBackground()));

        // a change of the device list keeps the partner in the combo box
        ConfigurationItemDeviceList deviceList = m_Launcher.getDeviceList();
        assertEquals("Server room B", onEdt(() -> {
            // The device list change and the read of cobFeederDevice happen in the same onEdt
            // task, so the partner is checked right after the change.
            deviceList.getSelectedElementsList().setValue(deviceList.getListItems().subList(0, 3));
            return ((JComboBox<?>) find(m_Panel, "cobFeederDevice")).getSelectedItem();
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
                // Per the comment above, list item 3 is the UMG 801; it is selected alone first.
                deviceList.getSelectedElementsList().setValue(List.of(deviceList.getListItems().get(3)));
                // The sleep runs inside edt, holding the event thread, so the UMG 801 work that
                // waits for it cannot run yet.
                Thread.sleep(300);
                // Adding list item 0, the plain device, starts its worker, which adds its
                // configuration entry at once.
                deviceList.getSelectedElementsList().setValue(List.of(deviceList.getListItems().get(0), deviceList.getListItems().get(3)));
                // Waits on the held event thread until the plain device's entry is in the
                // configuration, which gives the opposite orders in table and configuration that
                // the test needs.
                while (config.getSize() < 1) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // After edt returns, the queued work runs and all three rows reach the table.
        waitFor(() -> table(panel).getRowCount() == 3);

        // Keeping only device 1 must remove the UMG 801 rows despite the different orders, leaving
        // the single row 100000.
        select(launcher, 1);
        waitFor(() -> table(panel).getRowCount() == 1);
        assertEquals(List.of(100000), config.getValueList().stream().map(MeasurementConfigValueHolder::getId).collect(Collectors.toList()));
    }
}
