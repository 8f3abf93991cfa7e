/*
 * Stand-in for the spreadsheet library's conditional formattings of a worksheet (the library
 * cannot be had here). They are handed to Apache POI when the workbook is saved.
 */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ConditionalFormattingCollection {

    private final XSSFSheet m_Sheet;
    private final List<FormatConditionCollection> m_Formattings = new ArrayList<>();

    ConditionalFormattingCollection(XSSFSheet sheet) {
        m_Sheet = sheet;
    }

    /**
     * @return the index of a new, empty formatting
     */
    public int add() {
        m_Formattings.add(new FormatConditionCollection());
        return m_Formattings.size() - 1;
    }

    public FormatConditionCollection get(int index) {
        return m_Formattings.get(index);
    }

    /**
     * The formattings reach the sheet only here, when Workbook.save runs; Aspose.Cells holds them
     * in the sheet as soon as they are added.
     */
    void apply() {
        m_Formattings.forEach((fcc) -> fcc.apply(m_Sheet.getSheetConditionalFormatting()));
    }
}
