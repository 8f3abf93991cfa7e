/*
 * Fetches the system info for one UMG801 device in the background. Then, on the event dispatch
 * thread, it creates default measurement rows for that device in the configuration item and
 * mirrors each as a table row whose last three columns are zero. Which rows are created depends on
 * the channel layout the info reports, and missing info falls back to a single default row. After
 * the rows are added, the table model is told to check the device.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IMeasurementConfigConfigurationItem;
import de.janitza.dataexport.common.core.ChannelInfo;
import de.janitza.dataexport.common.core.UMG801InfoDataHolder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

public class UMG801SystemInfoWorker extends SwingWorker<UMG801InfoDataHolder, Void>{

    private final MeasurementConfigTableModel m_TableModel;
    private final IMeasurementConfigConfigurationItem m_Conf;
    private final int m_DeviceId;

    public UMG801SystemInfoWorker(final int devId, final IMeasurementConfigConfigurationItem conf, final MeasurementConfigTableModel tModel){
        m_DeviceId = devId;
        m_Conf = conf;
        m_TableModel=tModel;
    }

    @Override
    protected UMG801InfoDataHolder doInBackground() throws Exception {
        // Returns null without fetching when the worker is already cancelled, and done then skips
        // all work.
        if(!isDone() && !isCancelled())
            return m_Conf.getUMG801SystemInfo(m_DeviceId);
        return null;
    }

    @Override
    protected void done() {
        // A cancelled worker adds nothing, because calling get on it would throw
        // CancellationException, which the catch below does not handle.
        if(!isCancelled()){
            try {
                final UMG801InfoDataHolder si = get();
                // Uses an empty list when no info came back, so the channel loop in the fallback
                // branch adds nothing.
                final List<ChannelInfo> channels = si != null ? si.getChannels() : Collections.<ChannelInfo>emptyList();
                // A single measurement group gets one row per channel. Otherwise there is one
                // default row plus one row per N channel, so three channels including one N
                // channel give three rows here versus two in the other branch.
                if(si!=null && si.isSingleMeasurementGroup()){
                    channels.forEach(new Consumer<ChannelInfo>() {
                        @Override
                        public void accept(ChannelInfo ci) {
                            final int iId = m_Conf.addDefaultRow(m_DeviceId, ci );
                            m_TableModel.addRow(new Object[]{
                                iId,
                                m_DeviceId,
                                m_Conf.getDeviceDesc(iId),
                                0,
                                0,
                                0});
                        }
                    });
                }else{
                    if (si == null) Logger.getLogger(UMG801SystemInfoWorker.class.getName()).log(Level.WARNING, "No Info found for UMG801, use default config three-phase {0}", m_Conf.getDeviceName(m_DeviceId));
                    // This default row is added in both the missing-info case and the multi-group
                    // case, with no channel passed.
                    final int id = m_Conf.addDefaultRow(m_DeviceId);
                    m_TableModel.addRow(new Object[]{
                        id,
                        m_DeviceId,
                        m_Conf.getDeviceDesc(id),
                        0,
                        0,
                        0});
                    channels.forEach(new Consumer<ChannelInfo>() {
                        @Override
                        public void accept(ChannelInfo ci) {
                            if(ci.isNChannel()){
                                int idNChannel = m_Conf.addDefaultRow(m_DeviceId, ci);
                                m_TableModel.addRow(new Object[]{
                                    idNChannel,
                                    m_DeviceId,
                                    m_Conf.getDeviceDesc(idNChannel),
                                    0,
                                    0,
                                    0});
                            }
                        }
                    });

                }
                m_TableModel.checkDeviceInWork(m_DeviceId);
            } catch (InterruptedException | ExecutionException ex) {
                Logger.getLogger(UMG801SystemInfoWorker.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
            }

        }
    }

}
