package billing;

import android.content.Context;
import android.util.Log;

import com.revenuecat.purchases.Purchases;

/**
 * Billing settings MyApplication fills in at start: the RevenueCat API key, the entitlement that
 * means premium, and the callback run on billing state changes.
 */
public abstract class BillingConfig {
    public static Runnable callback;
    public static String apiKey;
    public static String entitlementId;

    public static void log(String message) {
        Log.d("BillingConfig", message);
    }

    /** True once the RevenueCat SDK is configured with a key. */
    public static boolean isConfigured(Context context) {
        return apiKey != null && !apiKey.isEmpty() && Purchases.isConfigured();
    }
}
