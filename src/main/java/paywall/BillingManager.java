package paywall;

/**
 * What the hero card asks of its host's billing manager; billing.BillingManager is the one.
 */
public interface BillingManager {
    void showPaywall();
}
