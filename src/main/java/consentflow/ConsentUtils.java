package consentflow;

import com.common.levelplay.cmp.LevelPlayCmpBaseActivity;

import consentcallback.ConsentGateCallback;

/**
 * The consent flow of the gate, for a user in the EEA (or of unknown country): the consent dialog
 * asks, and its answer goes to the callback.
 */
public final class ConsentUtils {
    private ConsentUtils() {
    }

    public static void showConsentFlow(LevelPlayCmpBaseActivity activity, ConsentGateCallback callback) {
        dialog.ConsentUtils.showConsentDialog(activity, callback);
    }
}
