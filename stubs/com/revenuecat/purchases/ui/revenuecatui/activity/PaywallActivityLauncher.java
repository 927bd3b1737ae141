// Stand-in for the RevenueCat paywall UI (com.revenuecat.purchases.ui.revenuecatui.activity): there is
// no store to buy from, so a launched paywall ends at once (on the main thread) as Cancelled and no
// purchase is made.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public final class PaywallActivityLauncher {
    public final PaywallResultHandler resultHandler;

    public PaywallActivityLauncher(ComponentActivity activity, PaywallResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void launch() {
        new Handler(Looper.getMainLooper()).post(() -> resultHandler.onActivityResult(PaywallResult.Cancelled.INSTANCE));
    }
}
