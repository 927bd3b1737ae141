package paywall;

/**
 * An activity that keeps a billing manager (MainActivity's billingManager): the hero card opens the
 * paywall through it instead of starting PaywallHostActivity.
 */
public interface BillingHost {
}
