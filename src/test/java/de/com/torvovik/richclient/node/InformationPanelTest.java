/*
 * Drives the Information page of a freshly started launcher through its Swing controls, looked up
 * by component name and used inside edt. After each action it asserts that the change has already
 * reached the InformationConfigurationItemImpl. The logo test swaps the panel's private file
 * chooser by reflection, so the logo button picks a prepared PNG without opening a dialog.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.LauncherTestBase;
import de.com.torvovik.core.conf.InformationConfigurationItemImpl;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Information page writes every setting into its item.
 */
public class InformationPanelTest extends LauncherTestBase {

    /**
     * Gives each test its own folder for the generated logo, removed after the test.
     */
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    @Test
    public void settingsReachTheItem() throws Exception {
        InformationConfigurationItemImpl item = item(start(null), InformationConfigurationItemImpl.class);
        InformationPanel panel = (InformationPanel) page(item);
        edt(() -> {
            ((JTextField) find(panel, "tfHeadline")).setText("Hall 1");
            ((JComboBox<?>) find(panel, "comboboxMeasurePointType")).setSelectedIndex(2);
            ((JComboBox<?>) find(panel, "comboboxEnergyType")).setSelectedIndex(0);
            // Each checkbox is clicked exactly once, so the asserts below also fix the starting
            // values: ranking and current totals start true, redundant feed-in and cos phi min
            // start false.
            for (String name : new String[]{"cbShowRanking", "cbRedundant", "cbShowCurrentTotal", "cbShowCosPhiMin"}) {
                ((JCheckBox) find(panel, name)).doClick();
            }
        });
        assertEquals("Hall 1", item.getHeadline().getValue());
        assertEquals(2, (int) item.getMeasurepointType().getValue());
        assertEquals(0, (int) item.getEnergyType().getValue());
        assertFalse(item.getShowRanking().getValue());
        assertTrue(item.getRedundantFeedIn().getValue());
        assertFalse(item.getShowCurrentTotals().getValue());
        assertTrue(item.getShowCosPhiMin().getValue());
    }

    @Test
    public void showLogoNeedsAChosenLogo() throws Exception {
        InformationConfigurationItemImpl item = item(start(null), InformationConfigurationItemImpl.class);
        InformationPanel panel = (InformationPanel) page(item);
        File logo = m_Folder.newFile("logo.png");
        // A 4x2 RGB image is enough for ImageIO to write a real PNG that the panel can read back.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", logo);
        // m_FileChooser must be replaced before btnLogo is clicked; the anonymous chooser approves
        // at once and always returns the temp logo.
        Field chooser = InformationPanel.class.getDeclaredField("m_FileChooser");
        chooser.setAccessible(true);
        chooser.set(panel, new JFileChooser() {
            @Override
            public int showDialog(Component parent, String approveButtonText) {
                return APPROVE_OPTION;
            }

            @Override
            public File getSelectedFile() {
                return logo;
            }
        });

        edt(() -> ((JCheckBox) find(panel, "cbShowLogo")).doClick());
        assertTrue(item.getShowLogo().getValue());
        // Turning the logo on before an image is chosen leaves the item invalid.
        assertFalse(item.validate());

        edt(() -> ((JButton) find(panel, "btnLogo")).doClick());
        // The item stores the logo as the Base64 text of the file's bytes, and the file name
        // separately in getLogoInfo.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(logo.toPath())), item.getLogo().getValue());
        assertEquals("logo.png", item.getLogoInfo().getValue());
        assertTrue(item.validate());

        // Clearing the image info empties the logo while show logo is still on, so the item turns
        // invalid again.
        edt(panel::clearImageInfo);
        assertEquals("", item.getLogo().getValue());
        assertFalse(item.validate());
    }
}
