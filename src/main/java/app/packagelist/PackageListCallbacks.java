/*
 * Reacts to search and refresh events of a package list activity by driving its adapter. Search
 * text goes through the adapter's filter, and closing search clears the filter and turns off the
 * activity's back-press callback. reloadPackages reloads the launchable apps into the adapter
 * under the adapter's lock, sorts them, copies them into the shown list and starts the ad chain at
 * position 4. refreshList redraws the list, reapplies any visible query and cross-fades from the
 * progress view to the main layout.
 */
package app.packagelist;

import android.util.Log;
import android.view.View;

import app.mainui.ActionRunnable;
import app.packageinfo.PackageChooserDialogHost;
import app.refresh.RefreshListener;
import app.search.SearchListener;
import app.systeminfo.util.SystemUtils;
import app.systeminfo.util.AndroidUtils;

import com.common.packages.PackageListBaseActivity;

public final class PackageListCallbacks implements SearchListener, RefreshListener {
    public final PackageListBaseActivity activity;

    public PackageListCallbacks(PackageListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryChanged(String text) {
        try {
            // Failures are only logged.
            activity.adapter.getFilter().filter(text);
        } catch (Exception ex) {
            Log.e("PackageListBaseActivity", "onQueryChanged: " + ex.getMessage());
        }
    }

    @Override
    public void onSearchClosed() {
        activity.backPressedCallback.setEnabled(false);

        try {
            activity.adapter.getFilter().filter("");
        } catch (Exception ex) {
            Log.e("PackageListBaseActivity", "onSearchClosed: " + ex.getMessage());
        }

        // The top ad container comes back only when AndroidUtils.isEnabled() reports true.
        activity.adContainer.setVisibility(AndroidUtils.isEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshList() {
        final PackageListBaseActivity activity = this.activity;
        activity.adapter.notifyDataSetChanged();

        // A filter is reapplied only while the search bar is showing, so the new data still
        // follows the query that is typed.
        if (activity.searchBar.getVisibility() == View.VISIBLE) {
            try {
                activity.adapter.getFilter().filter(activity.searchBar.getQuery());
            } catch (Exception ex) {
                Log.e("PackageListBaseActivity", "refreshList: " + ex.getMessage());
            }
        }

        SystemUtils.crossFadeViews(activity.getApplicationContext(), activity.mainLayout, activity.progressView, false);
    }

    @Override
    public void reloadPackages() {
        activity.runOnUiThread(new ActionRunnable(this, 21));


        final PackageListBaseActivity activity = this.activity;
        activity.adapter.sortOrder = activity.sortField;
        final PackageChooserDialogHost adapter = (PackageChooserDialogHost) (activity.adapter);

        // The adapter itself is the lock, the same monitor its own synchronized blocks use.
        synchronized (adapter) {
            adapter.allItems.clear();
            adapter.allItems.addAll(SystemUtils.loadLaunchableApps(adapter.context.getPackageManager(), adapter.sortOrder));

            adapter.sortItems();

            adapter.items.clear();
            adapter.items.addAll(adapter.allItems);

            // Starts the ad chain at position 4 with request count 0, so the first slot uses the
            // even ad unit.
            adapter.loadNativeAd(4, 0);
        }
    }
}
