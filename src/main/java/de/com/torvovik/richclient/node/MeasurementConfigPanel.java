/*
 * Edits per-device measurement settings held behind an IMeasurementConfigConfigurationItem: fuse,
 * threshold value and type, neutral-conductor monitoring, guaranteed power, group membership,
 * feeder A/B and a partner feeder device. A device table on the left drives an editor on the
 * right. Selecting one row loads that row's values into the fields. Selecting several rows shows
 * the shared values, or a placeholder where the values differ. Item and document listeners write
 * edits back into m_Conf, and for linked feeder pairs into the partner row as well, then recolour
 * invalid inputs. setConfiguration must run once after construction, before any listener or
 * refresh path reads m_Conf.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IMeasurementConfigConfigurationItem;
import de.janitza.dataexport.common.richclient.MeasurementComparator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * GUI for Meas. config. The GUI is using the interface to get the information to be displayed.
 *
 */
public class MeasurementConfigPanel extends javax.swing.JPanel implements PropertyChangeListener, TableModelListener {

  /**
   * Configuration source assigned in setConfiguration. It is null until then, so every method that
   * reads it depends on that call having happened first.
   */
  private IMeasurementConfigConfigurationItem m_Conf;
  /**
   * One listener instance is shared by all four combo boxes. itemStateChanged tells them apart by
   * comparing the event source.
   */
  private final ItemListenerImpl m_ItemListenerCombobox;
  /**
   * One listener instance is shared by the four number fields and the filter field.
   * updateFromDocumentChange picks the branch by comparing documents.
   */
  private final DocumentListenerImpl m_DocumentListener;
  /**
   * Created in initTable and shared with the table and the renderers. Model indices from
   * getModelRowForId are used against it, never against tblDevices.
   */
  private MeasurementConfigTableModel m_TableModel = null;
  /**
   * Sorts by description and holds the filter that newFilter replaces. Once sorting or filtering
   * is active, tblDevices row indices are view indices that differ from model indices. That is why
   * some loops walk m_TableModel and others walk tblDevices.
   */
  private final TableRowSorter<MeasurementConfigTableModel> rowSorter = new TableRowSorter<>();

  /**
   * updateFailureStatus first puts BORDER_DEFAULT on every checked input, then puts BORDER_FAILURE
   * on the ones whose values break its rules.
   */
  public final static Border BORDER_DEFAULT = new LineBorder(Color.LIGHT_GRAY);
  public final static Border BORDER_FAILURE = new LineBorder(Color.RED);
  public final static Border BORDER_NOCHANGE = new LineBorder(Color.ORANGE);

  /**
   * List to keep track of the devices that are in work /progress.
   */
  private final ArrayList<Integer> m_DevicesInWork = new ArrayList<>();

  /**
   * Column objects looked up once in initTable. setShowGroups and setShowRedundant hide a column
   * by forcing its minimum and maximum width to 0, and show it again by restoring a range.
   */
  TableColumn tcId;
  TableColumn tcDeviceId;
  TableColumn tcDeviceDesc;
  TableColumn tcFeeder;
  TableColumn tcFeederId;
  TableColumn tcGroup;

  /**
   * Model column indices. The table model must expose its columns in this order. The id column
   * holds the row id passed to every m_Conf call. The feeder id column holds the partner row's id,
   * and the group column holds a group id, not a name.
   */
  private static final int COLUMN_ID = 0;
  private static final int COLUMN_DEVICE_ID = 1;
  private static final int COLUMN_DEVICE_DESC = 2;
  private static final int COLUMN_FEEDER = 3;
  private static final int COLUMN_FEEDER_ID = 4;
  private static final int COLUMN_GROUP = 5;

  /**
   * Only builds the components and installs the renderers. The listeners are created here but
   * attached in setConfiguration, so nothing typed before that call reaches a backend.
   */
  public MeasurementConfigPanel() {
    initComponents();
    // The renderer type matters: the fill and label helpers cast getRenderer() to
    // ComboboxToolTipRenderer and would throw ClassCastException with any other renderer.
    cobFeederDevice.setRenderer(new ComboboxToolTipRenderer());
    cobGroups.setRenderer(new ComboboxToolTipRenderer());
    cobThreshold.setRenderer(new ComboboxToolTipRenderer());
    cobFeeder.setRenderer(new ComboboxToolTipRenderer());

    m_ItemListenerCombobox = new ItemListenerImpl();
    m_DocumentListener = new DocumentListenerImpl();
  }

  @Override
  public String getName() {
    // Returns the localized title from the bundle instead of the component name "Form" set in
    // initComponents.
    return Bundle.AuRe_MeasurementConfig_Title();
  }

  /**
   * After the creation of the panel we need to call this method to pass the data access interface
   * for the GUI. PropertyChangeListeners will be registered to make sure we refresh GUI when the
   * data changes in backend.
   *
   * @param iConfigurationItem data access interface for the data GUI needs to display.
   */
  protected void setConfiguration(IMeasurementConfigConfigurationItem iConfigurationItem) {
    m_Conf = iConfigurationItem;

    // The panel registers as listener on the configuration and on three of its settings objects.
    // propertyChange later routes all their events by property name.
    m_Conf.addPropertyChangeListener(this);
    m_Conf.getGroups().addPropertyChangeListener(this);
    m_Conf.getGroupsUseGroups().addPropertyChangeListener(this);
    m_Conf.getInformationRedundantFeedIn().addPropertyChangeListener(this);

    // Each field is configured before its document listener is attached. The placeholder
    // registered with NOCHANGE is what showPlaceHolder(true) displays in multi-selection when the
    // selected rows hold different values.
    tfFuse.setOptionsForDouble(10, 2);
    tfFuse.getDocument().addDocumentListener(m_DocumentListener);
    tfFuse.setPlaceHolder(Bundle.AuRe_MeasurementConfig_LabelDeviceNameMultiSelection(), ExtTextField.ShowPlaceHolder.NOCHANGE);
    tfThreshold.setOptionsForDouble(10, 2);
    tfThreshold.getDocument().addDocumentListener(m_DocumentListener);
    tfThreshold.setPlaceHolder(Bundle.AuRe_MeasurementConfig_LabelDeviceNameMultiSelection(), ExtTextField.ShowPlaceHolder.NOCHANGE);
    tfFilter.getDocument().addDocumentListener(m_DocumentListener);
    tfMonitoring.setOptions(3, 1);
    tfMonitoring.getDocument().addDocumentListener(m_DocumentListener);
    tfMonitoring.setPlaceHolder(Bundle.AuRe_MeasurementConfig_LabelDeviceNameMultiSelection(), ExtTextField.ShowPlaceHolder.NOCHANGE);
    tfGuaranteedPower.setOptions(10, 1);
    tfGuaranteedPower.getDocument().addDocumentListener(m_DocumentListener);
    tfGuaranteedPower.setPlaceHolder(Bundle.AuRe_MeasurementConfig_LabelDeviceNameMultiSelection(), ExtTextField.ShowPlaceHolder.NOCHANGE);

    // The index of this combo is stored directly as the threshold type through setThresholdType.
    // Index 0 is the "no threshold" entry, which isRowValid and updateFailureStatus treat as
    // missing.
    cobThreshold.removeAllItems();
    cobThreshold.addItem(Bundle.AuRe_MeasurementConfig_NoThreshold());
    cobThreshold.addItem(Bundle.AuRe_MeasurementConfig_ThresholdPercentage());
    cobThreshold.addItem(Bundle.AuRe_MeasurementConfig_ThresholdAbsolute());
    cobThreshold.addItemListener(m_ItemListenerCombobox);

    // Feeder and group combos are filled before their item listener is attached, so the events
    // raised while filling write nothing back.
    fillComboBoxFeeder();
    cobFeeder.addItemListener(m_ItemListenerCombobox);
    cobFeederDevice.addItemListener(m_ItemListenerCombobox);
    fillComboBoxGroups();
    cobGroups.addItemListener(m_ItemListenerCombobox);

    // initTable must run before initSettings. initSettings selects row 0, which fires
    // TableListSelectionListenerImpl and loads that row into the editor; that needs the model and
    // the column objects to exist.
    initTable();
    initSettings();

    // Recomputed once after all wiring is done, so the first paint already reflects the stored
    // values.
    m_Conf.setElementFailureStatus();
  }

  /**
   * Initialise the table by connecting it to the model, set up all the tool-tips and sort order.
   */
  private void initTable() {
    // The model receives the same m_DevicesInWork list that updateTableData reads and extends, so
    // both sides see one set of devices in progress.
    m_TableModel = new MeasurementConfigTableModel(m_Conf, m_DevicesInWork);
    // The panel's tableChanged reselects the first row after model changes that leave nothing
    // selected.
    m_TableModel.addTableModelListener(this);
    tblDevices.setModel(m_TableModel);
    tcId = tblDevices.getColumnModel().getColumn(COLUMN_ID);
    tcDeviceId = tblDevices.getColumnModel().getColumn(COLUMN_DEVICE_ID);
    tcDeviceDesc = tblDevices.getColumnModel().getColumn(COLUMN_DEVICE_DESC);
    tcFeeder = tblDevices.getColumnModel().getColumn(COLUMN_FEEDER);
    tcFeederId = tblDevices.getColumnModel().getColumn(COLUMN_FEEDER_ID);
    tcGroup = tblDevices.getColumnModel().getColumn(COLUMN_GROUP);

    // Each column gets its own renderer instance. Every instance colours invalid rows and
    // highlights the selected row's partner.
    tcId.setCellRenderer(new MCTableCellRenderer());
    tcDeviceId.setCellRenderer(new MCTableCellRenderer());
    tcDeviceDesc.setCellRenderer(new MCTableCellRenderer());
    tcFeeder.setCellRenderer(new MCTableCellRenderer());
    tcFeederId.setCellRenderer(new MCTableCellRenderer());
    tcGroup.setCellRenderer(new MCTableCellRenderer());

    tcId.setResizable(false);
    tcDeviceId.setResizable(false);

    // Boolean.valueOf yields true only for the text "true", ignoring case. With that property the
    // id and device id columns are visible at 100 and 50 pixels; otherwise both are collapsed to
    // width 0 but still hold the values the code reads.
    Boolean debug = Boolean.valueOf(System.getProperty("pasw-feature-aure-debug", "false"));
    tcId.setMinWidth(debug ? 100 : 0);
    tcId.setMaxWidth(debug ? 100 : 0);
    tcDeviceId.setMinWidth(debug ? 50 : 0);
    tcDeviceId.setMaxWidth(debug ? 50 : 0);

    tcDeviceDesc.setMinWidth(80);
    tcDeviceDesc.setMaxWidth(600);

    tblDevices.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    tblDevices.setShowHorizontalLines(false);
    tblDevices.setGridColor(Color.LIGHT_GRAY);
    tblDevices.setDragEnabled(false);
    // A click on a row while nothing is selected selects that row. A click below the last row
    // gives rowAtPoint -1 and is ignored.
    tblDevices.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent evt) {
        int row = tblDevices.rowAtPoint(evt.getPoint());
        if (tblDevices.getSelectedRow() == -1 && row >= 0) {
          tblDevices.setRowSelectionInterval(row, row);
        }
      }
    });

    // Column visibility is applied before the rows are loaded. With no row selected, both methods
    // take their no-selection paths.
    setShowGroups();
    setShowRedundant();

    ListSelectionModel listSelectionModel = tblDevices.getSelectionModel();
    listSelectionModel.addListSelectionListener(new TableListSelectionListenerImpl());

    // Rows are loaded only after the model listener and the selection listener are installed, so
    // loading already triggers tableChanged.
    m_TableModel.fillData();

    // The sorter receives the model before its keys and comparator, and the table receives the
    // sorter last. Only the description column is sorted, descending, using MeasurementComparator.
    List<RowSorter.SortKey> sortkeys = new ArrayList<>();
    rowSorter.setModel(m_TableModel);
    sortkeys.add(new RowSorter.SortKey(COLUMN_DEVICE_DESC, SortOrder.DESCENDING));
    rowSorter.setSortKeys(sortkeys);
    rowSorter.setComparator(COLUMN_DEVICE_DESC, new MeasurementComparator());
    tblDevices.setRowSorter(rowSorter);

    // Sorting explicitly here puts the order in effect before initSettings selects view row 0, so
    // the first device in this order is the one loaded into the editor.
    rowSorter.sort();
  }

  /**
   * Initialise GUI settings by setting default resource strings for all the labels and comments.
   */
  private void initSettings() {
    // Replaces the fixed texts set in initComponents with bundle strings. lbMonitoringUnit and
    // lbDeviceDesc are not set here; the selection listener fills lbDeviceDesc.
    lbGroups.setText(Bundle.AuRe_MeasurementConfig_Groups());
    lbFuse.setText(Bundle.AuRe_MeasurementConfig_Fuse());
    lbFuseUnit.setText(Bundle.AuRe_MeasurementConfig_FuseUnit());
    tpFuseComment.setText(Bundle.AuRe_MeasurementConfig_FuseComment());
    lbThreshold.setText(Bundle.AuRe_MeasurementConfig_Threshold());
    tpThresholdComment.setText(Bundle.AuRe_MeasurementConfig_ThresholdComment());
    lbFeeder.setText(Bundle.AuRe_MeasurementConfig_Feeder());
    tpFeederComment.setText(Bundle.AuRe_MeasurementConfig_FeederComment());
    lbFeederDevice.setText(Bundle.AuRe_MeasurementConfig_FeederDevice());
    tpFeederDeviceComment.setText(Bundle.AuRe_MeasurementConfig_FeederDeviceComment());
    lbFilter.setText(Bundle.AuRe_MeasurementConfig_LabelFilter());
    lbMonitoring.setText(Bundle.AuRe_MeasurementConfig_Monitoring());
    tpMonitoringComment.setText(Bundle.AuRe_MeasurementConfig_MonitoringComment());

    lbGuaranteedPower.setText(Bundle.AuRe_MeasurementConfig_GuaranteedPower());
    lbGuaranteedPowerUnit.setText(Bundle.AuRe_MeasurementConfig_GuaranteedPowerUnit());
    tpGuaranteedPowerComment.setText(Bundle.AuRe_MeasurementConfig_GuaranteedPowerComment());

    btnFilter.setText(Bundle.AuRe_MeasurementConfig_ButtonDeleteFilter());

    // Selecting view row 0 fires the selection listener and fills the editor. With an empty table
    // the editor keeps the texts from initComponents.
    if (tblDevices.getRowCount() > 0) {
      tblDevices.setRowSelectionInterval(0, 0);
    }
  }

  /**
   * Fill the combo box with the entries for the feeders (No, A and B)
   */
  private void fillComboBoxFeeder() {
    // The item index doubles as the stored feeder code: 0 none, 1 A, 2 B. This matches
    // setSelectedIndex(m_Conf.getFeeder(id)) and the renderer's letters. The tooltip list is kept
    // parallel to the items so ComboboxToolTipRenderer can look a tooltip up by index.
    List<String> tooltips = new ArrayList<>();
    // Reaction is switched off while the items are replaced, so the events raised here write
    // nothing back. It is switched on again only when redundant feed-in is active, which leaves
    // the combo inert otherwise.
    cobFeeder.setChangeReact(false);
    cobFeeder.removeAllItems();
    cobFeeder.addItem(Bundle.AuRe_MeasurementConfig_Feeder_No());
    tooltips.add(Bundle.AuRe_MeasurementConfig_Feeder_No());
    cobFeeder.addItem(Bundle.AuRe_MeasurementConfig_Feeder_A());
    tooltips.add(Bundle.AuRe_MeasurementConfig_Feeder_A());
    cobFeeder.addItem(Bundle.AuRe_MeasurementConfig_Feeder_B());
    tooltips.add(Bundle.AuRe_MeasurementConfig_Feeder_B());

    if (m_Conf.getInformationRedundantFeedIn().getValue()) {
      cobFeeder.setChangeReact(true);
    }

    ((ComboboxToolTipRenderer) cobFeeder.getRenderer()).setTooltips(tooltips);
  }

  /**
   * Fill the combo box for the feeder devices with the possible entries for the given device.
   *
   * @param iId Id of the device we want the available feeder devices for.
   */
  private void fillComboBoxFeederDevice(int iId) {
    // Rebuilds the partner choices for row id iId. Entry 0 is always "no feeder device". The
    // options from getFeederDeviceOptions follow only when iId > 0 and redundant feed-in is on.
    // Example: the reset calls with iId 0 produce a one-entry list.
    List<String> tooltips = new ArrayList<>();

    cobFeederDevice.setChangeReact(false);
    cobFeederDevice.removeAllItems();

    if (iId > 0 && m_Conf.getInformationRedundantFeedIn().getValue()) {
      // The finally turns reaction back on even if getFeederDeviceOptions throws. In the else
      // branch reaction stays off, so picks in the one-entry list are ignored by the item
      // listener.
      try {
        cobFeederDevice.addItem(Bundle.AuRe_MeasurementConfig_FeederDevice_No());
        tooltips.add(Bundle.AuRe_MeasurementConfig_FeederDevice_No());

        for (String option : m_Conf.getFeederDeviceOptions(iId)) {
          cobFeederDevice.addItem(option);
          tooltips.add(option);
        }
      } finally {
        cobFeederDevice.setChangeReact(true);
      }
    } else {
      cobFeederDevice.addItem(Bundle.AuRe_MeasurementConfig_FeederDevice_No());
      tooltips.add(Bundle.AuRe_MeasurementConfig_FeederDevice_No());
    }

    ((ComboboxToolTipRenderer) cobFeederDevice.getRenderer()).setTooltips(tooltips);
    // Failure state is recomputed because the rebuild resets the partner selection shown in the
    // combo.
    m_Conf.setElementFailureStatus();
    updateFailureStatus();
  }

  /**
   * These three helpers switch the closed combo between its real value and the italic
   * multi-selection placeholder. Each casts the installed renderer, so it relies on the
   * constructor's renderer setup.
   */
  private void setComboBoxGroupsLabel(boolean value) {
    ((ComboboxToolTipRenderer) cobGroups.getRenderer()).setShowLabel(value);
  }

  private void setComboBoxThresholdLabel(boolean value) {
    ((ComboboxToolTipRenderer) cobThreshold.getRenderer()).setShowLabel(value);
  }

  private void setComboBoxFeederLabel(boolean value) {
    ((ComboboxToolTipRenderer) cobFeeder.getRenderer()).setShowLabel(value);
  }

  /**
   * fill combo box for groups with data fetched from backend
   */
  private void fillComboBoxGroups() {
    // Entry 0 is "no grouping" and the group names from getGroupsForCombobox follow it.
    // updateFailureStatus treats index 0 as a missing group while groups are in use.
    List<String> tooltips = new ArrayList<>();

    cobGroups.removeAllItems();
    cobGroups.setChangeReact(false);
    cobGroups.addItem(Bundle.AuRe_MeasurementConfig_NoGrouping());
    tooltips.add(Bundle.AuRe_MeasurementConfig_NoGrouping());

    for (String option : m_Conf.getGroupsForCombobox()) {
      cobGroups.addItem(option);
      tooltips.add(option);
    }

    // Reaction is turned on again only while groups are used, so the combo cannot store a group
    // while grouping is off.
    if (m_Conf.getGroupsUseGroups().getValue()) {
      cobGroups.setChangeReact(true);
    }

    ((ComboboxToolTipRenderer) cobGroups.getRenderer()).setTooltips(tooltips);
  }

  /**
   * Method checks all the input fields of the GUI and sets the failure state for those that fail
   * the validity check.
   */
  protected void updateFailureStatus() {
    // Every checked input is reset first, so an input that has become valid loses its red border.
    // Only failures found in this pass are marked. tfGuaranteedPower is not part of these checks.
    cobFeederDevice.setBorder(BORDER_DEFAULT);
    cobGroups.setBorder(BORDER_DEFAULT);
    cobFeeder.setBorder(BORDER_DEFAULT);
    tfThreshold.setBorder(BORDER_DEFAULT);
    tfFuse.setBorder(BORDER_DEFAULT);
    tfMonitoring.setBorder(BORDER_DEFAULT);
    cobThreshold.setBorder(BORDER_DEFAULT);

    if (isSingleSelect()) { // show NoChange not for single selection in table but for combobox
      // Single-selection rules. While groups are used, group index 0 fails. While redundant
      // feed-in is on, feeder and feeder device must be both set or both unset. Example: feeder A
      // (index 1) with device index 0 marks the device combo red, and a chosen device with feeder
      // index 0 marks the feeder combo red.
      if (m_Conf.getGroupsUseGroups().getValue()) {
        if (cobGroups.getSelectedIndex() <= 0) {
          cobGroups.setBorder(BORDER_FAILURE);
        }
      }

      if (m_Conf.getInformationRedundantFeedIn().getValue()) {
        if (cobFeederDevice.getSelectedIndex() <= 0 && cobFeeder.getSelectedIndex() > 0) {
          cobFeederDevice.setBorder(BORDER_FAILURE);
        }
        if (cobFeeder.getSelectedIndex() <= 0 && cobFeederDevice.getSelectedIndex() > 0) {
          cobFeeder.setBorder(BORDER_FAILURE);
        }
      }

      // Empty text, text without a number such as ".", or a value of 0 or less such as "0" or
      // "-1.5", fails.
      if (tfThreshold.getDoubleValue() == null || tfThreshold.getDoubleValue() <= 0) {
        tfThreshold.setBorder(BORDER_FAILURE);
      }
      if (cobThreshold.getSelectedIndex() <= 0) {
        cobThreshold.setBorder(BORDER_FAILURE);
      }

      if (tfFuse.getDoubleValue() == null || tfFuse.getDoubleValue() <= 0) {
        tfFuse.setBorder(BORDER_FAILURE);
      }

      // The percentage fails only above 100 while monitoring is checked. An empty field gives null
      // and passes. Example: 101 fails and 100 passes.
      if (cbMonitoring.isSelected()) {
        if (tfMonitoring.getIntegerValue() != null && tfMonitoring.getIntegerValue() > 100) {
          tfMonitoring.setBorder(BORDER_FAILURE);
        }
      }
    } else {
      // In multi-selection an input is checked only when it is not in no-change state and reacts
      // to changes. Inputs that show the placeholder for differing values are never marked, while
      // the value rules match the single case.
      if (cbMonitoring.isSelected()
              && !tfMonitoring.isNoChange() && tfMonitoring.isChangeReact()
              && tfMonitoring.getIntegerValue() != null
              && tfMonitoring.getIntegerValue() > 100) {
        tfMonitoring.setBorder(BORDER_FAILURE);
      }

      if (!tfFuse.isNoChange() && tfFuse.isChangeReact()
              && (tfFuse.getDoubleValue() == null || tfFuse.getDoubleValue() <= 0)) {
        tfFuse.setBorder(BORDER_FAILURE);
      }
      if (!tfThreshold.isNoChange() && tfThreshold.isChangeReact()
              && (tfThreshold.getDoubleValue() == null || tfThreshold.getDoubleValue() <= 0)) {
        tfThreshold.setBorder(BORDER_FAILURE);
      }
      if (!cobThreshold.isNoChange() && cobThreshold.isChangeReact()
              && cobThreshold.getSelectedIndex() <= 0) {
        cobThreshold.setBorder(BORDER_FAILURE);
      }

      if (m_Conf.getGroupsUseGroups().getValue()) {
        if (!cobGroups.isNoChange() && cobGroups.isChangeReact() && cobGroups.getSelectedIndex() <= 0) {
          cobGroups.setBorder(BORDER_FAILURE);
        }
      }

      // No feeder-device check exists here because that combo is disabled for multi-selection. The
      // feeder combo fails only when it is enabled, unset, and the device combo shows a partner.
      if (m_Conf.getInformationRedundantFeedIn().getValue()) {
        if (!cobFeeder.isNoChange() && cobFeeder.isChangeReact() && cobFeeder.isEnabled()
                && cobFeeder.getSelectedIndex() <= 0 && cobFeederDevice.getSelectedIndex() > 0) {
          cobFeeder.setBorder(BORDER_FAILURE);
        }
      }
    }
  }

  /**
   * Check whether the feeder entry of the given row is the selected row.
   *
   * @param row of the table to check
   * @return true if the row's feeder is the selected row, otherwise false
   */
  private boolean isFeederSelected(int row) {
    // Both getValueAt calls use view indices: row comes from the renderer and the selection index
    // from the table. Example: row 7 has feeder id 12 and the selected row has id 12, so the
    // result is true and row 7 gets the inactiveCaption background. The result is false without a
    // selection or while redundant feed-in is off.
    if (m_Conf.getInformationRedundantFeedIn().getValue()) {
      // Compares this row's feeder id column (the partner's row id) with the selected row's id.
      Integer feederId = (Integer) tblDevices.getValueAt(row, COLUMN_FEEDER_ID);
      int iSelectedRow = tblDevices.getSelectedRow();
      if (iSelectedRow >= 0) {
        Integer selectedId = (Integer) tblDevices.getValueAt(iSelectedRow, COLUMN_ID);
        return selectedId.equals(feederId);
      }
    }

    return false;
  }

  /**
   * Scans model rows, not view rows, so rows hidden by the filter are found as well. It returns -1
   * when no row carries the id. Ids are compared after toString and parseInt, so the column may
   * hold any value whose text is an integer.
   */
  private int getModelRowForId(int id) {
    for (int iRow = 0; iRow < m_TableModel.getRowCount(); iRow++) {
      if (Integer.parseInt(m_TableModel.getValueAt(iRow, COLUMN_ID).toString()) == id) {
        return iRow;
      }
    }

    return -1;
  }

  /**
   * Check if a row is valid, e.g. that all fields needed to be entered/selected have this done.
   * If all are done then return true otherwise false.
   *
   * @param row of the table we want to check the validity for
   * @return true if that row is valid/good or false if not.
   */
  private boolean isRowValid(int row) {
    // row is a view index from the renderer, hence tblDevices.getValueAt. The checks run in order
    // and stop at the first failure. While groups are used, the group must be non-zero. While
    // redundant feed-in is on, the feeder must be 0, or it must be positive with a partner id
    // above 0. Then threshold, threshold type and fuse must all be above 0. Monitoring and
    // guaranteed power never affect the result.
    int id = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());
    boolean result = true;

    if (m_Conf.getGroupsUseGroups().getValue()) {
      result = m_Conf.getGroup(id) != 0;
    }

    if (result && m_Conf.getInformationRedundantFeedIn().getValue()) {
      // Example: feeder A (1) with partner id 0 is invalid, feeder A with partner id 9 is valid,
      // and feeder 0 is valid whatever the partner column holds.
      result = (m_Conf.getFeeder(id) > 0 && m_Conf.getFeederId(id) > 0)
              || m_Conf.getFeeder(id) == 0;
    }

    if (result) {
      result = m_Conf.getThreshold(id) > 0 && m_Conf.getThresholdType(id) > 0
              && m_Conf.getFuse(id) > 0;
    }

    return result;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Routes by exact property name string. Any other name is ignored, so the names must match the
    // ones fired by the configuration objects exactly.
    if (evt.getPropertyName().equals("Devices")) {
      updateTableData();
    } else if (evt.getPropertyName().equals("AuRe.Information.ShowRedundant")) {
      setShowRedundant();
    } else if (evt.getPropertyName().equals("AuRe.MeasurementGroups.UseGroups")) {
      setShowGroups();
    } else if (evt.getPropertyName().equals("GroupsChanged")) {
      updateGroupsData();
    }
  }

  /**
   * Updates the table rows with the devices from backend and adapts the feeder settings accordingly.
   */
  private void updateTableData() {
    // Brings the rows in line with the device list. It remembers the selected row id, deletes
    // model rows whose device is no longer listed, and strikes each still-listed device from
    // devices. Each device left over then gets a default row. Devices in m_DevicesInWork are
    // skipped in both directions. The finally recomputes failure state even when a step throws.
    try {
      boolean selectedRowOk = true;
      int iSelectedRow = tblDevices.getSelectedRow();
      int iSelectedId = 0;
      if (iSelectedRow < 0) {
        selectedRowOk = false;
      } else {
        iSelectedId = Integer.parseInt(tblDevices.getValueAt(iSelectedRow, COLUMN_ID).toString());
      }

      // The list is changed in place below through remove, so it must support removal.
      List<Integer> devices = m_Conf.getDeviceOptions();

      // The model is scanned, not the view, so rows hidden by the filter are matched too.
      for (int iRow = 0; iRow < m_TableModel.getRowCount(); iRow++) {
        int iDeviceId = Integer.parseInt(m_TableModel.getValueAt(iRow, COLUMN_DEVICE_ID).toString());
        if (!m_DevicesInWork.contains(iDeviceId)) { // avoid changes for a device still in progress
          int iId = Integer.parseInt(m_TableModel.getValueAt(iRow, COLUMN_ID).toString());
          if (!m_Conf.isDeviceInList(iDeviceId)) {
            // Deleting the selected row marks the selection as lost, and row 0 is selected again
            // after the scan.
            if (iId == iSelectedId) {
              selectedRowOk = false;
            }
            // A deleted device's partner link is dissolved first. The partner's feeder is deleted
            // in the configuration and its feeder columns are zeroed. The editor's feeder combos
            // are reset with reaction off, so these resets are not written back.
            if (m_Conf.getFeederId(iId) > 0) {
              int iFeederId = m_Conf.getFeederId(iId);
              if (iFeederId > 0) {
                updateObsoletFeeder(iFeederId);
              }

              // reset the feeder of the device
              cobFeeder.setChangeReact(false);
              cobFeeder.setSelectedIndex(0);
              if (m_Conf.getInformationRedundantFeedIn().getValue()) {
                cobFeeder.setChangeReact(true);
              }

              // reset the feeder device of the device
              cobFeederDevice.setChangeReact(false);
              cobFeederDevice.setSelectedIndex(0);
              cobFeederDevice.setToolTipText(Bundle.AuRe_MeasurementConfig_FeederDevice_No());
              if (m_Conf.getInformationRedundantFeedIn().getValue()) {
                cobFeederDevice.setChangeReact(true);
              }
            }
            // iRow is a model index, as deleteRow takes. The decrement then revisits the same
            // index, which now holds the next row. Example: deleting row 3 of 10 leaves 9 rows,
            // and the former row 4 is now at index 3.
            m_TableModel.deleteRow(iRow);
            iRow--; // compensate next Row after delete of actual row
          } else {
            // remove(Integer.valueOf(id)) removes by value. remove(int) would remove by position
            // instead. Example: with devices [5, 8], removing device 5 leaves [8], while remove(5)
            // would throw IndexOutOfBoundsException.
            devices.remove(Integer.valueOf(iDeviceId));
          }
        }
      }

      // The devices left here have no row yet. Each is added to m_DevicesInWork before its row is
      // created, so the contains check keeps a repeated "Devices" event from adding it twice.
      devices.forEach((device) -> {
        if (!m_DevicesInWork.contains(device)) { // avoid adding a device still in progress
          m_DevicesInWork.add(device);
          m_TableModel.addDefaultRowForDevice(device);
        }
      });

      // With rows present, a lost selection goes back to row 0, which fires the selection
      // listener. Otherwise the partner combo is rebuilt for the selected row, because that row's
      // partner may have been deleted above.
      if (tblDevices.getRowCount() > 0) {
        if (!selectedRowOk) {
          tblDevices.setRowSelectionInterval(0, 0);
        } else {
          // refresh entry for feeder device for the selected row, if
          // device and it´s feeder got removed
          iSelectedRow = tblDevices.getSelectedRow();
          if (m_Conf.getInformationRedundantFeedIn().getValue()
                  && iSelectedRow >= 0) {
            // The feeder id and id are read again because deletions and additions may have moved
            // the selected view row.
            int feederId = Integer.parseInt(tblDevices.getValueAt(iSelectedRow, COLUMN_FEEDER_ID).toString());
            iSelectedId = Integer.parseInt(tblDevices.getValueAt(iSelectedRow, COLUMN_ID).toString());
            fillComboBoxFeederDevice(iSelectedId);
            if (feederId == 0) {
              cobFeederDevice.setSelectedItem(0);  // No Feeder Device
            } else {
              cobFeederDevice.setSelectedItem(m_Conf.getDeviceNameForId(feederId));
            }
          } else {
            fillComboBoxFeederDevice(0);
            cobFeederDevice.setSelectedIndex(0); // No Feeder Device
          }
        }
      }
    } finally {
      m_Conf.setElementFailureStatus();
      updateFailureStatus();
    }
  }

  /**
   * Removes an feeder from the table by setting the related fields to default value
   *
   * @param feederId is the id of the feeder which will be removed from the table
   */
  private void updateObsoletFeeder(int feederId) {
    // Clears the link from the partner's side. The configuration forgets the feeder, then the
    // partner's model row gets feeder id 0 and feeder code 0. Model indices reach rows hidden by
    // the filter.
    m_Conf.deleteFeeder(feederId);
    // reset the feeder of the old device feeder
    int iFeederRow = getModelRowForId(feederId);
    m_TableModel.setValueAt(0, iFeederRow, COLUMN_FEEDER_ID);
    m_TableModel.setValueAt(0, iFeederRow, COLUMN_FEEDER);
  }

  /*
   * set groups combobox
   */
  private void updateGroupsData() {
    // Reloads the group choices, then checks each visible row against them. The loop uses view
    // indices and tblDevices.getRowCount, so rows hidden by the filter are not checked.
    fillComboBoxGroups();

    for (int iRow = 0; iRow < tblDevices.getRowCount(); iRow++) {
      int groupId = Integer.parseInt(tblDevices.getValueAt(iRow, COLUMN_GROUP).toString());

      // Rows without a group are skipped. For the others, the group's current name must still
      // appear among getGroupsForCombobox; if not, the row's group is set to 0 in both the table
      // and the configuration.
      if (groupId != 0) {
        String sGroup = m_Conf.getGroupName(groupId);
        int iId = Integer.parseInt(tblDevices.getValueAt(iRow, COLUMN_ID).toString());

        // if previously chosen group name are not included in descriptions of the existing groups,
        // the selection for a group for the element is set to default
        boolean isInList = false;
        for (String sFound : m_Conf.getGroupsForCombobox()) {
          // The flag only accumulates with OR, so scanning past the first match leaves the result
          // unchanged.
          isInList = isInList || sFound.equals(sGroup);
        }
        if (!isInList) {
          tblDevices.setValueAt(0, iRow, COLUMN_GROUP);
          m_Conf.setGroup(iId, 0);
        }
        // Only for the selected row, the combo is set to the group's name, or to entry 0 when
        // getGroupName returns null.
        if (m_Conf.getGroupsUseGroups().getValue()) {
          if (tblDevices.getSelectedRow() == iRow) {
            if (sGroup == null) {
              cobGroups.setSelectedIndex(0);
            } else if (!cobGroups.getSelectedItem().equals(sGroup)) {
              cobGroups.setSelectedItem(sGroup);
            }
          }
        }
      }
    }

    m_Conf.setElementFailureStatus();
    updateFailureStatus();
  }

  /**
   * set Columns to easily hide the group part of the GUI
   */
  private void setShowGroups() {
    // Shows or hides grouping. When on, the group column gets 20 to 100 pixels and the combo
    // reacts; when off, the column collapses and the combo is disabled and inert.
    boolean bGroups = m_Conf.getGroupsUseGroups().getValue();

    tcGroup.setResizable(bGroups);
    tcGroup.setMinWidth((bGroups) ? 20 : 0);
    tcGroup.setMaxWidth((bGroups) ? 100 : 0);

    lbGroups.setEnabled(bGroups);

    cobGroups.setEnabled(bGroups);
    cobGroups.setChangeReact(bGroups);

    // Turning groups off resets the configuration and sets group 0 in every model row, including
    // rows hidden by the filter.
    if (!bGroups) {
      cobGroups.setSelectedIndex(0);
      m_Conf.resetGroups();

      for (int row = 0; row < m_TableModel.getRowCount(); row++) {
        m_TableModel.setValueAt(0, row, COLUMN_GROUP);
      }
    } else {
      // Turning groups on shows the selected row's group through the WithoutChange setters, so
      // nothing is written back.
      int iSelectedRow = tblDevices.getSelectedRow();
      if (iSelectedRow >= 0) {
        int groupId = Integer.parseInt(tblDevices.getValueAt(iSelectedRow, COLUMN_GROUP).toString());

        if (groupId == 0) {
          cobGroups.setSelectedIndexWithoutChange(0);
        } else {
          cobGroups.setSelectedItemWithoutChange(m_Conf.getGroupName(groupId));
        }
      }
    }

    m_Conf.setElementFailureStatus();
    updateFailureStatus();
  }

  /**
   * Set values for or delete the content of the corresponding columns from the table.
   */
  private void setShowRedundant() {
    // Shows or hides the feeder and partner columns: 20 to 100 and 80 to 600 pixels while on, 0
    // while off. The partner combo is enabled only for single selection.
    boolean bRedundant = m_Conf.getInformationRedundantFeedIn().getValue();

    tcFeeder.setResizable(bRedundant);
    tcFeeder.setMinWidth((bRedundant) ? 20 : 0);
    tcFeeder.setMaxWidth((bRedundant) ? 100 : 0);

    tcFeederId.setResizable(bRedundant);
    tcFeederId.setMinWidth((bRedundant) ? 80 : 0);
    tcFeederId.setMaxWidth((bRedundant) ? 600 : 0);

    lbFeeder.setEnabled(bRedundant);
    cobFeeder.setEnabled(bRedundant);

    lbFeederDevice.setEnabled(bRedundant);
    cobFeederDevice.setEnabled(bRedundant && isSingleSelect());

    // Reaction is switched off so the programmatic selections below are not written back. Only the
    // single-selection branch switches it on again. While redundant feed-in is off, or with
    // several rows selected, both combos stay inert.
    cobFeeder.setChangeReact(false);
    cobFeederDevice.setChangeReact(false);

    if (!bRedundant) {
      fillComboBoxFeederDevice(0);
      cobFeeder.setSelectedIndex(0);
      cobFeederDevice.setSelectedItem(0);
    } else {
      if (isSingleSelect()) {
        int iSelectedRow = tblDevices.getSelectedRow();
        if (iSelectedRow >= 0) {
          int id = Integer.parseInt(tblDevices.getValueAt(iSelectedRow, COLUMN_ID).toString());
          // The stored feeder code is used directly as the combo index: 0 none, 1 A, 2 B.
          cobFeeder.setSelectedIndex(m_Conf.getFeeder(id));

          int feederId = m_Conf.getFeederId(id);
          fillComboBoxFeederDevice(id);
          if (feederId == 0) {
            cobFeederDevice.setSelectedItem(0);
          } else {
            cobFeederDevice.setSelectedItem(m_Conf.getDeviceNameForId(feederId));
          }
        } else {
          if (cobFeeder.getSelectedIndex() > 0) {
            cobFeeder.setSelectedIndex(0);
          }
          if (cobFeederDevice.getSelectedIndex() > 0) {
            cobFeederDevice.setSelectedIndex(0);
          }
        }
        cobFeeder.setChangeReact(true);
        cobFeederDevice.setChangeReact(true);
      } else {
        // With several rows, the feeder combo is disabled if any selected row already has a
        // partner. Otherwise it is enabled, and put in no-change state when the codes differ.
        // Example: codes 1, 1, 2 clear bFeedSame, show entry 0, and set no-change.
        boolean bFeederIsSet = false;
        cobFeederDevice.setSelectedItemWithoutChange("0");
        // getSelectedRow returns the lowest selected view row, which serves as the reference value
        // for the comparison loop.
        int iFeedOld = Integer.parseInt(tblDevices.getValueAt(tblDevices.getSelectedRow(), COLUMN_FEEDER).toString());
        boolean bFeedSame = true;

        for (int row : tblDevices.getSelectedRows()) {
          int iId = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());

          // if one of the selected device has a feeder device then deactivate
          // selecting a feeder
          if (!bFeederIsSet) {
            if (Integer.parseInt(tblDevices.getValueAt(row, COLUMN_FEEDER_ID).toString()) > 0) {
              bFeederIsSet = true;
            }
          }

          if (bFeedSame) {
            if (iFeedOld != m_Conf.getFeeder(iId)) {
              bFeedSame = false;
              cobFeeder.setSelectedIndexWithoutChange(0);
            }
          }
        }

        if (bFeederIsSet) {
          cobFeeder.setEnabled(false);
          cobFeeder.setNoChange(false);
        } else {
          cobFeeder.setEnabled(true);
          cobFeeder.setNoChange(!bFeedSame);
        }
      }
    }

    m_Conf.setElementFailureStatus();
    updateFailureStatus();
  }

  @Override
  public void tableChanged(TableModelEvent e) {
    // Keeps a row selected after model changes such as deletions or added rows, so the editor
    // shows a device whenever the table has any.
    if (tblDevices.getSelectedRow() < 0 && tblDevices.getRowCount() > 0) {
      tblDevices.setRowSelectionInterval(0, 0);
    }
  }

  /**
   * Writes combo changes back. It proceeds only for SELECTED or DESELECTED events, with a selected
   * row, with a reacting ExtComboBox, and with a valid index. It then handles the one combo that
   * raised the event and ends with a failure refresh.
   */
  class ItemListenerImpl implements ItemListener {

    @Override
    public void itemStateChanged(ItemEvent evt) {
      // only for state changed = SELECTED and DESELECTED
      if (evt.getStateChange() != ItemEvent.SELECTED && evt.getStateChange() != ItemEvent.DESELECTED) {
        return;
      }

      int iRow = tblDevices.getSelectedRow();
      if (iRow == -1) {
        return;
      }

      ItemSelectable item = evt.getItemSelectable();
      if (item instanceof ExtComboBox) {
        if (!((ExtComboBox) item).isChangeReact()) {
          return;
        }
      }

      int iId = Integer.parseInt(tblDevices.getValueAt(iRow, COLUMN_ID).toString());

      // The cast assumes only combo boxes register this listener. Index -1 means nothing is
      // selected, as happens while items are being replaced.
      int index = ((JComboBox) item).getSelectedIndex();
      if (index == -1) {
        return;
      }

      String sValue = "";
      if (index >= 0) {
        sValue = ((JComboBox) item).getSelectedItem().toString();
      }

      // Partner choice, single selection only. The row's partner id goes into the configuration
      // and the table. If the link changed, the old partner is released and the new one is linked
      // both ways. The feeder codes are copied to both rows. The group is copied from whichever
      // side has one, and this row's group wins. Example: row 4 in group 2 picks partner 9, so row
      // 9 gets feeder id 4 and group 2.
      if (evt.getSource() == cobFeederDevice) {
        cobFeederDevice.setNoChange(false);

        // only for single selection of table
        if (isSingleSelect()) {
          // feeder device selection originates from user selection and not
          // by the program, so set value for model and tooltip
          int feederId = m_Conf.getIdForDeviceName(sValue);
          m_Conf.setFeederId(iId, feederId);

          tblDevices.setValueAt(feederId, iRow, COLUMN_FEEDER_ID);
          cobFeederDevice.setToolTipText(sValue);

          int iOldFeederId = m_Conf.getIdForFeederId(iId);
          if (iOldFeederId != feederId) {
            if (iOldFeederId > 0) {
              updateObsoletFeeder(iOldFeederId);
            }

            if (feederId > 0) {
              m_Conf.setCorrespondingFeeder(iId);

              m_Conf.setFeederId(feederId, iId);

              // The partner's model row may be -1 when no row carries that id, which the guard
              // below skips.
              int iFeederRow = getModelRowForId(feederId);
              if (iFeederRow > -1) {
                m_TableModel.setValueAt(iId, iFeederRow, COLUMN_FEEDER_ID);
                m_TableModel.setValueAt(m_Conf.getFeeder(feederId), iFeederRow, COLUMN_FEEDER);
              }

              tblDevices.setValueAt(m_Conf.getFeeder(iId), iRow, COLUMN_FEEDER);
              cobFeeder.setSelectedIndex(m_Conf.getFeeder(iId));

              // set group
              int iGroup = Integer.parseInt(tblDevices.getValueAt(iRow, COLUMN_GROUP).toString());
              if (iGroup > 0) {
                m_Conf.setGroup(feederId, iGroup);
                m_TableModel.setValueAt(iGroup, iFeederRow, COLUMN_GROUP);
                cobGroups.setSelectedItem(m_Conf.getGroupName(iGroup));
              } else {
                int iFeederGroup = m_Conf.getGroup(feederId);
                if (iFeederGroup > 0) {
                  m_Conf.setGroup(iId, iFeederGroup);
                  tblDevices.setValueAt(iFeederGroup, iRow, COLUMN_GROUP);
                  cobGroups.setSelectedItem(m_Conf.getGroupName(iFeederGroup));
                }
              }
            }
          }

          // Resets the panel's look and repaints it, so the partner highlight drawn by the
          // renderer follows the new link.
          updateUI();
        }
      }

      // The chosen group name is mapped back to an id through the configuration. With one row, the
      // row and its partner get that id. With several rows, each selected row and each of their
      // partners gets it.
      if (evt.getSource() == cobGroups) {
        cobGroups.setNoChange(false);
        setComboBoxGroupsLabel(false);

        if (isSingleSelect()) {
          int groupId = m_Conf.getGroupIdForGroupName(sValue);
          m_Conf.setGroup(iId, groupId);
          tblDevices.setValueAt(groupId, iRow, COLUMN_GROUP);

          // The partner test uses getDeviceIdForFeederDeviceById, and the partner's row id then
          // comes from getIdForFeederId.
          int iFeederDeviceId = m_Conf.getDeviceIdForFeederDeviceById(iId);

          if (iFeederDeviceId > 0) { // the selected device has a feeder device
            int iFeederId = m_Conf.getIdForFeederId(iId);

            m_Conf.setGroup(iFeederId, groupId);
            int iFeederRow = getModelRowForId(iFeederId);
            if (iFeederRow > -1) {
              m_TableModel.setValueAt(groupId, iFeederRow, COLUMN_GROUP);
            }
          }
        } else {
          int iIdMulti = 0;
          int groupId = m_Conf.getGroupIdForGroupName(sValue);

          for (int row : tblDevices.getSelectedRows()) {
            iIdMulti = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());

            m_Conf.setGroup(iIdMulti, groupId);
            tblDevices.setValueAt(groupId, row, COLUMN_GROUP);

            int feederId = m_Conf.getIdForFeederId(iIdMulti);
            if (feederId > 0) { // the selected device has a feeder device
              m_Conf.setGroup(feederId, groupId);
              int feederRow = getModelRowForId(feederId);
              if (feederRow > -1) {
                m_TableModel.setValueAt(groupId, feederRow, COLUMN_GROUP);
              }
            }
          }
        }
      }

      // The combo index becomes the threshold type directly, and with several rows every selected
      // row receives the same index.
      if (evt.getSource() == cobThreshold) {
        cobThreshold.setNoChange(false);
        setComboBoxThresholdLabel(false);

        if (isSingleSelect()) {
          m_Conf.setThresholdType(iId, index);
        } else {
          if (cobThreshold.isChangeReact()) {
            int iIdMulti = 0;
            for (int row : tblDevices.getSelectedRows()) {
              iIdMulti = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());
              m_Conf.setThresholdType(iIdMulti, index);
            }
          }
        }
      }

      // With one row, the index is stored as this row's feeder code. The partner gets the code
      // returned by getFeederValue(index), not the index itself. With several rows, each selected
      // row gets the index, and partners are not touched in that branch.
      if (evt.getSource() == cobFeeder) {
        cobFeeder.setNoChange(false);
        setComboBoxFeederLabel(false);

        if (isSingleSelect()) {
          m_Conf.setFeeder(iId, index);

          tblDevices.setValueAt(index, iRow, COLUMN_FEEDER);
          int feederId = m_Conf.getIdForFeederId(iId);
          if (feederId > 0) {
            int feederRow = getModelRowForId(feederId);
            int feeder = m_Conf.getFeederValue(index);

            m_Conf.setFeeder(feederId, feeder);
            if (feederRow > -1) {
              m_TableModel.setValueAt(feeder, feederRow, COLUMN_FEEDER);
            }
          }
        } else {
          int iIdMulti = 0;
          for (int row : tblDevices.getSelectedRows()) {
            iIdMulti = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());
            m_Conf.setFeeder(iIdMulti, index);
            tblDevices.setValueAt(index, row, COLUMN_FEEDER);
          }
        }
      }

      // Every handled combo change ends here, so borders reflect the new values before the next
      // event.
      m_Conf.setElementFailureStatus();
      updateFailureStatus();
    }
  }

  /**
   * All three document callbacks share one handler, so insertions, removals and attribute changes
   * are treated alike.
   */
  private class DocumentListenerImpl implements DocumentListener {

    @Override
    public void insertUpdate(DocumentEvent evt) {
      updateFromDocumentChange(evt);
    }

    @Override
    public void removeUpdate(DocumentEvent evt) {
      updateFromDocumentChange(evt);
    }

    @Override
    public void changedUpdate(DocumentEvent evt) {
      updateFromDocumentChange(evt);
    }

  }

  /**
   * Is a single device selected or multiple?
   *
   * @return true if only a single device is selected otherwise false.
   */
  private boolean isSingleSelect() {
    // Zero selected rows also counts as single. Callers therefore still check getSelectedRow() >=
    // 0 before reading a row.
    return tblDevices.getSelectedRowCount() <= 1;
  }

  private void updateFromDocumentChange(DocumentEvent evt) {
    // Value fields are written only while a row is selected. The filter field is handled
    // afterwards, regardless of selection.
    int iSelectedRow = tblDevices.getSelectedRow();
    if (iSelectedRow >= 0) {
      int iId = Integer.parseInt(tblDevices.getValueAt(iSelectedRow, COLUMN_ID).toString());

      if (evt.getDocument() == tfFuse.getDocument()) {
        // An empty or unparsable fuse becomes 0.0, which isRowValid and updateFailureStatus treat
        // as missing. With several rows the value is written only while the field reacts, and
        // no-change is cleared. Example: three rows selected and 16 typed gives setFuse(id, 16.0)
        // for each of the three.
        double fuse = tfFuse.getDoubleValue() == null ? 0.0 : tfFuse.getDoubleValue();
        if (isSingleSelect()) {
          m_Conf.setFuse(iId, fuse);
        } else if (tfFuse.isChangeReact()) {
          tfFuse.setNoChange(false);

          int iIdMulti = 0;
          for (int row : tblDevices.getSelectedRows()) {
            iIdMulti = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());
            m_Conf.setFuse(iIdMulti, fuse);
          }
        }
      }
      if (evt.getDocument() == tfThreshold.getDocument()) {
        // Same handling as the fuse: an empty or unparsable threshold is stored as 0.0, and with
        // several rows it is written only while the field reacts.
        double threshold = tfThreshold.getDoubleValue() == null ? 0.0 : tfThreshold.getDoubleValue();
        if (isSingleSelect()) {
          m_Conf.setThreshold(iId, threshold);
        } else if (tfThreshold.isChangeReact()) {
          tfThreshold.setNoChange(false);

          int iIdMulti = 0;
          for (int row : tblDevices.getSelectedRows()) {
            iIdMulti = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());
            m_Conf.setThreshold(iIdMulti, threshold);
          }
        }
      }

      if (evt.getDocument() == tfMonitoring.getDocument()) {
        // getIntegerValue returning null stores 0, both for the monitoring percentage here and for
        // guaranteed power below.
        int monitoring = tfMonitoring.getIntegerValue() == null ? 0 : tfMonitoring.getIntegerValue();
        if (isSingleSelect()) {
          m_Conf.setMonitoringValue(iId, monitoring);
        } else if (tfMonitoring.isChangeReact()) {
          tfMonitoring.setNoChange(false);

          int iIdMulti = 0;
          for (int row : tblDevices.getSelectedRows()) {
            iIdMulti = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());
            m_Conf.setMonitoringValue(iIdMulti, monitoring);
          }
        }
      }

      if (evt.getDocument() == tfGuaranteedPower.getDocument()) {
        int guaranteedPower = tfGuaranteedPower.getIntegerValue() == null ? 0 : tfGuaranteedPower.getIntegerValue();
        if (isSingleSelect()) {
          m_Conf.setGuaranteedPower(iId, guaranteedPower);
        } else if (tfGuaranteedPower.isChangeReact()) {
          tfGuaranteedPower.setNoChange(false);

          int iIdMulti = 0;
          for (int row : tblDevices.getSelectedRows()) {
            iIdMulti = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());
            m_Conf.setGuaranteedPower(iIdMulti, guaranteedPower);
          }
        }
      }

      // Failure state is refreshed only on this path, that is, only while a row is selected.
      m_Conf.setElementFailureStatus();
      updateFailureStatus();
    }

    // The filter is rebuilt first. If it hid the selected row, the first visible row is selected,
    // which reloads the editor.
    if (evt.getDocument() == tfFilter.getDocument()) {
      newFilter();
      if (tblDevices.getSelectedRow() == -1 && tblDevices.getRowCount() > 0) {
        tblDevices.setRowSelectionInterval(0, 0);
      }

      tblDevices.revalidate();
      tblDevices.updateUI();
    }
  }

  private void newFilter() {
    // Case-insensitive regular expression match on the description column. The text is used as a
    // pattern, so "." matches any character. Example: "ab(" throws PatternSyntaxException, a
    // warning is logged, and the previous filter stays. An empty text gives "(?i)", which matches
    // every row.
    RowFilter<MeasurementConfigTableModel, Object> rf = null;
    try {
      rf = RowFilter.regexFilter("(?i)" + tfFilter.getText(), COLUMN_DEVICE_DESC);
    } catch (java.util.regex.PatternSyntaxException e) {
      Logger.getLogger(MeasurementConfigPanel.class.getName()).log(Level.WARNING, e.getMessage(), e);
      return;
    }

    rowSorter.setRowFilter(rf);
  }

  class MCTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * row and column are view indices. isRowValid and isFeederSelected also read through the
     * table, and the column tests below rely on columns not being reordered.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int row, int column) {
      JLabel c = (JLabel) super.getTableCellRendererComponent(table, value,
              isSelected, hasFocus,
              row, column);

      // show red text only when the row is not valid (data missing)
      if (isRowValid(row)) { // valid
        // The renderer reuses one label for every cell, so each branch sets the foreground
        // explicitly; otherwise a red colour from one cell would carry over to the next.
        if (isSelected) {
          c.setForeground(SystemColor.textHighlightText);
        } else {
          c.setForeground(SystemColor.textText);
        }
      } else { // not valid (data missing from user): WHITE when selected, otherwise RED
        if (isSelected) {
          c.setForeground(Color.WHITE);
        } else {
          c.setForeground(Color.RED);
        }
      }

      // for single selection we also change the background of the row
      // whose feeder matches the selected device
      if (isSingleSelect()) {
        // With a single selection, every branch sets a background. With several rows selected,
        // selected cells keep the colour from the superclass and unselected ones are reset.
        if (isSelected) {
          c.setBackground(SystemColor.textHighlight);
        } else if (isFeederSelected(row)) {
          c.setBackground(SystemColor.inactiveCaption);
        } else {
          c.setBackground(SystemColor.text);
        }
      } else if (!isSelected) {
        c.setBackground(SystemColor.text);
      }

      // The stored group id is shown as its name. 0 or null shows an empty cell.
      if (column == COLUMN_GROUP) {
        if (value != null && ((int) value) != 0) {
          c.setText(m_Conf.getGroupName((int) value));
        } else {
          c.setText("");
        }
      }

      // The feeder code is shown as a letter: 2 or more shows B, 1 shows A, 0 or less shows blank.
      // A null value keeps the superclass text.
      if (column == COLUMN_FEEDER) {
        c.setHorizontalAlignment(CENTER);

        if (value != null) {
          if (((int) value) > 1) {
            c.setText("B");
          } else if (((int) value) > 0) {
            c.setText("A");
          } else {
            c.setText("");
          }
        }
      }
      // The partner id is shown as that device's description through getDeviceDesc. 0 or null
      // shows an empty cell.
      if (column == COLUMN_FEEDER_ID) {
        if (value != null && ((int) value) > 0) {
          c.setText(m_Conf.getDeviceDesc((int) value));
        } else {
          c.setText("");
        }
      }

      // The superclass returns the renderer itself, so c and this are the same label. This adds 5
      // pixels of left padding to every cell.
      setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

      // The tooltip repeats the final cell text, so a cut-off description can still be read on
      // hover.
      c.setToolTipText(c.getText());
      return c;
    }
  }

  /**
   * Shows a tooltip for each list entry. When showLabel is set, it draws the closed combo box
   * as the italic multi-selection placeholder instead of its value.
   */
  class ComboboxToolTipRenderer extends DefaultListCellRenderer {

    /**
     * Tooltips parallel to the items, set by the fill methods. The field is null until the first
     * fill, and entries are then rendered without a tooltip.
     */
    List<String> tooltips;
    boolean showLabel = false;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
      // JComboBox renders its closed display with index -1, so the placeholder replaces only the
      // shown value. Entries in the open list render normally.
      if (showLabel && index < 0) {
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        label.setFont(label.getFont().deriveFont(Font.ITALIC));
        label.setText(Bundle.AuRe_MeasurementConfig_LabelDeviceNameMultiSelection());

        return label;
      }

      JComponent comp = (JComponent) super.getListCellRendererComponent(list, value,
              index, isSelected, cellHasFocus);
      // The tooltip is set on the whole list for each entry rendered. An index beyond the tooltip
      // list leaves the previous tooltip in place.
      if (index > -1 && value != null) {
        if (tooltips != null) {
          if (index < tooltips.size()) {
            list.setToolTipText(tooltips.get(index));
          }
        }
      }
      return comp;
    }

    public void setShowLabel(boolean value) {
      showLabel = value;
    }

    public void setTooltips(List<String> tooltips) {
      this.tooltips = tooltips;
    }
  }

  class TableListSelectionListenerImpl implements ListSelectionListener {

    @Override
    public void valueChanged(ListSelectionEvent e) {
      // ignore events coming from the filter text field
      if (e.getSource() == tfFilter) {
        return;
      }

      // With one row, each input is loaded from the configuration, no-change is cleared and its
      // placeholder hidden. Combo reaction is turned off around the programmatic selections, so
      // loading a row does not write its own values back.
      if (isSingleSelect()) {
        int iRow = tblDevices.getSelectedRow();
        if (iRow >= 0) {
          int id = Integer.parseInt(tblDevices.getValueAt(iRow, COLUMN_ID).toString());
          int iDeviceId = Integer.parseInt(tblDevices.getValueAt(iRow, COLUMN_DEVICE_ID).toString());
          String deviceName = m_Conf.getDeviceName(iDeviceId);
          lbDeviceDesc.setText(deviceName);
          tfFuse.setText(String.valueOf(m_Conf.getFuse(id)));
          tfFuse.setNoChange(false);
          tfFuse.showPlaceHolder(false);
          tfThreshold.setText(String.valueOf(m_Conf.getThreshold(id)));
          tfThreshold.setNoChange(false);
          tfThreshold.showPlaceHolder(false);
          cobThreshold.setNoChange(false);
          setComboBoxThresholdLabel(false);
          cobThreshold.setSelectedIndex(m_Conf.getThresholdType(id));

          // Monitoring controls are disabled for devices where hasDeviceMeasurementGroups is true.
          // The monitoring field is enabled only while its checkbox is selected.
          boolean umg801 = m_Conf.hasDeviceMeasurementGroups(iDeviceId);
          lbMonitoring.setEnabled(!umg801);
          lbMonitoringUnit.setEnabled(!umg801);
          cbMonitoring.setEnabled(!umg801);
          cbMonitoring.setSelected(m_Conf.getMonitoring(id));
          cbMonitoring.setNoChange(false);
          cbMonitoring.showPlaceHolder(false);
          tfMonitoring.setEnabled(cbMonitoring.isSelected() && !umg801);
          tfMonitoring.setText(String.valueOf(m_Conf.getMonitoringValue(id)));
          tfMonitoring.setNoChange(false);
          tfMonitoring.showPlaceHolder(false);
          cobGroups.setChangeReact(false);
          cobGroups.setNoChange(false);
          setComboBoxGroupsLabel(false);

          // The group is selected with reaction off and reaction is restored only while groups are
          // used. When grouping is off, entry 0 is shown and the combo stays inert.
          if (m_Conf.getGroupsUseGroups().getValue()) {
            int groupId = m_Conf.getGroup(id);
            String groupName = m_Conf.getGroupName(groupId);
            if (groupName == null) {
              cobGroups.setSelectedIndex(0);
            } else {
              cobGroups.setSelectedItem(groupName);
            }
            cobGroups.setChangeReact(true);
          } else {
            cobGroups.setSelectedIndex(0);
          }

          cobFeeder.setChangeReact(false);
          cobFeeder.setNoChange(false);
          setComboBoxFeederLabel(false);
          cobFeederDevice.setNoChange(false);
          cobFeederDevice.setChangeReact(false);

          // The feeder code selects the combo index, and the partner list is rebuilt for this row
          // id. The partner's name, or the "no feeder device" entry, is then selected. The repaint
          // moves the partner highlight to the new selection.
          if (m_Conf.getInformationRedundantFeedIn().getValue()) {
            cobFeeder.setEnabled(true);
            cobFeederDevice.setEnabled(true);
            cobFeeder.setSelectedIndex(m_Conf.getFeeder(id));

            fillComboBoxFeederDevice(id);

            String deviceFeederName = Bundle.AuRe_MeasurementConfig_FeederDevice_No();
            if (m_Conf.getInformationRedundantFeedIn().getValue()) {
              int feederId = Integer.parseInt(tblDevices.getValueAt(iRow, COLUMN_FEEDER_ID).toString());
              if (feederId > 0) {
                deviceFeederName = m_Conf.getDeviceNameForId(feederId);
              }
            }
            cobFeederDevice.setSelectedItem(deviceFeederName);
            cobFeederDevice.setToolTipText(deviceFeederName);

            cobFeederDevice.setChangeReact(true);
            cobFeeder.setChangeReact(true);
            tblDevices.repaint();
          } else {
            cobFeeder.setSelectedIndex(0);
            cobFeederDevice.setSelectedIndex(0);
          }

          tfGuaranteedPower.setText(String.valueOf(m_Conf.getGuaranteedPower(id)));
          tfGuaranteedPower.setNoChange(false);
          tfGuaranteedPower.showPlaceHolder(false);
        }
      } else { // multi selection in table
        // With several rows, the work waits until the selection stops adjusting, so a drag does
        // not recompute it for every step. The lowest selected row supplies reference values, and
        // every input starts in no-change state. At the first differing row an input switches to
        // placeholder or entry 0. Inputs still matching after the loop get the reference value and
        // leave no-change.
        if (!e.getValueIsAdjusting()) {
          lbDeviceDesc.setText(Bundle.AuRe_MeasurementConfig_LabelDeviceNameMultiSelection());

          boolean bRedundantFeedIn = m_Conf.getInformationRedundantFeedIn().getValue();
          boolean bGroupsUse = m_Conf.getGroupsUseGroups().getValue();

          int iRow = tblDevices.getSelectedRow();
          int iId = Integer.parseInt(tblDevices.getValueAt(iRow, COLUMN_ID).toString());

          boolean bFeederIsSet = false;

          boolean bFuseSame = true;
          boolean bMonitoringSame = true;
          boolean bMonitoringValueSame = true;

          double dFuseOld = m_Conf.getFuse(iId);
          boolean bContainsUMG801 = false;
          boolean bMonitoringOld = m_Conf.getMonitoring(iId);
          int iMonitoringValueOld = m_Conf.getMonitoringValue(iId);
          boolean bThresholdSame = true;
          double dThresholdOld = m_Conf.getThreshold(iId);
          boolean bThresholdTypeSame = true;
          int iThresholdTypeOld = m_Conf.getThresholdType(iId);
          boolean bGroupSame = true;
          int iGroupOld = bGroupsUse ? m_Conf.getGroup(iId) : 0;
          boolean bFeedSame = true;
          int iFeedOld = m_Conf.getFeeder(iId);
          boolean bGuaranteedPowerSame = true;
          int iGuaranteedPowerdOld = m_Conf.getGuaranteedPower(iId);

          // No-change for the group combo applies only while groups are used. Otherwise it is
          // cleared.
          if (bGroupsUse) {
            cobGroups.setNoChange(true);
          } else {
            cobGroups.setNoChange(false);
          }
          setComboBoxGroupsLabel(false);
          tfFuse.setNoChange(true);
          tfFuse.showPlaceHolder(false);
          tfThreshold.setNoChange(true);
          tfThreshold.showPlaceHolder(false);
          cobThreshold.setNoChange(true);
          setComboBoxThresholdLabel(false);
          cobFeeder.setNoChange(bRedundantFeedIn);
          setComboBoxFeederLabel(false);
          cbMonitoring.setNoChange(true);
          cbMonitoring.showPlaceHolder(false);
          tfMonitoring.setNoChange(true);
          tfMonitoring.showPlaceHolder(false);

          cbMonitoring.setEnabled(true);
          tfMonitoring.setEnabled(true);
          lbMonitoring.setEnabled(true);
          lbMonitoringUnit.setEnabled(true);

          // The partner combo is reset and disabled, because a partner link is made between
          // exactly two rows and cannot be set for a whole selection.
          if (bRedundantFeedIn) {
            cobFeederDevice.setNoChange(false);
            cobFeederDevice.setSelectedItemWithoutChange("0");
            cobFeederDevice.setEnabled(false);
            cobFeederDevice.setBorder(BORDER_DEFAULT);
          }

          tfGuaranteedPower.setNoChange(true);
          tfGuaranteedPower.showPlaceHolder(false);

          for (int row : tblDevices.getSelectedRows()) {
            // if one of the selected device has a feeder device then deactivate
            // selecting a feeder
            if (bRedundantFeedIn && !bFeederIsSet) {
              if (Integer.parseInt(tblDevices.getValueAt(row, COLUMN_FEEDER_ID).toString()) > 0) {
                bFeederIsSet = true;
              }
            }

            iId = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());

            if (bGroupsUse) {
              if (bGroupSame) {
                if (iGroupOld != m_Conf.getGroup(iId)) {
                  bGroupSame = false;
                  cobGroups.setSelectedIndexWithoutChange(0);
                  setComboBoxGroupsLabel(true);
                }
              }
            }

            // Example: fuses 16, 16 and 25 clear bFuseSame at the third row, which shows "0" with
            // the placeholder. Thresholds 80, 80 and 80 keep bThresholdSame, and the field later
            // shows 80.0.
            if (bFuseSame) {
              if (dFuseOld != m_Conf.getFuse(iId)) {
                bFuseSame = false;
                tfFuse.setTextWithoutChange("0");
                tfFuse.showPlaceHolder(true);
              }
            }

            int deviceId = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_DEVICE_ID).toString());
            // The first row with measurement groups disables the monitoring controls and clears
            // both monitoring flags, so the code after the loop leaves them unset. Later rows skip
            // the monitoring comparison entirely.
            if (!bContainsUMG801) {
              if (m_Conf.hasDeviceMeasurementGroups(deviceId)) {
                bContainsUMG801 = true;
                bMonitoringSame = false;
                cbMonitoring.setEnabled(false);
                cbMonitoring.showPlaceHolder(false);
                bMonitoringValueSame = false;
                tfMonitoring.setEnabled(false);
                tfMonitoring.showPlaceHolder(false);
                lbMonitoring.setEnabled(false);
                lbMonitoringUnit.setEnabled(false);
              } else {
                if (bMonitoringSame) {
                  // XOR is true exactly when the reference and this row differ, one monitored and
                  // one not.
                  if (bMonitoringOld ^ m_Conf.getMonitoring(iId)) {
                    bMonitoringSame = false;
                    cbMonitoring.showPlaceHolder(true);
                    cbMonitoring.setSelectedWithoutChange(false);
                  }
                }

                if (bMonitoringValueSame) {
                  if (iMonitoringValueOld != m_Conf.getMonitoringValue(iId)) {
                    bMonitoringValueSame = false;
                    tfMonitoring.setTextWithoutChange("0");
                    tfMonitoring.showPlaceHolder(true);
                  }
                }
              }
            }

            if (bThresholdSame) {
              if (dThresholdOld != m_Conf.getThreshold(iId)) {
                bThresholdSame = false;
                tfThreshold.setTextWithoutChange("0");
                tfThreshold.showPlaceHolder(true);
              }
            }

            if (bThresholdTypeSame) {
              if (iThresholdTypeOld != m_Conf.getThresholdType(iId)) {
                bThresholdTypeSame = false;
                cobThreshold.setSelectedIndexWithoutChange(0);
                setComboBoxThresholdLabel(true);
              }
            }

            if (bRedundantFeedIn) {
              if (bFeedSame) {
                if (iFeedOld != m_Conf.getFeeder(iId)) {
                  bFeedSame = false;
                  cobFeeder.setSelectedIndexWithoutChange(0);
                  setComboBoxFeederLabel(true);
                }
              }

              // This is evaluated for every row. Once any row with a partner has been seen, the
              // feeder combo stays disabled and out of no-change state for the rest of the loop.
              if (bFeederIsSet) {
                cobFeeder.setEnabled(false);
                cobFeeder.setNoChange(false);
              } else {
                cobFeeder.setEnabled(true);
              }
            }

            if (bGuaranteedPowerSame) {
              if (iGuaranteedPowerdOld != m_Conf.getGuaranteedPower(iId)) {
                bGuaranteedPowerSame = false;
                tfGuaranteedPower.setTextWithoutChange("0");
                tfGuaranteedPower.showPlaceHolder(true);
              }
            }
          }

          // After the loop, each input whose values matched across all selected rows shows the
          // shared value through the WithoutChange setters, so displaying it writes nothing back.
          if (bGroupsUse) {
            if (bGroupSame) {
              cobGroups.setNoChange(false);
              if (iGroupOld == 0) {
                cobGroups.setSelectedIndexWithoutChange(0);
              } else {
                cobGroups.setSelectedItemWithoutChange(m_Conf.getGroupName(iGroupOld));
              }
            }
          }

          if (bFuseSame) {
            tfFuse.setNoChange(false);
            tfFuse.setTextWithoutChange(Double.toString(dFuseOld));
          }

          if (!bContainsUMG801) {
            if (bMonitoringSame) {
              cbMonitoring.setNoChange(false);
              cbMonitoring.setSelected(bMonitoringOld);
            }
          }

          if (!bContainsUMG801) {
            if (bMonitoringValueSame) {
              tfMonitoring.setNoChange(false);
              tfMonitoring.setTextWithoutChange(Integer.toString(iMonitoringValueOld));
            }
          }

          if (bThresholdSame) {
            tfThreshold.setNoChange(false);
            tfThreshold.setTextWithoutChange(Double.toString(dThresholdOld));
          }

          if (bThresholdTypeSame) {
            cobThreshold.setNoChange(false);
            cobThreshold.setSelectedIndexWithoutChange(iThresholdTypeOld);
          }

          if (bFeedSame) {
            cobFeeder.setNoChange(false);
            cobFeeder.setSelectedIndexWithoutChange(iFeedOld);
          }

          if (bGuaranteedPowerSame) {
            tfGuaranteedPower.setNoChange(false);
            tfGuaranteedPower.setTextWithoutChange(Integer.toString(iGuaranteedPowerdOld));
          }
        }

      }

      // Runs for both branches, so borders match the newly loaded values.
      m_Conf.setElementFailureStatus();
      updateFailureStatus();
    }
  }

  // Variables declaration - do not modify
  private javax.swing.JButton btnFilter;
  private de.janitza.dataexport.common.richclient.ExtCheckBox cbMonitoring;
  private de.com.torvovik.richclient.node.ExtComboBox<String> cobFeeder;
  private de.com.torvovik.richclient.node.ExtComboBox<String> cobFeederDevice;
  private de.com.torvovik.richclient.node.ExtComboBox<String> cobGroups;
  private de.com.torvovik.richclient.node.ExtComboBox<String> cobThreshold;
  private javax.swing.JLabel lbDeviceDesc;
  private javax.swing.JLabel lbFeeder;
  private javax.swing.JLabel lbFeederDevice;
  private javax.swing.JLabel lbFilter;
  private javax.swing.JLabel lbFuse;
  private javax.swing.JLabel lbFuseUnit;
  private javax.swing.JLabel lbGroups;
  private javax.swing.JLabel lbGuaranteedPower;
  private javax.swing.JLabel lbGuaranteedPowerUnit;
  private javax.swing.JLabel lbMonitoring;
  private javax.swing.JLabel lbMonitoringUnit;
  private javax.swing.JLabel lbThreshold;
  private javax.swing.JPanel pnlGeraetInfo;
  private javax.swing.JScrollPane spDevices;
  private javax.swing.JScrollPane spGeraetInfo;
  private javax.swing.JTable tblDevices;
  private javax.swing.JTextField tfFilter;
  private de.com.torvovik.richclient.node.ExtTextField tfFuse;
  private de.com.torvovik.richclient.node.ExtTextField tfGuaranteedPower;
  private de.com.torvovik.richclient.node.ExtTextField tfMonitoring;
  private de.com.torvovik.richclient.node.ExtTextField tfThreshold;
  private javax.swing.JTextPane tpFeederComment;
  private javax.swing.JTextPane tpFeederDeviceComment;
  private javax.swing.JTextPane tpFuseComment;
  private javax.swing.JTextPane tpGuaranteedPowerComment;
  private javax.swing.JTextPane tpMonitoringComment;
  private javax.swing.JTextPane tpThresholdComment;
  // End of variables declaration

  /**
   * initialise the GUI.
   */
  private void initComponents() {

    // Creates every component and lays them out with GroupLayout. Most fixed texts here are
    // replaced with bundle strings in initSettings.
    lbFilter = new javax.swing.JLabel();
    tfFilter = new javax.swing.JTextField();
    btnFilter = new javax.swing.JButton();
    spDevices = new javax.swing.JScrollPane();
    tblDevices = new javax.swing.JTable();
    spGeraetInfo = new javax.swing.JScrollPane();
    pnlGeraetInfo = new javax.swing.JPanel();
    lbDeviceDesc = new javax.swing.JLabel();
    lbGroups = new javax.swing.JLabel();
    cobGroups = new de.com.torvovik.richclient.node.ExtComboBox();
    lbFuse = new javax.swing.JLabel();
    tfFuse = new de.com.torvovik.richclient.node.ExtTextField();
    lbFuseUnit = new javax.swing.JLabel();
    lbThreshold = new javax.swing.JLabel();
    tfThreshold = new de.com.torvovik.richclient.node.ExtTextField();
    cobThreshold = new de.com.torvovik.richclient.node.ExtComboBox();
    tpThresholdComment = new javax.swing.JTextPane();
    lbFeeder = new javax.swing.JLabel();
    cobFeeder = new de.com.torvovik.richclient.node.ExtComboBox();
    tpFeederComment = new javax.swing.JTextPane();
    lbFeederDevice = new javax.swing.JLabel();
    cobFeederDevice = new de.com.torvovik.richclient.node.ExtComboBox();
    cbMonitoring = new de.janitza.dataexport.common.richclient.ExtCheckBox();
    lbMonitoring = new javax.swing.JLabel();
    tfMonitoring = new de.com.torvovik.richclient.node.ExtTextField();
    lbMonitoringUnit = new javax.swing.JLabel();
    tpMonitoringComment = new javax.swing.JTextPane();
    lbGuaranteedPower = new javax.swing.JLabel();
    tfGuaranteedPower = new de.com.torvovik.richclient.node.ExtTextField();
    lbGuaranteedPowerUnit = new javax.swing.JLabel();
    tpGuaranteedPowerComment = new javax.swing.JTextPane();
    tpFuseComment = new javax.swing.JTextPane();
    tpFeederDeviceComment = new javax.swing.JTextPane();

    // Minimum and preferred size are both 1000 by 530 pixels, which fixes the starting size of the
    // panel.
    setMinimumSize(new java.awt.Dimension(1000, 530));
    setName("Form"); // NOI18N
    setPreferredSize(new java.awt.Dimension(1000, 530));

    lbFilter.setText("Filter:");
    lbFilter.setName("lbFilter"); // NOI18N

    tfFilter.setName("tfFilter"); // NOI18N

    // The button empties the filter field. That fires the document listener, which rebuilds the
    // row filter with empty text and so shows every row.
    btnFilter.setText("Filter löschen");
    btnFilter.setName("btnFilter"); // NOI18N
    btnFilter.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnFilterActionPerformed(evt);
      }
    });

    spDevices.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
    spDevices.setAlignmentX(0.0F);
    spDevices.setAlignmentY(0.0F);
    spDevices.setMinimumSize(new java.awt.Dimension(620, 490));
    spDevices.setName("spDevices"); // NOI18N
    spDevices.setPreferredSize(new java.awt.Dimension(620, 490));

    tblDevices.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
    tblDevices.setName("tblDevices"); // NOI18N
    // Column reordering is disabled because the renderers compare view column indices with the
    // fixed COLUMN constants, which holds only while view and model order agree.
    tblDevices.getTableHeader().setReorderingAllowed(false);
    spDevices.setViewportView(tblDevices);
    tblDevices.getAccessibleContext().setAccessibleName("tblGeraete");

    spGeraetInfo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
    spGeraetInfo.setToolTipText("");
    spGeraetInfo.setHorizontalScrollBar(null);
    spGeraetInfo.setMinimumSize(new java.awt.Dimension(335, 525));
    spGeraetInfo.setName("spGeraetInfo"); // NOI18N
    spGeraetInfo.setPreferredSize(new java.awt.Dimension(335, 525));
    spGeraetInfo.setViewportView(pnlGeraetInfo);

    pnlGeraetInfo.setMinimumSize(new java.awt.Dimension(325, 600));
    pnlGeraetInfo.setName("pnlGeraetInfo"); // NOI18N
    pnlGeraetInfo.setOpaque(false);
    pnlGeraetInfo.setPreferredSize(new java.awt.Dimension(325, 600));

    // Font style 1 is Font.BOLD, applied to the device description label at 11 points.
    lbDeviceDesc.setFont(new java.awt.Font("Tahoma", 1, 11));
    lbDeviceDesc.setText("Device Description");
    lbDeviceDesc.setAlignmentY(0.0F);
    lbDeviceDesc.setMaximumSize(new java.awt.Dimension(300, 16));
    lbDeviceDesc.setMinimumSize(new java.awt.Dimension(300, 16));
    lbDeviceDesc.setName("lbDeviceDesc"); // NOI18N
    lbDeviceDesc.setPreferredSize(new java.awt.Dimension(300, 16));

    lbGroups.setText("Gruppenzugehörigkeit");
    lbGroups.setMaximumSize(new java.awt.Dimension(32767, 32767));
    lbGroups.setMinimumSize(new java.awt.Dimension(300, 16));
    lbGroups.setName("lbGroups"); // NOI18N
    lbGroups.setPreferredSize(new java.awt.Dimension(300, 16));

    cobGroups.setMinimumSize(new java.awt.Dimension(300, 20));
    cobGroups.setName("cobGroups"); // NOI18N
    cobGroups.setPreferredSize(new java.awt.Dimension(300, 20));
    // While the list is open the placeholder is hidden. When it closes, the placeholder comes back
    // only if the combo is still in no-change state.
    cobGroups.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
      @Override
      public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
      }

      @Override
      public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        cobGroupsPopupMenuWillBecomeInvisible(evt);
      }

      @Override
      public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        cobGroupsPopupMenuWillBecomeVisible(evt);
      }
    });

    lbFuse.setText("Sicherungswert");
    lbFuse.setMaximumSize(new java.awt.Dimension(32767, 32767));
    lbFuse.setMinimumSize(new java.awt.Dimension(300, 16));
    lbFuse.setName("lbFuse"); // NOI18N
    lbFuse.setPreferredSize(new java.awt.Dimension(300, 16));

    tfFuse.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tfFuse.setMinimumSize(new java.awt.Dimension(90, 20));
    tfFuse.setName("tfFuse"); // NOI18N
    tfFuse.setPreferredSize(new java.awt.Dimension(90, 20));

    lbFuseUnit.setText("Ampere");
    lbFuseUnit.setMaximumSize(new java.awt.Dimension(32767, 32767));
    lbFuseUnit.setMinimumSize(new java.awt.Dimension(200, 16));
    lbFuseUnit.setName("lbFuseUnit"); // NOI18N
    lbFuseUnit.setPreferredSize(new java.awt.Dimension(200, 16));

    lbThreshold.setText("Grenzwert");
    lbThreshold.setMaximumSize(new java.awt.Dimension(32767, 32767));
    lbThreshold.setMinimumSize(new java.awt.Dimension(300, 16));
    lbThreshold.setName("lbThreshold"); // NOI18N
    lbThreshold.setPreferredSize(new java.awt.Dimension(300, 16));

    tfThreshold.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tfThreshold.setMinimumSize(new java.awt.Dimension(90, 20));
    tfThreshold.setName("tfThreshold"); // NOI18N
    tfThreshold.setPreferredSize(new java.awt.Dimension(90, 20));

    cobThreshold.setMinimumSize(new java.awt.Dimension(200, 20));
    cobThreshold.setName("cobThreshold"); // NOI18N
    cobThreshold.setPreferredSize(new java.awt.Dimension(200, 20));
    cobThreshold.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
      @Override
      public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
      }

      @Override
      public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        cobThresholdPopupMenuWillBecomeInvisible(evt);
      }

      @Override
      public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        cobThresholdPopupMenuWillBecomeVisible(evt);
      }
    });

    // The comment panes are read-only and disabled. The disabled text colour equals the
    // foreground, so they show as grey text rather than as dimmed controls.
    tpThresholdComment.setEditable(false);
    tpThresholdComment.setBorder(null);
    tpThresholdComment.setForeground(new java.awt.Color(101, 117, 135));
    tpThresholdComment.setText("Grenzwert bezieht sich auf den Sicherungswert (der Sicherungswert sollte nicht überschritten werden)");
    tpThresholdComment.setDisabledTextColor(new java.awt.Color(101, 117, 135));
    tpThresholdComment.setEnabled(false);
    tpThresholdComment.setMargin(new java.awt.Insets(0, 0, 0, 0));
    tpThresholdComment.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tpThresholdComment.setMinimumSize(new java.awt.Dimension(300, 32));
    tpThresholdComment.setName("tpThresholdComment"); // NOI18N
    tpThresholdComment.setPreferredSize(new java.awt.Dimension(300, 32));
    tpThresholdComment.setVerifyInputWhenFocusTarget(false);

    lbFeeder.setText("Zuordnung der Einspeisung");
    lbFeeder.setMaximumSize(new java.awt.Dimension(32767, 32767));
    lbFeeder.setMinimumSize(new java.awt.Dimension(300, 16));
    lbFeeder.setName("lbFeeder"); // NOI18N
    lbFeeder.setPreferredSize(new java.awt.Dimension(300, 16));

    cobFeeder.setMinimumSize(new java.awt.Dimension(300, 20));
    cobFeeder.setName("cobFeeder"); // NOI18N
    cobFeeder.setPreferredSize(new java.awt.Dimension(300, 20));
    cobFeeder.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
      @Override
      public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
      }

      @Override
      public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        cobFeederPopupMenuWillBecomeInvisible(evt);
      }

      @Override
      public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        cobFeederPopupMenuWillBecomeVisible(evt);
      }
    });

    tpFeederComment.setEditable(false);
    tpFeederComment.setBorder(null);
    tpFeederComment.setForeground(new java.awt.Color(101, 117, 135));
    tpFeederComment.setText("Wählen Sie, ob die Messstelle an Versorgung A oder Versorgung B angeschlossen ist.");
    tpFeederComment.setDisabledTextColor(new java.awt.Color(101, 117, 135));
    tpFeederComment.setEnabled(false);
    tpFeederComment.setMargin(new java.awt.Insets(0, 0, 0, 0));
    tpFeederComment.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tpFeederComment.setMinimumSize(new java.awt.Dimension(300, 32));
    tpFeederComment.setName("tpFeederComment"); // NOI18N
    tpFeederComment.setPreferredSize(new java.awt.Dimension(300, 32));
    tpFeederComment.setVerifyInputWhenFocusTarget(false);

    lbFeederDevice.setText("Redundante Messstelle");
    lbFeederDevice.setMaximumSize(new java.awt.Dimension(32767, 32767));
    lbFeederDevice.setMinimumSize(new java.awt.Dimension(300, 16));
    lbFeederDevice.setName("lbFeederDevice"); // NOI18N
    lbFeederDevice.setPreferredSize(new java.awt.Dimension(300, 16));

    cobFeederDevice.setMinimumSize(new java.awt.Dimension(300, 20));
    cobFeederDevice.setName("cobFeederDevice"); // NOI18N
    cobFeederDevice.setPreferredSize(new java.awt.Dimension(300, 20));

    cbMonitoring.setContentAreaFilled(false);
    cbMonitoring.setName("cbMonitoring"); // NOI18N
    // Routes the checkbox to cbMonitoringItemStateChanged, which enables the percentage field and
    // stores the monitoring flag.
    cbMonitoring.addItemListener(new java.awt.event.ItemListener() {
      @Override
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        cbMonitoringItemStateChanged(evt);
      }
    });

    lbMonitoring.setText("Neutralleiter Überwachung");
    lbMonitoring.setMaximumSize(new java.awt.Dimension(32767, 32767));
    lbMonitoring.setMinimumSize(new java.awt.Dimension(276, 16));
    lbMonitoring.setName("lbMonitoring"); // NOI18N
    lbMonitoring.setPreferredSize(new java.awt.Dimension(275, 16));

    tfMonitoring.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tfMonitoring.setMinimumSize(new java.awt.Dimension(90, 20));
    tfMonitoring.setName("tfMonitoring"); // NOI18N
    tfMonitoring.setPreferredSize(new java.awt.Dimension(90, 20));

    lbMonitoringUnit.setText("%");
    lbMonitoringUnit.setName("lbMonitoringUnit"); // NOI18N

    tpMonitoringComment.setEditable(false);
    tpMonitoringComment.setBorder(null);
    tpMonitoringComment.setForeground(new java.awt.Color(101, 117, 135));
    tpMonitoringComment.setText("Farbige Ausgabe des Neutralleiters bei Überschreitung des angegebenen Grenzwertes um den Prozentwert der Neutralleiter Überwachung.");
    tpMonitoringComment.setDisabledTextColor(new java.awt.Color(101, 117, 135));
    tpMonitoringComment.setEnabled(false);
    tpMonitoringComment.setMargin(new java.awt.Insets(0, 0, 0, 0));
    tpMonitoringComment.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tpMonitoringComment.setMinimumSize(new java.awt.Dimension(300, 50));
    tpMonitoringComment.setName("tpMonitoringComment"); // NOI18N
    tpMonitoringComment.setPreferredSize(new java.awt.Dimension(300, 50));
    tpMonitoringComment.setVerifyInputWhenFocusTarget(false);

    lbGuaranteedPower.setText("Zugesicherte Leistung");
    lbGuaranteedPower.setMaximumSize(new java.awt.Dimension(32767, 32767));
    lbGuaranteedPower.setMinimumSize(new java.awt.Dimension(300, 16));
    lbGuaranteedPower.setName("lbGuaranteedPower"); // NOI18N
    lbGuaranteedPower.setPreferredSize(new java.awt.Dimension(300, 16));

    tfGuaranteedPower.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tfGuaranteedPower.setMinimumSize(new java.awt.Dimension(90, 20));
    tfGuaranteedPower.setName("tfGuaranteedPower"); // NOI18N
    tfGuaranteedPower.setPreferredSize(new java.awt.Dimension(90, 20));

    lbGuaranteedPowerUnit.setText("kW");
    lbGuaranteedPowerUnit.setName("lbGuaranteedPowerUnit"); // NOI18N

    tpGuaranteedPowerComment.setEditable(false);
    tpGuaranteedPowerComment.setBorder(null);
    tpGuaranteedPowerComment.setForeground(new java.awt.Color(101, 117, 135));
    tpGuaranteedPowerComment.setText("Die zugesicherte Leistung hilft dabei die Leistungsreserven für dieses Gerät darzustellen");
    tpGuaranteedPowerComment.setDisabledTextColor(new java.awt.Color(101, 117, 135));
    tpGuaranteedPowerComment.setEnabled(false);
    tpGuaranteedPowerComment.setMargin(new java.awt.Insets(0, 0, 0, 0));
    tpGuaranteedPowerComment.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tpGuaranteedPowerComment.setMinimumSize(new java.awt.Dimension(300, 32));
    tpGuaranteedPowerComment.setName("tpGuaranteedPowerComment"); // NOI18N
    tpGuaranteedPowerComment.setPreferredSize(new java.awt.Dimension(300, 32));
    tpGuaranteedPowerComment.setVerifyInputWhenFocusTarget(false);

    tpFuseComment.setEditable(false);
    tpFuseComment.setBorder(null);
    tpFuseComment.setForeground(new java.awt.Color(101, 117, 135));
    tpFuseComment.setText("Physikalische Absicherung des Geräts");
    tpFuseComment.setDisabledTextColor(new java.awt.Color(101, 117, 135));
    tpFuseComment.setEnabled(false);
    tpFuseComment.setMargin(new java.awt.Insets(0, 0, 0, 0));
    tpFuseComment.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tpFuseComment.setMinimumSize(new java.awt.Dimension(300, 32));
    tpFuseComment.setName("tpFuseComment"); // NOI18N
    tpFuseComment.setPreferredSize(new java.awt.Dimension(300, 32));
    tpFuseComment.setVerifyInputWhenFocusTarget(false);

    tpFeederDeviceComment.setEditable(false);
    tpFeederDeviceComment.setBorder(null);
    tpFeederDeviceComment.setForeground(new java.awt.Color(101, 117, 135));
    tpFeederDeviceComment.setText("Konfigurieren Sie die zugehörige redundaten Messstelle");
    tpFeederDeviceComment.setDisabledTextColor(new java.awt.Color(101, 117, 135));
    tpFeederDeviceComment.setEnabled(false);
    tpFeederDeviceComment.setMargin(new java.awt.Insets(0, 0, 0, 0));
    tpFeederDeviceComment.setMaximumSize(new java.awt.Dimension(32767, 32767));
    tpFeederDeviceComment.setMinimumSize(new java.awt.Dimension(300, 32));
    tpFeederDeviceComment.setName("tpFeederDeviceComment"); // NOI18N
    tpFeederDeviceComment.setPreferredSize(new java.awt.Dimension(300, 32));
    tpFeederDeviceComment.setVerifyInputWhenFocusTarget(false);

    // Editor layout: the inputs stack in one column. The fuse and guaranteed-power fields have
    // their unit labels beside them, and the threshold type combo sits to the right of the
    // threshold field.
    javax.swing.GroupLayout pnlGeraetInfoLayout = new javax.swing.GroupLayout(pnlGeraetInfo);
    pnlGeraetInfo.setLayout(pnlGeraetInfoLayout);
    pnlGeraetInfoLayout.setHorizontalGroup(
      pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(pnlGeraetInfoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlGeraetInfoLayout.createSequentialGroup()
              .addGroup(pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(lbThreshold, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(tfThreshold, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
              .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
              .addComponent(cobThreshold, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(pnlGeraetInfoLayout.createSequentialGroup()
              .addGroup(pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(lbFuse, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(pnlGeraetInfoLayout.createSequentialGroup()
                  .addComponent(tfFuse, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(lbFuseUnit, javax.swing.GroupLayout.DEFAULT_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(lbDeviceDesc, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(lbGroups, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(cobGroups, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(tpFuseComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
              .addGap(306, 306, 306)))
          .addComponent(tpFeederComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(lbFeederDevice, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(cobFeederDevice, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(tpFeederDeviceComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addGroup(pnlGeraetInfoLayout.createSequentialGroup()
            .addComponent(cbMonitoring, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(lbMonitoring, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addComponent(tpMonitoringComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(lbGuaranteedPower, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addGroup(pnlGeraetInfoLayout.createSequentialGroup()
            .addComponent(tfGuaranteedPower, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(lbGuaranteedPowerUnit))
          .addComponent(tpGuaranteedPowerComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(tpThresholdComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(lbFeeder, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(cobFeeder, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addGroup(pnlGeraetInfoLayout.createSequentialGroup()
            .addComponent(tfMonitoring, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(lbMonitoringUnit))))
    );
    pnlGeraetInfoLayout.setVerticalGroup(
      pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(pnlGeraetInfoLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(lbDeviceDesc, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(lbGroups, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(cobGroups, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(lbFuse, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(lbFuseUnit, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(tfFuse, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(tpFuseComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGroup(pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(pnlGeraetInfoLayout.createSequentialGroup()
            .addGap(12, 12, 12)
            .addComponent(cobThreshold, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addGroup(pnlGeraetInfoLayout.createSequentialGroup()
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(lbThreshold, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(tfThreshold, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(tpThresholdComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(lbFeeder, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cobFeeder, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(tpFeederComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(lbFeederDevice, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cobFeederDevice, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(8, 8, 8)
            .addComponent(tpFeederDeviceComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(lbMonitoring, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(cbMonitoring, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(9, 9, 9)
        .addGroup(pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(lbMonitoringUnit)
          .addComponent(tfMonitoring, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(3, 3, 3)
        .addComponent(tpMonitoringComment, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(lbGuaranteedPower, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlGeraetInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(tfGuaranteedPower, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(lbGuaranteedPowerUnit))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(tpGuaranteedPowerComment, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(-1, Short.MAX_VALUE))
    );

    lbFeederDevice.getAccessibleContext().setAccessibleName("lbDevice");

    spGeraetInfo.setViewportView(pnlGeraetInfo);
    pnlGeraetInfo.getAccessibleContext().setAccessibleName("pnlGeratInfo");

    // Outer layout: the filter row and the device table fill the left side. The editor scroll pane
    // sits on the right at its preferred width.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addComponent(lbFilter)
            .addGap(27, 27, 27)
            .addComponent(tfFilter, javax.swing.GroupLayout.PREFERRED_SIZE, 216, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(btnFilter, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE))
          .addComponent(spDevices, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(spGeraetInfo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(8, 8, 8))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(spGeraetInfo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(lbFilter, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGroup(layout.createSequentialGroup()
                .addGap(1, 1, 1)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                  .addComponent(tfFilter, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addComponent(btnFilter, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(spDevices, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        .addGap(5, 5, 5))
    );

    btnFilter.getAccessibleContext().setAccessibleName("");
    spGeraetInfo.getAccessibleContext().setAccessibleName("");
  }

  private void btnFilterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFilterActionPerformed
    // Setting empty text fires the filter document listener, which clears the effective filter.
    tfFilter.setText("");
  }//GEN-LAST:event_btnFilterActionPerformed

  private void cbMonitoringItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cbMonitoringItemStateChanged
    // The field's enabled state follows the checkbox even when the change is not written back, so
    // programmatic changes still update the form.
    boolean selected = cbMonitoring.isSelected();
    tfMonitoring.setEnabled(selected);
    if (!cbMonitoring.isChangeReact()) {
      return;
    }

    int iRow = tblDevices.getSelectedRow();
    if (iRow == -1) {
      return;
    }
    int iId = Integer.parseInt(tblDevices.getValueAt(iRow, COLUMN_ID).toString());

    // With one row the flag is stored for it. With several rows no-change is cleared and the flag
    // is stored for every selected row.
    if (isSingleSelect()) {
      m_Conf.setMonitoring(iId, selected);
    } else {
      if (cbMonitoring.isChangeReact()) {
        cbMonitoring.setNoChange(false);

        int iIdMulti = 0;
        for (int row : tblDevices.getSelectedRows()) {
          iIdMulti = Integer.parseInt(tblDevices.getValueAt(row, COLUMN_ID).toString());
          m_Conf.setMonitoring(iIdMulti, selected);
        }
      }
    }

    m_Conf.setElementFailureStatus();
    updateFailureStatus();
  }//GEN-LAST:event_cbMonitoringItemStateChanged

  private void cobFeederPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cobFeederPopupMenuWillBecomeVisible
    setComboBoxFeederLabel(false);
  }//GEN-LAST:event_cobFeederPopupMenuWillBecomeVisible

  private void cobFeederPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cobFeederPopupMenuWillBecomeInvisible
    // When the list closes without leaving no-change state, the placeholder returns so differing
    // values stay marked.
    if (cobFeeder.isNoChange()) {
      setComboBoxFeederLabel(true);
    } else {
      setComboBoxFeederLabel(false);
    }
  }//GEN-LAST:event_cobFeederPopupMenuWillBecomeInvisible

  private void cobThresholdPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cobThresholdPopupMenuWillBecomeVisible
    setComboBoxThresholdLabel(false);
  }//GEN-LAST:event_cobThresholdPopupMenuWillBecomeVisible

  private void cobThresholdPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cobThresholdPopupMenuWillBecomeInvisible
    // Same rule for the threshold combo: the placeholder returns only while it is still in
    // no-change state.
    if (cobThreshold.isNoChange()) {
      setComboBoxThresholdLabel(true);
    } else {
      setComboBoxThresholdLabel(false);
    }
  }//GEN-LAST:event_cobThresholdPopupMenuWillBecomeInvisible

  private void cobGroupsPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cobGroupsPopupMenuWillBecomeVisible
    setComboBoxGroupsLabel(false);
  }//GEN-LAST:event_cobGroupsPopupMenuWillBecomeVisible

  private void cobGroupsPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cobGroupsPopupMenuWillBecomeInvisible
    // Same rule for the group combo: the placeholder returns only while it is still in no-change
    // state.
    if (cobGroups.isNoChange()) {
      setComboBoxGroupsLabel(true);
    } else {
      setComboBoxGroupsLabel(false);
    }
  }//GEN-LAST:event_cobGroupsPopupMenuWillBecomeInvisible
}
