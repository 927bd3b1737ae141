/*
 * Application-wide activity callbacks that react only to resume. The code chooses the action. With
 * code 0, each resumed activity is passed to MyApplication, which decides whether it is an ad
 * screen whose bars to hide.
 */
package insets;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renmebex.systeminfo.MyApplication;

/**
 * On Android 15 (edge to edge), code 0: each resumed full-screen ad activity gets its system bars
 * hidden (MyApplication.hideSystemBarsForAdActivity).
 */
public final class EdgeToEdgeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final MyApplication application;
    private final int code;

    public EdgeToEdgeLifecycleCallbacks(MyApplication application, int code) {
        this.application = application;
        this.code = code;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any other code registers callbacks that do nothing. The check runs on every resume, so
        // the bars are hidden again after each return.
        if (code == 0) {
            MyApplication.hideSystemBarsForAdActivity(application, activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
