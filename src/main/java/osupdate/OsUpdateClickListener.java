package osupdate;

import android.app.Activity;
import android.os.Build;
import android.preference.Preference;

import app.update.UpdaterLauncher;
import device.DeviceProfile;
import vendor.DeviceProfiles;

/**
 * The OS-update rows: mode 0 opens this manufacturer's updater for the API level; mode 1 (verify)
 * opens its updater whatever the API level, or the system update settings when it has no profile.
 */
public final class OsUpdateClickListener implements Preference.OnPreferenceClickListener {
    public final Activity activity;
    public final int apiLevel;
    public final int mode;

    public OsUpdateClickListener(Activity activity, int apiLevel, int mode) {
        this.activity = activity;
        this.apiLevel = apiLevel;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        DeviceProfile profile = DeviceProfiles.forManufacturer(Build.MANUFACTURER.toLowerCase().trim());
        if (profile == null) {
            UpdaterLauncher.openSystemUpdateSettings(activity);
        } else if (mode == 0) {
            profile.launchUpdater(activity, apiLevel);
        } else {
            profile.openUpdaterSettings(activity);
        }
        return true;
    }
}
