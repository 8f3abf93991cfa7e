package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IMeasurementConfigConfigurationItem;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

/**
 * SwingWorker um die Daten für eine bestimmte Tabelle (MeasurementConfigTable) zu holen
 */
public class AddRowDataWorker extends SwingWorker<Integer, Void>  {
    
    private final MeasurementConfigTableModel m_TableModel;
    private final IMeasurementConfigConfigurationItem m_Conf;
    private final int m_DeviceId;

    public AddRowDataWorker(IMeasurementConfigConfigurationItem conf, MeasurementConfigTableModel tModel, int deviceId) {
        m_Conf = conf;
        m_TableModel = tModel;
        m_DeviceId = deviceId;

    }
    
    /**
     * Erzeugt einen Standardeintrag für das Gerät
     *
     * @return ID des neuen Eintrags
     * @throws Exception
     */
    @Override
    protected Integer doInBackground() throws Exception {
        // Runs off the event dispatch thread and touches only the configuration. The table row is
        // added in done(), which SwingWorker runs on the event dispatch thread.
        return m_Conf.addDefaultRow(m_DeviceId);
    }

    /**
     * Wird nach doInBackground ausgeführt. Zeigt die Ergebnisse der doInBackground in der Tabelle
     */
    @Override
    protected void done() {
        try {
            // get() returns the entry id from addDefaultRow, not m_DeviceId, and getDeviceDesc is
            // queried with that id. An exception thrown in doInBackground arrives here wrapped in
            // ExecutionException.
            int id = get();
            m_TableModel.addRow(new Object[]{
                id,
                m_DeviceId,
                m_Conf.getDeviceDesc(id),
                0,
                0,
                0});
            m_TableModel.checkDeviceInWork(m_DeviceId);
            
        } catch (InterruptedException ex) {
            // On either exception no row is added and the device stays in the in-work list. The
            // error is only logged.
            Logger.getLogger(AddRowDataWorker.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
        } catch (ExecutionException ex) {
            Logger.getLogger(AddRowDataWorker.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
        }
    }
    
}
