/*
 * Describes a data export to the host application. Its name and description come from the wrapped
 * script, while the group, device selection, rating, new flag and hint text are fixed here. The
 * preview image is read once from a classpath resource into a static field that all instances
 * share. Supported formats are looked up from a globally registered factory each time they are
 * requested.
 */
package de.com.torvovik.core;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.configurationitems.spi.rewi.IFileExtensionListFactory;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportCategory;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportRating;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DeviceSelectMode;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IBrandingProvider;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.openide.util.Lookup;

public class ReWiProperties implements IDataExportProperties {

    /**
     * Computed once when the class initializes, from the branding returned by the globally
     * registered provider, so one class load always uses the same image path.
     */
    private static final String PREVIEW_PATH = "/de/com/torvovik/aure-" + getBranding() + ".png";
    /**
     * Shared by every instance; it stays null until a read succeeds, and getPreview returns
     * whatever it holds at that moment.
     */
    private static Image IMAGE = null;

    private final IGridVisScript m_GvScript;

    public ReWiProperties(IGridVisScript script) {
        m_GvScript = script;
        this.loadPreview(script);
    }

    private static String getBranding() {
        return Lookup.getDefault().lookup(IBrandingProvider.class).getBranding();
    }

    private void loadPreview(IGridVisScript script) {
        try {
            // Only a construction that finds no cached image reads the resource; later instances
            // reuse the image already loaded.
            if (IMAGE == null) {
                // Try-with-resources closes the stream whether or not ImageIO.read succeeds.
                try (InputStream resource = this.getClass().getResourceAsStream(PREVIEW_PATH)) {
                    IMAGE = ImageIO.read(resource);
                }
            }
        } catch (IOException ex) {
            // The script's display name goes into the message so the log shows which export's
            // preview failed; the exception is logged and not rethrown, so construction still
            // completes.
            String errMsg = String.format("Could not load preview image for data export %s", script.getDisplayName());
            Logger.getLogger(ReWiProperties.class.getName()).log(Level.SEVERE, errMsg, ex);
        }
    }

    @Override
    public String getDisplayName() {
        return m_GvScript.getDisplayName();
    }

    @Override
    public String getDescription() {
        return m_GvScript.getDescription();
    }

    @Override
    public DataExportCategory getGroup() {
        return DataExportCategory.EnergyManagement;
    }

    @Override
    public Image getPreview() {
        return IMAGE;
    }

    @Override
    public List<FileExtensionDescription> getSupportedFormats() {
        // Looked up on every call rather than cached, so whatever factory is registered at call
        // time supplies the list.
        return Lookup.getDefault().lookup(IFileExtensionListFactory.class).getDefaultExtensionsForExport();
    }

    @Override
    public DeviceSelectMode getDeviceSelectMode() {
        return DeviceSelectMode.Multi;
    }

    @Override
    public DataExportRating getRating() {
        return DataExportRating.Recommended;
    }

    @Override
    public boolean isNew() {
        return false;
    }

    @Override
    public Optional<String> getHintText() {
        return Optional.of(Bundle.ReWi_AuRe_Hint_text());
    }
}
