package display;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;

import com.renmebex.systeminfo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Display rows shared by the hardware info and Summary screens: supported modes, HDR types and
 * brightness.
 */
public abstract class DisplayInfo {
    /** One line per mode, "width × height @ rate Hz", or null when the display lists none. */
    public static String getSupportedModes(Context context, Display display) {
        List<String> lines = new ArrayList<>();
        for (Display.Mode mode : display.getSupportedModes()) {
            lines.add(context.getString(R.string.format_display_mode_notranslate,
                    mode.getPhysicalWidth(), mode.getPhysicalHeight(), Math.round(mode.getRefreshRate())));
        }
        return lines.isEmpty() ? null : String.join("\n", lines);
    }

    /** The HDR types the display supports, or "not supported". */
    public static String getHdrInfo(Context context, Display display) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return context.getString(R.string.unavailable);
        }
        Display.HdrCapabilities capabilities = display.getHdrCapabilities();
        List<String> types = new ArrayList<>();
        if (capabilities != null) {
            for (int type : capabilities.getSupportedHdrTypes()) {
                switch (type) {
                    case Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION: types.add("Dolby Vision"); break;
                    case Display.HdrCapabilities.HDR_TYPE_HDR10: types.add("HDR10"); break;
                    case Display.HdrCapabilities.HDR_TYPE_HLG: types.add("HLG"); break;
                    case Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS: types.add("HDR10+"); break;
                    default: break;
                }
            }
        }
        return types.isEmpty() ? context.getString(R.string.not_supported) : String.join(", ", types);
    }

    /** The brightness setting as a percentage, or null when it can't be read. */
    public static String getBrightness(Context context) {
        try {
            int level = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return String.format(Locale.US, context.getString(R.string.format_percent_notranslate), Math.round(level * 100f / 255f));
        } catch (Settings.SettingNotFoundException e) {
            return null;
        }
    }
}
