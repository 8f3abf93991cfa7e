/*
 * Stand-in for the spreadsheet library's cell (the library cannot be had here). The work is done
 * by Apache POI.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

public class Cell {

    private final Workbook m_Workbook;
    private final XSSFCell m_Cell;

    Cell(Workbook workbook, XSSFCell cell) {
        m_Workbook = workbook;
        m_Cell = cell;
    }

    /**
     * Sets a text, a number or a boolean; it replaces a formula of the cell. Null empties it.
     */
    public void setValue(Object value) {
        if (m_Cell.getCellType() == CellType.FORMULA) {
            m_Cell.removeFormula();
        }
        if (value == null) {
            m_Cell.setBlank();
        } else if (value instanceof Number) {
            m_Cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            m_Cell.setCellValue((Boolean) value);
        } else {
            m_Cell.setCellValue(value.toString());
        }
    }

    /**
     * @return a copy of the cell's style; changes take effect through setStyle
     */
    public Style getStyle() {
        return new Style(m_Cell.getCellStyle());
    }

    /**
     * Gives this cell alone the style with the changes made to it.
     */
    public void setStyle(Style style, boolean explicitFlag) {
        XSSFCellStyle base = style.m_Base;
        Color fill = style.m_ForegroundColor;
        Color fontColor = style.getFont().m_Color;
        String key = base.getIndex() + "/" + (fill == null ? "" : fill.m_Argb) + "/" + (fontColor == null ? "" : fontColor.m_Argb);
        m_Cell.setCellStyle(m_Workbook.m_DerivedStyles.computeIfAbsent(key, (k) -> {
            XSSFCellStyle derived = m_Workbook.m_Workbook.createCellStyle();
            derived.cloneStyleFrom(base);
            if (fill != null) {
                derived.setFillForegroundColor(new XSSFColor(fill.toAwt(), null));
                // Setting a fill colour also sets a solid fill pattern here, so the colour shows
                // at once; in Aspose.Cells the foreground colour shows only after the style's
                // pattern is set to solid.
                derived.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            }
            if (fontColor != null) {
                XSSFFont font = m_Workbook.m_Workbook.createFont();
                XSSFFont baseFont = base.getFont();
                font.setFontName(baseFont.getFontName());
                font.setFontHeight(baseFont.getFontHeight());
                font.setBold(baseFont.getBold());
                font.setItalic(baseFont.getItalic());
                font.setColor(new XSSFColor(fontColor.toAwt(), null));
                derived.setFont(font);
            }
            return derived;
        }));
    }
}
