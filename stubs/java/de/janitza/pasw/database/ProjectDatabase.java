/*
 * Stand-in for the host's project and its database (the host cannot be had here). It reads a
 * project data file (a properties file, see README.md) that describes the devices, their channels
 * and their measured values.
 */
package de.janitza.pasw.database;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public class ProjectDatabase implements Project {

    /**
     * One stored record of a measured value: the average of its interval with the minimum and
     * maximum inside it. Energies store the energy of the interval as average.
     */
    public record Sample(long timeNs, double average, double minimum, double maximum) {
    }

    private final File m_File;
    private final Properties m_Properties = new Properties();
    private final List<DeviceInformation> m_Devices = new ArrayList<>();
    private final Map<String, List<Sample>> m_Samples = new HashMap<>();
    private final Lookup m_Lookup = Lookups.singleton(this);

    public ProjectDatabase(File file) throws IOException {
        m_File = file;
        try (InputStream is = Files.newInputStream(file.toPath())) {
            m_Properties.load(is);
        }
        Map<Integer, Map<String, String>> devices = new TreeMap<>();
        for (String key : m_Properties.stringPropertyNames()) {
            String[] parts = key.split("\\.", 4);
            String value = m_Properties.getProperty(key).trim();
            if (parts[0].equals("device") && parts.length >= 3) {
                devices.computeIfAbsent(Integer.parseInt(parts[1]), (id) -> new HashMap<>())
                        .put(key.substring(parts[0].length() + parts[1].length() + 2), value);
            } else if (parts[0].equals("values") && parts.length == 4) {
                m_Samples.put(key.substring(parts[0].length() + 1), parseSamples(value));
            }
        }
        devices.forEach((id, attributes) -> m_Devices.add(new DeviceInformation(id, attributes)));
    }

    private static List<Sample> parseSamples(String value) {
        List<Sample> samples = new ArrayList<>();
        for (String record : value.split(",")) {
            String[] fields = record.trim().split("\\s+");
            if (fields.length < 2) {
                continue;
            }
            double average = Double.parseDouble(fields[1]);
            samples.add(new Sample(parseTime(fields[0]), average,
                    fields.length > 2 ? Double.parseDouble(fields[2]) : average,
                    fields.length > 3 ? Double.parseDouble(fields[3]) : average));
        }
        return samples;
    }

    /**
     * @param time local date and time, e.g. 2026-12-01T00:00
     * @return nanoseconds since the epoch
     */
    public static long parseTime(String time) {
        return LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() * 1_000_000L;
    }

    public List<DeviceInformation> getDevices() {
        return Collections.unmodifiableList(m_Devices);
    }

    /**
     * @return the device with this id, or null
     */
    public DeviceInformation getDevice(int deviceId) {
        return m_Devices.stream().filter((di) -> di.getDeviceId() == deviceId).findFirst().orElse(null);
    }

    /**
     * @return start of the report period of the file in nanoseconds since the epoch
     */
    public long getPeriodStart() {
        return parseTime(m_Properties.getProperty("period.start"));
    }

    /**
     * @return end of the report period of the file in nanoseconds since the epoch
     */
    public long getPeriodEnd() {
        return parseTime(m_Properties.getProperty("period.end"));
    }

    /**
     * @param channel  type or channel key, e.g. L1, SUM13 or a channel number
     * @param quantity value name, e.g. Current.Effective
     * @return the stored records, empty when there are none
     */
    public List<Sample> getSamples(int deviceId, String channel, String quantity) {
        return m_Samples.getOrDefault(deviceId + "." + channel + "." + quantity, Collections.emptyList());
    }

    @Override
    public FileObject getProjectDirectory() {
        return FileUtil.toFileObject(FileUtil.normalizeFile(m_File.getAbsoluteFile().getParentFile()));
    }

    @Override
    public Lookup getLookup() {
        return m_Lookup;
    }
}
