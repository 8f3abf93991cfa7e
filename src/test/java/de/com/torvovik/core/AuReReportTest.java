/*
 * Writes hand-made project data and configuration as properties text and lets the Launcher produce
 * the xlsx report in a temporary folder. The Overview sheet is then read back with Apache POI to
 * check values, headers, fill colours and the logo position at fixed zero-based cell indexes. The
 * data file always spans one week and holds per-device sample lines. The config file always
 * selects devices 1 to 3 and defines the groups Hall (101) and Lab (102), then adds the test's
 * information lines and measurement rows. The column numbers follow the report's layout, so a
 * layout change shifts many assertions at once.
 */
package de.com.torvovik.core;

import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.launcher.Launcher;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The report written through the launcher (the host's part) from small project data and
 * configuration files, read back with POI.
 */
public class AuReReportTest {

    /**
     * Timestamp prefixes for sample lines; the trailing space separates the timestamp from the
     * values.
     */
    private static final String D1 = "2026-12-01T00:00 ";
    private static final String D2 = "2026-12-02T00:00 ";
    /** Device row offset below the group name row (3 header rows between). */
    private static final int FIRST = 4;

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    // ---------------------------------------------------------------- project and configuration

    private static String device(int id, String name, String lastSync) {
        // Every device is of type plain; lastSync decides whether its measured values are shown.
        return "device." + id + ".name=" + name + "\ndevice." + id + ".type=plain\ndevice." + id + ".lastSync=" + lastSync + "\n";
    }

    private static String device(int id, String name) {
        // The default sync time lies after the period end, so the device counts as synced.
        return device(id, name, "2026-12-14T23:45");
    }

    private static String values(int id, String type, String quantity, String samples) {
        // One line per device, phase or sum, and quantity. The samples are comma-separated, each a
        // timestamp followed by one value or by three, which the tests use as average, minimum and
        // maximum.
        return "values." + id + "." + type + "." + quantity + "=" + samples + "\n";
    }

    /**
     * @param rows measurementConfig rows: id;deviceId;description;group;fuse;threshold;thresholdType;
     *             feeder;feederId;monitoring;monitoringValue;mode;channelId;guaranteedPower
     */
    private static String config(String information, String... rows) {
        // The information argument comes after these lines, and a test repeating a key there gets
        // the later value, as the ranking test does with UseGroups=false.
        StringBuilder sb = new StringBuilder("DeviceList.Selected=1;2;3\n"
                + "AuRe.Information.Headline=Hall 7\n"
                + "AuRe.Information.MeasurepointType=2\n"
                + "AuRe.MeasurementGroups.UseGroups=true\n"
                + "measurementGroups0=101;Hall\n"
                + "measurementGroups1=102;Lab\n");
        sb.append(information).append('\n');
        for (int i = 0; i < rows.length; i++) {
            // Rows are numbered in argument order; the feeder test relies on this to list a B row
            // before its A partner.
            sb.append("measurementConfig").append(i).append('=').append(rows[i]).append('\n');
        }
        return sb.toString();
    }

    private static String row(int id, int deviceId, String name, int group, double fuse, double threshold, int thresholdType,
            int feeder, int feederId, int guaranteedPower) {
        // Fills all fourteen fields in the documented order, with monitoring off, monitoring value
        // 0, an empty mode and channel 0.
        return id + ";" + deviceId + ";" + name + ";" + group + ";" + fuse + ";" + threshold + ";" + thresholdType + ";"
                + feeder + ";" + feederId + ";false;0;;0;" + guaranteedPower;
    }

    private static String row(int id, int deviceId, String name, double threshold) {
        // Shortcut: group 101 (Hall), fuse 100, threshold type 2, no feeder pairing and no
        // guaranteed power.
        return row(id, deviceId, name, 101, 100, threshold, 2, 0, 0, 0);
    }

    /**
     * Writes both files, runs the report as the host does and reads its overview sheet.
     */
    private XSSFSheet report(String devicesAndValues, String config) throws Exception {
        File data = m_Folder.newFile();
        File cfg = m_Folder.newFile();
        // nanoTime keeps the files apart when one test writes several reports, as the variant loop
        // does.
        File out = new File(m_Folder.getRoot(), "aure-" + System.nanoTime() + ".xlsx");
        // The header shows the period ending the day before the end key, so the end is exclusive.
        Files.writeString(data.toPath(), "period.start=2026-12-01T00:00\nperiod.end=2026-12-08T00:00\n" + devicesAndValues);
        Files.writeString(cfg.toPath(), config);
        new Launcher(data, cfg).writeReport(out.getPath(), FileAction.SAVE);
        try (InputStream is = new FileInputStream(out)) {
            // XSSFWorkbook reads the whole stream before it is closed, so the returned sheet stays
            // usable.
            return new XSSFWorkbook(is).getSheet("Overview");
        }
    }

    // ---------------------------------------------------------------- reading

    /**
     * @return the text, the number, "=formula", or null for an empty or missing cell
     */
    private static Object v(XSSFSheet sheet, int row, int col) {
        Row r = sheet.getRow(row);
        // A missing row and a missing cell both give null, so tests can assert blanks anywhere.
        Cell c = r == null ? null : r.getCell(col);
        if (c == null) {
            return null;
        }
        switch (c.getCellType()) {
            case STRING:
                // An empty string counts as blank, the same as a missing cell.
                return c.getStringCellValue().isEmpty() ? null : c.getStringCellValue();
            case NUMERIC:
                return c.getNumericCellValue();
            case FORMULA:
                // Formulas come back as text with a leading "=" and are not evaluated, so num
                // fails on a formula cell.
                return "=" + c.getCellFormula();
            default:
                return null;
        }
    }

    private static void num(double expected, XSSFSheet sheet, int row, int col) {
        Object value = v(sheet, row, col);
        // When the cell is not a number, for example a "-" text, the message shows its position
        // and its actual content.
        assertTrue("(" + row + "," + col + ") = " + value, value instanceof Double);
        // The 1e-9 tolerance absorbs floating rounding in derived values such as 0.95.
        assertEquals("(" + row + "," + col + ")", expected, (Double) value, 1e-9);
    }

    private static void text(String expected, XSSFSheet sheet, int row, int col) {
        assertEquals("(" + row + "," + col + ")", expected, v(sheet, row, col));
    }

    /**
     * @return the first row whose cell in the column holds the text
     */
    private static int find(XSSFSheet sheet, int col, String text) {
        // Scans from the top, so the first match wins; find(…, "Sum") therefore returns the first
        // group's sum row.
        for (Row r : sheet) {
            Cell c = r.getCell(col);
            if (c != null && c.getCellType() == CellType.STRING && text.equals(c.getStringCellValue())) {
                return r.getRowNum();
            }
        }
        throw new AssertionError("no row with " + text + " in column " + col);
    }

    private static boolean isRed(XSSFSheet sheet, int row, int col) {
        Cell c = sheet.getRow(row).getCell(col);
        // Compares only the fill foreground colour; a cell without a fill has no colour and counts
        // as false.
        XSSFColor color = c == null ? null : ((XSSFCellStyle) c.getCellStyle()).getFillForegroundXSSFColor();
        // True only for this exact RGB triple; any other colour gives false.
        return color != null && Arrays.equals(new byte[] {(byte) 219, 58, 52}, color.getRGB());
    }

    // ---------------------------------------------------------------- tests

    @Test
    public void deviceRowSumRowInformationAndHeader() throws Exception {
        // Main has two days of L1 current and one sample for everything else; Sub has only L1
        // current and active power.
        String data = device(1, "Main") + device(2, "Sub")
                + values(1, "L1", "Current.Effective", D1 + "100 80 120, " + D2 + "110 90 130")
                + values(1, "L2", "Current.Effective", D1 + "90 70 100")
                + values(1, "L3", "Current.Effective", D1 + "95 75 140")
                + values(1, "L4", "Current.Effective", D1 + "10 8 12")
                + values(1, "SUM13", "PowerRelated.CosPhi", D1 + "0.9 0.85 0.95")
                + values(1, "SUM13", "Power.Active", D1 + "50000 40000 60000")
                + values(1, "SUM13", "Power.Apparent", D1 + "55000 45000 70000")
                + values(1, "SUM13", "Power.Reactivefund", D1 + "15000 10000 20000")
                + values(1, "SUM13", "Energy.ActiveEnergy", D1 + "1500, " + D2 + "2500")
                + values(2, "L1", "Current.Effective", D1 + "40 30 50")
                + values(2, "SUM13", "Power.Active", D1 + "8000 6000 10000");
        String before = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        ByteArrayOutputStream logo = new ByteArrayOutputStream();
        // A 4 x 2 PNG, base64-encoded into the Logo key, is enough to make the report place a
        // picture.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", logo);
        XSSFSheet sheet = report(data, config("AuRe.Information.ShowLogo=true\nAuRe.Information.Logo="
                + Base64.getEncoder().encodeToString(logo.toByteArray()),
                // threshold 60 % of a 200 A fuse = 120 A, exceeded by the highest phase, 140 A
                row(100000, 1, "Main", 101, 200, 60, 1, 0, 0, 0),
                row(200000, 2, "Sub", 101, 63, 55, 2, 0, 0, 0)));

        // creation date (the run may pass midnight)
        String created = (String) v(sheet, 0, 0);
        assertTrue(created, created.equals(before) || created.equals(new SimpleDateFormat("dd.MM.yyyy").format(new Date())));
        text("Hall 7", sheet, 0, 4);
        // the logo beside the information block
        XSSFClientAnchor anchor = ((XSSFPicture) sheet.getDrawingPatriarch().getShapes().get(0)).getClientAnchor();
        assertEquals(3, anchor.getRow1());
        assertEquals(46, anchor.getCol1());

        // information block, values in column 6
        text("01.12.2026 - 07.12.2026", sheet, 4, 6);
        // Row 5 counts the measurement rows: two here, six in the ranking test.
        num(2, sheet, 5, 6);
        num(1, sheet, 6, 6);
        text("Maximum values", sheet, 7, 6);
        // Row 8 counts limit violations, and only Main exceeds its threshold here.
        num(1, sheet, 8, 6);

        // group block after the ranking: name, 3 header rows, device rows, sum row
        text("Hall", sheet, 11, 0);
        int main = 11 + FIRST;
        text("Main", sheet, main, 2);
        // Column 20 shows the highest phase maximum. Column 23 shows the threshold in amps: for
        // type 1 it is converted from the percentage, while Sub with type 2 shows its 55
        // unchanged.
        num(140, sheet, main, 20);
        num(120, sheet, main, 23);
        // Columns 29, 32, 35 and 38 hold the L1 to L4 maxima over all samples: 130 (the larger of
        // 120 and 130), 100, 140 and 12.
        num(130, sheet, main, 29);
        num(100, sheet, main, 32);
        num(140, sheet, main, 35);
        num(12, sheet, main, 38);
        // Cos phi takes the maximum of the triple. Powers appear divided by 1000: P 60000 gives 60
        // in column 43, S 70000 gives 70 in 47, and Q 20000 gives 20 in 51.
        num(0.95, sheet, main, 41);
        num(60, sheet, main, 43);
        num(70, sheet, main, 47);
        num(20, sheet, main, 51);
        // Energy in column 55 is the sum of the samples divided by 1000, so 1500 + 2500 gives 4;
        // the fuse, 200, is in column 59.
        num(4, sheet, main, 55);
        num(200, sheet, main, 59);
        text("Sub", sheet, main + 1, 2);
        num(55, sheet, main + 1, 23);

        int sum = main + 2;
        text("Sum", sheet, sum, 0);
        // Sums add the devices per column: L1 130 + 50 = 180, and P 60 + 10 = 70. Sub has no L2 or
        // S samples, so those sums equal Main's 100 and 70.
        num(180, sheet, sum, 29);
        num(100, sheet, sum, 32);
        num(140, sheet, sum, 35);
        num(12, sheet, sum, 38);
        num(70, sheet, sum, 43);
        num(70, sheet, sum, 47);
        num(20, sheet, sum, 51);
        num(4, sheet, sum, 55);
    }

    @Test
    public void templateVariantFollowsGuaranteedPowerAndCosPhiMin() throws Exception {
        String data = device(1, "Main")
                + values(1, "L1", "Current.Effective", D1 + "50")
                + values(1, "SUM13", "PowerRelated.CosPhi", D1 + "0.9 0.85 0.95")
                + values(1, "SUM13", "Power.Active", D1 + "60000")
                + values(1, "SUM13", "Power.Apparent", D1 + "70000")
                + values(1, "SUM13", "Power.Reactivefund", D1 + "20000")
                + values(1, "SUM13", "Energy.ActiveEnergy", D1 + "4000");
        // guaranteed power, cos phi min, then columns of P, S, Q, energy, fuse, guaranteed power
        int[][] variants = {
            {0, 0, 43, 47, 51, 55, 59, -1},
            {100, 0, 43, 47, 51, 55, 59, 62},
            {100, 1, 45, 48, 51, 54, 58, 61},
            {0, 1, 45, 49, 53, 57, 61, -1},};
        // Each variant writes its own report. Turning on cos phi min moves P from column 43 to 45.
        // With both cos phi min and a guaranteed power, the later blocks sit three columns apart
        // instead of four (45, 48, 51 versus 45, 49, 53).
        for (int[] variant : variants) {
            XSSFSheet sheet = report(data, config("AuRe.Information.ShowCosPhiMin=" + (variant[1] == 1),
                    row(100000, 1, "Main", 101, 80, 70, 2, 0, 0, variant[0])));
            int r = find(sheet, 2, "Main");
            num(60, sheet, r, variant[2]);
            num(70, sheet, r, variant[3]);
            num(20, sheet, r, variant[4]);
            num(4, sheet, r, variant[5]);
            num(80, sheet, r, variant[6]);
            text("Fuse [A]", sheet, r - 2, variant[6]);
            // Headers sit two rows above the device row; the one over the P column starts with P.
            assertTrue(String.valueOf(v(sheet, r - 2, variant[2])), ((String) v(sheet, r - 2, variant[2])).startsWith("P"));
            num(0.95, sheet, r, 41);
            if (variant[1] == 1) {
                num(0.85, sheet, r, 43);
                text("Cos phi min", sheet, r - 2, 43);
            }
            if (variant[7] > 0) {
                num(100, sheet, r, variant[7]);
                // Four columns after the guaranteed power comes the reserve: 100 - 60 kW = 40.
                num(40, sheet, r, variant[7] + 4);
                text("Guaranteed", sheet, r - 2, variant[7]);
            } else {
                assertNull(v(sheet, r, 62));
                for (Cell header : sheet.getRow(r - 2)) {
                    assertFalse(header.toString(), header.toString().startsWith("Guaranteed"));
                }
            }
        }
    }

    @Test
    public void feederPairsGetSumABAndSumOnlyWithMoreThanOnePair() throws Exception {
        String data = device(1, "Feed A") + device(2, "Feed B") + device(3, "Single")
                + values(1, "L1", "Current.Effective", D1 + "10")
                + values(2, "L1", "Current.Effective", D1 + "20")
                + values(3, "L1", "Current.Effective", D1 + "40")
                + values(1, "SUM13", "Power.Active", D1 + "10000")
                + values(2, "SUM13", "Power.Active", D1 + "20000")
                + values(3, "SUM13", "Power.Active", D1 + "40000")
                + values(1, "SUM13", "Power.Apparent", D1 + "11000")
                + values(2, "SUM13", "Power.Apparent", D1 + "22000");
        // B is listed before its A partner; the Lab group holds a single pair
        XSSFSheet sheet = report(data, config("AuRe.Information.ShowRedundant=true",
                row(200000, 2, "Feed B", 101, 100, 90, 2, 2, 100000, 0),
                row(300000, 3, "Single", 101, 100, 90, 2, 0, 0, 0),
                row(100000, 1, "Feed A", 101, 100, 90, 2, 1, 200000, 0),
                row(100001, 1, "Lab A", 102, 100, 90, 2, 1, 200001, 0),
                row(200001, 2, "Lab B", 102, 100, 90, 2, 2, 100001, 0)));

        // A feeder value of 1 marks an A row and 2 a B row, each naming its partner's row id;
        // Single has no partner.
        int hall = find(sheet, 0, "Hall");
        // A is written before its B partner despite the config order, and the unpaired row follows
        // the pair.
        text("Feed A", sheet, hall + FIRST, 2);
        text("Feed B", sheet, hall + FIRST + 1, 2);
        text("Single", sheet, hall + FIRST + 2, 2);
        int sumA = hall + FIRST + 3;
        text("Sum A", sheet, sumA, 0);
        // Sum A and Sum B hold each side's power divided by 1000: 10 and 11 for A, 20 and 22 for
        // B.
        num(10, sheet, sumA, 43);
        num(11, sheet, sumA, 47);
        text("Sum B", sheet, sumA + 1, 0);
        num(20, sheet, sumA + 1, 43);
        num(22, sheet, sumA + 1, 47);
        text("Sum", sheet, sumA + 2, 0);
        // The overall Sum covers all three devices: P 10 + 20 + 40 = 70, and the L1 maxima in
        // column 29 also total 70.
        num(70, sheet, sumA + 2, 43);
        num(70, sheet, sumA + 2, 29);

        int lab = find(sheet, 0, "Lab");
        // One empty row separates the Sum row from the next group name.
        assertEquals(sumA + 4, lab);
        text("Lab A", sheet, lab + FIRST, 2);
        text("Lab B", sheet, lab + FIRST + 1, 2);
        // Lab holds only its pair and gets no Sum A, Sum B or Sum rows, so nothing follows in
        // columns 0 and 2.
        for (int r = lab + FIRST + 2; r <= sheet.getLastRowNum(); r++) {
            assertNull("row " + r, v(sheet, r, 0));
            assertNull("row " + r, v(sheet, r, 2));
        }
    }

    @Test
    public void feederBWhosePartnerIsInAnotherGroupStandsAlone() throws Exception {
        String data = device(1, "Feed A") + device(2, "Feed B")
                + values(1, "L1", "Current.Effective", D1 + "10")
                + values(2, "L1", "Current.Effective", D1 + "20");
        // The partners point at each other across groups: A is in Lab, B in Hall.
        XSSFSheet sheet = report(data, config("AuRe.Information.ShowRedundant=true",
                row(100000, 1, "Feed A", 102, 100, 90, 2, 1, 200000, 0),
                row(200000, 2, "Feed B", 101, 100, 90, 2, 2, 100000, 0)));

        int hall = find(sheet, 0, "Hall");
        // Each is written as a plain row in its own group, with its own L1 maximum in column 20.
        text("Feed B", sheet, hall + FIRST, 2);
        num(20, sheet, hall + FIRST, 20);
        int lab = find(sheet, 0, "Lab");
        text("Feed A", sheet, lab + FIRST, 2);
        num(10, sheet, lab + FIRST, 20);
    }

    @Test
    public void rankingShowsTopFiveByWorkloadThenName() throws Exception {
        // averages differ from the maxima: the ranking uses the configured average values
        String data = device(1, "D1") + device(2, "D2") + device(3, "D3")
                + values(1, "L1", "Current.Effective", D1 + "50 40 90")
                + values(2, "L1", "Current.Effective", D1 + "30 20 95");
        // MeasurepointType 0 switches the information block to average values, and UseGroups=false
        // puts every row in one default group.
        XSSFSheet sheet = report(data, config("AuRe.Information.MeasurepointType=0\nAuRe.MeasurementGroups.UseGroups=false",
                row(300000, 3, "Echo", 0, 100, 10, 2, 0, 0, 0),
                row(200000, 2, "Charlie", 0, 100, 60, 2, 0, 0, 0),
                row(200001, 2, "Foxtrot", 0, 400, 300, 2, 0, 0, 0),
                row(100000, 1, "Alpha", 0, 100, 100, 2, 0, 0, 0),
                row(200002, 2, "Delta", 0, 100, 20, 2, 0, 0, 0),
                row(100001, 1, "Bravo", 0, 100, 50, 2, 0, 0, 0)));

        text("Average values", sheet, 7, 6);
        // Six rows are counted; row 6 shows a dash for this measure point type.
        num(6, sheet, 5, 6);
        text("-", sheet, 6, 6);
        // Order is average current over threshold: Delta 30/20 = 1.5, Bravo 50/50 = 1, Alpha
        // 50/100 and Charlie 30/60 both 0.5 (tie broken by name), Foxtrot 30/300 = 0.1. Echo has
        // no current and falls outside the top five.
        String[] expected = {"Delta", "Bravo", "Alpha", "Charlie", "Foxtrot"};
        for (int i = 0; i < expected.length; i++) {
            text(expected[i], sheet, 5 + i, 16);
        }
        // For the top entry, column 35 shows the average current (Delta 30) and column 38 its
        // threshold (20); the next row shows Bravo's 50.
        num(30, sheet, 5, 35);
        num(20, sheet, 5, 38);
        num(50, sheet, 6, 35);
        // Only five entries, so row 10 of the ranking column stays empty.
        assertNull(v(sheet, 10, 16));
        // the configurations without user groups are written in the default group
        text("Devices", sheet, 11, 0);
        text("Echo", sheet, 11 + FIRST, 2);
    }

    @Test
    public void violationsCountCurrentAboveThresholdAndNegativePowerReserve() throws Exception {
        String data = device(1, "Equal") + device(2, "Over") + device(3, "Reserve")
                + values(1, "L1", "Current.Effective", D1 + "100")
                + values(2, "L1", "Current.Effective", D1 + "60")
                + values(3, "L1", "Current.Effective", D1 + "10")
                + values(1, "SUM13", "Power.Active", D1 + "150000")
                + values(2, "SUM13", "Power.Active", D1 + "80000")
                + values(3, "SUM13", "Power.Active", D1 + "30000");
        // An empty information argument only adds a blank line to the config.
        XSSFSheet sheet = report(data, config("",
                // current equal to its threshold, reserve 100 - 150 kW = -50
                row(100000, 1, "Equal", 101, 200, 100, 2, 0, 0, 100),
                // below the threshold, reserve 100 - 30 kW = 70
                row(300000, 3, "Reserve", 101, 200, 50, 2, 0, 0, 100),
                // current above its threshold, no guaranteed power (listed last: the power
                // columns stay on once any row has a guaranteed power)
                row(200000, 2, "Over", 101, 200, 50, 2, 0, 0, 0)));

        // Two violations: Equal's negative reserve and Over's current above its threshold. Equal's
        // current, exactly at its threshold, does not count.
        num(2, sheet, 8, 6);
        int equal = find(sheet, 2, "Equal");
        // Column 66 holds guaranteed power minus active power in kW, 100 - 150 = -50; only that
        // cell gets the colour, not the current cell in column 26.
        num(-50, sheet, equal, 66);
        assertTrue(isRed(sheet, equal, 66));
        assertFalse(isRed(sheet, equal, 26));
        int over = find(sheet, 2, "Over");
        // Without a guaranteed power the reserve reads 0 and is not coloured, while the current
        // above the threshold colours column 26.
        num(0, sheet, over, 66);
        assertTrue(isRed(sheet, over, 26));
        assertFalse(isRed(sheet, over, 66));
        int reserve = find(sheet, 2, "Reserve");
        num(70, sheet, reserve, 66);
        assertFalse(isRed(sheet, reserve, 66));
    }

    @Test
    public void deviceNotSyncedSincePeriodStartShowsNoMeasuredValues() throws Exception {
        // Old last synced before the period start, New after the period end.
        String data = device(1, "Old", "2026-11-30T23:45") + device(2, "New")
                + values(1, "L1", "Current.Effective", D1 + "30")
                + values(2, "L1", "Current.Effective", D1 + "20")
                + values(1, "SUM13", "Power.Active", D1 + "30000")
                + values(2, "SUM13", "Power.Active", D1 + "20000");
        XSSFSheet sheet = report(data, config("",
                row(100000, 1, "Old", 101, 63, 50, 2, 0, 0, 0),
                row(200000, 2, "New", 101, 63, 50, 2, 0, 0, 0)));

        int old = find(sheet, 2, "Old");
        // Configured values, threshold 50 and fuse 63, still show; only the measured columns
        // become dashes.
        num(50, sheet, old, 23);
        num(63, sheet, old, 59);
        for (int col : new int[] {15, 20, 26, 29, 43, 55}) {
            text("-", sheet, old, col);
        }
        num(20, sheet, old + 1, 20);
        // the sums take the synced device only
        int sum = find(sheet, 0, "Sum");
        // The sums skip Old and hold only New's 20 A and 20 kW.
        num(20, sheet, sum, 29);
        num(20, sheet, sum, 43);
    }

    @Test
    public void missingValuesAreShownAsDash() throws Exception {
        // Some has only L1 current, and None has no samples at all.
        String data = device(1, "Some") + device(2, "None")
                + values(1, "L1", "Current.Effective", D1 + "20");
        XSSFSheet sheet = report(data, config("",
                row(100000, 1, "Some", 30),
                row(200000, 2, "None", 30)));

        int some = find(sheet, 2, "Some");
        num(20, sheet, some, 20);
        num(20, sheet, some, 29);
        // Every quantity without samples shows a dash rather than zero.
        for (int col : new int[] {32, 35, 38, 41, 43, 47, 51, 55}) {
            text("-", sheet, some, col);
        }
        for (int col : new int[] {20, 29}) {
            text("-", sheet, some + 1, col);
        }
        int sum = find(sheet, 0, "Sum");
        // The sum takes the one device with L1 current and shows dashes where no device has data.
        num(20, sheet, sum, 29);
        for (int col : new int[] {32, 43, 47, 55}) {
            text("-", sheet, sum, col);
        }
        // ranking: the device without current ranks last and shows "-"
        text("None", sheet, 6, 16);
        text("-", sheet, 6, 35);
    }
}
