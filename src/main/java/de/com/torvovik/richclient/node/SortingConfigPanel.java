/*
 * Swing panel that lets the user order groups, and the devices inside each group, while keeping a
 * sorting configuration object in step with two tables. The left table lists groups. The right
 * table lists devices filtered to the selected group. Hidden columns hold internal ids, each
 * group's device sort code and the device row last selected in that group. Up, down, start and end
 * buttons move the selected row by one step or to an edge, and header clicks sort by name; both
 * write the new order back into the configuration. setConfiguration must run before the tables
 * hold any data, and the configuration's property change events then keep both tables current.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.ISortingConfigurationItem;
import de.com.torvovik.core.conf.SortingConfigurationItemImpl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Implements PropertyChangeListener so the configuration and its group and device parts can push
 * changes; propertyChange is the single entry point for all of them.
 */
public class SortingConfigPanel extends javax.swing.JPanel implements PropertyChangeListener {
    
    /**
     * Null until setConfiguration, which also attaches the table handlers that read it.
     */
    private ISortingConfigurationItem m_Conf;
    
    /**
     * Field initializers run before the constructor body, so both models exist when initComponents
     * installs them in the two tables.
     */
    private final GroupsTableModel         gtm = new GroupsTableModel();
    private final DevicesTableModel        dtm = new DevicesTableModel();
    /**
     * The sorters are used for filtering and for view-to-model index mapping; every column is
     * marked unsortable, so rows are ordered only by the model's data vector.
     */
    private final TableRowSorter<GroupsTableModel>  rowSorterGroups = new TableRowSorter<>();
    private final TableRowSorter<DevicesTableModel> rowSorterDevices = new TableRowSorter<>();
    
    /**
     * Groups table columns: the id column holds the group id, and the description column holds the
     * same id, rendered as the group name. The sort column holds the device sort code (0 manual, 1
     * and 2 header sort), and the last column holds the device row last selected for that group.
     */
    TableColumn                 tcGroupId, 
                                tcGroupDesc, 
                                tcGroupSort, 
                                tcGroupSelectedRow;
    
    /**
     * Indices into both the column model and each raw row vector, so they must match the order in
     * which addRowToTable writes a row.
     */
    private static final int    COLUMN_GROUP_ID         = 0,
                                COLUMN_GROUP_DESC       = 1,
                                COLUMN_GROUP_SORT       = 2,
                                COLUMN_GROUP_SELECTED_ROW= 3;
    
    /**
     * Device table columns: the first three all hold the internal device id (rendered as raw id,
     * device id and description), and the last holds the group id that the filter matches.
     */
    TableColumn                 tcId, 
                                tcDeviceId,
                                tcDeviceDesc,
                                tcDeviceGroupId;
                            
    /**
     * Also index the raw row vectors read by the device comparators and by the header click
     * handler.
     */
    private static final int    COLUMN_ID           = 0,
                                COLUMN_DEVICE_ID    = 1,
                                COLUMN_DEVICE_DESC  = 2,
                                COLUMN_DEVICE_GROUP_ID  = 3;                          
                                    
    
    /**
     * When true, the id and bookkeeping columns get a visible width instead of zero.
     */
    private Boolean             m_Debug = false; 
    /**
     * The Desc flags choose the comparator for the next header sort; the Auto flags tell whether
     * the current order came from a header click, which decides whether the header shows an arrow
     * icon.
     */
    private Boolean             m_GroupsSortDesc = true, 
                                m_GroupsSortAuto = false,
                                m_DevicesSortDesc = true,
                                m_DevicesSortAuto = false;

    /**
     * All four comparators act on raw row vectors of a model's data vector, not on view rows.
     */
    private final GroupComparatorDesc m_GcDesc = new GroupComparatorDesc();
    private final GroupComparatorAsc  m_GcAsc = new GroupComparatorAsc();
    private final DeviceComparatorDesc m_DcDesc = new DeviceComparatorDesc();
    private final DeviceComparatorAsc  m_DcAsc = new DeviceComparatorAsc();

    /**
     * Header arrow icons, loaded from the class path when the panel is constructed.
     */
    private final ImageIcon m_SortUp = new ImageIcon(getClass().getResource("/de/com/torvovik/SortUp.png")),
                            m_SortDown = new ImageIcon(getClass().getResource("/de/com/torvovik/SortDown.png"));

    public SortingConfigPanel() {
        // Boolean.valueOf gives true only for the text true in any case; any other value, or no
        // property, leaves debug off.
        m_Debug = Boolean.valueOf(System.getProperty("pasw-feature-aure-debug", "false"));
        initComponents();
    }
    
    @Override
    public String getName() {
        // Returns the localized title, not the component name stored by setName.
        return Bundle.AuRe_SortingConfig_Title();
    }
    
    /**
     * Binds the panel to a configuration and builds the table contents from it; the tables stay
     * empty until this runs.
     */
    protected void setConfiguration(ISortingConfigurationItem iConfigurationItem) {
        // Set configuration
        m_Conf = iConfigurationItem;
        // Four sources are registered here: the configuration, its use-groups flag, and its group
        // and device parts. Every event arrives in propertyChange, which dispatches by property
        // name.
        m_Conf.addPropertyChangeListener(this);
        m_Conf.getGroupImpl().getUseGroups().addPropertyChangeListener(this);
        m_Conf.getGroupImpl().addPropertyChangeListener(this);
        m_Conf.getDeviceImpl().addPropertyChangeListener(this);

        // init GUI elements
        initGroupsTable();
        // The devices table is built after the groups table, and both before initSettings, which
        // selects row 0 in each table and filters devices by the selected group.
        initDevicesTable();
        initSettings();
        
        // Called again on every group or device selection change by the two selection listeners.
        m_Conf.setElementFailureStatus();
    }

    /**
     * Sets up the groups table: renderers, widths, click handlers, the selection listener, the
     * data, and a row sorter that neither sorts nor filters.
     */
    private void initGroupsTable() {
        tcGroupId = tblGroups.getColumnModel().getColumn(COLUMN_GROUP_ID);
        tcGroupDesc = tblGroups.getColumnModel().getColumn(COLUMN_GROUP_DESC);
        tcGroupSort = tblGroups.getColumnModel().getColumn(COLUMN_GROUP_SORT);
        tcGroupSelectedRow = tblGroups.getColumnModel().getColumn(COLUMN_GROUP_SELECTED_ROW);
        
        // Both columns get the group renderer, but it only rewrites the text of the description
        // column.
        tcGroupId.setCellRenderer(new MCTableGroupCellRenderer());
        tcGroupDesc.setCellRenderer(new MCTableGroupCellRenderer());
        
        // Equal min and max widths of zero hide a column without removing it from the model, so
        // code can still read its values.
        tcGroupId.setMinWidth(m_Debug ? 90 : 0);
        tcGroupId.setMaxWidth(m_Debug ? 90 : 0);
        tcGroupDesc.setMinWidth(100);
        tcGroupDesc.setResizable(true);
        tcGroupSort.setMinWidth(m_Debug ? 15 : 0);
        tcGroupSort.setMaxWidth(m_Debug ? 15 : 0);
        tcGroupSelectedRow.setMinWidth(m_Debug ? 15 : 0);
        tcGroupSelectedRow.setMaxWidth(m_Debug ? 15 : 0);
        
        // Single selection, because every handler reads only getSelectedRow.
        tblGroups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        tblGroups.setShowHorizontalLines(false);
        tblGroups.setGridColor(Color.LIGHT_GRAY);
        tblGroups.setDragEnabled(false);
        
        tblGroups.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A click restores the device sort flags stored for the clicked group;
                // updateDeviceSort reads the table without writing back.
                int row = tblGroups.rowAtPoint(evt.getPoint());
                updateDeviceSort(row);
            }
        });
        tblGroups.getTableHeader().setDefaultRenderer(new TableHeaderRendere(tblGroups));
        tblGroups.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // With groups off there is only the placeholder row, so a header click just
                // refreshes the buttons.
                if (!m_Conf.getGroupImpl().getUseGroups().getValue()) {
                    btnGroupEnabDisab();
                    return;
                }
                // Sorts the raw data vector, rebuilds the configuration's group list in the new
                // order, and follows the selected group by id. Example: rows named C, A, B with B
                // selected; the first click uses m_GcDesc, giving A, B, C, and B is reselected at
                // index 1.
                m_GroupsSortAuto = true;
                int selectedGroup = getSelectedGroup();
                gtm.getDataVector().sort(m_GroupsSortDesc ? m_GcDesc : m_GcAsc);
                m_Conf.getGroupsData().clear();
                // Stays 0 when the selected id is not found, so the first row gets selected.
                int selectedGroupNew = 0;
                Vector groupsData = gtm.getDataVector();
                for (int i = 0; i < groupsData.size(); i++) {
                    Integer groupId = (Integer)((Vector)groupsData.get(i)).get(COLUMN_GROUP_ID);
                    m_Conf.addGroup(groupId, -1);
                    if (selectedGroup == groupId)
                        selectedGroupNew = i;
                }
                // The data vector was changed without model events, so updateUI forces a repaint.
                // No group column sorts and no filter is set, so the model index found above is
                // also the view index.
                tblGroups.updateUI();
                tblGroups.setRowSelectionInterval(selectedGroupNew, selectedGroupNew);
                btnGroupEnabDisab();
                // Flipped after sorting, so the header icon and the next click use the other
                // direction.
                m_GroupsSortDesc = !m_GroupsSortDesc;
            }
        });
        ListSelectionModel listSelectionModel = tblGroups.getSelectionModel();
        listSelectionModel.addListSelectionListener(new SortingConfigPanel.TableGroupsListSelectionListenerImpl());
        // Data is filled before the sorter gets the model, and the sorter is then installed on the
        // table.
        gtm.fillData();
        rowSorterGroups.setModel(gtm);
        rowSorterGroups.setSortsOnUpdates(true); 
        // With every group column unsortable and no filter, view rows equal model rows;
        // moveGroupRow, getSelectedGroup and the header handler depend on that.
        rowSorterGroups.setSortable(COLUMN_GROUP_ID, false); 
        rowSorterGroups.setSortable(COLUMN_GROUP_DESC, false); 
        rowSorterGroups.setSortable(COLUMN_GROUP_SORT, false); 
        tblGroups.setRowSorter(rowSorterGroups); 
        // Starts with manual descending flags without writing into the table, because no group row
        // is selected yet.
        setDeviceSort(false, true, false);
    }

    /**
     * Sets up the devices table the same way as the groups table, but its sorter later carries the
     * group filter.
     */
    private void initDevicesTable() {
        tcId = tblDevices.getColumnModel().getColumn(COLUMN_ID);
        tcDeviceId = tblDevices.getColumnModel().getColumn(COLUMN_DEVICE_ID);
        tcDeviceDesc = tblDevices.getColumnModel().getColumn(COLUMN_DEVICE_DESC);
        tcDeviceGroupId = tblDevices.getColumnModel().getColumn(COLUMN_DEVICE_GROUP_ID);
        
        tcId.setCellRenderer(new MCTableDeviceCellRenderer());
        tcDeviceId.setCellRenderer(new MCTableDeviceCellRenderer());
        tcDeviceDesc.setCellRenderer(new MCTableDeviceCellRenderer());
        
        tcId.setResizable(false);
        tcDeviceId.setResizable(false);
        tcDeviceDesc.setResizable(false);
        
        // Zero widths hide the internal columns unless debug is on; only the description column is
        // always visible.
        tcId.setMinWidth(m_Debug ? 90 : 0);
        tcId.setMaxWidth(m_Debug ? 90 : 0);
        tcDeviceId.setMinWidth(m_Debug ? 50 : 0);
        tcDeviceId.setMaxWidth(m_Debug ? 50 : 0);
        tcDeviceDesc.setMinWidth(80);
        tcDeviceDesc.setMaxWidth(600);
        tcDeviceGroupId.setMinWidth(m_Debug ? 50 : 0);
        tcDeviceGroupId.setMaxWidth(m_Debug ? 50 : 0);
        
        tblDevices.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        tblDevices.setShowHorizontalLines(false);
        tblDevices.setGridColor(Color.LIGHT_GRAY);
        tblDevices.setDragEnabled(false);
        
        tblDevices.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Selects the clicked row only when nothing is selected; the row is -1 for a click
                // below the last row, which is ignored.
                int row = tblDevices.rowAtPoint(evt.getPoint());
                if (tblDevices.getSelectedRow() == -1 && row >= 0)
                    tblDevices.setRowSelectionInterval(row, row);
            }
        });
        tblDevices.getTableHeader().setDefaultRenderer(new TableHeaderRendere(tblDevices));
        tblDevices.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The first click after a manual order keeps the current direction, and later
                // clicks toggle it. Example: after a move the flags are descending and manual, so
                // the click stores code 1 and sorts with m_DcDesc; a second click stores code 2
                // and sorts with m_DcAsc.
                setDeviceSort(m_DevicesSortAuto ? !m_DevicesSortDesc : m_DevicesSortDesc, true);
                int selectedRow = tblDevices.getSelectedRow(); 
                // The selected device is remembered by id, since its row moves; 0 is kept when
                // nothing is selected.
                int selectedId = 0;
                if (selectedRow >= 0) 
                    selectedId = Integer.parseInt(tblDevices.getValueAt(selectedRow, COLUMN_ID).toString());
                  
                dtm.getDataVector().sort(m_DevicesSortDesc ? m_DcDesc : m_DcAsc);
                
                // The configuration's device list is rebuilt from the sorted model so both orders
                // match, including the devices of other groups.
                m_Conf.getDevicesData().clear();
                int selectedRowNew = -1;
                Vector devicesData = dtm.getDataVector();
                for (int i = 0; i < devicesData.size(); i++) {
                    Integer id = (Integer)((Vector)devicesData.get(i)).get(COLUMN_ID);
                    Integer groupId = (Integer)((Vector)devicesData.get(i)).get(COLUMN_DEVICE_GROUP_ID);
                    m_Conf.addDevice(id, groupId);
                    if (selectedId == id)
                        selectedRowNew = i;
                }
                // Setting the filter again makes the sorter rebuild its view-to-model mapping,
                // which the direct change to the data vector did not trigger; the index conversion
                // below relies on it.
                newFilter(getSelectedGroup());
                
                tblDevices.updateUI();
                
                if (selectedRowNew >= 0) {
                    // selectedRowNew is a model index, so it is converted to the filtered view
                    // before being selected.
                    int newRow = tblDevices.convertRowIndexToView(selectedRowNew);
                    tblDevices.setRowSelectionInterval(newRow, newRow);
                }
                else if (tblDevices.getSelectedRow() < 0 && tblDevices.getRowCount() > 0)
                    tblDevices.setRowSelectionInterval(0, 0);
                btnDeviceEnabDisab();
            }
        });
        ListSelectionModel listSelectionModel = tblDevices.getSelectionModel();
        listSelectionModel.addListSelectionListener(new SortingConfigPanel.TableDevicesListSelectionListenerImpl());
        // Devices are filled before the sorter gets the model; initSettings sets the filter later.
        dtm.fillData();
        rowSorterDevices.setModel(dtm);
        // Sorting on updates makes model changes, such as a device's new group id in
        // propertyChange, re-run the filter, so the device leaves or enters the visible list.
        rowSorterDevices.setSortsOnUpdates(true);
        rowSorterDevices.setSortable(COLUMN_ID, false);
        rowSorterDevices.setSortable(COLUMN_DEVICE_ID, false);
        rowSorterDevices.setSortable(COLUMN_DEVICE_DESC, false);
        rowSorterDevices.setSortable(COLUMN_DEVICE_GROUP_ID, false);
        tblDevices.setRowSorter(rowSorterDevices);
    }

    /**
     * Selects the first row of each table when one exists and shows only the devices of the
     * selected group.
     */
    private void initSettings() {
        if (tblGroups.getRowCount() > 0)
            tblGroups.setRowSelectionInterval(0, 0);
        if (tblDevices.getRowCount() > 0)
            tblDevices.setRowSelectionInterval(0, 0);

        // getSelectedGroup needs a selected group row; groups fillData always leaves at least one
        // row, so row 0 was selected above.
        newFilter(getSelectedGroup());
        btnGroupEnabDisab();
    }
    
    /**
     * Linear search over model rows; returns a model index, or -1 when the id is absent.
     */
    private int getDeviceRowForId(int id) {
        for (int iRow = 0; iRow < dtm.getRowCount(); iRow++)
            if (Integer.parseInt(dtm.getValueAt(iRow, COLUMN_ID).toString()) == id)
                return iRow;
        return -1;
    }
    
    /**
     * Linear search over model rows; returns -1 when the group id is absent.
     */
    private int getGroupRowForGroupId(int gropupId) {
        for (int iRow = 0; iRow < gtm.getRowCount(); iRow++)
            if (Integer.parseInt(gtm.getValueAt(iRow, COLUMN_GROUP_ID).toString()) == gropupId)
                return iRow;
        return -1;
    }

    /**
     * Callers must ensure a group row is selected; the view row is used directly because view and
     * model indices agree in this table.
     */
    private Integer getSelectedGroup() {
        int row = tblGroups.getSelectedRow();
        return Integer.parseInt(tblGroups.getValueAt(row, COLUMN_GROUP_ID).toString());
    }
    
    /**
     * Events from all registered sources come through here and are told apart only by property
     * name; both the use-groups change and GroupAdded resync the group rows.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // m_Conf.useGroups changed
        if (evt.getPropertyName().equals("AuRe.MeasurementGroups.UseGroups"))
            addNewGroupsData();

        // add new group changed
        if (evt.getPropertyName().equals("GroupAdded"))
            addNewGroupsData();

        // remove group changed
        if (evt.getPropertyName().equals("GroupRemove"))
            gtm.deleteGroup((int)evt.getOldValue());

        // change group for a device
        if (evt.getPropertyName().equals("GroupChanged")) {
            // For this event the old value carries the group id and the new value the device id.
            // The configuration is updated first, then the model cell, which re-runs the device
            // filter.
            int groupId = (Integer) evt.getOldValue();
            int id = (Integer) evt.getNewValue();
            m_Conf.updateDeviceData(id, groupId);
            int row = getDeviceRowForId(id);                    
            dtm.setValueAt(groupId, row, COLUMN_DEVICE_GROUP_ID);
            
        }

        // add device changed
        if (evt.getPropertyName().equals("DeviceAdded"))
            dtm.addNewRow((int) evt.getOldValue(), 0);

        // remove device changed
        if (evt.getPropertyName().equals("DeviceRemove"))
            dtm.deleteDevice((int) evt.getOldValue());
    }

    /**
     * With groups on, adds a row for each listed group that the configuration does not hold yet;
     * the first real group removes the placeholder group 0 through addNewRow. With groups off,
     * removes every row and leaves only the placeholder group 0.
     */
    private void addNewGroupsData() {
        if (m_Conf.getGroupImpl().getUseGroups().getValue()) {
            m_Conf.getGroupImpl().getGroupList().forEach(mgvh -> {
                if (!m_Conf.existGroup(mgvh.getGroupId()))
                    gtm.addNewRow(mgvh.getGroupId());
            });
        } else {
            while (gtm.getRowCount() > 0) {
                // Always deletes the first row; reading the view works because the groups table
                // has no filter or sort.
                gtm.deleteGroup(Integer.parseInt(tblGroups.getValueAt(0, COLUMN_GROUP_ID).toString()));
            }
            // The placeholder row keeps one group selectable, and the filter then shows the
            // devices assigned to group 0.
            gtm.addNewRow(0);
            newFilter(0);   // show devices of group 0
        }
        btnGroupEnabDisab();
        // Selects row 0 when the update left no group selected.
        if (tblGroups.getSelectedRow() < 0)
            tblGroups.setRowSelectionInterval(0, 0);
        if (tblDevices.getSelectedRow() < 0 && tblDevices.getRowCount() > 0)
            tblDevices.setRowSelectionInterval(0, 0);
    }

    /**
     * Shows only device rows whose group id column equals the given id, then selects the first
     * visible device if the filter left none selected.
     */
    private void newFilter(int groupId) {
        RowFilter<DevicesTableModel, Object> rf;
        rf = RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, groupId, COLUMN_DEVICE_GROUP_ID);
        rowSorterDevices.setRowFilter(rf);
        if (tblDevices.getSelectedRow() < 0 && tblDevices.getRowCount() > 0)
            tblDevices.setRowSelectionInterval(0, 0);
    }
    
    /**
     * When the group selection settles, filters the devices to the new group and restores the
     * device row stored for it.
     */
    private class TableGroupsListSelectionListenerImpl implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Skips the intermediate events fired while a selection is still changing.
            if (e.getValueIsAdjusting())
                return; // is adjusting

            // With groups off, the filter is managed by addNewGroupsData instead.
            if (!m_Conf.getGroupImpl().getUseGroups().getValue())
                return; // groups not used

            int iRow = tblGroups.getSelectedRow();
            btnGroupEnabDisab();

            if (iRow >= 0) {
                // select selected device
                int rowDevice = Integer.parseInt(tblGroups.getValueAt(iRow, COLUMN_GROUP_SELECTED_ROW).toString());
                
                // The stored row was read before this point because newFilter can fire device
                // selection events, and that listener overwrites the stored row of the now
                // selected group.
                int groupId = Integer.parseInt(tblGroups.getValueAt(iRow, COLUMN_GROUP_ID).toString());
                newFilter(groupId);
                // The stored row is a view index within the filtered list, so it is restored only
                // when that many rows are visible.
                if (tblDevices.getRowCount() > rowDevice)
                    tblDevices.setRowSelectionInterval(rowDevice, rowDevice);
            }

            m_Conf.setElementFailureStatus();
        }
    }

    /**
     * Each device selection change stores the selected view row in the selected group's hidden
     * column, so returning to that group restores it; no selection stores 0.
     */
    private class TableDevicesListSelectionListenerImpl implements ListSelectionListener {
        @Override 
        public void valueChanged(ListSelectionEvent e) {
            btnDeviceEnabDisab();

            // update device selected status
            int deviceRow = tblDevices.getSelectedRow();
            int selectedGroupRow = tblGroups.getSelectedRow();
            if (selectedGroupRow >= 0)
                tblGroups.setValueAt(deviceRow < 0 ? 0 : deviceRow, selectedGroupRow, COLUMN_GROUP_SELECTED_ROW);

            m_Conf.setElementFailureStatus();
        }
    }

    /**
     * Moves the selected group by a signed step, in the configuration first and then in the model,
     * and resets the header state to manual so the arrow icon goes away. btnGroupEnabDisab enables
     * the buttons only where the target stays in range.
     */
    private void moveGroupRow(int steps) {
        m_GroupsSortDesc = true;
        m_GroupsSortAuto = false;

        int sourceRow = tblGroups.getSelectedRow();
        int targetRow = sourceRow + steps;
        // The view row is used as the model row because the groups table has no filter.
        int groupId = (int)tblGroups.getValueAt(sourceRow, COLUMN_GROUP_ID);
        m_Conf.moveGroup(groupId, targetRow);
        gtm.moveRow(sourceRow, sourceRow, targetRow);
        tblGroups.setRowSelectionInterval(targetRow, targetRow);
        btnGroupEnabDisab();
    }

    private void moveDeviceRow(int steps) {
        // A manual move marks the device order as manual and stores sort code 0 in the selected
        // group.
        setDeviceSort(true, false);

        int sourceRow = tblDevices.getSelectedRow();
        int targetRow = sourceRow + steps;
        int id = (int)tblDevices.getValueAt(sourceRow, COLUMN_ID);
        int group = (int)tblDevices.getValueAt(sourceRow, COLUMN_DEVICE_GROUP_ID);
        
        // Neighbouring view rows can be far apart in the model, because other groups' devices are
        // hidden. Example: the model holds A(g1), B(g2), C(g1), and with g1 selected the view
        // shows A, C. Moving A down targets view row 1, which is model row 2; moveRow gives B, C,
        // A, shown as C, A.
        int targetRowModel = tblDevices.convertRowIndexToModel(targetRow);
        m_Conf.moveDevice(id, group, targetRowModel);
        int sourceRowModel = tblDevices.convertRowIndexToModel(sourceRow);
        dtm.moveRow(sourceRowModel, sourceRowModel, targetRowModel);
        // targetRow is still a view index, and the filtered order now puts the moved device there.
        tblDevices.setRowSelectionInterval(targetRow, targetRow);
        btnDeviceEnabDisab();
    }
    
    /**
     * Up and start need a selected row below the first; down and end need a selected row above the
     * last; all four stay off when groups are not used. Example: with three rows and row 2
     * selected, only up and start are enabled.
     */
    private void btnGroupEnabDisab() {
        boolean useGroups = m_Conf.getGroupImpl().getUseGroups().getValue();
        boolean rowSelected = tblGroups.getSelectedRow() >= 0;
        boolean canMoveUp = useGroups && rowSelected && tblGroups.getSelectedRow() > 0;
        btnGroupUp.setEnabled(canMoveUp);
        btnGroupStart.setEnabled(canMoveUp);
        boolean canMoveDown = useGroups && rowSelected && tblGroups.getSelectedRow() + 1 < tblGroups.getRowCount();
        btnGroupDown.setEnabled(canMoveDown);
        btnGroupEnd.setEnabled(canMoveDown);
    }
    
    /**
     * Same rule as for groups, counted over visible rows only, and without the use-groups check.
     */
    private void btnDeviceEnabDisab() {
        boolean rowSelected = tblDevices.getSelectedRow() >= 0;
        boolean canMoveUp = rowSelected && tblDevices.getSelectedRow() > 0;
        btnDeviceUp.setEnabled(canMoveUp);
        btnDeviceStart.setEnabled(canMoveUp);
        boolean canMoveDown = rowSelected && tblDevices.getSelectedRow() + 1 < tblDevices.getRowCount();
        btnDeviceDown.setEnabled(canMoveDown);
        btnDeviceEnd.setEnabled(canMoveDown);
    }

    /**
     * Short form that also writes the sort code into the selected group row.
     */
    private void setDeviceSort(boolean sortDesc, boolean sortAuto) {
        setDeviceSort(true, sortDesc, sortAuto);
    }
    
    /**
     * Stores the device sort flags and, when updateTable is set, their code in the selected group
     * row: descending and auto give 1, ascending and auto give 2, and manual gives 0 in either
     * direction.
     */
    private void setDeviceSort(boolean updateTable, boolean sortDesc, boolean sortAuto) {
        m_DevicesSortAuto = sortAuto;
        m_DevicesSortDesc = sortDesc;

        if (updateTable) {
            int sort = sortDesc && sortAuto ? 1 : (!sortDesc && sortAuto ? 2 : 0);
            int rowGroup = tblGroups.getSelectedRow();
            // Requires a selected group row whenever updateTable is true.
            tblGroups.setValueAt(sort, rowGroup, COLUMN_GROUP_SORT);
        }
    }

    /**
     * Restores the device sort flags from the code stored in a group row without writing back; an
     * unknown code falls back to manual descending.
     */
    private void updateDeviceSort(int row) {
        int sort = Integer.parseInt(tblGroups.getValueAt(row, COLUMN_GROUP_SORT).toString());
        switch (sort) {
            case 1:
                setDeviceSort(false, true, true);
                break;
            case 2:
                setDeviceSort(false, false, true);
                break;
            case 0:
            default:
                setDeviceSort(false, true, false);
        }
    }

    /**
     * Orders group rows by group name with case-sensitive String.compareTo; it reads the
     * description column because that column holds the group id.
     */
    private class GroupComparatorDesc implements Comparator {
        @Override        
        public int compare(Object o1, Object o2) {
            Vector v1 = (Vector)o1;
            Vector v2 = (Vector)o2;
            Integer groupId1 = (Integer)v1.get(COLUMN_GROUP_DESC);
            Integer groupId2 = (Integer)v2.get(COLUMN_GROUP_DESC);

            return m_Conf.getGroupImpl().getGroupName(groupId1).getValue().compareTo(m_Conf.getGroupImpl().getGroupName(groupId2).getValue());
        }
    }
    
    /**
     * Same as GroupComparatorDesc with the operands swapped.
     */
    private class GroupComparatorAsc implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Vector v1 = (Vector)o1;
            Vector v2 = (Vector)o2;
            Integer groupId1 = (Integer)v1.get(COLUMN_GROUP_DESC);
            Integer groupId2 = (Integer)v2.get(COLUMN_GROUP_DESC);
            
            return m_Conf.getGroupImpl().getGroupName(groupId2).getValue().compareTo(m_Conf.getGroupImpl().getGroupName(groupId1).getValue());
        }
    }
    
    /**
     * Orders raw model rows by device name, ignoring case. Rows of other groups compare equal
     * among themselves and come before the selected group's rows, so the stable sort keeps their
     * order. The Asc variant swaps the names.
     */
    private class DeviceComparatorDesc implements Comparator {
        @Override        
        public int compare(Object o1, Object o2) {
            Vector v1 = (Vector)o1;
            Vector v2 = (Vector)o2;
            Integer id1 = (Integer)v1.get(COLUMN_ID);
            Integer id2 = (Integer)v2.get(COLUMN_ID);
            Integer groupId1 = (Integer)v1.get(COLUMN_DEVICE_GROUP_ID);
            Integer groupId2 = (Integer)v2.get(COLUMN_DEVICE_GROUP_ID);

            // Read on every comparison, so a group row must stay selected for the whole sort.
            Integer groupIdSelected = getSelectedGroup();
            
            if (!groupId1.equals(groupIdSelected) || !groupId2.equals(groupIdSelected))
                return Boolean.compare(groupId1.equals(groupIdSelected), groupId2.equals(groupIdSelected));
                
            // Names are looked up in the configuration by internal id.
            String deviceName1 = m_Conf.getDeviceImpl().getDeviceNameForId(id1);
            String deviceName2 = m_Conf.getDeviceImpl().getDeviceNameForId(id2);
            
            return deviceName1.compareToIgnoreCase(deviceName2);
        }
    }
    
    /**
     * Same as DeviceComparatorDesc with the names swapped; rows of other groups still sort first.
     */
    private class DeviceComparatorAsc implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Vector v1 = (Vector)o1;
            Vector v2 = (Vector)o2;
            Integer id1 = (Integer)v1.get(COLUMN_ID);
            Integer id2 = (Integer)v2.get(COLUMN_ID);
            Integer groupId1 = (Integer)v1.get(COLUMN_DEVICE_GROUP_ID);
            Integer groupId2 = (Integer)v2.get(COLUMN_DEVICE_GROUP_ID);
            
            Integer groupIdSelected = getSelectedGroup();
            
            if (!groupId1.equals(groupIdSelected) || !groupId2.equals(groupIdSelected))
                return Boolean.compare(groupId1.equals(groupIdSelected), groupId2.equals(groupIdSelected));
                
            String deviceName1 = m_Conf.getDeviceImpl().getDeviceNameForId(id1);
            String deviceName2 = m_Conf.getDeviceImpl().getDeviceNameForId(id2);

            return deviceName2.compareToIgnoreCase(deviceName1);
        }
    }

    /**
     * Wraps the table header's default renderer, centers its text and adds an arrow icon to the
     * description column while that table's order comes from a header click.
     */
    private class TableHeaderRendere implements TableCellRenderer {
        DefaultTableCellRenderer renderer;

        public TableHeaderRendere(JTable table) {
            renderer = (DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JLabel c = (JLabel)renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            if (table.equals(tblDevices) && m_DevicesSortAuto && column == COLUMN_DEVICE_DESC)
                c.setIcon(m_DevicesSortDesc ? m_SortDown : m_SortUp);
            else if (table.equals(tblGroups) && m_GroupsSortAuto && column == COLUMN_GROUP_DESC)
                c.setIcon(m_GroupsSortDesc ? m_SortDown : m_SortUp);
            else {
                // The wrapped label is reused for every header column, so the icon must be cleared
                // for each column without an arrow.
                c.setIcon(null);
                updateUI();
            }
            return c;
        }
    }

    /**
     * Turns the group id in the description column into text: 0 becomes the no-grouping label, any
     * other id the group name, and the plain id stays when no name is found.
     */
    private class MCTableGroupCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            JLabel c = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (column == COLUMN_GROUP_DESC) {
                if (value == null)
                    c.setText("");
                else if ((Integer) value == 0)
                    c.setText(Bundle.AuRe_SortingConfig_NoGrouping());
                else if (m_Conf.getGroupImpl().getGroupName((Integer) value) != null)
                    c.setText(m_Conf.getGroupImpl().getGroupName((Integer) value).getValue());
            }
            // The tooltip repeats the shown text, so long names can be read in a narrow column.
            c.setToolTipText(c.getText());
            return c;
        }
    }

    /**
     * Turns the internal id stored in the description and device id columns into the description
     * and device id from the configuration; a null id shows as empty text or 0.
     */
    private class MCTableDeviceCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            JLabel c = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (column == COLUMN_DEVICE_DESC) {
                if (value == null)
                    c.setText("");
                else
                    c.setText(m_Conf.getDeviceImpl().getDeviceDesc((Integer)value));
            }
            if (column == COLUMN_DEVICE_ID) {
                if (value == null)
                    c.setText("0");
                else
                    c.setText(String.valueOf(m_Conf.getDeviceImpl().getDeviceId((int)value)));
            }
            c.setToolTipText(c.getText());
            return c;
        }
    }

    /**
     * List renderer that sets the list's tooltip to the entry for the rendered index, when a
     * tooltip list was given and covers that index.
     */
    private static class ComboboxToolTipRenderer extends DefaultListCellRenderer {
        List<String> tooltips;

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            JComponent comp = (JComponent) super.getListCellRendererComponent(list,
                    value, index, isSelected, cellHasFocus);

            if (index > -1 && value != null && tooltips != null) {
                if (index < tooltips.size())
                    list.setToolTipText(tooltips.get(index));
            }
            return comp;
        }

        public void setTooltips(List<String> tooltips) {
            this.tooltips = tooltips;
        }
    }

    /**
     * Group model whose rows are built only by addRowToTable; no cell is editable by the user,
     * while code still writes the sort and selected-row columns through setValueAt.
     */
    private class GroupsTableModel extends DefaultTableModel {

        private final String[] columnNames = {Bundle.AuRe_SortingConfig_ColumnGroupId(), 
                                              Bundle.AuRe_SortingConfig_ColumnGroupDesc(),
                                              Bundle.AuRe_SortingConfig_ColumnGroupSort(),
                                              Bundle.AuRe_SortingConfig_ColumnGroupSelectedRow()};

        public GroupsTableModel() {
        }

        @Override
        public int getRowCount() {
            return super.getRowCount();
        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public String getColumnName(int column) {
            return columnNames[column];
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        /**
         * Removes the group from the configuration first, then its model row.
         */
        public void deleteGroup(int groupId) {
            m_Conf.deleteGroup(groupId);
            removeRow(getGroupRowForGroupId(groupId));
        }

        /**
         * Adding a real group drops the placeholder group 0 if the configuration still holds it,
         * so the placeholder never sits beside real groups.
         */
        public void addNewRow(int groupId) {
            if (groupId > 0 && m_Conf.existGroup(0))
                deleteGroup(0);
            m_Conf.addGroup(groupId, -1);
            addRowToTable(groupId);
        }

        public void addRowToTable(int groupId) {
            // New rows start with sort code 0 (manual) and stored device row 0.
            addRow(new Object[]{groupId, groupId, 0, 0});
        }

        /**
         * An empty configuration gets the placeholder group 0 in both the table and the
         * configuration, so the table always has at least one row.
         */
        private void fillData() {
            ArrayList<Integer> groupsData = m_Conf.getGroupsData();
            
            if (groupsData.isEmpty()) {
                addRowToTable(0);
                m_Conf.addGroup(0, -1);
            }
            else
                groupsData.forEach((groupId) -> {
                    addRowToTable(groupId);
                });
        }
    }

    /**
     * Device model with four read-only columns; three of them repeat the internal id so each can
     * be rendered differently.
     */
    class DevicesTableModel extends DefaultTableModel {

        private final String[] columnNames = {Bundle.AuRe_SortingConfig_ColumnId(), 
                                              Bundle.AuRe_SortingConfig_ColumnDeviceId(),
                                              Bundle.AuRe_SortingConfig_ColumnDeviceDesc(), 
                                              Bundle.AuRe_SortingConfig_ColumnDeviceGroupId()};

        public DevicesTableModel() {
        }

        @Override
        public int getRowCount() {
            return super.getRowCount();
        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public String getColumnName(int column) {
            return columnNames[column];
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        /**
         * After the removal, selects the first visible row if nothing is left selected.
         */
        public void deleteDevice(int id) {
            m_Conf.deleteDevice(id);
            removeRow(getDeviceRowForId(id));
            if (tblDevices.getSelectedRow() < 0 && tblDevices.getRowCount() > 0)
                tblDevices.setRowSelectionInterval(0, 0);
        }
        
        /**
         * Registers the device in the configuration and appends a row; DeviceAdded passes group 0.
         */
        public void addNewRow(int id, int groupId) {
            m_Conf.addDevice(id, groupId);
            addRow(new Object[]{id, id, id, groupId});
            if (tblDevices.getSelectedRow() < 0 && tblDevices.getRowCount() > 0)
                tblDevices.setRowSelectionInterval(0, 0);
        }

        /**
         * Copies the configuration's device list in its order; unlike addNewRow, it writes nothing
         * back.
         */
        private void fillData() {
            ArrayList<SortingConfigurationItemImpl.DeviceSorting> devicesData = m_Conf.getDevicesData();
            devicesData.forEach((deviceSort) -> {
                addRow(new Object[]{deviceSort.getId(), 
                                    deviceSort.getId(), 
                                    deviceSort.getId(), 
                                    deviceSort.getGroupId()});
            });
        }
    }

    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        spDevices = new JScrollPane();
        tblDevices = new JTable();
        spGroups = new JScrollPane();
        tblGroups = new JTable();
        btnGroupUp = new JButton();
        btnGroupDown = new JButton();
        btnDeviceUp = new JButton();
        btnDeviceDown = new JButton();
        btnGroupStart = new JButton();
        btnGroupEnd = new JButton();
        btnDeviceStart = new JButton();
        btnDeviceEnd = new JButton();

        setMinimumSize(new Dimension(810, 535));
        setName("Form"); // NOI18N
        setPreferredSize(new Dimension(810, 535));

        spDevices.setMinimumSize(new Dimension(790, 230));
        spDevices.setName("spDevices"); // NOI18N
        spDevices.setPreferredSize(new Dimension(790, 230));

        // Installs the field models; the sorters, renderers and data are added later in
        // setConfiguration.
        tblDevices.setModel(dtm);
        tblDevices.setName("tblDevices"); // NOI18N
        tblDevices.getTableHeader().setReorderingAllowed(false);
        spDevices.setViewportView(tblDevices);
        tblDevices.getAccessibleContext().setAccessibleName("tblGeraete"); // NOI18N

        spGroups.setMinimumSize(new Dimension(790, 230));
        spGroups.setName("spGroups"); // NOI18N
        spGroups.setPreferredSize(new Dimension(790, 230));

        tblGroups.setModel(gtm);
        tblGroups.setName("tblGroups"); // NOI18N
        tblGroups.getTableHeader().setReorderingAllowed(false);
        spGroups.setViewportView(tblGroups);

        btnGroupUp.setIcon(new ImageIcon(getClass().getResource("/de/com/torvovik/up.png"))); // NOI18N
        btnGroupUp.setMaximumSize(new Dimension(30, 30));
        btnGroupUp.setMinimumSize(new Dimension(30, 30));
        btnGroupUp.setName("btnGroupUp"); // NOI18N
        btnGroupUp.setPreferredSize(new Dimension(30, 30));
        btnGroupUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGroupUpActionPerformed(evt);
            }
        });

        btnGroupDown.setIcon(new ImageIcon(getClass().getResource("/de/com/torvovik/down.png"))); // NOI18N
        btnGroupDown.setMaximumSize(new Dimension(30, 30));
        btnGroupDown.setMinimumSize(new Dimension(30, 30));
        btnGroupDown.setName("btnGroupDown"); // NOI18N
        btnGroupDown.setPreferredSize(new Dimension(30, 30));
        btnGroupDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGroupDownActionPerformed(evt);
            }
        });

        btnDeviceUp.setIcon(new ImageIcon(getClass().getResource("/de/com/torvovik/up.png"))); // NOI18N
        btnDeviceUp.setMaximumSize(new Dimension(30, 30));
        btnDeviceUp.setMinimumSize(new Dimension(30, 30));
        btnDeviceUp.setName("btnDeviceUp"); // NOI18N
        btnDeviceUp.setPreferredSize(new Dimension(30, 30));
        btnDeviceUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeviceUpActionPerformed(evt);
            }
        });

        btnDeviceDown.setIcon(new ImageIcon(getClass().getResource("/de/com/torvovik/down.png"))); // NOI18N
        btnDeviceDown.setMaximumSize(new Dimension(30, 30));
        btnDeviceDown.setMinimumSize(new Dimension(30, 30));
        btnDeviceDown.setName("btnDeviceDown"); // NOI18N
        btnDeviceDown.setPreferredSize(new Dimension(30, 30));
        btnDeviceDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeviceDownActionPerformed(evt);
            }
        });

        btnGroupStart.setIcon(new ImageIcon(getClass().getResource("/de/com/torvovik/UpDoppelt.png"))); // NOI18N
        btnGroupStart.setMaximumSize(new Dimension(30, 30));
        btnGroupStart.setMinimumSize(new Dimension(30, 30));
        btnGroupStart.setName("btnGroupStart"); // NOI18N
        btnGroupStart.setPreferredSize(new Dimension(30, 30));
        btnGroupStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGroupStartActionPerformed(evt);
            }
        });

        btnGroupEnd.setIcon(new ImageIcon(getClass().getResource("/de/com/torvovik/DownDoppelt.png"))); // NOI18N
        btnGroupEnd.setMaximumSize(new Dimension(30, 30));
        btnGroupEnd.setMinimumSize(new Dimension(30, 30));
        btnGroupEnd.setName("btnGroupEnd"); // NOI18N
        btnGroupEnd.setPreferredSize(new Dimension(30, 30));
        btnGroupEnd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGroupEndActionPerformed(evt);
            }
        });

        btnDeviceStart.setIcon(new ImageIcon(getClass().getResource("/de/com/torvovik/UpDoppelt.png"))); // NOI18N
        btnDeviceStart.setMaximumSize(new Dimension(30, 30));
        btnDeviceStart.setMinimumSize(new Dimension(30, 30));
        btnDeviceStart.setName("btnDeviceStart"); // NOI18N
        btnDeviceStart.setPreferredSize(new Dimension(30, 30));
        btnDeviceStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeviceStartActionPerformed(evt);
            }
        });

        btnDeviceEnd.setIcon(new ImageIcon(getClass().getResource("/de/com/torvovik/DownDoppelt.png"))); // NOI18N
        btnDeviceEnd.setMaximumSize(new Dimension(30, 30));
        btnDeviceEnd.setMinimumSize(new Dimension(30, 30));
        btnDeviceEnd.setName("btnDeviceEnd"); // NOI18N
        btnDeviceEnd.setPreferredSize(new Dimension(30, 30));
        btnDeviceEnd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeviceEndActionPerformed(evt);
            }
        });

        // Horizontally: the groups table, its button column, the devices table that takes the
        // extra width, then the device buttons. Vertically: both tables start at the same gap,
        // with the buttons stacked beside them.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(spGroups, -2, 221, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(btnGroupDown, GroupLayout.Alignment.TRAILING, -2, 30, -2)
                        .addComponent(btnGroupEnd, -2, 30, -2))
                    .addComponent(btnGroupStart, -2, 30, -2)
                    .addComponent(btnGroupUp, -2, 30, -2))
                .addGap(12, 12, 12)
                .addComponent(spDevices, -2, 487, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnDeviceUp, -2, 30, -2)
                    .addComponent(btnDeviceDown, -2, 30, -2)
                    .addComponent(btnDeviceStart, -2, 30, -2)
                    .addComponent(btnDeviceEnd, -2, 30, -2))
                .addGap(1, 1, 1))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(32, 32, 32)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(spDevices, -2, 430, -2)
                            .addComponent(spGroups, -2, 430, -2)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(173, 173, 173)
                        .addComponent(btnDeviceStart, -2, 30, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnDeviceUp, -2, 30, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnDeviceDown, -2, 30, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnDeviceEnd, -2, 30, -2))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(172, 172, 172)
                        .addComponent(btnGroupStart, -2, 30, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnGroupUp, -2, 30, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnGroupDown, -2, 30, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnGroupEnd, -2, 30, -2)))
                .addContainerGap(73, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnGroupUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGroupUpActionPerformed
        moveGroupRow(-1);
    }//GEN-LAST:event_btnGroupUpActionPerformed

    private void btnGroupDownActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGroupDownActionPerformed
        moveGroupRow(1);
    }//GEN-LAST:event_btnGroupDownActionPerformed

    private void btnDeviceUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeviceUpActionPerformed
        moveDeviceRow(-1);
    }//GEN-LAST:event_btnDeviceUpActionPerformed

    private void btnDeviceDownActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeviceDownActionPerformed
        moveDeviceRow(1);
    }//GEN-LAST:event_btnDeviceDownActionPerformed

    private void btnGroupStartActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGroupStartActionPerformed
        int selectedRow = tblGroups.getSelectedRow();
        // A step of minus the selected row always lands on row 0.
        moveGroupRow(-selectedRow);
    }//GEN-LAST:event_btnGroupStartActionPerformed

    private void btnGroupEndActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGroupEndActionPerformed
        int selectedRow = tblGroups.getSelectedRow();
        // Lands on the last row; with 5 rows and row 1 selected the step is 3 and the target is 4.
        moveGroupRow(tblGroups.getRowCount() - selectedRow - 1);
    }//GEN-LAST:event_btnGroupEndActionPerformed

    private void btnDeviceStartActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeviceStartActionPerformed
        int selectedRow = tblDevices.getSelectedRow();
        // The selected row is a view index, so the target is the first visible device of the
        // group.
        moveDeviceRow(-selectedRow);
    }//GEN-LAST:event_btnDeviceStartActionPerformed

    private void btnDeviceEndActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeviceEndActionPerformed
        int selectedRow = tblDevices.getSelectedRow();
        // The row count covers visible rows only, so the target is the last device of the selected
        // group.
        moveDeviceRow(tblDevices.getRowCount() - selectedRow - 1);       
    }//GEN-LAST:event_btnDeviceEndActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnDeviceDown;
    private JButton btnDeviceEnd;
    private JButton btnDeviceStart;
    private JButton btnDeviceUp;
    private JButton btnGroupDown;
    private JButton btnGroupEnd;
    private JButton btnGroupStart;
    private JButton btnGroupUp;
    private JScrollPane spDevices;
    private JScrollPane spGroups;
    private JTable tblDevices;
    private JTable tblGroups;
    // End of variables declaration//GEN-END:variables
}
