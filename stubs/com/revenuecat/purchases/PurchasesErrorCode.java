// Stand-in for the RevenueCat SDK (com.revenuecat.purchases): error codes.
package com.revenuecat.purchases;

/**
 * Five codes only; the SDK's enum has many more.
 */
public enum PurchasesErrorCode {
    UnknownError("Unknown error."),
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store."),
    NetworkError("Error performing request."),
    ConfigurationError("There is an issue with your configuration.");

    public final String description;

    PurchasesErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
