/*
 * Stand-in for the spreadsheet library's font of a style (the library cannot be had here).
 */
package com.aspose.cells;

public class Font {

    Color m_Color;

    public void setColor(Color color) {
        m_Color = color;
    }
}
