package device;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import com.renmebex.systeminfo.R;

import java.util.Locale;

/**
 * Texts and fractions for the memory, storage and screen-size rows.
 */
public abstract class DeviceUtils {
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        return HardwareInfoUtils.getMemoryInfo(context);
    }

    /** The used share of a total, 0..1, from what is still free. */
    public static float usedFraction(long free, long total) {
        return total <= 0 ? 0f : (float) (total - free) / total;
    }

    /** "free of total", each as a short file size. */
    public static String formatMemory(Context context, long free, long total) {
        return context.getString(R.string.format_free_of_total,
                Formatter.formatShortFileSize(context, free), Formatter.formatShortFileSize(context, total));
    }

    public static String formatInches(Context context, Double inches) {
        return String.format(Locale.US, context.getString(R.string.format_inches_notranslate), inches);
    }
}
