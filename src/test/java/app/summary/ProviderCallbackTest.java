/*
 * Checks the restore-purchases path. A ProviderCallback wraps a RestoreResultCallback built with 6
 * and shows a toast for no purchase, success or failure. A success with the "premium" entitlement
 * also sets AppAdsController's premium flags. Entitlements are set through
 * setActiveEntitlementsForTest, and unpaid() clears them after each test and runs the queued work.
 */
package app.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import billing.AppAdsController;

import callbacks.RestoreResultCallback;

import com.renmebex.systeminfo.R;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProviderCallbackTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets a fresh activity.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void unpaid() {
        Purchases.setActiveEntitlementsForTest();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // MainActivity's "Restore purchases" item, with the SDK configured
    public void restore() {
        Purchases.getSharedInstance().restorePurchases(new ProviderCallback(new RestoreResultCallback(activity, 6)));
        // Idling delivers the restore result and the toast posted to the main thread before the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void restoreWithNoPurchaseSaysSo() {
        restore();
        assertEquals(activity.getString(R.string.toast_restore_no_purchase), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreOfAPurchaseTurnsPremiumOn() {
        Purchases.setActiveEntitlementsForTest("premium");
        restore();
        assertEquals(activity.getString(R.string.toast_restore_success), ShadowToast.getTextOfLatestToast());
        // Success must set both premium flags, not just one.
        assertTrue(AppAdsController.isPremium && AppAdsController.premiumUnlocked);
    }

    @Test
    public void aRestoreErrorSaysItFailed() {
        // onError is called directly with a network error, without Purchases, to reach the failure
        // toast.
        new ProviderCallback(new RestoreResultCallback(activity, 6)).onError(new PurchasesError(PurchasesErrorCode.NetworkError, "offline"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.toast_restore_failed), ShadowToast.getTextOfLatestToast());
    }
}
