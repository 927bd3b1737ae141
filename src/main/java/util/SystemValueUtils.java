package util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Small readers shared by the info screens: sysfs/procfs files, system properties and Build values.
 */
public final class SystemValueUtils {

    private SystemValueUtils() {
    }

    /** The trimmed text of a file, or null when it can't be read. */
    public static String readFile(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            StringBuilder text = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
            return text.toString().trim();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** A system property through android.os.SystemProperties, or def when it is unset or can't be read. */
    public static String getProperty(String key, String def) {
        try {
            String value = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
            return TextUtils.isEmpty(value) ? def : value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }

    public static String getSystemProperty(String key, String def) {
        return getProperty(key, def);
    }

    /** A Build value as shown, or null when it is blank or "unknown". */
    public static String normalize(String value) {
        if (value == null || value.trim().isEmpty() || "unknown".equalsIgnoreCase(value.trim())) {
            return null;
        }
        return value.trim();
    }

    public static String cleanValue(String value) {
        return normalize(value);
    }
}
