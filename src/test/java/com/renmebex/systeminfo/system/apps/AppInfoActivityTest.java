/*
 * Installs fake packages into Robolectric's package manager and checks the app info screen built
 * from them. install writes a temporary APK of a chosen size and derives the version name and
 * times from its arguments, so tests can predict the displayed values. When launchable is set it
 * also adds a MAIN/LAUNCHER activity. The apps list test reuses install. open starts the screen
 * with the package name extra and advances the main looper before any view is read.
 */
package com.renmebex.systeminfo.system.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.systeminfo.util.AndroidUtils;
import timeformat.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {
    /** Installs a package with one launcher activity (pkg/.Main), as a device would have it. */
    public static PackageInfo install(String pkg, String label, long installTime, int apkBytes, boolean launchable) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // A real file is written so the shown size comes from its length on disk.
        File apk = File.createTempFile(pkg, ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Writing that many zero bytes makes the file length equal apkBytes, for example 2048
            // bytes.
            out.write(new byte[apkBytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The version name is derived from the size: apkBytes 2048 gives 1.2048 and 300 gives
        // 1.300, which the assertions expect.
        info.versionName = "1." + apkBytes;
        info.firstInstallTime = installTime;
        // Last update is one second after install: 3000 gives 4000, the value checked for the last
        // updated row.
        info.lastUpdateTime = installTime + 1000;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.targetSdkVersion = 33;
        shadowOf(pm).installPackage(info);
        // Without this filter the package has no launcher activity, which the toast test relies
        // on.
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(pm).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
        return info;
    }

    public AppInfoActivity open(String pkg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppInfoActivity.class).putExtra("pkg_name", pkg);
        AppInfoActivity activity = Robolectric.buildActivity(AppInfoActivity.class, intent).setup().get();
        // Six seconds of looper time lets posted and delayed work on the screen run before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return activity;
    }

    public static String text(AppInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePackageDetails() throws Exception {
        install("com.example.zeta", "Zeta Notes", 3000L, 2048, true);
        // Set on the stored package info after install, so the screen reads these permissions
        // back.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.example.zeta")
                .requestedPermissions = new String[]{"android.permission.INTERNET", "android.permission.CAMERA"};
        AppInfoActivity activity = open("com.example.zeta");

        assertEquals("Zeta Notes", text(activity, R.id.apps_app_info_app_name_txt));
        assertEquals("com.example.zeta", text(activity, R.id.apps_app_info_pkg_name_txt));
        assertEquals("1.2048", text(activity, R.id.apps_app_info_app_version_txt));
        assertEquals(Formatter.formatShortFileSize(activity, 2048), text(activity, R.id.apps_app_info_app_size_txt));
        assertEquals("33 (" + AndroidUtils.getVersionInfo(33).versionName + ")", text(activity, R.id.apps_app_info_target_sdk_txt));
        assertEquals(TimeFormatter.format(activity, 3000L), text(activity, R.id.apps_app_info_installed_time_txt));
        assertEquals(TimeFormatter.format(activity, 4000L), text(activity, R.id.apps_app_info_last_updated_time_txt));
        // The permissions are given as INTERNET then CAMERA but shown sorted, one per line, so
        // CAMERA comes first.
        assertEquals("android.permission.CAMERA\nandroid.permission.INTERNET", text(activity, R.id.apps_app_info_requested_permissions_txt));
        assertEquals(View.GONE, activity.topNativeAdCard.getVisibility());
        assertEquals(View.GONE, activity.bottomNativeAdCard.getVisibility());
        assertEquals("App info", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void cardsRunTheirActions() throws Exception {
        install("com.example.zeta", "Zeta Notes", 3000L, 300, true);
        AppInfoActivity activity = open("com.example.zeta");
        // A package with no requested permissions shows None.
        assertEquals("None", text(activity, R.id.apps_app_info_requested_permissions_txt));

        activity.launchAppCard.performClick();
        // flattenToShortString shortens the class to .Main because it starts with the package
        // name.
        assertEquals("com.example.zeta/.Main", shadowOf(activity).getNextStartedActivity().getComponent().flattenToShortString());
        activity.playStoreCard.performClick();
        assertEquals("market://details?id=com.example.zeta", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.shareAppCard.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.settingsCard.performClick();
        assertEquals("package:com.example.zeta", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.copyCard.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the label, then the package name line, then the version, separated by
        // newlines.
        assertEquals("Zeta Notes\nPackage name: com.example.zeta\nVersion 1.300", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchingAPackageWithoutLauncherActivityShowsAToast() throws Exception {
        install("com.example.hidden", "Hidden Service", 2000L, 200, false);
        AppInfoActivity activity = open("com.example.hidden");

        activity.launchAppCard.performClick();
        // No activity is started for a package without a launcher activity; the screen shows a
        // toast instead.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("Package not found", ShadowToast.getTextOfLatestToast());
    }
}
