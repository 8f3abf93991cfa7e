/*
 * Stand-in for the spreadsheet library's data bar (the library cannot be had here). It becomes an
 * Apache POI data bar rule when the workbook is saved.
 */
package com.aspose.cells;

import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormattingRule;
import org.apache.poi.xssf.usermodel.XSSFDataBarFormatting;
import org.apache.poi.xssf.usermodel.XSSFSheetConditionalFormatting;

public class DataBar {

    private int m_MinLength = 10;
    private int m_MaxLength = 90;
    private final ConditionalFormattingValue m_MinCfvo = new ConditionalFormattingValue(true);
    private final ConditionalFormattingValue m_MaxCfvo = new ConditionalFormattingValue(false);
    private Color m_Color = Color.fromArgb(99, 142, 198);

    /**
     * @param length shortest bar in percent of the cell width
     */
    public void setMinLength(int length) {
        m_MinLength = length;
    }

    /**
     * @param length longest bar in percent of the cell width
     */
    public void setMaxLength(int length) {
        m_MaxLength = length;
    }

    public ConditionalFormattingValue getMinCfvo() {
        return m_MinCfvo;
    }

    public ConditionalFormattingValue getMaxCfvo() {
        return m_MaxCfvo;
    }

    public void setColor(Color color) {
        m_Color = color;
    }

    XSSFConditionalFormattingRule toRule(XSSFSheetConditionalFormatting formatting) {
        XSSFConditionalFormattingRule rule = formatting.createConditionalFormattingRule(new XSSFColor(m_Color.toAwt(), null));
        XSSFDataBarFormatting dataBar = rule.getDataBarFormatting();
        dataBar.setWidthMin(m_MinLength);
        dataBar.setWidthMax(m_MaxLength);
        m_MinCfvo.applyTo(dataBar.getMinThreshold());
        m_MaxCfvo.applyTo(dataBar.getMaxThreshold());
        return rule;
    }
}
