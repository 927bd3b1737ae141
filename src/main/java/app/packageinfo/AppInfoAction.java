/*
 * Runs one of two chooser actions for the adapter's package: kind 0 opens its store page through
 * SystemUtils, and any other kind starts AppInfoActivity with the package name under the pkg_name
 * extra.
 */
package app.packageinfo;

import ads.AdAction;

import app.systeminfo.util.SystemUtils;

import android.content.Context;
import android.content.Intent;

import com.renmebex.systeminfo.system.apps.AppInfoActivity;

public final class AppInfoAction implements AdAction {
    public final int kind;
    public final PackageChooserAdapter adapter;

    public AppInfoAction(PackageChooserAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0:
                SystemUtils.openAppStore(adapter.context, adapter.packageName);
                break;
            default:
                final String packageName = adapter.packageName;
                final Context context;
                // The adapter's context both builds the explicit intent and starts it.
                final Intent appDetailsIntent = new Intent(context = adapter.context, AppInfoActivity.class);
                appDetailsIntent.putExtra("pkg_name", packageName);
                context.startActivity(appDetailsIntent);
                break;
        }
    }

}
