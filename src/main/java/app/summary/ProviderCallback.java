package app.summary;

import billing.AppAdsController;

import callbacks.ActivityCallback;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/**
 * Hands an answer on to its target. With an ActivityCallback (the Restore purchases menu item) it is
 * RevenueCat's restore answer: the customer info sets the premium state, then the callback hears
 * whether the restore went through and whether premium is active.
 */
public final class ProviderCallback implements ReceiveCustomerInfoCallback {
    public final Object target;

    public ProviderCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        AppAdsController.onCustomerInfo(customerInfo);
        ((ActivityCallback) target).onResult(true, AppAdsController.isPremium);
    }

    @Override
    public void onError(PurchasesError error) {
        ((ActivityCallback) target).onResult(false, AppAdsController.isPremium);
    }
}
