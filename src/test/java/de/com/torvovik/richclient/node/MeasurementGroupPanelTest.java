/*
 * Starts a launcher on a properties file with grouping off and two groups, 11 Supply and 22
 * Servers. It then drives the groups page through its name field, table, checkbox and buttons, and
 * checks MeasurementGroupConfigurationItemImpl after each step. setUp runs before every test, so
 * each test begins from the same two groups. The type, selectRow and click helpers look components
 * up by name and act inside edt.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.LauncherTestBase;
import de.com.torvovik.core.conf.MeasurementGroupConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementGroupValueHolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The groups page: grouping on/off, new, rename and delete reach the groups item; an empty or a
 * repeated name (ignoring case) makes the item invalid until it is corrected.
 */
public class MeasurementGroupPanelTest extends LauncherTestBase {

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    private MeasurementGroupConfigurationItemImpl m_Groups;
    private JComponent m_Page;

    @Before
    public void setUp() throws Exception {
        File config = m_Folder.newFile("groups.properties");
        // Files.write with a list writes one line per entry, and TemporaryFolder gives each test a
        // fresh file.
        Files.write(config.toPath(), List.of(
                "AuRe.MeasurementGroups.UseGroups=false",
                "measurementGroups0=11;Supply",
                "measurementGroups1=22;Servers"));
        m_Groups = item(start(config), MeasurementGroupConfigurationItemImpl.class);
        m_Page = page(m_Groups);
    }

    /**
     * Typing into tfGroupname renames whichever group row is selected; with no selection nothing
     * is renamed, as withoutASelectedGroupNothingIsRenamedOrDeleted shows.
     */
    private void type(String text) throws Exception {
        JTextField field = find(m_Page, "tfGroupname");
        edt(() -> field.setText(text));
    }

    private void selectRow(int row) throws Exception {
        JTable table = find(m_Page, "tblGroups");
        edt(() -> table.setRowSelectionInterval(row, row));
    }

    private void click(String button) throws Exception {
        JButton b = find(m_Page, button);
        edt(b::doClick);
    }

    @Test
    public void switchAddRenameAndDeleteReachTheItem() throws Exception {
        // Two distinct names are valid even while grouping is off.
        assertTrue(m_Groups.validate());
        JCheckBox useGroups = find(m_Page, "cbUseGroups");
        edt(useGroups::doClick);
        assertTrue(m_Groups.getUseGroups().getValue());

        // The new group is appended as the third entry, so its id is read at index 2 and its name
        // is the bundle's default.
        click("btnGroupNew");
        List<MeasurementGroupValueHolder> list = m_Groups.getGroupList();
        assertEquals(3, list.size());
        int newId = list.get(2).getGroupId();
        assertEquals(Bundle.AuRe_MeasurementGroups_DefaultTextNewGroup(), m_Groups.getGroupName(newId).getValue());

        // the new row is selected, so typing renames the new group
        type("Lighting");
        assertEquals("Lighting", m_Groups.getGroupName(newId).getValue());

        // The rename touches only the new group, and Lighting is unique, so the item stays valid.
        assertEquals("Supply", m_Groups.getGroupName(11).getValue());
        assertTrue(m_Groups.validate());

        // Delete removes the still-selected new group, leaving 11 and 22 in their table order.
        click("btnGroupDelete");
        assertArrayEquals(new Integer[]{11, 22}, m_Groups.getGroupsForTabel());

        // Turning grouping off again keeps the item valid.
        edt(useGroups::doClick);
        assertFalse(m_Groups.getUseGroups().getValue());
        assertTrue(m_Groups.validate());
    }

    @Test
    public void emptyNameIsFlaggedUntilANameIsTyped() throws Exception {
        // Row 1 is group 22, the second group in the file; clearing its name stores an empty
        // string and makes the item invalid.
        selectRow(1);
        type("");
        assertEquals("", m_Groups.getGroupName(22).getValue());
        assertFalse(m_Groups.validate());
        JTable table = find(m_Page, "tblGroups");
        // The name cell's renderer wraps the failure border as the outer part of a CompoundBorder,
        // hence the cast and getOutsideBorder.
        Border border = onEdt(() -> ((JComponent) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1)).getBorder());
        assertEquals(MeasurementGroupPanel.BORDER_FAILURE, ((CompoundBorder) border).getOutsideBorder());

        type("Computer room");
        assertEquals("Computer room", m_Groups.getGroupName(22).getValue());
        assertTrue(m_Groups.validate());
    }

    @Test
    public void secondNewGroupKeepsTheShownNameAndIsFlaggedAsRepeated() throws Exception {
        click("btnGroupNew");
        // group ids are made from the time in milliseconds
        Thread.sleep(2);
        // subList(2, 4) covers exactly the two added groups; both keep the same default name, so
        // each carries a group error and the item is invalid.
        click("btnGroupNew");
        for (MeasurementGroupValueHolder group : m_Groups.getGroupList().subList(2, 4)) {
            assertEquals(Bundle.AuRe_MeasurementGroups_DefaultTextNewGroup(), group.getGroupName());
            assertTrue(group.hasGroupError());
        }
        assertFalse(m_Groups.validate());
    }

    @Test
    public void withoutASelectedGroupNothingIsRenamedOrDeleted() throws Exception {
        JTable table = find(m_Page, "tblGroups");
        // With the selection cleared the delete button is disabled, and typing renames neither
        // existing group.
        edt(table::clearSelection);
        assertFalse(onEdt(((JButton) find(m_Page, "btnGroupDelete"))::isEnabled));
        type("Lighting");
        assertEquals("Supply", m_Groups.getGroupName(11).getValue());
        assertEquals("Servers", m_Groups.getGroupName(22).getValue());
    }

    @Test
    public void repeatedNameIgnoringCaseFlagsBothGroupsUntilChanged() throws Exception {
        selectRow(1);
        // SUPPLY equals Supply ignoring case, so both the edited group 22 and the untouched group
        // 11 get a group error.
        type("SUPPLY");
        assertTrue(m_Groups.getGroupError(11));
        assertTrue(m_Groups.getGroupError(22));
        assertFalse(m_Groups.validate());

        // Restoring a distinct name clears the error on both groups, not only on the edited one.
        type("Servers");
        assertFalse(m_Groups.getGroupError(11));
        assertFalse(m_Groups.getGroupError(22));
        assertTrue(m_Groups.validate());
    }
}
