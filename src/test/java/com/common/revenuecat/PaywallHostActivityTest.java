/*
 * Builds the paywall host and drains the looper. The paywall must have opened and ended without a
 * purchase, which leaves the host finishing and AppAdsController.premiumUnlocked false.
 */
package com.common.revenuecat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import billing.AppAdsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaywallHostActivityTest {
    @Test
    public void thePaywallEndsUnpaidAndTheHostFinishes() {
        PaywallHostActivity activity = Robolectric.buildActivity(PaywallHostActivity.class).setup().get();
        // The paywall's result arrives through posted work, so the looper is drained before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.open);
        assertTrue(activity.isFinishing());
        assertFalse(AppAdsController.premiumUnlocked);
    }
}
