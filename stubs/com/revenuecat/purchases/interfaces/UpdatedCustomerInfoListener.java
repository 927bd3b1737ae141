// Stand-in for the RevenueCat SDK (com.revenuecat.purchases.interfaces): customer-info updates.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.CustomerInfo;

public interface UpdatedCustomerInfoListener {
    void onReceived(CustomerInfo customerInfo);
}
