/*
 * Stand-in for the host's base class of workbook reports (the host cannot be had here): it opens
 * the report's template, writes the new workbook and places images.
 */
package de.janitza.dataexport.common.core;

import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import de.janitza.pasw.configurationitems.spi.FileAction;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Base64;

import org.netbeans.api.project.Project;

public abstract class AsposeCellsReport {

    protected final Project m_Project;
    protected final String m_OutputFilename;
    /**
     * The template read by openWorkbook.
     */
    protected Workbook m_Template;
    /**
     * The workbook written by closeWorkbook.
     */
    protected Workbook m_Workbook;

    public AsposeCellsReport(Project project, String outputFilename, FileAction fileAction) {
        m_Project = project;
        m_OutputFilename = outputFilename;
    }

    /**
     * Writes the report.
     */
    public abstract void execute() throws Exception;

    /**
     * Reads the template from the report's classpath and creates an empty workbook.
     *
     * @param resource absolute resource path of the template
     */
    protected void openWorkbook(String resource) throws Exception {
        try (InputStream is = getClass().getResourceAsStream(resource)) {
            m_Template = new Workbook(is);
        }
        m_Workbook = new Workbook();
    }

    /**
     * Saves the workbook to the output file.
     */
    protected void closeWorkbook() throws Exception {
        m_Workbook.save(m_OutputFilename);
    }

    /**
     * Places an image given as Base64 of its file with its upper left corner in the cell, sized to
     * width x height pixels.
     */
    protected void addBase64DataImageToWorksheet(Worksheet sheet, int row, int col, String base64, int width, int height) throws Exception {
        sheet.getPictures().add(row, col, new ByteArrayInputStream(Base64.getDecoder().decode(base64)), width, height);
    }
}
