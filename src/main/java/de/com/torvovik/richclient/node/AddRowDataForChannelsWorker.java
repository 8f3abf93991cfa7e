package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IMeasurementConfigConfigurationItem;
import de.janitza.dataexport.common.core.ChannelInfo;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * SwingWorker um die Daten für eine bestimmte Tabelle (MeasurementConfigTable) zu holen
 * Die Daten bestehen nur aus Kanalinformationen
 */
public class AddRowDataForChannelsWorker extends SwingWorker<Void, Void> {

    private final MeasurementConfigTableModel m_TableModel;
    private final IMeasurementConfigConfigurationItem m_Conf;
    private final int m_DeviceId;
    private final List<ChannelInfo> m_ChannelInfos;

    public AddRowDataForChannelsWorker(IMeasurementConfigConfigurationItem conf, MeasurementConfigTableModel tModel, int deviceId, List<ChannelInfo> channelInfos) {
        m_Conf = conf;
        m_TableModel = tModel;
        m_DeviceId = deviceId;
        m_ChannelInfos = channelInfos;
    }

    /**
     * Erzeugt für jeden Kanal einen Eintrag und fügt ihn der Tabelle hinzu
     *
     * @return null
     * @throws Exception
     */
    @Override
    protected Void doInBackground() throws Exception {
        // Runs off the event dispatch thread. Each channel gets its own configuration entry here
        // and one table row on the event dispatch thread, where the table reads its model. An
        // empty list adds no rows and leaves the device in the in-work list.
        for (ChannelInfo channelInfo : m_ChannelInfos) {
            final int id = m_Conf.addDefaultRow(m_DeviceId, channelInfo);
            SwingUtilities.invokeLater(() -> {
                // The three zeros fill the feeder, feeder device and group columns. The order must
                // follow the six column names of the model.
                m_TableModel.addRow(new Object[]{
                    id,
                    m_DeviceId,
                    m_Conf.getDeviceDesc(id),
                    0,
                    0,
                    0});
                // Only the first row removes the device from the in-work list. Later calls find it
                // gone and do nothing.
                m_TableModel.checkDeviceInWork(m_DeviceId);
            });
        }
        return null;
    }

}
