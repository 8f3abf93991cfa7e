/*
 * Stand-in for the spreadsheet library's sheets of a workbook (the library cannot be had here).
 * The work is done by Apache POI.
 */
package com.aspose.cells;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFSheet;

public class WorksheetCollection {

    private final Workbook m_Workbook;
    private final Map<XSSFSheet, Worksheet> m_Sheets = new LinkedHashMap<>();

    WorksheetCollection(Workbook workbook) {
        m_Workbook = workbook;
        workbook.m_Workbook.forEach((sheet) -> m_Sheets.put((XSSFSheet) sheet, new Worksheet(workbook, (XSSFSheet) sheet)));
    }

    /**
     * @return the sheet with this name, or null
     */
    public Worksheet get(String name) {
        XSSFSheet sheet = m_Workbook.m_Workbook.getSheet(name);
        return sheet == null ? null : m_Sheets.get(sheet);
    }

    /**
     * Adds an empty sheet at the end.
     */
    public Worksheet add(String name) {
        XSSFSheet sheet = m_Workbook.m_Workbook.createSheet(name);
        Worksheet worksheet = new Worksheet(m_Workbook, sheet);
        m_Sheets.put(sheet, worksheet);
        return worksheet;
    }

    void applyConditionalFormattings() {
        m_Sheets.values().forEach((worksheet) -> worksheet.getConditionalFormattings().apply());
    }
}
