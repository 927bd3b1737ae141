/*
 * Handles taps on rows of two different lists, with kind deciding how adapter and item are read.
 * For kind 0 it opens a dialog titled with the pair's key that offers to copy the key, the value
 * or the whole line, and hands the choice to CopyOptionClickListener. For any other kind it first
 * dismisses the chooser dialog held by the adapter, then runs the action whose id the item
 * carries. That action either runs at once or is wrapped in a task passed to showAdThen. The
 * listener keeps no state beyond the three final fields set at construction.
 */
package app.ui.keyvalue;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.apps.AppInfoActivity;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;

import app.systeminfo.util.AndroidUtils;

import app.packageinfo.ChooserActionItem;
import app.packageinfo.PackageActionTask;
import app.packageinfo.PackageChooserAdapter;
import app.packageinfo.AppInfoAction;

import app.systeminfo.util.SystemUtils;

/**
 * kind 0 treats adapter as a KeyValueAdapter and item as a KeyValuePair. Any other kind expects a
 * PackageChooserAdapter and a ChooserActionItem; a mismatch throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; KeyValueAdapter.onBindViewHolder passes 0 for its rows.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public ActionClickListener(RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                KeyValueAdapter keyValueAdapter = (KeyValueAdapter) this.adapter;
                KeyValuePair keyValuePair = (KeyValuePair) this.item;
                KeyValueListActivity keyValueListActivity = keyValueAdapter.activity;
                // With no activity there is nothing to build the dialog on, so the tap is ignored.
                if (keyValueListActivity != null) {
                    // The order of these three labels must match the which indexes
                    // CopyOptionClickListener handles: 0 copies the key, 1 the value, 2 the whole
                    // line.
                    CharSequence[] options = {keyValueListActivity.getString(R.string.key_value_copy_key), keyValueListActivity.getString(R.string.key_value_copy_value), keyValueListActivity.getString(R.string.key_value_copy_line)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(keyValueListActivity);
                    String title = keyValuePair.key;
                    builder.setTitle(title);
                    CopyOptionClickListener copyOptionClickListener = new CopyOptionClickListener(keyValueListActivity, keyValuePair);
                    builder.setItems(options, copyOptionClickListener);
                    builder.create().show();
                }
                break;
            default:
                PackageChooserAdapter packageChooserAdapter = (PackageChooserAdapter) this.adapter;
                // The adapter's activity serves as the context for every launch, toast and intent
                // in the branches below.
                Context context = packageChooserAdapter.activity;
                ChooserActionItem info = (ChooserActionItem) this.item;
                DialogFragment dialogFragment = packageChooserAdapter.dialog;
                // The chooser closes before any action runs, so it is gone even for ids that do
                // nothing and when the action is deferred to showAdThen.
                dialogFragment.dismiss();
                // Ids 1 to 5 launch the app, open its package page, share it, open
                // AppInfoActivity, or open its settings; other ids do nothing beyond the steps
                // above. While AndroidUtils.isEnabled() (ads on) is true, a matching task goes to
                // showAdThen instead of running now.
                int id = info.id;
                if (id == 1) {
                    if (!AndroidUtils.isEnabled()) {
                        String packageName = packageChooserAdapter.packageName;
                        // The launch intent is looked up through the adapter's PackageManager at
                        // tap time, not when the chooser was built.
                        Intent launchIntentForPackage = packageChooserAdapter.packageManager.getLaunchIntentForPackage(packageName);
                        if (launchIntentForPackage != null) {
                            context.startActivity(launchIntentForPackage);
                        } else {
                            // getLaunchIntentForPackage returns null when the package has no
                            // launch entry.
                            Toast.makeText(context, context.getString(R.string.toast_package_not_found), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Task codes as paired here: PackageActionTask 0 launch, 1 share, 2
                        // settings; AppInfoAction 0 package page, 1 app info.
                        packageChooserAdapter.showAdThen(new PackageActionTask(packageChooserAdapter, 0));
                    }
                } else if (id == 2) {
                    if (!AndroidUtils.isEnabled()) {
                        SystemUtils.openAppStore(context, packageChooserAdapter.packageName);
                    } else {
                        packageChooserAdapter.showAdThen(new AppInfoAction(packageChooserAdapter, 0));
                    }
                } else if (id == 3) {
                    if (!AndroidUtils.isEnabled()) {
                        packageChooserAdapter.shareApp(packageChooserAdapter.packageName);
                    } else {
                        packageChooserAdapter.showAdThen(new PackageActionTask(packageChooserAdapter, 1));
                    }
                } else if (id == 4) {
                    if (!AndroidUtils.isEnabled()) {
                        String packageName = packageChooserAdapter.packageName;
                        Intent intent = new Intent(context, AppInfoActivity.class);
                        // The package name is passed only as the "pkg_name" extra, so that key is
                        // the contract with AppInfoActivity.
                        intent.putExtra("pkg_name", packageName);
                        context.startActivity(intent);
                    } else {
                        packageChooserAdapter.showAdThen(new AppInfoAction(packageChooserAdapter, 1));
                    }
                } else if (id == 5) {
                    if (!AndroidUtils.isEnabled()) {
                        packageChooserAdapter.openAppSettings(packageChooserAdapter.packageName);
                    } else {
                        packageChooserAdapter.showAdThen(new PackageActionTask(packageChooserAdapter, 2));
                    }
                }
                break;
        }
    }
}
