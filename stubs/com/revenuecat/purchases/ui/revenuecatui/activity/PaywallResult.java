// Stand-in for the RevenueCat paywall UI (com.revenuecat.purchases.ui.revenuecatui.activity): how a
// paywall ended; the stand-in paywall always ends Cancelled.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;

public abstract class PaywallResult {
    PaywallResult() {}

    public static final class Cancelled extends PaywallResult {
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {}
    }

    public static final class Purchased extends PaywallResult {
        public final CustomerInfo customerInfo;

        public Purchased(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }

    public static final class Restored extends PaywallResult {
        public final CustomerInfo customerInfo;

        public Restored(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }

    public static final class Error extends PaywallResult {
        public final PurchasesError error;

        public Error(PurchasesError error) {
            this.error = error;
        }

        public PurchasesError getError() {
            return error;
        }
    }
}
