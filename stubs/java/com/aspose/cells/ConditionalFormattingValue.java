/*
 * Stand-in for the spreadsheet library's end point of a data bar (the library cannot be had
 * here).
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.ConditionalFormattingThreshold.RangeType;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormattingThreshold;

public class ConditionalFormattingValue {

    /**
     * Type of a fixed number; any other type takes the lowest or highest value of the range.
     */
    static final int TYPE_NUMBER = 3;

    private final boolean m_Minimum;
    private int m_Type = -1;
    private Object m_Value;

    ConditionalFormattingValue(boolean minimum) {
        m_Minimum = minimum;
    }

    public void setType(int type) {
        m_Type = type;
    }

    public void setValue(Object value) {
        m_Value = value;
    }

    void applyTo(XSSFConditionalFormattingThreshold threshold) {
        if (m_Type == TYPE_NUMBER) {
            threshold.setRangeType(RangeType.NUMBER);
            threshold.setValue(((Number) m_Value).doubleValue());
        } else {
            // Percent, percentile and formula types, which Aspose.Cells supports, become the
            // range's lowest or highest value here.
            threshold.setRangeType(m_Minimum ? RangeType.MIN : RangeType.MAX);
        }
    }
}
