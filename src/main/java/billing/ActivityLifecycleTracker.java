/*
 * Keeps a static count of the app's activities that sit between onStart and onStop: each start
 * adds one, each stop takes one away, and the other lifecycle callbacks leave the count unchanged.
 */
package billing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities; MyApplication registers it once (registered guards that).
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Zero means none of the app's activities is started; for example, two starts followed by two
     * stops leave 0.
     */
    public static int activityCount;
    public static boolean registered;

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
