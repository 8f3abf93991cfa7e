/*
 * Shared helpers for tests that drive the plug-in through a Launcher. They start one on the sample
 * project with or without a configuration file, pick items by type, build their pages, change the
 * device selection and poll until results appear. Every Swing access goes through invokeAndWait,
 * so each helper blocks until the event thread has run the code, and tests only read state after
 * that.
 */
package de.com.torvovik;

import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.configurationitems.spi.devicelist.DeviceInformationListItem;
import de.janitza.pasw.launcher.Launcher;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertTrue;

/**
 * Starts the plug-in the way the launcher of stubs/ does, on the sample project, headless.
 */
public abstract class LauncherTestBase {

    /**
     * Relative path, so the tests must run from the project directory.
     */
    protected static final File SAMPLE = new File("stubs/data/sample-project.properties");

    protected static Launcher start(File config) throws Exception {
        // config may be null, which starts without a saved configuration, as StartTest does.
        return new Launcher(SAMPLE, config);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends IConfigurationItem> T item(Launcher launcher, Class<T> type) {
        // Returns the first item of the type in launcher order; get() throws
        // NoSuchElementException when no item matches, which fails the test.
        return (T) launcher.getItems().stream().filter(type::isInstance).findFirst().get();
    }

    /**
     * @return the page of the item, created by its factory on the event thread
     */
    protected static JComponent page(IConfigurationItem item) throws Exception {
        return onEdt(() -> Launcher.createPage(item));
    }

    protected static <T> T onEdt(Supplier<T> supplier) throws Exception {
        // The supplier runs on the event thread, and the AtomicReference carries its result back
        // to the waiting test thread.
        AtomicReference<T> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> result.set(supplier.get()));
        return result.get();
    }

    protected static void edt(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }

    /**
     * Selects the devices in the host's device selection, as its check boxes do.
     */
    protected static void select(Launcher launcher, Integer... deviceIds) throws Exception {
        ConfigurationItemDeviceList deviceList = launcher.getDeviceList();
        // Ids that match no list item are ignored. The selection is replaced rather than extended,
        // so passing no ids leaves it empty.
        List<DeviceInformationListItem> selected = deviceList.getListItems().stream()
                .filter((item) -> Arrays.asList(deviceIds).contains(item.getDeviceInformation().getDeviceId()))
                .collect(Collectors.toList());
        edt(() -> deviceList.getSelectedElementsList().setValue(selected));
    }

    /**
     * Waits until the condition holds on the event thread, e.g. for rows added by workers.
     */
    protected static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls every 20 ms for up to ten seconds, and each check runs on the event thread.
        long end = System.currentTimeMillis() + 10_000;
        while (!onEdt(condition::getAsBoolean)) {
            // Fails with "timed out" once the deadline passes while the condition is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Component> T find(Container container, String name) {
        // Depth-first search in child order, so the first component with the name wins; null means
        // nothing has that name. Calling equals on the argument keeps components without a name
        // from throwing.
        for (Component component : container.getComponents()) {
            if (name.equals(component.getName())) {
                return (T) component;
            }
            if (component instanceof Container) {
                T found = find((Container) component, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
