/*
 * Stand-in for the spreadsheet library's conditional formatting of a range (the library cannot be
 * had here). It is handed to Apache POI when the workbook is saved.
 */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheetConditionalFormatting;

public class FormatConditionCollection {

    /**
     * The one condition type the stand-in knows: a data bar.
     */
    static final int TYPE_DATA_BAR = 3;

    private final List<CellRangeAddress> m_Areas = new ArrayList<>();
    private final List<FormatCondition> m_Conditions = new ArrayList<>();

    public int addArea(CellArea area) {
        m_Areas.add(new CellRangeAddress(area.StartRow, area.EndRow, area.StartColumn, area.EndColumn));
        return m_Areas.size() - 1;
    }

    /**
     * @param type 3 for a data bar, the only type this stand-in supports
     * @return the index of the new condition
     */
    public int addCondition(int type) {
        // Aspose.Cells accepts the other condition types as well, such as cell value and colour
        // scale.
        if (type != TYPE_DATA_BAR) {
            throw new UnsupportedOperationException("Condition type " + type + " is not supported");
        }
        m_Conditions.add(new FormatCondition());
        return m_Conditions.size() - 1;
    }

    public FormatCondition get(int index) {
        return m_Conditions.get(index);
    }

    void apply(XSSFSheetConditionalFormatting formatting) {
        CellRangeAddress[] areas = m_Areas.toArray(new CellRangeAddress[0]);
        m_Conditions.forEach((condition) -> formatting.addConditionalFormatting(areas, condition.getDataBar().toRule(formatting)));
    }
}
