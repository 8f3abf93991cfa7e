package de.com.torvovik.richclient.node;

/**
 * Flags that let code change a field's value without its change listeners reacting.
 */
public interface IChangeManager {
	/**
	 * Auf false setzen, damit kein ItemChange ausgelöst wird.
	 * @param value
	 */
	public void setChangeReact(boolean value);
	public boolean isChangeReact();
	public void setNoChange(boolean value);
	public boolean isNoChange();
}
