/*
 * Stand-in for the spreadsheet library's worksheet (the library cannot be had here). The work is
 * done by Apache POI.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class Worksheet {

    final XSSFSheet m_Sheet;
    private final Cells m_Cells;
    private final ConditionalFormattingCollection m_ConditionalFormattings;
    private final PictureCollection m_Pictures;

    Worksheet(Workbook workbook, XSSFSheet sheet) {
        m_Sheet = sheet;
        m_Cells = new Cells(workbook, sheet);
        m_ConditionalFormattings = new ConditionalFormattingCollection(sheet);
        m_Pictures = new PictureCollection(sheet);
    }

    public Cells getCells() {
        return m_Cells;
    }

    public ConditionalFormattingCollection getConditionalFormattings() {
        return m_ConditionalFormattings;
    }

    public PictureCollection getPictures() {
        return m_Pictures;
    }

    /**
     * Copies values, formulas, styles, merged cells, row heights and column widths of the source
     * sheet, which may belong to another workbook.
     */
    public void copy(Worksheet source) throws Exception {
        XSSFSheet sourceSheet = source.m_Sheet;
        int columns = 0;
        for (Row row : sourceSheet) {
            columns = Math.max(columns, row.getLastCellNum());
        }
        for (int col = 0; col < columns; col++) {
            m_Sheet.setColumnWidth(col, sourceSheet.getColumnWidth(col));
        }
        m_Sheet.setDefaultRowHeight(sourceSheet.getDefaultRowHeight());
        // Pictures and conditional formattings of the source are not copied here, unlike
        // Aspose.Cells, which copies them with the sheet.
        m_Cells.copyRows(source.m_Cells, 0, 0, sourceSheet.getLastRowNum() + 1);
    }
}
