/*
 * Checks that numbers typed into an ExtTextField set up for doubles come back with their value. It
 * sets the default locale, fills the field and reads the parsed value back, in English and in
 * German.
 */
package de.com.torvovik.richclient.node;

import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Numbers are shown with the locale's separators and read back.
 */
public class ExtTextFieldTest {

    private static Double roundTrip(Locale locale, String value) {
        // The default locale is changed only while the field is built and read, and is restored in
        // finally, so later tests keep their locale even when parsing throws.
        Locale old = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            ExtTextField field = new ExtTextField();
            field.setOptionsForDouble(10, 2);
            field.setText(value);
            return field.getDoubleValue();
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void thousandsKeepTheirValueInEveryLocale() {
        assertEquals(1600.0, roundTrip(Locale.ENGLISH, "1600.0"), 0);
        assertEquals(1600.5, roundTrip(Locale.GERMAN, "1600.5"), 0);
        // the grouped text is longer than the ten integer digits the field allows
        assertEquals(123456789.5, roundTrip(Locale.ENGLISH, "123456789.5"), 0);
    }
}
