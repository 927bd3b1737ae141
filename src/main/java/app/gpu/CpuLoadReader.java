package app.gpu;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The app's CPU-load reader, used by the SoC and Summary screens. read() gives the share of CPU
 * time that was busy since the previous call (since boot on the first call), from the "cpu" line
 * of /proc/stat, or null when that file can't be read (apps can't read it from Android 8 on).
 */
public final class CpuLoadReader {
    public long lastTotal;
    public long lastIdle;
    public Float lastLoad;

    public Float read() {
        String line;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            line = reader.readLine();
        } catch (Exception e) {
            return null;
        }
        if (line == null || !line.startsWith("cpu ")) {
            return null;
        }
        String[] fields = line.substring(4).trim().split("\\s+");
        long total = 0;
        long idle = 0;
        try {
            for (int i = 0; i < fields.length; i++) {
                long value = Long.parseLong(fields[i]);
                total += value;
                // idle and iowait
                if (i == 3 || i == 4) {
                    idle += value;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        long totalDelta = total - lastTotal;
        long idleDelta = idle - lastIdle;
        lastTotal = total;
        lastIdle = idle;
        // Called again before any time was counted: the last figure still holds.
        if (totalDelta > 0) {
            lastLoad = (float) (totalDelta - idleDelta) / totalDelta;
        }
        return lastLoad;
    }
}
