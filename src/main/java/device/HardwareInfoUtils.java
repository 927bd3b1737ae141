package device;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import com.renmebex.systeminfo.R;

import java.util.Locale;

import app.systeminfo.util.AndroidUtils;
import util.SystemValueUtils;

/**
 * Device readings shared by the hardware info and Summary screens: memory, encryption type and
 * the screen's size, resolution and density.
 */
public abstract class HardwareInfoUtils {
    /** The screen as the hardware info rows show it. */
    public static final class ScreenInfo {
        public String resolution;
        /** Diagonal in inches. */
        public Double screenSize;
        public String screenDensity;
        public String densityQualifier;
        public int density;
    }

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /** How the data partition is encrypted (ro.crypto.type), or null when that isn't known. */
    public static String getEncryptionState(Context context) {
        String type = SystemValueUtils.normalize(SystemValueUtils.getProperty("ro.crypto.type", ""));
        if ("file".equals(type)) {
            return context.getString(R.string.hardware_info_encryption_type_file);
        }
        if ("block".equals(type)) {
            return context.getString(R.string.hardware_info_encryption_type_block);
        }
        return type;
    }

    public static ScreenInfo getHardwareInfo(Context context) {
        DisplayMetrics metrics = display.DisplayMetricsUtils.getDisplayInfo(context);
        ScreenInfo info = new ScreenInfo();
        info.resolution = context.getString(R.string.format_resolution_notranslate, metrics.widthPixels, metrics.heightPixels);
        info.screenSize = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
        info.density = metrics.densityDpi;
        info.screenDensity = String.format(Locale.US, context.getString(R.string.format_dpi_notranslate), metrics.densityDpi);
        info.densityQualifier = AndroidUtils.getDensityQualifier(metrics.densityDpi);
        return info;
    }
}
