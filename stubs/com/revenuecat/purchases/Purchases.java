// Stand-in for the RevenueCat SDK (com.revenuecat.purchases): configure works; customer info and
// restore answer (on the main thread, as the SDK does) a customer whose entitlements are the ones a
// test set through setActiveEntitlementsForTest, i.e. none and unpaid unless a test says otherwise.
// No store and no network are reached.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Purchases {
    private static Purchases sharedInstance;
    private static LogLevel logLevel = LogLevel.INFO;
    private static final Set<String> activeEntitlements = new LinkedHashSet<>();

    public final PurchasesConfiguration configuration;
    public UpdatedCustomerInfoListener updatedCustomerInfoListener;

    Purchases(PurchasesConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases(configuration);
        return sharedInstance;
    }

    public static synchronized boolean isConfigured() {
        return sharedInstance != null;
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.");
        }
        return sharedInstance;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Stand-in only, for tests: the entitlements every later answer reports active (none by default).
     * The listener set through setUpdatedCustomerInfoListener hears of the change.
     */
    public static synchronized void setActiveEntitlementsForTest(String... entitlementIds) {
        activeEntitlements.clear();
        activeEntitlements.addAll(Arrays.asList(entitlementIds));
        if (sharedInstance != null && sharedInstance.updatedCustomerInfoListener != null) {
            UpdatedCustomerInfoListener listener = sharedInstance.updatedCustomerInfoListener;
            CustomerInfo info = currentCustomerInfo();
            new Handler(Looper.getMainLooper()).post(() -> listener.onReceived(info));
        }
    }

    static synchronized CustomerInfo currentCustomerInfo() {
        return new CustomerInfo(new LinkedHashSet<>(activeEntitlements));
    }

    public void setUpdatedCustomerInfoListener(UpdatedCustomerInfoListener listener) {
        updatedCustomerInfoListener = listener;
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        CustomerInfo info = currentCustomerInfo();
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceived(info));
    }

    /** Restoring finds no purchase in the (absent) store, so the answer is the same customer. */
    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        getCustomerInfo(callback);
    }
}
