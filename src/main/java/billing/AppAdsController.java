package billing;

import android.content.Context;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;

/**
 * The premium state. It starts unpaid (ads on); each customer info RevenueCat answers sets it:
 * premium (and ads disabled) exactly while the BillingConfig.entitlementId entitlement is active.
 * isPremium and premiumUnlocked are the same state under the names the screens read.
 */
public abstract class AppAdsController {
    public static volatile boolean isPremium;
    public static volatile boolean premiumUnlocked;
    public static volatile boolean isInitialized;
    public static volatile boolean disabled;
    public static Runnable stateListener;
    public static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
        isInitialized = true;
    }

    public static void onCustomerInfo(CustomerInfo customerInfo) {
        final EntitlementInfo entitlement = customerInfo.getEntitlements().get(BillingConfig.entitlementId);
        final boolean premium = entitlement != null && entitlement.isActive();
        final boolean changed = premium != isPremium;
        isPremium = premium;
        premiumUnlocked = premium;
        disabled = premium;
        PremiumStates.entitlementState.postValue(premium);
        PremiumStates.adStateData.postValue(premium);
        PremiumStates.stateData.postValue(premium);
        PremiumStates.premiumState.postValue(premium);
        if (changed && stateListener != null) {
            stateListener.run();
        }
    }
}
