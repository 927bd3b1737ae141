package billing;

import androidx.activity.ComponentActivity;

import admob.MainPaywallResultHandler;

/**
 * MainActivity's billing: the Premium menu item (launchPurchase) and the hero card (showPaywall)
 * open RevenueCat's paywall, where the purchase is made; its end goes to the MainPaywallResultHandler.
 */
public final class BillingManager implements paywall.BillingManager {
    public final ComponentActivity activity;
    public final PaywallLauncher paywallLauncher;

    public BillingManager(ComponentActivity activity, MainPaywallResultHandler resultHandler) {
        this.activity = activity;
        this.paywallLauncher = new PaywallLauncher(activity, resultHandler);
    }

    public void launchPurchase() {
        if (!BillingConfig.isConfigured(activity)) {
            BillingConfig.log("launchPurchase(): SDK not configured");
            return;
        }
        showPaywall();
    }

    @Override
    public void showPaywall() {
        paywallLauncher.launch();
    }
}
