/*
 * Stand-in for the spreadsheet library's colour (the library cannot be had here).
 */
package com.aspose.cells;

public final class Color {

    final int m_Argb;

    private Color(int argb) {
        m_Argb = argb;
    }

    public static Color fromArgb(int red, int green, int blue) {
        return new Color(0xFF000000 | (red << 16) | (green << 8) | blue);
    }

    public static Color getWhite() {
        return fromArgb(255, 255, 255);
    }

    java.awt.Color toAwt() {
        return new java.awt.Color(m_Argb, true);
    }
}
