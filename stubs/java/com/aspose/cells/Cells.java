/*
 * Stand-in for the spreadsheet library's cells of a worksheet (the library cannot be had here).
 * The work is done by Apache POI.
 */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.CellCopyPolicy;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class Cells {

    private static final CellCopyPolicy COPY_POLICY = new CellCopyPolicy.Builder()
            .cellValue(true).cellFormula(true).cellStyle(true).rowHeight(true)
            .mergedRegions(false).build();

    private final Workbook m_Workbook;
    private final XSSFSheet m_Sheet;

    Cells(Workbook workbook, XSSFSheet sheet) {
        m_Workbook = workbook;
        m_Sheet = sheet;
    }

    /**
     * @return the cell, created when it does not exist yet
     */
    public Cell get(int row, int column) {
        XSSFRow xssfRow = m_Sheet.getRow(row);
        if (xssfRow == null) {
            xssfRow = m_Sheet.createRow(row);
        }
        return new Cell(m_Workbook, xssfRow.getCell(column) != null ? xssfRow.getCell(column) : xssfRow.createCell(column));
    }

    /**
     * Copies rows of the source, which may belong to another workbook: values, formulas with their
     * relative references moved to the new rows, styles, row heights and the merged cells that lie
     * within the copied rows.
     */
    public void copyRows(Cells source, int sourceRowIndex, int destinationRowIndex, int rowNumber) throws Exception {
        int offset = destinationRowIndex - sourceRowIndex;
        for (int i = 0; i < rowNumber; i++) {
            XSSFRow sourceRow = source.m_Sheet.getRow(sourceRowIndex + i);
            if (sourceRow != null) {
                XSSFRow destinationRow = m_Sheet.getRow(destinationRowIndex + i);
                if (destinationRow == null) {
                    destinationRow = m_Sheet.createRow(destinationRowIndex + i);
                }
                destinationRow.copyRowFrom(sourceRow, COPY_POLICY, m_Workbook.getCopyContext(source.m_Workbook.m_Workbook));
            }
        }
        for (CellRangeAddress region : source.m_Sheet.getMergedRegions()) {
            if (region.getFirstRow() >= sourceRowIndex && region.getLastRow() < sourceRowIndex + rowNumber) {
                m_Sheet.addMergedRegionUnsafe(new CellRangeAddress(region.getFirstRow() + offset, region.getLastRow() + offset,
                        region.getFirstColumn(), region.getLastColumn()));
            }
        }
    }

    public void copyRow(Cells source, int sourceRowIndex, int destinationRowIndex) throws Exception {
        copyRows(source, sourceRowIndex, destinationRowIndex, 1);
    }

    /**
     * Deletes the rows with their merged cells and moves the rows below up.
     */
    public void deleteRows(int rowIndex, int totalRows) {
        int end = rowIndex + totalRows;
        List<Integer> regions = new ArrayList<>();
        for (int i = 0; i < m_Sheet.getNumMergedRegions(); i++) {
            CellRangeAddress region = m_Sheet.getMergedRegion(i);
            if (region.getLastRow() >= rowIndex && region.getFirstRow() < end) {
                regions.add(i);
            }
        }
        m_Sheet.removeMergedRegions(regions);
        for (int row = rowIndex; row < end && row <= m_Sheet.getLastRowNum(); row++) {
            if (m_Sheet.getRow(row) != null) {
                m_Sheet.removeRow(m_Sheet.getRow(row));
            }
        }
        if (m_Sheet.getLastRowNum() >= end) {
            m_Sheet.shiftRows(end, m_Sheet.getLastRowNum(), -totalRows);
        }
    }
}
