/*
 * Loads measurement configuration rows off the event dispatch thread. doInBackground fetches the
 * row ids from the configuration item. done then runs on the dispatch thread, looks up each id's
 * device, feeder and group details, and appends one six-column row per id to the shared table
 * model.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IMeasurementConfigConfigurationItem;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

public class TableDataFetchWorker extends SwingWorker<Integer[],Void>{

    private final DefaultTableModel m_TableModel;
    private final IMeasurementConfigConfigurationItem m_Conf;

    public TableDataFetchWorker(final IMeasurementConfigConfigurationItem conf, final DefaultTableModel tModel){
        m_Conf = conf;
        m_TableModel=tModel;
    }

    @Override
    protected Integer[] doInBackground() throws Exception {
        return m_Conf.getDataForTable();
    }

    @Override
    protected void done() {
        try {
            super.done();
            // Does not block, since done runs after doInBackground finishes. An exception thrown
            // by getDataForTable arrives as ExecutionException and is logged below, leaving the
            // table unchanged.
            final Integer[] result = get();
            for (final Integer id : result) {
                m_TableModel.addRow(new Object[]{
                    id,
                    m_Conf.getDeviceId(id),
                    m_Conf.getDeviceDesc(id),
                    m_Conf.getFeeder(id),
                    m_Conf.getFeederId(id),
                    m_Conf.getGroup(id)});
            }
            m_TableModel.fireTableDataChanged();
        } catch (InterruptedException | ExecutionException ex) {
            Logger.getLogger(TableDataFetchWorker.class.getName()).log(Level.WARNING, "Could not fetch TableData for MeasuringConfig", ex);
        }
    }
}
