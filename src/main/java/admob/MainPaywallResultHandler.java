package admob;

import billing.AppAdsController;

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

/**
 * The end of a paywall opened from MainActivity: a purchase or a restore hands its customer info to
 * AppAdsController, which removes the ads once premium is active; a cancel or an error changes
 * nothing. Kind 7 is the only kind the app creates.
 */
public final class MainPaywallResultHandler implements PaywallResultHandler {
    public final int kind;

    public MainPaywallResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(PaywallResult result) {
        if (result instanceof PaywallResult.Purchased) {
            AppAdsController.onCustomerInfo(((PaywallResult.Purchased) result).getCustomerInfo());
        } else if (result instanceof PaywallResult.Restored) {
            AppAdsController.onCustomerInfo(((PaywallResult.Restored) result).getCustomerInfo());
        }
    }
}
