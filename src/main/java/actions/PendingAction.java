/*
 * Runs the screen change a button asked for once its ad is over: run() first picks the meaning of
 * code by the target's type, then switches on code. A SummaryItemClickListener target acts on its
 * fragment's activity. Any other target is read as a Primary or Secondary preference listener and
 * acts on that listener's MainFragment.
 */
package actions;

import android.content.Intent;
import android.os.Build;

import com.common.commonlib.base.CommonActivity;
import com.renmebex.mainlineupdater.modules.ModuleLicensesActivity;
import com.renmebex.systeminfo.system.android.LocaleFragment;
import com.renmebex.systeminfo.system.android.versionhistory.VersionListFragment;

import app.summary.SummaryItemClickListener;
import app.systeminfo.util.AndroidUtils;
import vendor.DeviceProfiles;

import com.renmebex.systeminfo.MainFragment;
import com.renmebex.systeminfo.hardware.battery.BatteryFragment;
import com.renmebex.systeminfo.hardware.camera.CameraFragment;
import com.renmebex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;
import com.renmebex.systeminfo.hardware.network.NetworkFragment;
import com.renmebex.systeminfo.hardware.sensors.SensorListFragment;
import com.renmebex.systeminfo.hardware.soc.SocFragment;
import com.renmebex.systeminfo.system.android.AndroidDeveloperInfoFragment;
import com.renmebex.systeminfo.system.android.AndroidInfoFragment;
import com.renmebex.systeminfo.system.apps.AppsActivity;
import com.renmebex.systeminfo.system.kernel.KernelInfoFragment;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;

import app.mainui.PrimaryPreferenceListener;
import app.mainui.SecondaryPreferenceListener;

/**
 * What a button does once its full-screen ad is over. The codes mean one thing per target type.
 * SummaryItemClickListener (the Summary's item buttons, index + 21): 21 the mainline update
 * settings, 22 the locale screen, 23 and 25 version history, 24 the vendor updater, 26 Play
 * services release notes, 27 and 28 the store pages of Play services and WebView, 29 the mainline
 * module list. Primary/SecondaryPreferenceListener (a main-list row) opens its screen: 19 Android
 * info, 20 environment variables, 21 SoC, 22 hardware info, 23 battery, 24 sensors, 25 camera,
 * 26 network, 27 developer info, 28 kernel info, 29 the apps list.
 */
public final class PendingAction implements Runnable {
    public final Object target;
    public final int code;

    public PendingAction(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        // The type test has to come first because codes 21-28 mean different screens on each side:
        // code 23 from a Summary item shows version history, while 23 from a main-list row shows
        // the battery screen.
        if (target instanceof SummaryItemClickListener) {
            CommonActivity activity = ((SummaryItemClickListener) target).fragment.activity;
            switch (code) {
                case 21:
                    AndroidUtils.openMainlineUpdateSettings(activity);
                    break;
                case 22:
                    // Uses AfterAdAction.show, which replaces fragment_container and adds the
                    // change to the back stack, so back undoes it.
                    AfterAdAction.show(activity, new LocaleFragment());
                    break;
                case 23:
                case 25:
                    AfterAdAction.show(activity, new VersionListFragment());
                    break;
                case 24:
                    // The maker name is lowercased and trimmed before the profile lookup, so "
                    // Samsung " and "samsung" pick the same profile; the SDK level is passed
                    // along.
                    DeviceProfiles.forManufacturer(Build.MANUFACTURER.toLowerCase().trim())
                            .launchUpdater(activity, Build.VERSION.SDK_INT);
                    break;
                case 26:
                    AndroidUtils.openReleaseNotes(activity);
                    break;
                case 27:
                    AndroidUtils.openStoreListing(activity, "com.google.android.gms");
                    break;
                case 28:
                    AndroidUtils.openStoreListing(activity, "com.google.android.webview");
                    break;
                // Catches 29 and every code not listed above, so any other code from a Summary
                // item opens the mainline module list.
                default:
                    activity.startActivity(new Intent(activity, ModuleLicensesActivity.class));
                    break;
            }
        } else {
            // Any target that is not a PrimaryPreferenceListener is cast to
            // SecondaryPreferenceListener; a target of a third type throws ClassCastException
            // here, before the switch runs.
            MainFragment fragment = target instanceof PrimaryPreferenceListener
                    ? ((PrimaryPreferenceListener) target).fragment : ((SecondaryPreferenceListener) target).fragment;
            // This switch has no default: a code outside 19-29 leaves the screen as it is.
            switch (code) {
                case 19 -> MainFragment.replaceContentFragment(fragment, new AndroidInfoFragment());
                // Codes 20 and 29 open a separate activity from the fragment's activity instead of
                // swapping MainFragment's content.
                case 20 -> KeyValueListActivity.start(fragment.activity, 2);
                case 21 -> MainFragment.replaceContentFragment(fragment, new SocFragment());
                case 22 -> MainFragment.replaceContentFragment(fragment, new HardwareInfoFragment());
                case 23 -> MainFragment.replaceContentFragment(fragment, new BatteryFragment());
                case 24 -> MainFragment.replaceContentFragment(fragment, new SensorListFragment());
                case 25 -> MainFragment.replaceContentFragment(fragment, new CameraFragment());
                case 26 -> MainFragment.replaceContentFragment(fragment, new NetworkFragment());
                case 27 -> MainFragment.replaceContentFragment(fragment, new AndroidDeveloperInfoFragment());
                case 28 -> MainFragment.replaceContentFragment(fragment, new KernelInfoFragment());
                case 29 -> fragment.activity.startActivity(new Intent(fragment.activity, AppsActivity.class));
            }
        }
    }
}
