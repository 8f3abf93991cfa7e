package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IMeasurementConfigConfigurationItem;
import de.janitza.dataexport.common.core.UMG20CMHelper;
import de.janitza.pasw.database.DeviceInformation;

import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Table model für die MeasurementConfigTable. Lädt die initialen Daten.
 */
public class MeasurementConfigTableModel extends DefaultTableModel  {

    /**
     * Looked up once per model instance, so the headers keep the texts current at construction.
     * The order must match the six-element rows built by the workers: id, device id, description,
     * feeder, feeder device, group.
     */
    private final String[] columnNames = {Bundle.AuRe_MeasurementConfig_ColumnId(),
        Bundle.AuRe_MeasurementConfig_ColumnDeviceId(),
        Bundle.AuRe_MeasurementConfig_ColumnDeviceDesc(),
        Bundle.AuRe_MeasurementConfig_ColumnFeeder(),
        Bundle.AuRe_MeasurementConfig_ColumnFeederDevice(),
        Bundle.AuRe_MeasurementConfig_ColumnGroup()};
    
    private final IMeasurementConfigConfigurationItem m_Conf;
    /**
     * Holds the ids of devices whose rows are still being created. Entries are removed by
     * checkDeviceInWork once a row is added.
     */
    private final List<Integer> m_DevicesInWork;

    public MeasurementConfigTableModel(IMeasurementConfigConfigurationItem conf, List<Integer> devicesInWork) {
        m_Conf = conf;
        m_DevicesInWork = devicesInWork;
    }
    
    @Override
    public int getRowCount() {
        return super.getRowCount();
    }
    
    /**
     * Also used by DefaultTableModel when it sizes each added row. A row array longer than six is
     * cut to six entries, and a shorter one is padded with null.
     */
    public int getColumnCount() {
        return columnNames.length;
    }
 
    /**
     * col must be 0 to 5. Any other index throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnName(int col) {
        return columnNames[col];
    }
    
    /**
     * The table is read-only. Rows change only through addDefaultRowForDevice, fillData and
     * deleteRow.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
    }
    
    public void checkDeviceInWork(int deviceId) {
        if (m_DevicesInWork.contains(deviceId)) {
            // The cast selects remove(Object) instead of remove(int index). Example: with the list
            // [7, 3] and deviceId 3, remove(3) would address index 3 and throw, while
            // remove((Integer) 3) removes the value 3. Only the first occurrence is removed.
            m_DevicesInWork.remove((Integer) deviceId);
        }
    }
    
    /**
     * Löscht eine Zeile der Tabelle. Löscht die Zeile in der Ansicht und in der Konfiguration
     *
     * @param row
     */
    public void deleteRow(int row) {
        // The configuration list and the model rows are not in the same order, so the entry is
        // found by the id in the row. The configuration goes first, so if it throws, the table
        // row stays.
        int id = (Integer) getValueAt(row, 0);
        m_Conf.deleteRow(m_Conf.getValueList().indexOf(m_Conf.getValueList().stream().filter((mcvh) -> mcvh.getId() == id).findFirst().get()));
        removeRow(row);
    }
    
    /**
     * Erzeugt einen default Listeneintrag für ein bestimmtes Gerät
     *
     * @param deviceId
     */
    public void addDefaultRowForDevice(int deviceId) {

        // Erkennen, ob dieses Gerät Gruppen besitzt
        if (m_Conf.hasDeviceMeasurementGroups(deviceId)) {
            
            // Checked before the UMG20CM case, so a device with measurement groups takes this path
            // even if it is also a UMG20CM. All three branches return at once, and rows appear
            // later.
            UMG801SystemInfoWorker addRowWorker = new UMG801SystemInfoWorker(deviceId, m_Conf, this);
            addRowWorker.execute();
            
        } else if (m_Conf.isDeviceUMG20CM(deviceId)) { // UMG20CM

            // Das benötigen wir um die Kanäle zu erhalten
            DeviceInformation di = m_Conf.getDeviceInformation(deviceId);
            
            // Kanäle dieses Gerätes holen
            UMG20CMHelper umg20cmHelper = new UMG20CMHelper();
            
            // Für jeden Kanal einen Eintrag erzeugen
            AddRowDataForChannelsWorker addRowWorker = new AddRowDataForChannelsWorker(m_Conf, this, deviceId, umg20cmHelper.getChannels(di));
            // getChannels has already run on the calling thread. Only the creation of entries and
            // rows is left to the worker.
            addRowWorker.execute();
            
        } else { // Das ausgewählte Gerät besitzt keine Messgruppen
            
        // Wir erzeugen einen Eintrag für dieses Gerät
            AddRowDataWorker addRowWorker = new AddRowDataWorker(m_Conf, this, deviceId);
            addRowWorker.execute();
        }
    }
    
    /**
     * Befüllt die Tabelle
     */
    public void fillData() {

        // Starte Hintergrundverarbeitung um die Daten zu holen
        TableDataFetchWorker dataTableDataFetchWorker = new TableDataFetchWorker(m_Conf, this);
        // Returns at once, and the rows arrive when the worker finishes. Each call starts a new
        // worker, since a SwingWorker runs only once.
        dataTableDataFetchWorker.execute();
    }
    
}
