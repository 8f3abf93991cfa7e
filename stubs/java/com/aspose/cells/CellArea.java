/*
 * Stand-in for the spreadsheet library's range of cells (the library cannot be had here).
 */
package com.aspose.cells;

public class CellArea {

    public int StartRow;
    public int EndRow;
    public int StartColumn;
    public int EndColumn;
}
