package usage;

import android.content.Context;

import com.renmebex.systeminfo.R;

import colors.ColorResolver;

/**
 * Usage fractions (0 = empty, 1 = full) for bars and gauges, and the status colour of a fraction.
 */
public abstract class UsageFormat {
    /** Keeps a fraction within 0..1. */
    public static float clamp(float fraction) {
        return Math.max(0f, Math.min(1f, fraction));
    }

    /** Good below 70 %, warning below 90 %, critical from 90 % on. */
    public static int usageColor(Context context, float fraction) {
        final float usage = clamp(fraction);
        final int colorResId = usage < 0.7f ? R.color.status_good
                : usage < 0.9f ? R.color.status_warning : R.color.status_critical;
        return ColorResolver.getColor(context, colorResId);
    }
}
