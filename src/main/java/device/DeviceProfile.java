package device;

import android.content.Context;

/**
 * A vendor's OS updater (the profile kinds of app/update's launchers): which API levels it serves
 * and how to open it.
 */
public interface DeviceProfile {
    boolean isSupportedMode(int apiLevel);

    /** Opens the updater when it serves apiLevel; otherwise does nothing. */
    void launchUpdater(Context context, int apiLevel);

    /** Opens the updater whatever the API level. */
    void openUpdaterSettings(Context context);
}
