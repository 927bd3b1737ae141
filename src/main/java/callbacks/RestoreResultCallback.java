package callbacks;

import android.app.Activity;

import app.mainui.RestoreResultToast;

/**
 * Shows an answer on an activity. Code 6: the restore result (whether the restore went through,
 * whether premium is active) as a toast, on the UI thread.
 */
public final class RestoreResultCallback {
    public final Activity activity;
    public final int code;

    public RestoreResultCallback(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    public void onResult(boolean success, boolean premium) {
        switch (code) {
            case 6:
                activity.runOnUiThread(new RestoreResultToast(activity, success, premium));
                break;
        }
    }
}
