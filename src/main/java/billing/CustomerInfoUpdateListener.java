package billing;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener;

/**
 * RevenueCat's pushed customer-info updates set the premium state.
 */
public final class CustomerInfoUpdateListener implements UpdatedCustomerInfoListener {
    @Override
    public void onReceived(CustomerInfo customerInfo) {
        AppAdsController.onCustomerInfo(customerInfo);
    }
}
