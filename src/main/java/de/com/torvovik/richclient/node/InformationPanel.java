/*
 * Swing panel that shows and edits the report settings held by an IInformationConfigurationItem: a
 * headline, measure-point and energy-type choices, several show/hide flags, and an optional logo
 * stored as a Base64 string. setConfiguration copies each stored value into its widget and then
 * attaches one shared item listener and one document listener, which write later user changes
 * straight back into the item. After each change the item's setElementFailureStatus and the
 * panel's updateFailureStatus run, and the latter frames the logo label in red while the logo is
 * switched on but empty. Logos are picked through an image-only file chooser, encoded to Base64
 * and then decoded again, and an unreadable image clears the logo. A custom focus policy tabs
 * through a fixed list of widgets and skips those that are disabled or hidden.
 */
package de.com.torvovik.richclient.node;

import de.com.torvovik.core.api.IInformationConfigurationItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel zum Ändern der Report-Einstellungen
 */
public class InformationPanel extends javax.swing.JPanel
{
    /**
     * Configuration item being edited; it stays null until setConfiguration runs. The logo
     * buttons, listeners and handlers all dereference it, so setConfiguration has to be called
     * before any of them fire.
     */
    private IInformationConfigurationItem m_Conf;
    
    /**
     * One listener instance serves every checkbox and combobox; it tells them apart by comparing
     * the event source.
     */
    private final ItemListenerImpl m_ItemListener;
    private final DocumentListenerImpl m_DocumentListener;
    
    /**
     * Created once and reused, so the chooser keeps its filter and last directory between logo
     * selections.
     */
    private final JFileChooser m_FileChooser;

    /**
     * Decoded logo image, or null when no readable logo is loaded; the delete button is enabled
     * only while this is non-null and the logo checkbox is ticked.
     */
    private BufferedImage m_Logo;

    /**
     * Normal and error frames for the logo info label, chosen in updateFailureStatus.
     */
    public static final Border BORDER_DEFAULT = new javax.swing.border.LineBorder(java.awt.Color.LIGHT_GRAY);
    public static final Border BORDER_FAILURE = new javax.swing.border.LineBorder(java.awt.Color.RED);
    
    /**
     * initComponents must run first, because every later step here uses the widgets it creates.
     * Listeners are only constructed here; they are attached in setConfiguration.
     */
    public InformationPanel()
    {
        initComponents();

        // Making pnlCenter a focus cycle root keeps Tab and Shift+Tab inside it and lets the
        // FocusDefinition policy decide the order from getFocusOrder.
        pnlCenter.setFocusCycleRoot(true);
        pnlCenter.setFocusTraversalPolicy( new FocusDefinition(getFocusOrder()));
        m_ItemListener = new ItemListenerImpl();
        m_DocumentListener = new DocumentListenerImpl();

        // The accept-all filter is switched off so the ImageFilter is the only filter offered in
        // the dialog.
        m_FileChooser = new javax.swing.JFileChooser();
        m_FileChooser.addChoosableFileFilter(new ImageFilter());
        m_FileChooser.setAcceptAllFileFilterUsed(false);

        m_Logo = null;
    }

    /**
     * Returns the localized panel title instead of the name "Form" that initComponents assigns, so
     * callers asking for the name get display text.
     */
    @Override
    public String getName()
    {
        return Bundle.Aure_Information_Title();
    }
    
    /**
     * Loads the item into the widgets in a fixed order: first captions and stored values, then the
     * logo, then the listeners. Because the listeners are attached last, filling in the initial
     * values does not write them back into the item.
     */
    protected void setConfiguration( IInformationConfigurationItem iConfigurationItem )
    {
        m_Conf = iConfigurationItem;
        
        // Textbeschriftungen setzen
        ((javax.swing.border.TitledBorder)pnlLayoutSettings.getBorder()).setTitle(Bundle.Aure_Information_PanelLayoutSettings());
        ((javax.swing.border.TitledBorder)pnlReportTitle.getBorder()).setTitle(Bundle.Aure_Information_PanelReportTitle());
        
        cbShowRanking.setText(Bundle.Aure_Information_ShowRanking());
        cbShowRanking.setSelected( m_Conf.getShowRanking().getValue( ));
        lbShowRanking.setText( Bundle.Aure_Information_ShowRankingDesc());

        cbRedundant.setText( Bundle.Aure_Information_RedundantFeedIn());
        cbRedundant.setSelected( m_Conf.getRedundantFeedIn().getValue( ));
        lbRedundant.setText( Bundle.Aure_Information_RedundantFeedInDesc());

        cbShowLogo.setText( Bundle.Aure_Information_showLogo());
        cbShowLogo.setSelected( m_Conf.getShowLogo().getValue());
        // The logo button, delete button and info label follow the logo checkbox. At this point
        // m_Logo can still hold an earlier image, so the delete button is set again below by
        // setImageInfo or clearImageInfo.
        btnLogo.setEnabled( cbShowLogo.isSelected());
        btnLogoDelete.setEnabled( m_Logo != null && cbShowLogo.isSelected());
        lbLogoInfo.setEnabled( cbShowLogo.isSelected());

        // A non-empty stored logo is decoded and shown. An empty one takes the else branch, which
        // also writes empty strings back into the item's logo and logo-info values.
        if( m_Conf.getLogo().getValue().length() > 0 )
        {
            try
            {
                setImageInfo( m_Conf.getLogo().getValue());
            }
            catch( IOException ex )
            {
                // A failed read is only logged; the panel continues with whatever logo state it
                // had before.
                Logger.getLogger( InformationPanel.class.getName()).log( Level.WARNING, ex.getMessage(), ex );
            }
        }
        else
            clearImageInfo();

        tfHeadline.setText( m_Conf.getHeadline().getValue());
        lbHeadline.setText( Bundle.Aure_Information_Headline());

        lbEnergyType.setText( Bundle.Aure_Information_EnergyType());
        lbEnergyTypeDesc.setText( Bundle.Aure_Information_EnergyTypeDesc());

        // Replaces the single placeholder entry from initComponents with three localized entries.
        // The stored value is used directly as a combobox index, so it has to lie between 0 and 2
        // (or be -1 for no selection); anything else is rejected by setSelectedIndex.
        comboboxEnergyType.removeAllItems();
        comboboxEnergyType.addItem( Bundle.Aure_Information_EnergyType_A());
        comboboxEnergyType.addItem( Bundle.Aure_Information_EnergyType_B());
        comboboxEnergyType.addItem( Bundle.Aure_Information_EnergyType_C());
        comboboxEnergyType.setSelectedIndex( m_Conf.getEnergyType().getValue());

        lbMeasurePointType.setText( Bundle.Aure_Information_MeasurePointType());

        // Same rebuild as for the energy type: three entries, with the stored value used as the
        // selected index.
        comboboxMeasurePointType.removeAllItems();
        comboboxMeasurePointType.addItem( Bundle.Aure_Information_MeasurePointType_A());
        comboboxMeasurePointType.addItem( Bundle.Aure_Information_MeasurePointType_B());
        comboboxMeasurePointType.addItem( Bundle.Aure_Information_MeasurePointType_C());
        comboboxMeasurePointType.setSelectedIndex( m_Conf.getMeasurepointType().getValue());

        lbNullConductor.setText( Bundle.Aure_Information_NeutralConductor());
        lbNullConductorText.setText( Bundle.Aure_Information_NeutralConductorText());

        btnLogo.setText( Bundle.Aure_Information_btnSelectLogo());

        // From here on, every edit of the headline text is copied into the item by
        // updateFromDocumentChange.
        tfHeadline.getDocument().addDocumentListener( m_DocumentListener);

        cbShowCurrentTotal.setText( Bundle.Aure_Information_ShowCurrentTotal());
        cbShowCurrentTotal.setSelected( m_Conf.getShowCurrentTotals().getValue());

        cbShowCosPhiMin.setText( Bundle.Aure_Information_ShowCosPhiMin());
        cbShowCosPhiMin.setSelected( m_Conf.getShowCosPhiMin().getValue());

        // Registering the listener only after all setSelected and setSelectedIndex calls means the
        // initial values above do not trigger writes into the item.
        cbShowRanking.addItemListener( m_ItemListener);
        cbRedundant.addItemListener( m_ItemListener);
        cbShowLogo.addItemListener( m_ItemListener);
        cbShowCurrentTotal.addItemListener( m_ItemListener);
        cbShowCosPhiMin.addItemListener( m_ItemListener);
        comboboxMeasurePointType.addItemListener( m_ItemListener);
        comboboxEnergyType.addItemListener( m_ItemListener);

        // Refreshes the item's own failure state first, then the panel borders that depend on it;
        // the same pair of calls follows every change in this class.
        iConfigurationItem.setElementFailureStatus();
        updateFailureStatus();
    }

    /**
     * Recomputes the logo label frame from scratch. Example: the checkbox is ticked and the stored
     * logo string is empty, so the label gets the red border; if either condition is false, it
     * keeps the light gray default.
     */
    protected void updateFailureStatus()
    {
        // Report Logo
        lbLogoInfo.setBorder( InformationPanel.BORDER_DEFAULT);

        if( cbShowLogo.isSelected() && m_Conf.getLogo().getValue().isEmpty())
            lbLogoInfo.setBorder( InformationPanel.BORDER_FAILURE);
    }

    /**
     * Fixed tab order used by FocusDefinition, running from the headline field through the logo
     * controls to the last checkbox. A widget missing from this list is treated by
     * getComponentAfter as if it were just before the first entry.
     */
    private ArrayList<Component> getFocusOrder()
    {
        return new ArrayList<>( Arrays.asList(
                new JComponent[] {
                    tfHeadline,
                    comboboxMeasurePointType,
                    cbShowLogo,
                    btnLogo,
                    btnLogoDelete,
                    cbShowRanking,
                    cbRedundant,
                    comboboxEnergyType,
                    cbShowCurrentTotal,
                    cbShowCosPhiMin
                }));
    }

    /**
     * Shared handler for the five checkboxes and two comboboxes. It writes the new state into the
     * matching item value and then refreshes the failure state.
     */
    class ItemListenerImpl implements ItemListener
    {
        /* (non-Javadoc)
        * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
        */
        @Override
        public void itemStateChanged( ItemEvent evt )
        {
            // Nur ausführen, wenn Status geändert wurde
            if( evt.getStateChange() != ItemEvent.SELECTED && evt.getStateChange() != ItemEvent.DESELECTED )
                return;

            // Nachrichtendetails ermitteln
            final ItemSelectable item = evt.getItemSelectable();
            // For a checkbox, the stored flag is read from the box itself rather than from the
            // event, so the value written always matches what the box now shows.
            if( item instanceof JCheckBox )
            {
                boolean bStatus = ((JCheckBox)item).isSelected();

                if( evt.getSource() == cbShowRanking )
                    m_Conf.getShowRanking().setValue( bStatus );

                if( evt.getSource() == cbRedundant )
                    m_Conf.getRedundantFeedIn().setValue( bStatus );

                // Toggling the logo also enables or disables its controls. The delete button
                // additionally needs a loaded image, so ticking the box with no logo leaves the
                // delete button off.
                if( evt.getSource() == cbShowLogo )
                {
                    m_Conf.getShowLogo().setValue( bStatus );
                    btnLogo.setEnabled( bStatus );
                    btnLogoDelete.setEnabled( m_Logo != null && bStatus );
                    lbLogoInfo.setEnabled( bStatus );
                }

                if( evt.getSource() == cbShowCurrentTotal )
                    m_Conf.getShowCurrentTotals().setValue( bStatus );

                if( evt.getSource() == cbShowCosPhiMin )
                    m_Conf.getShowCosPhiMin().setValue( bStatus );
            }
            else if( item instanceof JComboBox )
            {
                // Reads the combobox's current index rather than the event item. The deselect and
                // select events fired for a single change therefore both store the newly shown
                // index.
                int iIndex = ((JComboBox<String>)item).getSelectedIndex();

                if( evt.getSource() == comboboxEnergyType )
                    m_Conf.getEnergyType().setValue( iIndex );

                if( evt.getSource() == comboboxMeasurePointType )
                    m_Conf.getMeasurepointType().setValue( iIndex );
            }

            m_Conf.setElementFailureStatus();
            updateFailureStatus();
        }
    }

    /**
     * Drops the logo completely: both item strings become empty, the image is released, the label
     * shows the "no logo" caption and delete is disabled. The failure refresh then frames the
     * label in red if the logo checkbox is still ticked.
     */
    protected void clearImageInfo()
    {
        m_Conf.getLogo().setValue( "" );
        m_Conf.getLogoInfo().setValue( "" );

        m_Logo = null;

        lbLogoInfo.setForeground( Color.BLACK );
        lbLogoInfo.setText( Bundle.Aure_Information_LogoInfo());
        btnLogoDelete.setEnabled( false );

        m_Conf.setElementFailureStatus();
        updateFailureStatus();
    }

    /**
     * Decodes the Base64 string and tries to read it as an image. On success it shows the stored
     * logo-info text as the label. If ImageIO returns null because no reader recognises the bytes,
     * the logo is cleared instead. An IOException from reading is passed to the caller.
     */
    protected void setImageInfo( String base64 ) throws IOException
    {
        byte[] btDataFile = Base64.getDecoder().decode( base64.getBytes());
        InputStream is = new ByteArrayInputStream( btDataFile );
        try
        {
            // ImageIO.read returns null rather than throwing when no installed reader recognises
            // the format, which is why the null check below exists.
            m_Logo = ImageIO.read( is );
        }
        finally
        {
            is.close();
        }

        if( m_Logo != null )
        {
            // The label shows the item's logo-info value, which btnLogoActionPerformed sets to the
            // file name before calling this method.
            lbLogoInfo.setText( m_Conf.getLogoInfo().getValue());
            lbLogoInfo.setForeground( Color.BLACK );
            btnLogoDelete.setEnabled( true );

            m_Conf.setElementFailureStatus();
            updateFailureStatus();
        }
        else
            clearImageInfo();
    }

    /**
     * All three document events go to the same method, so insertions, removals and attribute
     * changes are handled alike.
     */
    private class DocumentListenerImpl implements DocumentListener
    {
        /* (non-Javadoc)
         * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
         */
        @Override
        public void insertUpdate( DocumentEvent evt )
        {
            updateFromDocumentChange( evt );
        }

        /* (non-Javadoc)
         * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
         */
        @Override
        public void removeUpdate( DocumentEvent evt )
        {
            updateFromDocumentChange( evt );
        }

        /* (non-Javadoc)
         * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
         */
        @Override
        public void changedUpdate( DocumentEvent evt )
        {
            updateFromDocumentChange( evt );
        }
    }

    /**
     * Copies the whole headline text into the item on every change, not just the changed part; the
     * source check keeps other documents from overwriting the headline.
     */
    private void updateFromDocumentChange( DocumentEvent evt )
    {
        if( evt.getDocument() == tfHeadline.getDocument())
            m_Conf.getHeadline().setValue( tfHeadline.getText());

        m_Conf.setElementFailureStatus();
        updateFailureStatus();
    }

    /**
     * Filter für FileChooser, der nur Bildtypen erlaubt
     */
    class ImageFilter extends javax.swing.filechooser.FileFilter
    {
        /**
         * Directories are accepted so the user can browse into them. Files need an extension from
         * the six listed image types, compared case-insensitively.
         */
        @Override
        public boolean accept( File f )
        {
            if( f.isDirectory())
                return true;

            // Dateityp extrahieren
            String extension = null;
            String s = f.getName();
            // Example: for "Logo.PNG", i is 4, so the extension is "png" and the file is accepted.
            // For ".png", i is 0, and for "logo.", the dot is the last character, so both end with
            // no extension and are rejected.
            int i = s.lastIndexOf( '.' );

            if( i > 0 && i < s.length() - 1 )
                extension = s.substring( i + 1 ).toLowerCase();

            // Pruefen, ob Extension in Liste ist
            if( extension != null )
            {
                // Any extension other than the six listed returns false here; a recognised one
                // falls through to true.
                if( !extension.equals( "tiff" )
                    && !extension.equals( "tif" )
                    && !extension.equals( "gif" )
                    && !extension.equals( "jpeg" )
                    && !extension.equals( "jpg" )
                    && !extension.equals( "png" ) )
                {
                    return false;
                }

                return true;
            }

            return false;
        }

        @Override
        public String getDescription()
        {
            return "Images (*.tiff, *.tif, *.gif, *.jpeg, *.jpg; *.png)";
        }
    }

    /**
     * Reads the whole file into a byte array sized from file.length() and returns it as one Base64
     * string. The stream is closed in the finally block even when reading fails.
     */
    protected String getImageAsBase64( File file ) throws IOException
    {
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream( file );

            // The read loop adds each block's length to the offset until a read returns 0 or -1.
            // Example: a 10-byte file read in one block reaches offset 10, and the next read asks
            // for 0 bytes, gets 0, and the loop ends.
            byte[] data = new byte[( int ) file.length()];
            int iBlockLength;
            // Lesen, bis der Puffer gefuellt ist oder keine Daten mehr kommen
            for( int iOffset = 0; ( iBlockLength = fis.read( data, iOffset, data.length - iOffset )) > 0; iOffset += iBlockLength );

            return Base64.getEncoder().encodeToString( data );
        }
        finally
        {
            if( fis != null )
                fis.close();
        }
    }

    /**
     * Focus policy over a fixed component list. It moves forward or backward with wrap-around and
     * skips entries that are disabled or not visible; the container argument is ignored.
     */
    class FocusDefinition extends java.awt.FocusTraversalPolicy
    {
        ArrayList<Component> order;

        public FocusDefinition( ArrayList<Component> order )
        {
            this.order = order;
        }

        /**
         * Takes the entry after aComponent modulo the list size, so the last entry wraps to the
         * first. Example: when cbShowLogo (index 2) is unticked, btnLogo (3) and btnLogoDelete (4)
         * are disabled, so focus moves on to cbShowRanking (5).
         */
        @Override
        public Component getComponentAfter( Container aContainer, Component aComponent )
        {
            // Nachfolgekomponente ermitteln
            int index = (order.indexOf( aComponent ) + 1) % order.size();
            Component after = order.get( index );

            // Solange durchmgehen, bis eine Komponente gefunden wird, 
            //  die aktiviert und sichtbar ist
            while( index < order.size() && (!after.isEnabled() || !after.isVisible()))
            {
                index++;
                after = order.get( index );
            }

            return after;
        }

        /**
         * Steps back from aComponent; from index 0 (or from a component not in the list, where
         * indexOf gives -1) it starts at the last entry. Example: with the logo buttons disabled,
         * going back from cbShowRanking (5) skips 4 and 3 and lands on cbShowLogo (2).
         */
        @Override
        public Component getComponentBefore( Container aContainer, Component aComponent )
        {
            // Vorgnaegerkomponente ermitteln
            int index = order.indexOf( aComponent ) - 1;
            if( index < 0 )
                index = order.size() - 1;

            Component before = order.get( index );

            // Solange durchmgehen, bis eine Komponente gefunden wird, 
            //  die aktiviert und sichtbar ist
            while( index >= 0 && (!before.isEnabled() || !before.isVisible()))
            {
                index--;
                before = order.get( index );
            }

            return before;
        }

        /**
         * Searches forward from the first list entry for one that is enabled and visible.
         * getDefaultComponent uses this method too.
         */
        @Override
        public Component getFirstComponent( Container aContainer )
        {
            int index = 0;
            Component first = order.get( index );

            // Solange durchmgehen, bis eine Komponente gefunden wird, 
            //  die aktiviert und sichtbar ist
            while( index < order.size() && (!first.isEnabled() || !first.isVisible()))
            {
                index++;
                first = order.get( index );
            }

            return first;
        }

        /**
         * Searches backward from the last list entry for one that is enabled and visible.
         */
        @Override
        public Component getLastComponent( Container aContainer )
        {
            int index = order.size() - 1;
            Component last = order.get( index );

            // Solange durchmgehen, bis eine Komponente gefunden wird, 
            //  die aktiviert und sichtbar ist
            while( index >= 0 && (!last.isEnabled() || !last.isVisible()))
            {
                index--;
                last = order.get( index );
            }

            return last;
        }

        /**
         * The default focus owner is the same as the first focusable entry, which is normally the
         * headline field.
         */
        @Override
        public Component getDefaultComponent( Container aContainer )
        {
            return getFirstComponent( aContainer );
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCenter = new javax.swing.JPanel();
        pnlLayoutSettings = new javax.swing.JPanel();
        lbMeasurePointType = new javax.swing.JLabel();
        comboboxMeasurePointType = new javax.swing.JComboBox<>();
        cbShowLogo = new javax.swing.JCheckBox();
        btnLogo = new javax.swing.JButton();
        lbLogoInfo = new javax.swing.JLabel();
        btnLogoDelete = new javax.swing.JButton();
        cbShowRanking = new javax.swing.JCheckBox();
        cbRedundant = new javax.swing.JCheckBox();
        comboboxEnergyType = new javax.swing.JComboBox<>();
        lbEnergyTypeDesc = new javax.swing.JTextArea();
        lbShowRanking = new javax.swing.JLabel();
        lbRedundant = new javax.swing.JLabel();
        lbEnergyType = new javax.swing.JLabel();
        cbShowCurrentTotal = new javax.swing.JCheckBox();
        lbNullConductor = new javax.swing.JLabel();
        lbNullConductorText = new javax.swing.JLabel();
        cbShowCosPhiMin = new javax.swing.JCheckBox();
        pnlReportTitle = new javax.swing.JPanel();
        lbHeadline = new javax.swing.JLabel();
        tfHeadline = new javax.swing.JTextField();

        // Preferred size of the outer panel; the inner pnlCenter asks for 720 by 510 and fills the
        // center of the BorderLayout.
        setMinimumSize(new java.awt.Dimension(20, 18));
        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(650, 400));
        setLayout(new java.awt.BorderLayout());

        pnlCenter.setName("pnlCenter"); // NOI18N
        pnlCenter.setPreferredSize(new java.awt.Dimension(720, 510));

        // The German titles, texts and placeholder entries set in this method are replaced with
        // localized text by setConfiguration.
        pnlLayoutSettings.setBorder(javax.swing.BorderFactory.createTitledBorder("Report Einstellungen"));
        pnlLayoutSettings.setName("pnlLayoutSettings"); // NOI18N

        lbMeasurePointType.setText("Welche Messwerte sollen verwendet werden?");
        lbMeasurePointType.setName("lbMeasurePointType"); // NOI18N

        comboboxMeasurePointType.setName("comboboxMeasurePointType"); // NOI18N

        cbShowLogo.setText("Eigenes Logo anzeigen");
        cbShowLogo.setName("cbShowLogo"); // NOI18N

        btnLogo.setText("Logo auswählen");
        btnLogo.setName("btnLogo"); // NOI18N
        btnLogo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLogoActionPerformed(evt);
            }
        });

        lbLogoInfo.setText("Kein Logo ausgewählt");
        lbLogoInfo.setName("lbLogoInfo"); // NOI18N

        btnLogoDelete.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        btnLogoDelete.setText("x");
        btnLogoDelete.setAlignmentY(0.0F);
        btnLogoDelete.setBorder(null);
        btnLogoDelete.setBorderPainted(false);
        btnLogoDelete.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnLogoDelete.setMaximumSize(new java.awt.Dimension(7, 15));
        btnLogoDelete.setMinimumSize(new java.awt.Dimension(7, 15));
        btnLogoDelete.setName("btnLogoDelete"); // NOI18N
        btnLogoDelete.setPreferredSize(new java.awt.Dimension(7, 15));
        btnLogoDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLogoDeleteActionPerformed(evt);
            }
        });

        cbShowRanking.setText("Auslastungsranking anzeigen");
        cbShowRanking.setName("cbShowRanking"); // NOI18N

        cbRedundant.setText("Redundante Einspeisung");
        cbRedundant.setToolTipText("");
        cbRedundant.setName("cbRedundant"); // NOI18N

        // The placeholder model holds one entry; setConfiguration clears it and adds three.
        comboboxEnergyType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Bezogene Wirkarbeit" }));
        comboboxEnergyType.setName("comboboxEnergyType"); // NOI18N

        // A read-only, word-wrapping text area with a label-like background, used for the
        // multi-line energy-type description.
        lbEnergyTypeDesc.setEditable(false);
        lbEnergyTypeDesc.setBackground(new java.awt.Color(240, 240, 240));
        lbEnergyTypeDesc.setColumns(20);
        lbEnergyTypeDesc.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        lbEnergyTypeDesc.setForeground(new java.awt.Color(101, 117, 135));
        lbEnergyTypeDesc.setLineWrap(true);
        lbEnergyTypeDesc.setRows(3);
        lbEnergyTypeDesc.setText("Welcher Arbeits- oder Leistungswert soll dargestellt werden");
        lbEnergyTypeDesc.setWrapStyleWord(true);
        lbEnergyTypeDesc.setName("lbEnergyTypeDesc"); // NOI18N

        lbShowRanking.setForeground(new java.awt.Color(101, 117, 135));
        lbShowRanking.setText("Es wird eine Rangliste der am stärksten ausgelasteten Messstellen angezeigt");
        lbShowRanking.setName("lbShowRanking"); // NOI18N

        lbRedundant.setForeground(new java.awt.Color(101, 117, 135));
        lbRedundant.setText("Für jedes Gerät eines Gerätepaars existiert eine eigene Stromversorgung");
        lbRedundant.setName("lbRedundant"); // NOI18N

        lbEnergyType.setText("Energiewert");
        lbEnergyType.setName("lbEnergyType"); // NOI18N

        // The initial ticked state is overwritten by the stored flag in setConfiguration.
        cbShowCurrentTotal.setSelected(true);
        cbShowCurrentTotal.setText("Stromsummen anzeigen");
        cbShowCurrentTotal.setToolTipText("");
        cbShowCurrentTotal.setName("cbShowCurrentTotal"); // NOI18N

        lbNullConductor.setText("Neutralleiter");
        lbNullConductor.setName("lbNullConductor"); // NOI18N

        lbNullConductorText.setForeground(new java.awt.Color(101, 117, 135));
        lbNullConductorText.setText("Falls das Messgerät den Strom im Neutralleiter nicht aufzeichnet, wird dieser durch Berechnung ermittelt.");
        lbNullConductorText.setName("lbNullConductorText"); // NOI18N

        cbShowCosPhiMin.setText("Niedrigsten Cos-Phi anzeigen");
        cbShowCosPhiMin.setToolTipText("");
        cbShowCosPhiMin.setName("cbShowCosPhiMin"); // NOI18N

        javax.swing.GroupLayout pnlLayoutSettingsLayout = new javax.swing.GroupLayout(pnlLayoutSettings);
        pnlLayoutSettings.setLayout(pnlLayoutSettingsLayout);
        pnlLayoutSettingsLayout.setHorizontalGroup(
            pnlLayoutSettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlLayoutSettingsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlLayoutSettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbShowCurrentTotal)
                    .addComponent(cbShowRanking)
                    .addComponent(comboboxMeasurePointType, javax.swing.GroupLayout.PREFERRED_SIZE, 252, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbShowLogo)
                    .addComponent(lbMeasurePointType, javax.swing.GroupLayout.PREFERRED_SIZE, 279, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlLayoutSettingsLayout.createSequentialGroup()
                        .addComponent(lbEnergyType, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboboxEnergyType, javax.swing.GroupLayout.PREFERRED_SIZE, 234, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(pnlLayoutSettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addGroup(pnlLayoutSettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cbRedundant)
                            .addGroup(pnlLayoutSettingsLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(lbRedundant, javax.swing.GroupLayout.PREFERRED_SIZE, 482, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGroup(pnlLayoutSettingsLayout.createSequentialGroup()
                            .addGap(21, 21, 21)
                            .addGroup(pnlLayoutSettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(lbShowRanking, javax.swing.GroupLayout.PREFERRED_SIZE, 482, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(btnLogo, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGroup(pnlLayoutSettingsLayout.createSequentialGroup()
                                    .addComponent(lbLogoInfo, javax.swing.GroupLayout.PREFERRED_SIZE, 191, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(btnLogoDelete, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                    .addGroup(pnlLayoutSettingsLayout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(lbEnergyTypeDesc, javax.swing.GroupLayout.PREFERRED_SIZE, 391, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(lbNullConductor, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlLayoutSettingsLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(lbNullConductorText, javax.swing.GroupLayout.PREFERRED_SIZE, 641, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(cbShowCosPhiMin))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlLayoutSettingsLayout.setVerticalGroup(
            pnlLayoutSettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlLayoutSettingsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbMeasurePointType)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboboxMeasurePointType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(cbShowLogo)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnLogo)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlLayoutSettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lbLogoInfo)
                    .addComponent(btnLogoDelete, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cbShowRanking)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbShowRanking)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cbRedundant)
                .addGap(4, 4, 4)
                .addComponent(lbRedundant)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlLayoutSettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lbEnergyType)
                    .addComponent(comboboxEnergyType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbEnergyTypeDesc, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbNullConductor)
                .addGap(1, 1, 1)
                .addComponent(lbNullConductorText, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(9, 9, 9)
                .addComponent(cbShowCurrentTotal)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbShowCosPhiMin)
                .addContainerGap())
        );

        pnlReportTitle.setBorder(javax.swing.BorderFactory.createTitledBorder("Report Titel"));
        pnlReportTitle.setName("pnlReportTitle"); // NOI18N

        lbHeadline.setForeground(new java.awt.Color(101, 117, 135));
        lbHeadline.setText("Überschrift des Reports");
        lbHeadline.setName("lbHeadline"); // NOI18N

        // Default headline text, overwritten by the stored headline in setConfiguration.
        tfHeadline.setText("Auslastungsreport");
        tfHeadline.setName("tfHeadline"); // NOI18N

        javax.swing.GroupLayout pnlReportTitleLayout = new javax.swing.GroupLayout(pnlReportTitle);
        pnlReportTitle.setLayout(pnlReportTitleLayout);
        pnlReportTitleLayout.setHorizontalGroup(
            pnlReportTitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlReportTitleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlReportTitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tfHeadline, javax.swing.GroupLayout.PREFERRED_SIZE, 276, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlReportTitleLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(lbHeadline)))
                .addContainerGap(609, Short.MAX_VALUE))
        );
        pnlReportTitleLayout.setVerticalGroup(
            pnlReportTitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlReportTitleLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(tfHeadline, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbHeadline)
                .addGap(5, 5, 5))
        );

        javax.swing.GroupLayout pnlCenterLayout = new javax.swing.GroupLayout(pnlCenter);
        pnlCenter.setLayout(pnlCenterLayout);
        pnlCenterLayout.setHorizontalGroup(
            pnlCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlCenterLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(pnlCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlReportTitle, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlLayoutSettings, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 9, Short.MAX_VALUE))
        );
        pnlCenterLayout.setVerticalGroup(
            pnlCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlCenterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlReportTitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlLayoutSettings, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Only pnlCenter is added to the outer panel; the two titled panels are placed inside it.
        add(pnlCenter, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Asks the user to confirm before clearing the logo.
     */
    private void btnLogoDeleteActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnLogoDeleteActionPerformed
    {//GEN-HEADEREND:event_btnLogoDeleteActionPerformed

        // Passing null for options makes JOptionPane show its standard Yes and No buttons. Closing
        // the dialog returns CLOSED_OPTION, which is not YES_OPTION, so the logo is kept.
        int iResult = JOptionPane.showOptionDialog( this,
            Bundle.Aure_Information_LogoDialog_Text(),
            Bundle.Aure_Information_LogoDialog_Title(),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null, null, null
        );

        if( iResult == JOptionPane.YES_OPTION )
            clearImageInfo();
    }//GEN-LAST:event_btnLogoDeleteActionPerformed

    /**
     * Lets the user pick an image file, stores it as Base64 in the item, and then verifies it by
     * decoding it again in setImageInfo.
     */
    private void btnLogoActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnLogoActionPerformed
    {//GEN-HEADEREND:event_btnLogoActionPerformed

        // The stored logo-info value is only a file name, so the chooser preselects that name
        // relative to its current directory. When nothing is stored, the name is empty.
        m_FileChooser.setSelectedFile( new File( m_Conf.getLogoInfo().getValue()));
        m_FileChooser.setDialogTitle( Bundle.Aure_Information_FileChooser_Title());
         
        // Only an approved selection changes the logo; on cancel the code skips straight to the
        // status refresh below.
        if( m_FileChooser.showDialog( this, Bundle.Aure_Information_FileChooser_ButtonText()) == JFileChooser.APPROVE_OPTION )
        {
            File file = m_FileChooser.getSelectedFile();

            try
            {
                // Reading the file can throw IOException before the item is touched, and in that
                // case the catch block clears the logo.
                String base64 = getImageAsBase64( file );

                // Logo speichern, Informationen zum Logo anpassen
                m_Conf.getLogo().setValue( base64 );
                // The logo-info value must be set before setImageInfo, because that method copies
                // it into the label.
                m_Conf.getLogoInfo().setValue( file.getName());

                // If the bytes are not a readable image, setImageInfo clears both values that were
                // just stored.
                setImageInfo( base64 );
            }
            catch( IOException ex )
            {
                // Read failures are logged and shown to the user, and then the logo is cleared so
                // that the item and the widgets agree.
                Logger.getLogger( InformationPanel.class.getName()).log( Level.WARNING, ex.getMessage(), ex );
                JOptionPane.showMessageDialog( this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE );

                clearImageInfo();
            }
        }

        // Runs on every exit path, including cancel, so the label border always reflects the
        // current checkbox and logo state.
        m_Conf.setElementFailureStatus();
        updateFailureStatus();
    }//GEN-LAST:event_btnLogoActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnLogo;
    private javax.swing.JButton btnLogoDelete;
    private javax.swing.JCheckBox cbRedundant;
    private javax.swing.JCheckBox cbShowCosPhiMin;
    private javax.swing.JCheckBox cbShowCurrentTotal;
    private javax.swing.JCheckBox cbShowLogo;
    private javax.swing.JCheckBox cbShowRanking;
    private javax.swing.JComboBox<String> comboboxEnergyType;
    private javax.swing.JComboBox<String> comboboxMeasurePointType;
    private javax.swing.JLabel lbEnergyType;
    private javax.swing.JTextArea lbEnergyTypeDesc;
    private javax.swing.JLabel lbHeadline;
    private javax.swing.JLabel lbLogoInfo;
    private javax.swing.JLabel lbMeasurePointType;
    private javax.swing.JLabel lbNullConductor;
    private javax.swing.JLabel lbNullConductorText;
    private javax.swing.JLabel lbRedundant;
    private javax.swing.JLabel lbShowRanking;
    private javax.swing.JPanel pnlCenter;
    private javax.swing.JPanel pnlLayoutSettings;
    private javax.swing.JPanel pnlReportTitle;
    private javax.swing.JTextField tfHeadline;
    // End of variables declaration//GEN-END:variables
}
