package callback;

import android.app.Activity;

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

/**
 * The end of the paywall that PaywallHostActivity opened: however it ended, the host finishes. A
 * purchase reaches the premium state through RevenueCat's customer-info listener.
 */
public final class PaywallHostResultHandler implements PaywallResultHandler {
    public final Object target;

    public PaywallHostResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(PaywallResult result) {
        ((Activity) target).finish();
    }
}
