/*
 * Builds the Swing panel for an information configuration item: createNew, expected on the event
 * dispatch thread, creates an InformationPanel, hands it the item cast to
 * IInformationConfigurationItem and returns it, and getTargetClass names that same interface.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IInformationConfigurationItem;
import de.janitza.pasw.configuration.spi.IConfigSubComponentFactory;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class InformationPanelComponentFactory implements IConfigSubComponentFactory {

    public InformationPanelComponentFactory() {
    }

    @Override
    public JComponent createNew(IConfigurationItem confItem) {
        // Checked only when assertions are enabled; without them a call from another thread goes
        // on unchecked.
        assert SwingUtilities.isEventDispatchThread() : "must be run in EDT"; 
        InformationPanel panel = new InformationPanel();
        // Throws ClassCastException if the item does not implement IInformationConfigurationItem,
        // the type that getTargetClass reports.
        panel.setConfiguration((IInformationConfigurationItem) confItem);
        return panel;
    }
    
    /**
     * Returns the Class which is the base type which this Factory creates an UI for
     */
    @Override
    public Class<? extends IConfigurationItem> getTargetClass() {
        return IInformationConfigurationItem.class;
    }
}
