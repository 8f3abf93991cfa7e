/*
 * Stand-in for the host's list of export formats (the host cannot be had here), registered in the
 * default Lookup. The stand-in host exports workbooks only.
 */
package de.janitza.pasw.launcher;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.configurationitems.spi.rewi.IFileExtensionListFactory;

import java.util.List;

public class FileExtensionListFactory implements IFileExtensionListFactory {

    @Override
    public List<FileExtensionDescription> getDefaultExtensionsForExport() {
        return List.of(new FileExtensionDescription("xlsx", "Excel workbook"));
    }
}
