/*
 * Stand-in for the spreadsheet library's pictures of a worksheet (the library cannot be had here).
 * The work is done by Apache POI.
 */
package com.aspose.cells;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class PictureCollection {

    private final XSSFSheet m_Sheet;
    private XSSFDrawing m_Drawing;
    private int m_Count = 0;

    PictureCollection(XSSFSheet sheet) {
        m_Sheet = sheet;
    }

    /**
     * Places the image (any format the JDK reads) over the cells from the upper left to the lower
     * right cell, the lower right one excluded.
     *
     * @return the index of the picture
     */
    public int add(int upperLeftRow, int upperLeftColumn, int lowerRightRow, int lowerRightColumn, InputStream stream) throws IOException {
        createPicture(new XSSFClientAnchor(0, 0, 0, 0, upperLeftColumn, upperLeftRow, lowerRightColumn, lowerRightRow), toPng(stream));
        return m_Count++;
    }

    /**
     * Places the image with its upper left corner in the cell, sized to width x height pixels.
     *
     * @return the index of the picture
     */
    public int add(int upperLeftRow, int upperLeftColumn, InputStream stream, int width, int height) throws IOException {
        BufferedImage image = toImage(stream);
        XSSFClientAnchor anchor = new XSSFClientAnchor(0, 0, 0, 0, upperLeftColumn, upperLeftRow, upperLeftColumn + 1, upperLeftRow + 1);
        // Width and height are pixel sizes here; in Aspose.Cells this overload takes a width scale
        // and a height scale in percent.
        createPicture(anchor, toPng(image)).resize((double) width / image.getWidth(), (double) height / image.getHeight());
        return m_Count++;
    }

    private XSSFPicture createPicture(XSSFClientAnchor anchor, byte[] png) {
        if (m_Drawing == null) {
            m_Drawing = m_Sheet.createDrawingPatriarch();
        }
        return m_Drawing.createPicture(anchor, m_Sheet.getWorkbook().addPicture(png, Workbook.PICTURE_TYPE_PNG));
    }

    private static BufferedImage toImage(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("Unsupported image format");
        }
        return image;
    }

    private static byte[] toPng(InputStream stream) throws IOException {
        return toPng(toImage(stream));
    }

    private static byte[] toPng(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Every picture is stored as PNG here, whatever its format; Aspose.Cells keeps the image
        // data in its own format.
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
