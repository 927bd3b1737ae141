package actions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.common.commonlib.base.CommonActivity;
import com.renmebex.mainlineupdater.modules.ModuleLicensesActivity;
import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.android.LocaleFragment;
import com.renmebex.systeminfo.system.android.versionhistory.VersionListFragment;
import com.renmebex.systeminfo.system.apps.AppInfoActivity;
import com.renmebex.systeminfo.system.apps.FindByPkgnameActivity;

import ads.AdAction;
import app.systeminfo.util.AndroidUtils;
import deviceinfo.InfoClickListener;
import vendor.DeviceProfiles;

/**
 * What a button does once its full-screen ad is over. Codes 3-11 are the Android info buttons
 * (InfoClickListener index + 3): 3 and 5 version history, 4 the vendor updater, 6 Play services
 * release notes, 7 and 8 the store pages of Play services and WebView, 9 the mainline module
 * list, 10 the mainline update settings, 11 the locale screen. Code 17, Find by package name: an
 * installed package opens App info, any other name shows toast_package_not_found.
 */
public final class AfterAdAction implements Runnable, AdAction {
    public final Object target;
    public final int code;

    public AfterAdAction(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        execute();
    }

    @Override
    public void execute() {
        switch (code) {
            case 3:
            case 5:
                show(activity(), new VersionListFragment());
                break;
            case 4:
                DeviceProfiles.forManufacturer(Build.MANUFACTURER.toLowerCase().trim())
                        .launchUpdater(activity(), Build.VERSION.SDK_INT);
                break;
            case 6:
                AndroidUtils.openReleaseNotes(activity());
                break;
            case 7:
                AndroidUtils.openStoreListing(activity(), "com.google.android.gms");
                break;
            case 8:
                AndroidUtils.openStoreListing(activity(), "com.google.android.webview");
                break;
            case 9:
                activity().startActivity(new Intent(activity(), ModuleLicensesActivity.class));
                break;
            case 10:
                AndroidUtils.openMainlineUpdateSettings(activity());
                break;
            case 11:
                show(activity(), new LocaleFragment());
                break;
            case 17:
                FindByPkgnameActivity findActivity = (FindByPkgnameActivity) target;
                String packageName = findActivity.pkgnameInput.getText().toString();
                try {
                    findActivity.getPackageManager().getPackageInfo(packageName, 0);
                    Intent intent = new Intent(findActivity, AppInfoActivity.class);
                    intent.putExtra("pkg_name", packageName);
                    findActivity.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(findActivity, findActivity.getString(R.string.toast_package_not_found), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /** The Android info screen's activity (codes 3-11, whose target is an InfoClickListener). */
    public CommonActivity activity() {
        return ((InfoClickListener) target).fragment.activity;
    }

    /** Shows screen in place of the current one; back returns to it. */
    public static void show(CommonActivity activity, Fragment screen) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, screen)
                .addToBackStack(null)
                .commit();
    }
}
