/*
 * Formatted text field that restricts input by mode: free text, integer, long or double, with an
 * optional fixed prefix and a maximum length. The setOptions methods store prefix, length and mode
 * and build the regex that the inner ExtDocument checks every insertion against, beeping and
 * dropping rejected input. getText strips the prefix and the typed getters parse the rest,
 * handling the locale's grouping and decimal separators, while setText adds the prefix and
 * reformats doubles. Key handling keeps the caret out of the prefix, and focus changes toggle an
 * optional placeholder label or turn empty numeric values into 0.
 */
package de.com.torvovik.richclient.node;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ExtTextField extends JFormattedTextField implements KeyListener,
		FocusListener, IChangeManager {

	/**
	 * Fixed text kept at the start of the content; setPreString caches its length for caret limits
	 * and length checks.
	 */
	private String m_PreString = "";
	private int m_PreStringLength = 0;
	/**
	 * Regex tail matched after the quoted prefix in insertString; setUse sets it per mode.
	 */
	private String m_KeyAllowed = null;
	/**
	 * Maximum characters excluding the prefix; for doubles, grouping separators are not counted.
	 */
	private int m_MaxLength = 40;
	private int m_Decimal = 2; // Nachkommastellen für Double
	private int m_Use = 0; // Nutzung des Feldes (Text, Integer, Double, Long)

	/**
	 * Defaults that initExtTextField replaces with the default locale's symbols.
	 */
	private String m_DecimalPoint = ".";
	private String m_ThousandSeparator = ",";
	private DecimalFormat m_DecimalFormat;
	private DecimalFormatSymbols m_DecimalFormatSymbols;

	private boolean m_UsePlaceHolder = false;
	private JLabel m_labelPlaceHolder = null;

	public static final int USE_TEXT = 0;
	public static final int USE_INTEGER = 1;
	public static final int USE_DOUBLE = 2;
	public static final int USE_LONG = 3;

	private ShowPlaceHolder showPlaceHolder;

	public enum ShowPlaceHolder {
		ALWAYS, NOCHANGE
	}

	private boolean changeReact = true;
	private boolean noChange = false;

	public ExtTextField() {
		super();
		initExtTextField();
	}

	public void setOptions(String preString, int maxLength, int use) {
		setPreString(preString);
		setMaxLength(maxLength);
		setUse(use);
	}

	public void setOptions(int maxLength, int use) {
		setPreString("");
		setMaxLength(maxLength);
		setUse(use);
	}

	public void setOptionsForString(int maxLength) {
		setOptions(maxLength, USE_TEXT);
	}

	public void setOptionsForDouble(int preDecimal, int decimal) {
		// Length covers integer digits, decimals and one point: preDecimal 5 and decimal 2 give 8,
		// and insertString then allows 8 - 2 - 1 = 5 integer digits.
		setOptions(preDecimal + decimal + 1, USE_DOUBLE);
		// Sets the minimum number of shown fraction digits: two unless decimal is 1 or 0, with the
		// trailing ###### allowing six more optional ones.
		String sDecimalPattern = ".00";
		if (decimal == 1)
			sDecimalPattern = ".0";
		else if (decimal == 0)
			sDecimalPattern = "";

		m_DecimalFormat = new DecimalFormat("###################################0"
				+ sDecimalPattern + "######", m_DecimalFormatSymbols);
		m_DecimalFormat.setGroupingUsed(true);
		m_DecimalFormat.setGroupingSize(3);

		setDecimal(decimal);
	}

	private void setPreString(String preString) {
		m_PreString = preString;
		m_PreStringLength = m_PreString.length();
	}

	private void setMaxLength(int maxLength) {
		m_MaxLength = maxLength;
	}

	private void setDecimal(int maxDecimal) {
		m_Decimal = maxDecimal;
	}

	private void setUse(int use) {
		m_Use = use;
		switch (m_Use) {
		case USE_DOUBLE:
			// The backslashes make the locale thousands separator and decimal point literals in
			// the pattern. insertString matches the pattern after "^" plus the prefix.
			m_KeyAllowed = "[0-9]*(\\".concat(m_ThousandSeparator).concat("\\d{3})*+\\")
					.concat(m_DecimalPoint).concat("{0,1}[0-9]*$");
			break;
		case USE_INTEGER:
		case USE_LONG:
			m_KeyAllowed = "?[0-9]+$";
			break;
		default:
			m_KeyAllowed = "";
			break;
		}
	}

	/**
	 * PlaceHolder hinzufügen.
	 * 
	 * @param placeHolder
	 */
	public void setPlaceHolder(String placeHolder) {
		setPlaceHolder(placeHolder, ShowPlaceHolder.ALWAYS);
	}

	public void setPlaceHolder(String placeHolder, ShowPlaceHolder show) {
		showPlaceHolder = show;
		// A null or empty text removes any existing label and turns the placeholder off.
		if (placeHolder != null && !placeHolder.isEmpty()) {
			if (m_labelPlaceHolder == null) {
				// Built once, styled like disabled text with the field's insets, and added at the
				// BorderLayout center so it covers the field; it starts hidden and focusLost shows
				// it.
				m_labelPlaceHolder = new JLabel(placeHolder);
				m_labelPlaceHolder
						.setFont(this.getFont().deriveFont(Font.ITALIC));
				m_labelPlaceHolder.setForeground(this.getDisabledTextColor());
				m_labelPlaceHolder.setBackground(this.getBackground());
				m_labelPlaceHolder.setBorder(new EmptyBorder(this.getInsets()));
				m_labelPlaceHolder
						.setHorizontalAlignment(SwingConstants.LEADING);
				m_labelPlaceHolder.setOpaque(true);
				setLayout(new BorderLayout());
				add(m_labelPlaceHolder);
				m_UsePlaceHolder = true;
				m_labelPlaceHolder.setVisible(false);
			} else {
				m_labelPlaceHolder.setText(placeHolder);
			}
		} else {
			if (m_labelPlaceHolder != null) {
				this.remove(m_labelPlaceHolder);
				m_labelPlaceHolder = null;
			}
			m_UsePlaceHolder = false;
		}
	}

	/**
	 * Needs the label from setPlaceHolder; before that, or after it was removed, the label is
	 * null.
	 */
	public void showPlaceHolder(boolean show) {
		m_labelPlaceHolder.setVisible(show);
	}

	public boolean usePlaceHolder() {
		return m_UsePlaceHolder;
	}

	public boolean isShowPlaceHolderVisible() {
		return m_labelPlaceHolder.isVisible();
	}

	public boolean isInteger() {
		return m_Use == USE_INTEGER;
	}

	public boolean isLong() {
		return m_Use == USE_LONG;
	}

	public boolean isDouble() {
		return m_Use == USE_DOUBLE;
	}

	public boolean isText() {
		return m_Use == USE_TEXT;
	}

	private void initExtTextField() {
		m_DecimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale
				.getDefault());
		m_DecimalPoint = String.valueOf(m_DecimalFormatSymbols
				.getDecimalSeparator());
		m_ThousandSeparator = String.valueOf(m_DecimalFormatSymbols
				.getGroupingSeparator());

		// All input validation lives in ExtDocument, so every insert, typed or through setText,
		// passes its checks.
		setDocument(new ExtDocument());

		addKeyListener(this);
		addFocusListener(this);
	}

	@Override
	public String getText() {
		String txt = super.getText();
		// With prefix "EUR " the content "EUR 12" gives "12"; content that is only the prefix, or
		// lacks it, gives the empty string. An empty prefix is always contained, so the whole text
		// is returned.
		if (txt.contains(m_PreString) && txt.length() > m_PreStringLength)
			txt = txt.substring(m_PreStringLength);
		else
			txt = "";
		return txt;
	}

	@Override
	public void setText(String str) {
		// The prefix is added only when absent, so a string that already holds it is not prefixed
		// twice.
		if (!str.contains(m_PreString))
			str = m_PreString + str;

		if (isDouble()) {
			// Parsed with Double's dot syntax and reformatted with grouping and the fraction
			// pattern; m_DecimalFormat is set only in setOptionsForDouble, which must have run
			// first.
			str = m_DecimalFormat.format(new Double(str));
		}

		super.setText(str);
	}

	public void setTextWithoutChange(String str) {
		setChangeReact(false);
		setText(str);
		setChangeReact(true);
	}

	public Integer getIntegerValue() {
		String txt = getText();
		// An empty field yields null rather than 0.
		if (txt == null || txt.isEmpty())
			return null;
		else
			return Integer.valueOf(txt);
	}
	
	public Long getLongValue() {
		String txt = getText();
		if (txt == null || txt.isEmpty())
			return null;
		else
			return Long.valueOf(txt);
	}

	public Double getDoubleValue() {
		String txt = getText();
		// The decimal point alone, as typed before the digits, holds no value yet.
		if (txt == null || txt.isEmpty() || txt.equals(m_DecimalPoint))
			return null;
		else {
			// Grouping separators are stripped first, then a comma point becomes a dot: with ','
			// grouping "1,234.5" becomes "1234.5"; otherwise "1.234,5" becomes "1234,5" and then
			// "1234.5".
			if (m_ThousandSeparator.equals(","))
				txt = txt.replaceAll(",", "");
			else
				txt = txt.replaceAll("\\.", "");
			return Double.valueOf(txt.replace(',', '.'));
		}
	}

	/**
	 * Auf false setzen, damit kein ItemChange ausgelöst wird.
	 * 
	 * @param value
	 */
	@Override
	public void setChangeReact(boolean value) {
		this.changeReact = value;
	}

	@Override
	public boolean isChangeReact() {
		return this.changeReact;
	}

	@Override
	public void setNoChange(boolean value) {
		this.noChange = value;
	}

	@Override
	public boolean isNoChange() {
		return this.noChange;
	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Only fields with a prefix guard the caret. Backspace, Left or Home at or before the
		// prefix end would reach into the prefix, so they beep and are consumed; Home further
		// right jumps to just after the prefix instead of position 0.
		if (m_PreStringLength > 0) {
			if (((e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
					|| (e.getKeyCode() == KeyEvent.VK_LEFT) || (e.getKeyCode() == KeyEvent.VK_HOME))
					&& (getCaretPosition() <= m_PreStringLength)) {
				Toolkit.getDefaultToolkit().beep();
				e.consume();
			} else if (e.getKeyCode() == KeyEvent.VK_HOME) {
				this.setCaretPosition(m_PreStringLength);
				e.consume();
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	private boolean showPlaceHolderAlways() {
		return (showPlaceHolder == ShowPlaceHolder.ALWAYS);
	}

	private boolean showPlaceHolderNoChange() {
		return (showPlaceHolder == ShowPlaceHolder.NOCHANGE);
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (usePlaceHolder())
			showPlaceHolder(false);
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Since && binds tighter than ||, the placeholder shows in ALWAYS mode when the field is
		// empty, or in NOCHANGE mode when the noChange flag is set.
		if (usePlaceHolder()
				&& (showPlaceHolderAlways() && getText().isEmpty() || (showPlaceHolderNoChange() && isNoChange())))
			showPlaceHolder(true);
		else {
			// Otherwise the value is rewritten with changeReact off, so the rewrite is not
			// reported as a user change: empty doubles become 0, other doubles are reformatted,
			// and empty integer or long fields become 0.
			setChangeReact(false);
			if (isDouble()) {
				if (getDoubleValue() == null)
					setText("0");
				else
					setText(getDoubleValue().toString());
			} else {
				if ((getText() == null || getText().isEmpty())
						&& (isInteger() || isLong()))
					setText("0");
			}
			setChangeReact(true);
		}
	}

	class ExtDocument extends PlainDocument {

		public void insertString(int offset, String str, AttributeSet attributes)
				throws BadLocationException {

			if (str != null) {
				// Zeichenanzahl prüfen; Tausendertrennzeichen zählen bei Double nicht mit
				String strAll = getText(0, getLength()) + str;
				if (isDouble())
					strAll = strAll.replace(m_ThousandSeparator, "");
				// The limit adds the prefix because strAll holds the full content. Numeric fields
				// reject over-long inserts; text fields reject them unless empty, where the insert
				// is cut: with no prefix and max 5, pasting "abcdefgh" into an empty field keeps
				// "abcde".
				if (strAll.length() > m_MaxLength
						+ m_PreStringLength) {
					if (isInteger() || isLong() || isDouble()) {
						Toolkit.getDefaultToolkit().beep();
						return;
					} else if (getLength() != 0) {
						Toolkit.getDefaultToolkit().beep();
						return;
					}
					// Text mit Prestring, auf die Maximallänge gekürzt
					str = str.substring(0, m_MaxLength
							+ m_PreStringLength);
				}

				// double, integer etc. prüfen
				if (isInteger() || isLong() || isDouble()) {
					// strTest is the content as it would be after the insert, so the checks below
					// judge the result rather than the fragment.
					String strTest = "";
					// Einfügen eines Teilsstings
					if (offset >= 0) {
						strTest = getText(0, offset) + str;
						if (offset < getLength())
							strTest = strTest
									+ getText(offset, getLength() - offset);
					} else {
						strTest = str;
					}

					if (isDouble()) {
						int iDecimalPos = strTest.indexOf(m_DecimalPoint);
						// Room for integer digits: max length minus decimals minus the point, e.g.
						// 8 - 2 - 1 = 5.
						int iPreDecimalLaenge = m_MaxLength - m_Decimal - 1;

						if (iDecimalPos < 0) {
							if (strTest.replace(m_ThousandSeparator, "").length() > iPreDecimalLaenge) {
								Toolkit.getDefaultToolkit().beep();
								return;
							}
						} else {
							// The insert position picks the part to check: before the point the
							// integer part, at or after it the fraction. With 2 decimals, typing 5
							// after "123.4" gives "123.45", fraction length 2, accepted; one more
							// digit gives 3 and beeps.
							if (iDecimalPos > offset) {
								if (strTest.substring(0, iDecimalPos).replace(m_ThousandSeparator, "").length() > iPreDecimalLaenge) {
									Toolkit.getDefaultToolkit().beep();
									return;
								}
							} else {
								int iDecimalLaenge = strTest.substring(
										iDecimalPos).length() - 1;
								if (iDecimalLaenge > m_Decimal) {
									Toolkit.getDefaultToolkit().beep();
									return;
								}
							}
						}
					}

					// The prefix is quoted so its characters match literally, and m_KeyAllowed
					// must then match the rest up to the end.
					if (!strTest.matches("^" + Pattern.quote(m_PreString) + m_KeyAllowed)) {
						Toolkit.getDefaultToolkit().beep();
						return;
					}
				}
			}

			// Only null strings and inserts that passed every check reach the document.
			super.insertString(offset, str, attributes);
		}
	}
}
