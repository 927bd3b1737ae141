package listeners;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmebex.systeminfo.system.props.KeyValueListActivity;

import executors.HandlerRunnable;

import java.util.concurrent.Executors;

import tasks.ActivityTask;

/**
 * Pull to refresh. Code 14, KeyValueListActivity: reload the list the way onCreate loads it; the
 * load task stops the spinner when the list is shown.
 */
public final class RefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    public final KeyValueListActivity activity;
    public final int code;

    public RefreshDispatcher(KeyValueListActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onRefresh() {
        Executors.newSingleThreadExecutor().execute(new HandlerRunnable(15, new ActivityTask(activity, 20), new Handler(Looper.getMainLooper())));
    }
}
