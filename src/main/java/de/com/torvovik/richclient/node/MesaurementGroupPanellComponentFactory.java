/*
 * Builds the Swing panel for a measurement group configuration item: createNew, expected on the
 * event dispatch thread, creates a MeasurementGroupPanel, hands it the item cast to
 * IMeasurementGroupConfigurationItem and returns it, and getTargetClass names that same interface.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IMeasurementGroupConfigurationItem;
import de.janitza.pasw.configuration.spi.IConfigSubComponentFactory;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class MesaurementGroupPanellComponentFactory implements IConfigSubComponentFactory {
    
    public MesaurementGroupPanellComponentFactory() {
    }
    
    @Override
    public JComponent createNew(IConfigurationItem confItem) {
        // Checked only when assertions are enabled; without them a call from another thread goes
        // on unchecked.
        assert SwingUtilities.isEventDispatchThread() : "must be run in EDT";
        MeasurementGroupPanel panel = new MeasurementGroupPanel();
        // Throws ClassCastException if the item does not implement
        // IMeasurementGroupConfigurationItem, the type that getTargetClass reports.
        panel.setConfiguration((IMeasurementGroupConfigurationItem) confItem);
        return panel;
    }
    
    /**
     * Returns the Class which is the base type which this Factory creates an UI for
     */
    @Override
    public Class<? extends IConfigurationItem> getTargetClass() {
        return IMeasurementGroupConfigurationItem.class;
    }
}
