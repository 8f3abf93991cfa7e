/*
 * Tests the sorting page against the SortingConfigurationItemImpl of a launcher started from a
 * generated properties file. open writes three groups, four device rows and a saved group and
 * device order. The tests then press move buttons, change groups or rows through the other
 * configuration items, or click the device table header. Group order is read from getGroupsData as
 * group ids. A group's device order is read by filtering getDevicesData, which holds the devices
 * of all groups in sequence. The first test also saves and reloads the configuration to show the
 * order persists.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.LauncherTestBase;
import de.com.torvovik.core.conf.MeasurementConfigConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementConfigValueHolder;
import de.com.torvovik.core.conf.MeasurementGroupConfigurationItemImpl;
import de.com.torvovik.core.conf.SortingConfigurationItemImpl;
import de.janitza.pasw.launcher.Launcher;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The sorting page: the move buttons reorder groups and devices in the sorting item, the page
 * follows groups and device rows added or removed elsewhere, and sorting one group's devices by
 * name keeps the manual order of the other groups.
 */
public class SortingConfigPanelTest extends LauncherTestBase {

    /**
     * Shared tail of every measurementConfig line after the group field, so the rows differ only
     * in id, device, description and group.
     */
    private static final String ROW_TAIL = ";100.0;80.0;1;0;0;false;0;;0;0";

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    private Launcher m_Launcher;
    private SortingConfigurationItemImpl m_Sorting;
    private JComponent m_Page;

    /**
     * Groups 11 Workshop, 22 Distribution, 33 Servers (UseGroups on) and rows for devices 1, 2, 3
     * and 7 with the given groups and saved sorting.
     */
    private void open(int group1, int group2, int group3, int group7, String groupOrder, String deviceOrder) throws Exception {
        // sortingConfig1 lists group ids ending in semicolons, and sortingConfig2 pairs each row
        // id with its group, e.g. 100000;11;200000;22; puts row 100000 in group 11 and 200000 in
        // group 22.
        File config = m_Folder.newFile();
        Files.write(config.toPath(), List.of(
                "DeviceList.Selected=1;2;3;7",
                "AuRe.MeasurementGroups.UseGroups=true",
                "measurementGroups0=11;Workshop",
                "measurementGroups1=22;Distribution",
                "measurementGroups2=33;Servers",
                "measurementConfig0=100000;1;Main distribution;" + group1 + ROW_TAIL,
                "measurementConfig1=200000;2;Server room A;" + group2 + ROW_TAIL,
                "measurementConfig2=300000;3;Server room B;" + group3 + ROW_TAIL,
                "measurementConfig3=700000;7;Old workshop;" + group7 + ROW_TAIL,
                "sortingConfig1=" + groupOrder,
                "sortingConfig2=" + deviceOrder));
        m_Launcher = start(config);
        m_Sorting = item(m_Launcher, SortingConfigurationItemImpl.class);
        m_Page = page(m_Sorting);
    }

    /**
     * Keeps the order of getDevicesData, so the result is the stored order of that group's rows.
     */
    private static List<Integer> devicesOf(SortingConfigurationItemImpl sorting, int groupId) {
        return sorting.getDevicesData().stream().filter((ds) -> ds.getGroupId() == groupId)
                .map(SortingConfigurationItemImpl.DeviceSorting::getId).collect(Collectors.toList());
    }

    /**
     * Reads the model, not the view, so table sorting or filtering does not change the order
     * returned.
     */
    private static List<Integer> ids(JTable table) {
        TableModel model = table.getModel();
        List<Integer> ids = new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            ids.add((Integer) model.getValueAt(row, 0));
        }
        return ids;
    }

    /** @return the ids in column 0 of the table's model, all rows, in model order */
    private List<Integer> column0(String table) throws Exception {
        return onEdt(() -> ids(find(m_Page, table)));
    }

    private void selectGroup(int groupId) throws Exception {
        JTable groups = find(m_Page, "tblGroups");
        edt(() -> {
            // The id is found in model order and converted to a view row, since the view may be
            // sorted differently.
            int row = groups.convertRowIndexToView(ids(groups).indexOf(groupId));
            groups.setRowSelectionInterval(row, row);
        });
    }

    private void click(String button) throws Exception {
        JButton b = find(m_Page, button);
        // Fails with the button's name if it is disabled, since a click on a disabled button would
        // do nothing and mislead the later asserts.
        assertTrue(button + " enabled", onEdt(b::isEnabled));
        edt(b::doClick);
    }

    @Test
    public void moveButtonsReorderGroupsAndDevicesAndTheOrderSaves() throws Exception {
        // Group 11 Workshop holds row 100000 and group 22 Distribution the other three; group 33
        // has no devices.
        open(11, 22, 22, 22, "11;22;33;", "100000;11;200000;22;300000;22;700000;22;");
        // group 11 is selected first
        click("btnGroupDown");
        // Down swaps 11 with 22, End moves it last, Up moves it back one place and Start returns
        // it to the front.
        assertEquals(List.of(22, 11, 33), m_Sorting.getGroupsData());
        click("btnGroupEnd");
        assertEquals(List.of(22, 33, 11), m_Sorting.getGroupsData());
        click("btnGroupUp");
        assertEquals(List.of(22, 11, 33), m_Sorting.getGroupsData());
        click("btnGroupStart");
        assertEquals(List.of(11, 22, 33), m_Sorting.getGroupsData());

        selectGroup(22);
        // Server room A (first of group 22) is selected
        click("btnDeviceDown");
        // The device buttons move 200000 only within group 22: down one, to the end, up one, to
        // the start, and to the end again.
        assertEquals(List.of(300000, 200000, 700000), devicesOf(m_Sorting, 22));
        click("btnDeviceEnd");
        assertEquals(List.of(300000, 700000, 200000), devicesOf(m_Sorting, 22));
        click("btnDeviceUp");
        assertEquals(List.of(300000, 200000, 700000), devicesOf(m_Sorting, 22));
        click("btnDeviceStart");
        assertEquals(List.of(200000, 300000, 700000), devicesOf(m_Sorting, 22));
        click("btnDeviceEnd");
        assertEquals(List.of(300000, 700000, 200000), devicesOf(m_Sorting, 22));
        assertEquals(List.of(100000), devicesOf(m_Sorting, 11));
        // Group 22 is still selected, so End gives 11, 33, 22, the order the reloaded
        // configuration must show.
        click("btnGroupEnd");

        File saved = m_Folder.newFile();
        // The current configuration is saved to a new file, and a second launcher started from it
        // must restore both group and device order.
        m_Launcher.saveConfiguration(saved);
        SortingConfigurationItemImpl loaded = item(start(saved), SortingConfigurationItemImpl.class);
        assertEquals(List.of(11, 33, 22), loaded.getGroupsData());
        assertEquals(List.of(300000, 700000, 200000), devicesOf(loaded, 22));
        assertEquals(List.of(100000), devicesOf(loaded, 11));
    }

    @Test
    public void pageFollowsGroupsAddedAndRemovedOnTheGroupsItem() throws Exception {
        open(11, 22, 22, 11, "11;22;33;", "100000;11;700000;11;200000;22;300000;22;");
        MeasurementGroupConfigurationItemImpl groups = item(m_Launcher, MeasurementGroupConfigurationItemImpl.class);

        // A group added on the groups item is appended last in both the sorting order and the
        // page's group table.
        int added = onEdt(() -> groups.addGroup("Lighting"));
        assertEquals(List.of(11, 22, 33, added), m_Sorting.getGroupsData());
        assertEquals(List.of(11, 22, 33, added), column0("tblGroups"));

        // Removing group 22 drops it from both, while the other groups keep their order.
        edt(() -> groups.removeGroup(22));
        assertEquals(List.of(11, 33, added), m_Sorting.getGroupsData());
        assertEquals(List.of(11, 33, added), column0("tblGroups"));
    }

    @Test
    public void pageFollowsDeviceRowsRemovedAndAddedOnTheConfigurationItem() throws Exception {
        open(11, 22, 22, 11, "11;22;33;", "100000;11;700000;11;200000;22;300000;22;");
        MeasurementConfigConfigurationItemImpl config = item(m_Launcher, MeasurementConfigConfigurationItemImpl.class);
        // deleteRow takes a position in the value list, so positions are captured by id before
        // deleting.
        List<Integer> rowIds = config.getValueList().stream().map(MeasurementConfigValueHolder::getId).collect(Collectors.toList());

        edt(() -> config.deleteRow(rowIds.indexOf(200000)));
        // The device table loses the row at once, and group 22 keeps only 300000.
        assertEquals(List.of(100000, 700000, 300000), column0("tblDevices"));
        assertEquals(List.of(300000), devicesOf(m_Sorting, 22));

        // the row of Server room A comes back and is put into group 33
        int id = onEdt(() -> config.addDefaultRow(2));
        assertEquals(200000, id);
        assertEquals(List.of(100000, 700000, 300000, 200000), column0("tblDevices"));
        edt(() -> config.setGroup(id, 33));
        assertEquals(List.of(200000), devicesOf(m_Sorting, 33));
        // Moving the row to group 33 must not leave a second sorting entry for the same id.
        assertEquals(1, m_Sorting.getDevicesData().stream().filter((ds) -> ds.getId() == id).count());
        selectGroup(33);
        JTable devices = find(m_Page, "tblDevices");
        // With group 33 selected, the device table shows only that group's single row.
        assertEquals(1, (int) onEdt(devices::getRowCount));
        assertEquals(200000, (int) onEdt(() -> (Integer) devices.getValueAt(0, 0)));
    }

    @Test
    public void sortingTheSelectedGroupByNameKeepsTheOrderOfOtherGroups() throws Exception {
        // group 22 in manual order Server room B before Main distribution; group 11 holds Server
        // room A and Old workshop, which the header click sorts by name
        open(22, 11, 22, 11, "11;22;", "300000;22;200000;11;700000;11;100000;22;");
        // The header click reaches the device table while group 11 is selected.
        selectGroup(11);
        JTableHeader header = ((JTable) find(m_Page, "tblDevices")).getTableHeader();
        // A single left click at point (1,1) of the header, dispatched inside edt, sorts the
        // device column by name.
        edt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));

        // Old workshop now precedes Server room A in group 11, while group 22 keeps Server room B
        // before Main distribution.
        assertEquals(List.of(700000, 200000), devicesOf(m_Sorting, 11));
        assertEquals(List.of(300000, 100000), devicesOf(m_Sorting, 22));
        selectGroup(22);
        JTable devices = find(m_Page, "tblDevices");
        // The table for group 22 shows that manual order too, not a name order carried over from
        // group 11's sort.
        assertEquals(List.of(300000, 100000), onEdt(() -> List.of(
                (Integer) devices.getValueAt(0, 0), (Integer) devices.getValueAt(1, 0))));
    }
}
