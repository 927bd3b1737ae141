// Stand-in for the RevenueCat SDK (com.revenuecat.purchases): a customer and the entitlements that are
// active for them.
package com.revenuecat.purchases;

import java.util.Set;

public final class CustomerInfo {
    public final EntitlementInfos entitlements;

    CustomerInfo(Set<String> activeEntitlementIds) {
        entitlements = new EntitlementInfos(activeEntitlementIds);
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
