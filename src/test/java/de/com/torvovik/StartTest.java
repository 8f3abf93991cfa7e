/*
 * Checks the wiring end to end, from a launcher started without a configuration. It covers the
 * item list and the page each factory makes, and how measurement rows appear and disappear as
 * devices are selected and deselected. It then edits values, saves them to a temporary file and
 * starts a second launcher from that file. That second launcher must come back with the same rows,
 * values, selection and sorting entries, all valid.
 */
package de.com.torvovik;

import de.com.torvovik.core.conf.InformationConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementConfigConfigurationItemImpl;
import de.com.torvovik.core.conf.MeasurementConfigValueHolder;
import de.com.torvovik.core.conf.MeasurementGroupConfigurationItemImpl;
import de.com.torvovik.core.conf.SortingConfigurationItemImpl;
import de.com.torvovik.richclient.node.InformationPanel;
import de.com.torvovik.richclient.node.MeasurementConfigPanel;
import de.com.torvovik.richclient.node.MeasurementGroupPanel;
import de.com.torvovik.richclient.node.SortingConfigPanel;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.launcher.Launcher;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the script creates and joins the items, the factories make the four pages, rows
 * follow the device selection and a saved configuration loads back.
 */
public class StartTest extends LauncherTestBase {

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    /**
     * Sorted ascending, so assertions do not depend on the order in which rows arrive.
     */
    private static List<Integer> rowIds(MeasurementConfigConfigurationItemImpl config) {
        return config.getValueList().stream().map(MeasurementConfigValueHolder::getId).sorted().collect(Collectors.toList());
    }

    @Test
    public void startMakesTheFourPagesThroughTheirFactories() throws Exception {
        Launcher launcher = start(null);
        List<IConfigurationItem> items = launcher.getItems();
        // The five items in AuRe.loadConfiguration order; the first is the device list, which has
        // no page of its own, so its page is null.
        assertEquals(5, items.size());
        assertNull(page(items.get(0)));
        assertTrue(page(item(launcher, InformationConfigurationItemImpl.class)) instanceof InformationPanel);
        assertTrue(page(item(launcher, MeasurementGroupConfigurationItemImpl.class)) instanceof MeasurementGroupPanel);
        assertTrue(page(item(launcher, MeasurementConfigConfigurationItemImpl.class)) instanceof MeasurementConfigPanel);
        assertTrue(page(item(launcher, SortingConfigurationItemImpl.class)) instanceof SortingConfigPanel);
    }

    @Test
    public void rowsFollowTheDeviceSelection() throws Exception {
        Launcher launcher = start(null);
        MeasurementConfigConfigurationItemImpl config = item(launcher, MeasurementConfigConfigurationItemImpl.class);
        page(config);

        select(launcher, 1, 4, 5, 6);
        // Rows appear asynchronously after the selection change, so the test waits for the count
        // before comparing ids.
        waitFor(() -> config.getSize() == 10);
        // plain device: one row; UMG 801 in groups: device row and N channel; single mode and
        // UMG 20CM: one row per channel
        assertEquals(List.of(6001, 6002, 6003, 6004, 100000, 400000, 401008, 502009, 502010, 502011), rowIds(config));

        // Deselecting device 4 removes exactly its two rows, 400000 and 401008, and leaves the
        // other eight unchanged: 10 rows become 8.
        select(launcher, 1, 5, 6);
        waitFor(() -> config.getSize() == 8);
        assertEquals(List.of(6001, 6002, 6003, 6004, 100000, 502009, 502010, 502011), rowIds(config));
    }

    @Test
    public void savedConfigurationLoadsBackValid() throws Exception {
        // The TemporaryFolder rule deletes the file after the test.
        File file = m_Folder.newFile("aure.properties");
        Launcher launcher = start(null);
        MeasurementConfigConfigurationItemImpl config = item(launcher, MeasurementConfigConfigurationItemImpl.class);
        InformationConfigurationItemImpl information = item(launcher, InformationConfigurationItemImpl.class);
        page(item(launcher, MeasurementGroupConfigurationItemImpl.class));
        page(config);
        page(item(launcher, SortingConfigurationItemImpl.class));
        select(launcher, 1, 2);
        // Two selected devices give two rows, 100000 and 200000.
        waitFor(() -> config.getSize() == 2);
        // The edits run on the event thread. setElementFailureStatus is called afterwards so that
        // the flags read by validate reflect the new fuse and threshold values.
        edt(() -> {
            information.getHeadline().setValue("Hall 1");
            config.getValueList().forEach((row) -> {
                config.setFuse(row.getId(), 63);
                config.setThreshold(row.getId(), 80);
            });
            config.setElementFailureStatus();
        });
        assertTrue(config.validate());
        launcher.saveConfiguration(file);

        // A separate launcher loads the file, so everything asserted below went through save and
        // load rather than shared objects.
        Launcher loaded = start(file);
        MeasurementConfigConfigurationItemImpl loadedConfig = item(loaded, MeasurementConfigConfigurationItemImpl.class);
        assertEquals(List.of(100000, 200000), rowIds(loadedConfig));
        // The fuse is set as int 63 and reads back as the double 63.0.
        assertEquals(63.0, loadedConfig.getFuse(200000), 0);
        assertEquals("Hall 1", item(loaded, InformationConfigurationItemImpl.class).getHeadline().getValue());
        assertEquals(2, loaded.getDeviceList().getSelectedDevices().size());
        // The sorting entries carry the same ids as the loaded rows.
        assertEquals(List.of(100000, 200000), item(loaded, SortingConfigurationItemImpl.class).getDevicesData().stream()
                .map(SortingConfigurationItemImpl.DeviceSorting::getId).sorted().collect(Collectors.toList()));
        // Everything loaded from the file is valid, while a fresh start without a file has at
        // least one invalid item. So validity comes from the saved values, not from defaults.
        assertTrue(loaded.getItems().stream().allMatch(IConfigurationItem::isValid));
        assertFalse(start(null).getItems().stream().allMatch(IConfigurationItem::isValid));
    }
}
