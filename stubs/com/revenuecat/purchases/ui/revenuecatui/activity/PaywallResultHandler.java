// Stand-in for the RevenueCat paywall UI (com.revenuecat.purchases.ui.revenuecatui.activity): receives
// how the paywall ended.
package com.revenuecat.purchases.ui.revenuecatui.activity;

public interface PaywallResultHandler {
    void onActivityResult(PaywallResult result);
}
