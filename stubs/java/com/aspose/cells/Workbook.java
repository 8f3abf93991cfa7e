/*
 * Stand-in for the spreadsheet library's workbook (the library cannot be had here). The work is
 * done by Apache POI.
 */
package com.aspose.cells;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellCopyContext;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Workbook {

    final XSSFWorkbook m_Workbook;
    private final WorksheetCollection m_Worksheets;
    /**
     * Styles copied from other workbooks, by source workbook, so each is copied once.
     */
    private final Map<XSSFWorkbook, CellCopyContext> m_CopyContexts = new HashMap<>();
    /**
     * Styles made by Cell.setStyle, by base style and changes, so each is made once.
     */
    final Map<String, XSSFCellStyle> m_DerivedStyles = new HashMap<>();

    /**
     * Creates an empty workbook without sheets.
     */
    public Workbook() {
        // Aspose.Cells starts a new workbook with one worksheet; this stub starts it with none.
        this(new XSSFWorkbook());
    }

    /**
     * Reads an .xlsx workbook.
     */
    public Workbook(InputStream stream) throws Exception {
        // Only the .xlsx format can be read here, while Aspose.Cells also reads other formats such
        // as .xls.
        this(new XSSFWorkbook(stream));
    }

    private Workbook(XSSFWorkbook workbook) {
        m_Workbook = workbook;
        m_Worksheets = new WorksheetCollection(this);
    }

    public WorksheetCollection getWorksheets() {
        return m_Worksheets;
    }

    CellCopyContext getCopyContext(XSSFWorkbook source) {
        return m_CopyContexts.computeIfAbsent(source, (wb) -> new CellCopyContext());
    }

    /**
     * Writes the workbook as .xlsx; formulas are calculated when the file is opened.
     */
    public void save(String fileName) throws Exception {
        m_Worksheets.applyConditionalFormattings();
        m_Workbook.setForceFormulaRecalculation(true);
        try (OutputStream os = new FileOutputStream(fileName)) {
            m_Workbook.write(os);
        }
    }
}
