/*
 * Performs a chooser action for the adapter's package: kind 0 starts its launch intent or shows a
 * toast, kind 1 shares it via shareApp, and any other kind opens its system details page via
 * openAppSettings.
 */
package app.packageinfo;

import ads.AdAction;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.renmebex.systeminfo.R;

public final class PackageActionTask implements AdAction {
    public final int kind;
    public final PackageChooserAdapter adapter;

    public PackageActionTask(PackageChooserAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0:
                final String packageName = adapter.packageName;
                final Context context = adapter.context;
                // getLaunchIntentForPackage also returns null for a package that is not installed,
                // which lands in the toast branch too.
                final Intent launchIntent = adapter.packageManager.getLaunchIntentForPackage(packageName);

                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                } else {
                    //the package has no launchable activity
                    Toast.makeText(context, context.getString(R.string.toast_package_not_found), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                adapter.shareApp(adapter.packageName);
                break;
            default:
                adapter.openAppSettings(adapter.packageName);
                break;
        }
    }

}
