// Stand-in for the RevenueCat SDK (com.revenuecat.purchases): configuration (context and API key).
package com.revenuecat.purchases;

import android.content.Context;

/**
 * Keeps only context and API key; the SDK's configuration holds more settings.
 */
public final class PurchasesConfiguration {
    public final Context context;
    public final String apiKey;

    PurchasesConfiguration(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    public static final class Builder {
        public final Context context;
        public final String apiKey;

        public Builder(Context context, String apiKey) {
            this.context = context;
            this.apiKey = apiKey;
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(context, apiKey);
        }
    }
}
