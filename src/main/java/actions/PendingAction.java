package actions;

import android.content.Intent;
import android.os.Build;

import com.common.commonlib.base.CommonActivity;
import com.renmebex.mainlineupdater.modules.ModuleLicensesActivity;
import com.renmebex.systeminfo.system.android.LocaleFragment;
import com.renmebex.systeminfo.system.android.versionhistory.VersionListFragment;

import app.summary.SummaryItemClickListener;
import app.systeminfo.util2.AndroidUtils;
import vendor.DeviceProfiles;

/**
 * What a button does once its full-screen ad is over. The codes mean one thing per target type.
 * SummaryItemClickListener (the Summary's item buttons, index + 21): 21 the mainline update
 * settings, 22 the locale screen, 23 and 25 version history, 24 the vendor updater, 26 Play
 * services release notes, 27 and 28 the store pages of Play services and WebView, 29 the mainline
 * module list.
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
        if (target instanceof SummaryItemClickListener) {
            CommonActivity activity = ((SummaryItemClickListener) target).fragment.activity;
            switch (code) {
                case 21:
                    AndroidUtils.openMainlineUpdateSettings(activity);
                    break;
                case 22:
                    AdsInitAction.show(activity, new LocaleFragment());
                    break;
                case 23:
                case 25:
                    AdsInitAction.show(activity, new VersionListFragment());
                    break;
                case 24:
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
                default:
                    activity.startActivity(new Intent(activity, ModuleLicensesActivity.class));
                    break;
            }
        } else {
            // filled by main
        }
    }
}
