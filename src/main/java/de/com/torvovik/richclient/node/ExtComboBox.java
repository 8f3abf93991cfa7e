/*
 * Combo box that carries the two IChangeManager flags and adds selection setters that set
 * changeReact false around setSelectedIndex or setSelectedItem, so code checking isChangeReact
 * during the resulting events can skip those programmatic selections.
 */
package de.com.torvovik.richclient.node;

import javax.swing.JComboBox;

public class ExtComboBox <E> extends JComboBox<E> implements IChangeManager {
	private boolean changeReact = true;
	private boolean noChange = false;

	/**
	 * Auf false setzen, damit kein ItemChange ausgelöst wird.
	 * @param value
	 */
	public void setChangeReact(boolean value) {
		this.changeReact = value;
	}
	public boolean isChangeReact() {
		return this.changeReact;
	}

	public void setNoChange(boolean value) {
		this.noChange = value;
	}
	public boolean isNoChange() {
		return this.noChange;
	}

	/**
	 * Swing fires the selection events synchronously inside setSelectedIndex, so they all see
	 * changeReact false.
	 */
	public void setSelectedIndexWithoutChange(int anIndex) {
		setChangeReact(false);
		setSelectedIndex(anIndex);
		setChangeReact(true);
	}
	public void setSelectedItemWithoutChange(Object anObject) {
		setChangeReact(false);
		setSelectedItem(anObject);
		setChangeReact(true);
	}
}
