/*
 * Supplies the Swing editor for sorting configuration items. getTargetClass names the item type it
 * handles, and createNew builds a SortingConfigPanel on the event dispatch thread and loads the
 * item into it.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.ISortingConfigurationItem;
import de.janitza.pasw.configuration.spi.IConfigSubComponentFactory;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class SortingConfigComponentFactory implements IConfigSubComponentFactory{

    @Override
    public JComponent createNew(final IConfigurationItem configItem) {
        assert SwingUtilities.isEventDispatchThread() : "must be run in EDT";
        final SortingConfigPanel panel = new SortingConfigPanel();
        // The item must be an ISortingConfigurationItem, or the cast throws ClassCastException.
        panel.setConfiguration((ISortingConfigurationItem)configItem);
        return panel;
    }

    @Override
    public Class<? extends IConfigurationItem> getTargetClass() {
        return ISortingConfigurationItem.class;
    }

}
