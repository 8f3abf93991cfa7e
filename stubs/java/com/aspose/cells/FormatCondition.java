/*
 * Stand-in for the spreadsheet library's condition of a conditional formatting (the library
 * cannot be had here).
 */
package com.aspose.cells;

public class FormatCondition {

    private final DataBar m_DataBar = new DataBar();

    public DataBar getDataBar() {
        return m_DataBar;
    }
}
