package insets;

import android.view.WindowInsetsController;

/**
 * Hidden system bars come back with a swipe and hide again by themselves.
 */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    public static void setBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
