package restore;

import android.content.Context;

import billing.AppAdsController;
import billing.BillingConfig;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/**
 * The one restore MyApplication runs at the first start: its answer sets the premium state, and
 * "rc_initial_restore_done" in AppData keeps it from running again.
 */
public final class RestoreCallback implements ReceiveCustomerInfoCallback {
    private final Context context;

    public RestoreCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        AppAdsController.onCustomerInfo(customerInfo);
        context.getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putBoolean("rc_initial_restore_done", true).apply();
    }

    @Override
    public void onError(PurchasesError error) {
        BillingConfig.log("runInitialRestoreOnce(): " + error.getMessage());
    }
}
