// Stand-in for the RevenueCat SDK (com.revenuecat.purchases): a customer's entitlements by id.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EntitlementInfos {
    public final Map<String, EntitlementInfo> all = new LinkedHashMap<>();

    /**
     * Only active ids get entries here, so getAll and getActive always hold the same entitlements.
     */
    EntitlementInfos(Set<String> activeIds) {
        for (String id : activeIds) all.put(id, new EntitlementInfo(id, true));
    }

    public EntitlementInfo get(String identifier) {
        return all.get(identifier);
    }

    public Map<String, EntitlementInfo> getAll() {
        return Collections.unmodifiableMap(all);
    }

    public Map<String, EntitlementInfo> getActive() {
        Map<String, EntitlementInfo> active = new LinkedHashMap<>();
        for (EntitlementInfo info : all.values()) if (info.isActive()) active.put(info.getIdentifier(), info);
        return active;
    }
}
