/*
 * Builds AdMob ad requests and sizes anchored adaptive banners. getAdaptiveBannerSize measures the
 * usable window width in pixels and hands it to getAdaptiveBannerSizeForWidth, which converts
 * pixels to density-independent units before asking the SDK for a banner size.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Shared AdMob helpers.
 */
public abstract class AdUtils {

    /** Creates a fresh {@link AdRequest}. */
    @NonNull
    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Adaptive anchored-banner size based on the current window width, handling system bars
     * and display cutouts on API 30+.
     */
    @NonNull
    public static AdSize getAdaptiveBannerSize(@NonNull Activity activity) {
        int adWidthPixels;
        // On API 30 and above, the width is the current window's bounds minus the system-bar and
        // cutout insets, ignoring visibility so that a hidden bar still counts; older releases use
        // the default display's full width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            adWidthPixels = metrics.getBounds().width() - insets.left - insets.right;
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            adWidthPixels = outMetrics.widthPixels;
        }
        return getAdaptiveBannerSizeForWidth(activity, adWidthPixels);
    }

    /**
     * Adaptive anchored-banner size for a given pixel width.
     */
    @NonNull
    public static AdSize getAdaptiveBannerSizeForWidth(@NonNull Context context, int adWidthPixels) {
        final float density = context.getResources().getDisplayMetrics().density;
        // The SDK takes the width in dp, so for example 1080 px at density 2.625 gives 411 dp once
        // the int cast truncates it.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
