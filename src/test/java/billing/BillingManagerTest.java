/*
 * Checks that premium turns on only after a completed purchase. Launching a purchase and showing
 * the paywall with no entitlement leave AppAdsController.isPremium false. A Purchased result
 * passed to MainPaywallResultHandler, with customer info that carries "premium", turns it on.
 * unpaid() clears the entitlements after each test.
 */
package billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import admob.MainPaywallResultHandler;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    @After
    public void unpaid() {
        Purchases.setActiveEntitlementsForTest();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePurchaseAndThePaywallEndUnpaid() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        BillingManager manager = new BillingManager(activity, new MainPaywallResultHandler(7));
        manager.launchPurchase();
        ((paywall.BillingManager) manager).showPaywall();
        // Idling runs everything the purchase and paywall calls posted before premium is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppAdsController.isPremium);
    }

    @Test
    public void aPurchaseOnThePaywallTurnsPremiumOn() {
        Purchases.setActiveEntitlementsForTest("premium");
        // A one-element array lets the anonymous callback pass the customer info out, since
        // captured locals must be effectively final.
        CustomerInfo[] paid = new CustomerInfo[1];
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                paid[0] = customerInfo;
            }

            @Override
            public void onError(PurchasesError error) {
            }
        });
        // Idling runs the callback, so paid[0] is set before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh handler built with the same 7 gets the purchase result directly, without a real
        // paywall.
        new MainPaywallResultHandler(7).onActivityResult(new PaywallResult.Purchased(paid[0]));
        assertTrue(AppAdsController.isPremium);
    }
}
