package billing;

import androidx.activity.ComponentActivity;

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

/**
 * Opens RevenueCat's paywall over an activity; how it ended goes to the result handler. Create it in
 * the activity's onCreate: the launcher registers for an activity result.
 */
public final class PaywallLauncher {
    public final PaywallActivityLauncher launcher;

    public PaywallLauncher(ComponentActivity activity, PaywallResultHandler resultHandler) {
        launcher = new PaywallActivityLauncher(activity, resultHandler);
    }

    public void launch() {
        launcher.launch();
    }
}
