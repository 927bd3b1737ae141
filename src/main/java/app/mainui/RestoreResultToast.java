/*
 * Runnable that reports a purchase-restore outcome in a long toast once run, doing nothing if by
 * then the activity is finishing or destroyed.
 */
package app.mainui;

import android.app.Activity;
import android.widget.Toast;

import com.renmebex.systeminfo.R;

/**
 * Shows the result of a purchase restore as a toast, unless the activity
 * is finishing or destroyed.
 */
public final class RestoreResultToast implements Runnable {
    public final Activity activity;
    public final boolean restoreSucceeded;
    public final boolean purchaseFound;

    public RestoreResultToast(Activity activity,
        boolean restoreSucceeded, boolean purchaseFound) {
        this.activity = activity;
        this.restoreSucceeded = restoreSucceeded;
        this.purchaseFound = purchaseFound;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        if(! activity.isFinishing() && ! activity.isDestroyed()) {
            // Failure wins over purchaseFound: false with true still shows the failure text; only
            // a successful restore distinguishes found from no purchase.
            Toast.makeText(activity,
                !restoreSucceeded ? R.string.toast_restore_failed
                    : purchaseFound ? R.string.toast_restore_success : R.string.toast_restore_no_purchase,
                Toast.LENGTH_LONG).show();
        }
    }
}
