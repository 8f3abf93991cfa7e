/*
 * Stand-in for the host library's check box with change flags (the library cannot be had here).
 */
package de.janitza.dataexport.common.richclient;

import javax.swing.JCheckBox;

/**
 * Check box whose listeners can tell changes made by the program (change-react off) from the
 * user's, and that can show a placeholder while a multi-selection holds differing values.
 */
public class ExtCheckBox extends JCheckBox {

    private static final String PLACEHOLDER = "\u2013";

    private boolean m_ChangeReact = true;
    private boolean m_NoChange = false;

    public void setChangeReact(boolean value) {
        m_ChangeReact = value;
    }

    public boolean isChangeReact() {
        return m_ChangeReact;
    }

    public void setNoChange(boolean value) {
        m_NoChange = value;
    }

    public boolean isNoChange() {
        return m_NoChange;
    }

    /**
     * Selects without the item listeners taking it for a change of the user.
     */
    public void setSelectedWithoutChange(boolean selected) {
        setChangeReact(false);
        setSelected(selected);
        setChangeReact(true);
    }

    /**
     * Shows or hides the placeholder for differing values beside the box.
     */
    public void showPlaceHolder(boolean show) {
        setText(show ? PLACEHOLDER : "");
    }
}
