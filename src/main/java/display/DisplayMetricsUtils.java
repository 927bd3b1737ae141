package display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Display readings for the developer info screen.
 */
public final class DisplayMetricsUtils {

    private DisplayMetricsUtils() {
    }

    /** The metrics of the whole default display, system bars included. */
    public static DisplayMetrics getDisplayInfo(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
