/*
 * Edits a measurement-group configuration. A checkbox turns grouping on, a hidden combo box picks
 * between own groups and device details, and a table lists group ids and names while a text field
 * edits the selected group's name. setConfiguration must run after construction, because the
 * button handlers and all listeners read m_Conf, which stays null until then. It loads the
 * configuration's values into the widgets first and only then attaches listeners and fills the
 * table. From then on every widget change flows through a listener back into the configuration,
 * followed by setElementFailureStatus.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IMeasurementGroupConfigurationItem;

import java.awt.ItemSelectable;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class MeasurementGroupPanel extends javax.swing.JPanel {
	/**
	 * The configuration being edited. Every handler reads and writes group data through it, and
	 * nothing is cached in the panel apart from the table rows.
	 */
	private IMeasurementGroupConfigurationItem m_Conf;
	/**
	 * A single instance serves both the checkbox and the type combo box, and it tells them apart
	 * by event source.
	 */
	private final ItemListenerImpl m_ItemListener;
	/**
	 * Attached only to the group-name field's document, and only in setConfiguration.
	 */
	private final DocumentListenerImpl m_DocumentListener;
	/**
	 * Red line border that the renderer puts around a group-name cell whose text is empty.
	 */
	public static final Border BORDER_FAILURE = new LineBorder(java.awt.Color.RED);
	/**
	 * Field initializers run before the constructor body, so gtm already exists when
	 * initComponents installs it as the table model.
	 */
	private final GroupsTableModel gtm = new GroupsTableModel();
	/**
	 * Fetched in initTable. The id column stays in the model but is shrunk to zero width so that
	 * ids can still be read with getValueAt.
	 */
	TableColumn tcGroupId;
	TableColumn tcGroupName;
	/**
	 * These indexes are passed to JTable.getValueAt and setValueAt, which take view columns, so
	 * view and model column order must stay the same.
	 */
	private static final int COLUMN_GROUP_ID = 0;
	private static final int COLUMN_GROUP_NAME = 1;

	@Override
	public String getName() {
		// The tab title comes from the resource bundle, not from the component name "Form" set in
		// initComponents.
		return Bundle.AuRe_MeasurementGroups_Title();
	}

	/**
	 * Creates new form MeasurementGroupPanel
	 */
	public MeasurementGroupPanel() {
		// Only the widgets exist at this point. The listeners created next are attached later in
		// setConfiguration, once a configuration is available to write into.
		initComponents();
		m_ItemListener = new ItemListenerImpl();
		m_DocumentListener = new DocumentListenerImpl();
	}

	/**
	 * Loads values into the widgets before any item or document listener is attached, so the
	 * setSelected and setSelectedIndex calls below do not write back into the configuration.
	 */
	protected void setConfiguration(IMeasurementGroupConfigurationItem iConfigurationItem) {
		m_Conf = iConfigurationItem;

		// -------------------- for english
		lbMeasurementGroups.setVisible(false);
		// Hidden from the user, yet its selected index still decides which subpanel
		// setCompsVisible shows.
		cobMeasurementGroupsTyp.setVisible(false);
		((TitledBorder) pnlMeasurementGroup.getBorder()).setTitle(Bundle.AuRe_MeasurementGroups_PnlMeasurementGroup());
		lbGroupname.setText(Bundle.AuRe_MeasurementGroups_Groupname());
		lbMeasurementGroups.setText(Bundle.AuRe_MeasurementGroups_MeasurementGroups());
		lbDeviceDetail.setText(Bundle.AuRe_MeasurementGroups_DeviceDetails());
		lbDeviceDetailsDesc.setText(Bundle.AuRe_MeasurementGroups_DeviceDetailsDesc());
		lbDeviceDetailsDescText.setText(Bundle.AuRe_MeasurementGroups_DeviceDetailsDescText());
		btnGroupDelete.setText(Bundle.AuRe_MeasurementGroups_btnGroupDelete());
		btnGroupNew.setText(Bundle.AuRe_MeasurementGroups_btnGroupNew());
		// -------------------- for english

		cbUseGroups.setText(Bundle.AuRe_MeasurementGroups_UseGroups());
		// Runs before the checkbox gets its item listener, so no event echoes this value back into
		// the configuration.
		cbUseGroups.setSelected(m_Conf.getUseGroups().getValue());

		// Items are rebuilt in a fixed order, with index 0 for own groups and index 1 for device
		// details. The stored type and setVisiblePanel both rely on that order.
		cobMeasurementGroupsTyp.removeAllItems();
		cobMeasurementGroupsTyp.addItem(Bundle.AuRe_MeasurementGroups_UseOwnGroups());
		cobMeasurementGroupsTyp.addItem(Bundle.AuRe_MeasurementGroups_UseDeviceDetails());
		// The stored type is used directly as the index. It must lie in -1..1 for these two items,
		// because JComboBox.setSelectedIndex throws IllegalArgumentException outside that range.
		cobMeasurementGroupsTyp.setSelectedIndex(m_Conf.getMeasurementGroupType().getValue());
		cobDeviceDetails.removeAllItems();

		pnlGroups.add(pnlDeviceDetails);
		pnlGroups.add(pnlOwnGroup);

		// Visibility follows the stored flag, which matches the checkbox because of setSelected
		// above.
		setCompsVisible(m_Conf.getUseGroups().getValue());

		// Attached only after the initial values are set, so from here on user changes reach the
		// configuration.
		cbUseGroups.addItemListener(m_ItemListener);
		cobMeasurementGroupsTyp.addItemListener(m_ItemListener);
		tfGroupname.getDocument().addDocumentListener(m_DocumentListener);

		// The table is filled and its first row selected before setDeleteButton runs, so the
		// button sees the real row count and selection.
		initTable();
		setDeleteButton();
		// Recomputes the failure status once all values are loaded.
		m_Conf.setElementFailureStatus();
	}

	/**
	 * Configures columns, sorter and selection, then fills the model. The selection listener is
	 * attached before the first row is selected, so that selection already reaches the text field
	 * and the delete button.
	 */
	private void initTable() {
		tcGroupId = tblGroups.getColumnModel().getColumn(COLUMN_GROUP_ID);
		tcGroupName = tblGroups.getColumnModel().getColumn(COLUMN_GROUP_NAME);
		// Only the name column gets the colouring renderer, and the id column keeps the default
		// one.
		tcGroupName.setCellRenderer(new MGTableCellRenderer());

		tcGroupId.setResizable(false);
		// Boolean.valueOf yields true only for "true" in any letter case. A missing property or
		// any other text hides the id column.
		Boolean debug = Boolean.valueOf(System.getProperty("pasw-feature-aure-debug", "false"));
		// For example, with the property set to true the id column is fixed at 100 px. Otherwise
		// its minimum and maximum are 0, so it takes no width while its values stay readable.
		tcGroupId.setMinWidth(debug?100:0);
		tcGroupId.setMaxWidth(debug?100:0);

		// With no header, the model's column names are never shown and columns cannot be dragged
		// into another order.
		tblGroups.setTableHeader(null);
		tblGroups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblGroups.setShowHorizontalLines(false);
		tblGroups.setDragEnabled(false);

		// No sort keys are ever set and without a header the user cannot toggle one. sort()
		// therefore keeps model order, so view row indexes equal model row indexes, which the
		// delete handler relies on.
		TableRowSorter<GroupsTableModel> rowSorter = new TableRowSorter<GroupsTableModel>();
		rowSorter.setModel(gtm);
		tblGroups.setRowSorter(rowSorter);
        rowSorter.sort();//TODO:: oder auf in id?

		ListSelectionModel listSelectionModel = tblGroups.getSelectionModel();
		// Keeps the text field and the delete button in step with the selected row.
		listSelectionModel.addListSelectionListener(new TableListSelectionListenerImpl());

		// fillData adds at least one row on a first fill, either the stored groups or a newly
		// created default group, so the branch below runs.
		gtm.fillData();
		if (tblGroups.getRowCount() > 0) {
			tblGroups.setRowSelectionInterval(0, 0);
			tfGroupname.setText(tblGroups.getValueAt(0, COLUMN_GROUP_NAME).toString());
			// Focus goes to the name field so the selected group can be renamed at once.
			tfGroupname.requestFocus();
		}
	}

	/**
	 * Enabled only with at least two rows and a selected one, so the last group can never be
	 * deleted. A selected row also always remains after a delete.
	 */
	private void setDeleteButton() {
		// For example, one row gives a disabled button. Two rows with row 0 selected give an
		// enabled one.
		btnGroupDelete.setEnabled(tblGroups.getRowCount()>1 && tblGroups.getSelectedRow()>=0);
	}

	/**
	 * Index 0 shows the own-group editor. Any other index, including -1 for no selection, shows
	 * the device-details panel instead.
	 */
	private void setVisiblePanel(int selectedIndex) {
		if(selectedIndex == 0){
			pnlOwnGroup.setVisible(true);
			pnlDeviceDetails.setVisible(false);
		} else {
			pnlOwnGroup.setVisible(false);
			pnlDeviceDetails.setVisible(true);
		}
	}

	/**
	 * Writes the checkbox state or the combo box index into the configuration, updates which
	 * subpanel is visible, and then refreshes the failure status.
	 */
	class ItemListenerImpl implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent evt) {

			// A combo box change fires DESELECTED for the old item and SELECTED for the new one,
			// so the body can run twice. Both runs read the current selected index, so the stored
			// type ends up the same.
			if (evt.getStateChange() != ItemEvent.SELECTED && evt.getStateChange() != ItemEvent.DESELECTED) {
				return;
			}

			ItemSelectable item = evt.getItemSelectable();
			if (item instanceof JComboBox) {
				int index = ((JComboBox) item).getSelectedIndex();

				if (evt.getSource() == cobMeasurementGroupsTyp) {
					// The index is stored as the group type: 0 for own groups, 1 for device
					// details, following the item order set in setConfiguration.
					m_Conf.getMeasurementGroupType().setValue(index);
					setVisiblePanel(index);
				}
			}
			if (item instanceof JCheckBox) {
				// The value comes from isSelected rather than the event's state change, so both
				// event kinds store the checkbox's current state.
				boolean selected = ((JCheckBox) item).isSelected();
				if (evt.getSource() == cbUseGroups) {
					m_Conf.getUseGroups().setValue(selected);
					setCompsVisible(selected);
				}
			}
			// Runs for every SELECTED or DESELECTED event, whichever component sent it.
			m_Conf.setElementFailureStatus();
		}
	}

	/**
	 * When false, both panels are hidden regardless of the combo box.
	 */
	private void setCompsVisible(boolean visible){
		if (visible) {
			setVisiblePanel(cobMeasurementGroupsTyp.getSelectedIndex());
		} else {
			pnlOwnGroup.setVisible(false);
			pnlDeviceDetails.setVisible(false);
		}
	}

	/**
	 * All three callbacks lead to one method, so insertions, removals and attribute changes are
	 * handled alike.
	 */
	private class DocumentListenerImpl implements javax.swing.event.DocumentListener {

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
	 * Every setText on the field arrives here as a removal followed by an insertion. The stored
	 * name therefore passes through the empty string before it matches the field again. Without a
	 * selected row the change belongs to no group and is not stored.
	 */
	private void updateFromDocumentChange(DocumentEvent evt) {
		// Events from another document, or arriving with no row selected, store nothing but still
		// reach the failure-status refresh at the end.
		if (evt.getDocument() == tfGroupname.getDocument() && tblGroups.getSelectedRow() >= 0) {
			int row = tblGroups.getSelectedRow();
			// The id is read from the hidden column of the selected view row. Its toString parses
			// because rows are only ever added with int or Integer ids.
			int groupId = Integer.parseInt(tblGroups.getValueAt(row, COLUMN_GROUP_ID).toString());
			String groupName = m_Conf.getGroupName(groupId).getValue();

			// Nothing is written when the stored name already equals the field. A pure attribute
			// change, for example, leaves the text unchanged and stores nothing.
			if (!groupName.equals(tfGroupname.getText())) {
				m_Conf.getGroupName(groupId).setValue(tfGroupname.getText());
				// isCellEditable returning false only blocks user editing. JTable.setValueAt still
				// writes through to the model, so the cell shows the new name.
				tblGroups.setValueAt(tfGroupname.getText(), row, COLUMN_GROUP_NAME);

				// Errors are re-evaluated after the rename, and the renderer reads them per row
				// through hasRowError.
				m_Conf.checkGroupError();
				// updateUI reinstalls the table's look-and-feel delegate, which repaints every row
				// so the colours match the new error state.
				tblGroups.updateUI();
			}
		}
		// Runs on every document event, including those that stored nothing.
		m_Conf.setElementFailureStatus();
	}

	/**
	 * Linear search over view rows. For example, with ids 3, 5 and 8 in rows 0 to 2, id 5 gives 1.
	 * An id that is not found gives 0, so a caller then selects the first row.
	 */
	private int getRowForGroupId(int groupId){
		for (int iRow = 0; iRow < tblGroups.getRowCount(); iRow++) {
			if(Integer.parseInt(tblGroups.getValueAt(iRow, COLUMN_GROUP_ID).toString())==groupId){
				return iRow;
			}
		}
		return 0;
	}

	/**
	 * Maps a view row to its group id through the hidden column and asks the configuration whether
	 * that group has an error.
	 */
	private boolean hasRowError(int row) {
		return m_Conf.getGroupError(Integer.parseInt(tblGroups.getValueAt(row, COLUMN_GROUP_ID).toString()));
	}

	/**
	 * Copies the selected group's name into the text field. It updates the delete button on every
	 * selection event, including one that leaves no row selected.
	 */
	class TableListSelectionListenerImpl implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent e) {
			int iRow = tblGroups.getSelectedRow();
			if (iRow >= 0) {
				String tableValue = tblGroups.getValueAt(iRow, COLUMN_GROUP_NAME).toString();
				String tfValue = tfGroupname.getText();
				// Skipping setText when the texts already match avoids a round of document events,
				// which would otherwise pass the name through the configuration again.
				if (!tableValue.equals(tfValue)) {
					tfGroupname.setText(tableValue);
				}
				tfGroupname.requestFocus();
			}
			setDeleteButton();

		}
	}

	/**
	 * DefaultTableCellRenderer returns itself from the super call, so c and this are one
	 * component, reused for every cell it paints.
	 */
	class MGTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public java.awt.Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
			JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// set color for rows with errors
			if (hasRowError(row)) {
				if (isSelected) {
					c.setForeground(java.awt.Color.WHITE);
				} else {
					c.setForeground(java.awt.Color.RED);
				}
			}
            else {
                // Resets the foreground to the system colours for rows without an error. Without
                // this, red from an earlier error row would carry over to later cells through the
                // shared component.
                if (isSelected) {
                    c.setForeground(SystemColor.textHighlightText);
                }
                else {
                    c.setForeground(SystemColor.textText);
                }
            }

			// An empty name gets the red border, and any other name has its border cleared so the
			// previous cell's border does not persist.
			if(column==COLUMN_GROUP_NAME && value.toString().isEmpty()){
				c.setBorder(BORDER_FAILURE);
			}
			else{
				c.setBorder(null);
			}

			// Reads back the border just chosen, either null or BORDER_FAILURE, and wraps it
			// around a 5 px left padding. For example, an empty name gives a red line with a 5 px
			// gap inside it, while a normal name gives padding only.
			Border defaultBorder = c.getBorder();
			defaultBorder = BorderFactory.createCompoundBorder(defaultBorder, BorderFactory.createEmptyBorder(0, 5, 0, 0));
			// Sets the border on the renderer itself, which is the same component as c.
			setBorder(defaultBorder);

			// The tooltip repeats the cell text, so a name cut off by the column width can still
			// be read in full.
			c.setToolTipText(c.getText());
			return c;
		}
	}

	/**
	 * Holds group ids in column 0 and names in column 1. The user cannot edit cells, and all
	 * changes come from the configuration, the name field and the two buttons.
	 */
	class GroupsTableModel extends DefaultTableModel {
		private final String[] columnNames = {
			Bundle.AuRe_MeasurementGroups_ColumnGroupId(), Bundle.AuRe_MeasurementGroups_ColumnGroupName() };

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
			// Names are changed only through the text field, never by editing a cell.
			return false;
		}

		/**
		 * Takes a model row index. Callers pass view rows, which match because the sorter keeps
		 * model order.
		 */
		public void deleteRow(int row) {
			removeRow(row);
		}

		/**
		 * Adds one row per id in the order the configuration returns them. With no groups, it
		 * creates a group with the default name in both the configuration and the table, so there
		 * is always a row to select.
		 */
		private void fillData() {
			Integer[] data = m_Conf.getGroupsForTabel();
			if (data.length > 0) {
				for (Integer id : data) {
					this.addRow(new Object[]{id,m_Conf.getGroupName(id).getValue() });
				}
			} else {
				// The configuration assigns the id, and the same id goes into the hidden column so
				// later lookups find this group.
				int newId = m_Conf.addGroup(Bundle.AuRe_MeasurementGroups_DefaultTextNewGroup());
				this.addRow(new Object[]{newId,Bundle.AuRe_MeasurementGroups_DefaultTextNewGroup() });
			}
		}
	}

    /**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlMeasurementGroup = new javax.swing.JPanel();
        cbUseGroups = new javax.swing.JCheckBox();
        cobMeasurementGroupsTyp = new javax.swing.JComboBox<String>();
        lbMeasurementGroups = new javax.swing.JLabel();
        pnlGroups = new javax.swing.JPanel();
        pnlOwnGroup = new javax.swing.JPanel();
        lbGroupname = new javax.swing.JLabel();
        tfGroupname = new javax.swing.JTextField();
        btnGroupDelete = new javax.swing.JButton();
        btnGroupNew = new javax.swing.JButton();
        pnlDeviceDetails = new javax.swing.JPanel();
        lbDeviceDetail = new javax.swing.JLabel();
        lbDeviceDetailsDescText = new javax.swing.JTextArea();
        cobDeviceDetails = new javax.swing.JComboBox<String>();
        lbDeviceDetailsDesc = new javax.swing.JTextArea();
        spGroups = new javax.swing.JScrollPane();
        tblGroups = new javax.swing.JTable();

        setMinimumSize(new java.awt.Dimension(20, 18));
        setName("Form"); // NOI18N

        pnlMeasurementGroup.setBorder(javax.swing.BorderFactory.createTitledBorder("Messstellen gruppieren"));
        pnlMeasurementGroup.setName("pnlMeasurementGroup"); // NOI18N

        cbUseGroups.setText("Gruppen verwenden");
        cbUseGroups.setName("cbUseGroups"); // NOI18N

        // Starts disabled, and setConfiguration also hides it, so the group type shown always
        // comes from the stored configuration.
        cobMeasurementGroupsTyp.setEnabled(false);
        cobMeasurementGroupsTyp.setName("cobMeasurementGroupsTyp"); // NOI18N

        lbMeasurementGroups.setText("Wie sollen die Geräte gruppiert werden?");
        lbMeasurementGroups.setEnabled(false);
        lbMeasurementGroups.setName("lbMeasurementGroups"); // NOI18N

        pnlGroups.setName("pnlGroups"); // NOI18N

        pnlOwnGroup.setName("pnlOwnGroup"); // NOI18N

        lbGroupname.setText("Gruppenname");
        lbGroupname.setName("lbGroupname"); // NOI18N

        // This initial text is replaced in initTable by the name of the first selected group.
        tfGroupname.setText("Standardgruppe");
        tfGroupname.setName("tfGroupname"); // NOI18N

        btnGroupDelete.setText("Gruppe löschen");
        btnGroupDelete.setName("btnGroupDelete"); // NOI18N
        // These handlers use m_Conf, so they depend on setConfiguration having run before a button
        // is pressed.
        btnGroupDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGroupDeleteActionPerformed(evt);
            }
        });

        btnGroupNew.setText("Neue Gruppe");
        btnGroupNew.setName("btnGroupNew"); // NOI18N
        btnGroupNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGroupNewActionPerformed(evt);
            }
        });

        // Stacks the label, name field, delete button and new button in one column, indented 20 px
        // from the left.
        javax.swing.GroupLayout pnlOwnGroupLayout = new javax.swing.GroupLayout(pnlOwnGroup);
        pnlOwnGroup.setLayout(pnlOwnGroupLayout);
        pnlOwnGroupLayout.setHorizontalGroup(
            pnlOwnGroupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlOwnGroupLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(pnlOwnGroupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(lbGroupname)
                    .addComponent(tfGroupname, javax.swing.GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                    .addComponent(btnGroupDelete)
                    .addComponent(btnGroupNew, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(38, Short.MAX_VALUE))
        );
        pnlOwnGroupLayout.setVerticalGroup(
            pnlOwnGroupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlOwnGroupLayout.createSequentialGroup()
                .addComponent(lbGroupname)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfGroupname, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnGroupDelete)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
                .addComponent(btnGroupNew)
                .addContainerGap())
        );

        pnlDeviceDetails.setName("pnlDeviceDetails"); // NOI18N

        lbDeviceDetail.setText("Wählen Sie das Gerätedetail aus, das für die Gruppen verwendet werden soll");
        lbDeviceDetail.setName("lbDeviceDetail"); // NOI18N

        lbDeviceDetailsDescText.setEditable(false);
        // Both description text areas are read-only with a fixed grey background, line wrapping
        // and word wrapping, so they read like multi-line labels.
        lbDeviceDetailsDescText.setBackground(new java.awt.Color(240, 240, 240));
        lbDeviceDetailsDescText.setColumns(20);
        lbDeviceDetailsDescText.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        lbDeviceDetailsDescText.setForeground(new java.awt.Color(101, 117, 135));
        lbDeviceDetailsDescText.setLineWrap(true);
        lbDeviceDetailsDescText.setRows(3);
        lbDeviceDetailsDescText.setText("Die Gerätedetails werden über die Geräteliste verwaltet und konfiguriert. Es werden nur die Gerätedtail angezeigt, die bei allen ausgewählten Geräten vorhanden sind.");
        lbDeviceDetailsDescText.setWrapStyleWord(true);
        lbDeviceDetailsDescText.setName("lbDeviceDetailsDescText"); // NOI18N

        cobDeviceDetails.setName("cobDeviceDetails"); // NOI18N

        lbDeviceDetailsDesc.setEditable(false);
        lbDeviceDetailsDesc.setBackground(new java.awt.Color(240, 240, 240));
        lbDeviceDetailsDesc.setColumns(20);
        lbDeviceDetailsDesc.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        lbDeviceDetailsDesc.setForeground(new java.awt.Color(101, 117, 135));
        lbDeviceDetailsDesc.setLineWrap(true);
        lbDeviceDetailsDesc.setRows(3);
        lbDeviceDetailsDesc.setText("Hinweis: ");
        lbDeviceDetailsDesc.setWrapStyleWord(true);
        lbDeviceDetailsDesc.setName("lbDeviceDetailsDesc"); // NOI18N

        javax.swing.GroupLayout pnlDeviceDetailsLayout = new javax.swing.GroupLayout(pnlDeviceDetails);
        pnlDeviceDetails.setLayout(pnlDeviceDetailsLayout);
        pnlDeviceDetailsLayout.setHorizontalGroup(
            pnlDeviceDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlDeviceDetailsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDeviceDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlDeviceDetailsLayout.createSequentialGroup()
                        .addComponent(lbDeviceDetailsDesc, javax.swing.GroupLayout.PREFERRED_SIZE, 54, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbDeviceDetailsDescText, javax.swing.GroupLayout.PREFERRED_SIZE, 486, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(lbDeviceDetail, javax.swing.GroupLayout.PREFERRED_SIZE, 509, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cobDeviceDetails, javax.swing.GroupLayout.PREFERRED_SIZE, 227, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlDeviceDetailsLayout.setVerticalGroup(
            pnlDeviceDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlDeviceDetailsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbDeviceDetail)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cobDeviceDetails, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlDeviceDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lbDeviceDetailsDescText, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbDeviceDetailsDesc, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        spGroups.setName("spGroups"); // NOI18N

        // The model is installed here. The sorter, renderer and selection listener are added later
        // in initTable.
        tblGroups.setModel(gtm);
        tblGroups.setName("tblGroups"); // NOI18N
        spGroups.setViewportView(tblGroups);

        javax.swing.GroupLayout pnlGroupsLayout = new javax.swing.GroupLayout(pnlGroups);
        pnlGroups.setLayout(pnlGroupsLayout);
        // Places the 236 px table beside the own-group and device-details panels. setVisiblePanel
        // shows at most one of those two at a time.
        pnlGroupsLayout.setHorizontalGroup(
            pnlGroupsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlGroupsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(spGroups, javax.swing.GroupLayout.PREFERRED_SIZE, 236, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlOwnGroup, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlDeviceDetails, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pnlGroupsLayout.setVerticalGroup(
            pnlGroupsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlGroupsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlGroupsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlDeviceDetails, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(spGroups, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(pnlOwnGroup, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout pnlMeasurementGroupLayout = new javax.swing.GroupLayout(pnlMeasurementGroup);
        pnlMeasurementGroup.setLayout(pnlMeasurementGroupLayout);
        pnlMeasurementGroupLayout.setHorizontalGroup(
            pnlMeasurementGroupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlMeasurementGroupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlMeasurementGroupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbUseGroups)
                    .addGroup(pnlMeasurementGroupLayout.createSequentialGroup()
                        .addComponent(lbMeasurementGroups, javax.swing.GroupLayout.PREFERRED_SIZE, 250, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(cobMeasurementGroupsTyp, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(pnlMeasurementGroupLayout.createSequentialGroup()
                .addComponent(pnlGroups, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        pnlMeasurementGroupLayout.setVerticalGroup(
            pnlMeasurementGroupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlMeasurementGroupLayout.createSequentialGroup()
                .addComponent(cbUseGroups)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlMeasurementGroupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lbMeasurementGroups)
                    .addComponent(cobMeasurementGroupsTyp, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlGroups, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(307, 307, 307))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlMeasurementGroup, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlMeasurementGroup, javax.swing.GroupLayout.PREFERRED_SIZE, 241, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(303, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Requires a selected row, which the button's enabled state ensures. The view row is also used
	 * as the model row, which holds while the sorter keeps model order.
	 */
	private void btnGroupDeleteActionPerformed(ActionEvent evt) {
		int row = tblGroups.getSelectedRow();
		// The id is read before the row is removed, because afterwards this view row belongs to a
		// different group or no longer exists.
		int groupId = Integer.parseInt(tblGroups.getValueAt(row, COLUMN_GROUP_ID).toString());

		gtm.deleteRow(row);
		m_Conf.removeGroup(groupId);
		// The button needs at least two rows, so one row always remains to select. For example,
		// deleting C from A, B, C selects A, and the selection listener copies A into the field.
		tblGroups.setRowSelectionInterval(0, 0);
		// Called directly as well, so the button reflects the new row count even if no selection
		// event fires.
		setDeleteButton();
	}

	/**
	 * The table and the configuration both receive the default text. Selecting the new row makes
	 * the selection listener copy it into the field.
	 */
	private void btnGroupNewActionPerformed(ActionEvent evt) {
		// The configuration assigns the new id, and the row is appended at the end of the model.
		int newGroupId = m_Conf.addGroup(Bundle.AuRe_MeasurementGroups_DefaultTextNewGroup());
		gtm.addRow(new Object[]{newGroupId,Bundle.AuRe_MeasurementGroups_DefaultTextNewGroup()});
		// The row is looked up by id rather than assumed to be the last one. A failed lookup
		// returns 0.
		int newRow = getRowForGroupId(newGroupId);
		// The selection listener then copies the default text into the field and focuses it, so
		// the new group can be renamed at once.
		tblGroups.setRowSelectionInterval(newRow, newRow);
		// With at least two rows and a selection, the delete button becomes enabled.
		setDeleteButton();
	}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGroupDelete;
    private javax.swing.JButton btnGroupNew;
    private javax.swing.JCheckBox cbUseGroups;
    /**
     * Emptied in setConfiguration.
     */
    private javax.swing.JComboBox<String> cobDeviceDetails;
    private javax.swing.JComboBox<String> cobMeasurementGroupsTyp;
    private javax.swing.JLabel lbDeviceDetail;
    private javax.swing.JTextArea lbDeviceDetailsDesc;
    private javax.swing.JTextArea lbDeviceDetailsDescText;
    private javax.swing.JLabel lbGroupname;
    private javax.swing.JLabel lbMeasurementGroups;
    private javax.swing.JPanel pnlDeviceDetails;
    private javax.swing.JPanel pnlGroups;
    private javax.swing.JPanel pnlMeasurementGroup;
    private javax.swing.JPanel pnlOwnGroup;
    private javax.swing.JScrollPane spGroups;
    /**
     * Its view row and column indexes also serve as model indexes throughout this class.
     */
    private javax.swing.JTable tblGroups;
    /**
     * Each keystroke here renames the selected group in the configuration and in the table.
     */
    private javax.swing.JTextField tfGroupname;
    // End of variables declaration//GEN-END:variables
}
