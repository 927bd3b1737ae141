package refresh;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.packages.PackageListBaseActivity;

import app.packagelist.PackageListCallbacks;
import tasks.BackgroundTask;

import java.util.concurrent.Executors;

/**
 * Pull to refresh on a package list: ends the pull (the list's progress view shows the reload) and
 * reloads the list on a new executor, as the screen does on start.
 */
public final class PackageListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public PackageListRefreshListener(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        PackageListBaseActivity activity = (PackageListBaseActivity) target;
        activity.swipeRefreshLayout.setRefreshing(false);
        Executors.newSingleThreadExecutor().execute(new BackgroundTask(15, new PackageListCallbacks(activity), new Handler(Looper.getMainLooper())));
    }
}
