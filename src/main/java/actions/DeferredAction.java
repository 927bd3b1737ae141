/*
 * Writes a billing log line chosen by code: 18 a fixed message, 19 the current
 * AppAdsController.isPremium value and the target; any other code does nothing.
 */
package actions;

import billing.AppAdsController;
import billing.BillingConfig;

/**
 * Billing-state callbacks MyApplication installs: 18 is BillingConfig's callback, 19 runs (through
 * callbacks.AdsRefreshAction 21) each time the premium state changes.
 */
public final class DeferredAction implements Runnable {
    private final Object target;
    private final int code;

    /**
     * Leaves target null, so a code 19 message built from this form ends in "in null".
     */
    public DeferredAction(int code) {
        this(null, code);
    }

    public DeferredAction(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 18:
                BillingConfig.log("billing state callback");
                break;
            case 19:
                BillingConfig.log("premium state changed: premium=" + AppAdsController.isPremium + " in " + target);
                break;
            default:
                break;
        }
    }
}
