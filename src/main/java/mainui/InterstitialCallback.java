package mainui;

import android.app.Activity;

/**
 * The step after MainActivity's interstitial (kind 0): proceed() runs it on the UI thread, once the
 * ad has closed or failed, or at once when no ad is shown.
 */
public final class InterstitialCallback {
    public final int kind;
    public final Activity activity;
    public final Runnable action;

    public InterstitialCallback(int kind, Activity activity, Runnable action) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    public void proceed() {
        activity.runOnUiThread(action);
    }
}
