// Stand-in for the RevenueCat SDK (com.revenuecat.purchases): one entitlement of a customer.
package com.revenuecat.purchases;

public final class EntitlementInfo {
    public final String identifier;
    public final boolean active;

    EntitlementInfo(String identifier, boolean active) {
        this.identifier = identifier;
        this.active = active;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isActive() {
        return active;
    }
}
