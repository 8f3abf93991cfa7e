/*
 * Checks how the script registered with the host describes itself to the report wizard. It takes
 * the IGridVisScript from the default Lookup and reads its IDataExportProperties once. Each
 * property is then compared with a Bundle text or a fixed enum value.
 */
package de.com.torvovik.core;

import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportCategory;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportRating;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DeviceSelectMode;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;

import org.junit.Test;
import org.openide.util.Lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The script found by the host describes itself to the report wizard.
 */
public class ReWiPropertiesTest {

    @Test
    public void scriptDescribesTheReport() {
        // Lookup.lookup yields a single instance, so with several scripts registered only the one
        // the default Lookup returns first is checked.
        IDataExportProperties properties = Lookup.getDefault().lookup(IGridVisScript.class).getDataExportProperties();
        // The expected texts come from the Bundle messages rather than literals, so the comparison
        // holds whichever language the bundle resolves to.
        assertEquals(Bundle.AuRe_Title(), properties.getDisplayName());
        assertEquals(Bundle.AuRe_Desc(), properties.getDescription());
        assertEquals(DataExportCategory.EnergyManagement, properties.getGroup());
        assertNotNull(properties.getPreview());
        // Only the first supported format is checked; further formats after xlsx would not change
        // the outcome.
        assertEquals("xlsx", properties.getSupportedFormats().get(0).getExtension());
        assertEquals(DeviceSelectMode.Multi, properties.getDeviceSelectMode());
        assertEquals(DataExportRating.Recommended, properties.getRating());
        assertFalse(properties.isNew());
        assertEquals(Bundle.ReWi_AuRe_Hint_text(), properties.getHintText().get());
    }
}
