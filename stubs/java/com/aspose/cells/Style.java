/*
 * Stand-in for the spreadsheet library's cell style (the library cannot be had here). The work is
 * done by Apache POI.
 */
package com.aspose.cells;

import org.apache.poi.xssf.usermodel.XSSFCellStyle;

/**
 * A style read from a cell with the changes to apply when it is set on a cell.
 */
public class Style {

    final XSSFCellStyle m_Base;
    Color m_ForegroundColor;
    private final Font m_Font = new Font();

    Style(XSSFCellStyle base) {
        m_Base = base;
    }

    /**
     * Fills the cell with the colour.
     */
    public void setForegroundColor(Color color) {
        m_ForegroundColor = color;
    }

    public Font getFont() {
        return m_Font;
    }
}
