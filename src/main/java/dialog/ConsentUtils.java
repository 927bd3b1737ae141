/*
 * Builds and shows the consent dialog for the gate activity and passes the choice made with each
 * button to one callback.
 */
package dialog;

import androidx.appcompat.app.AlertDialog;

import com.common.levelplay.cmp.LevelPlayCmpBaseActivity;
import com.renmebex.systeminfo.R;

import callback.ConsentCallback;
import consent.ConsentClickListener;

/**
 * The consent dialog: Accept, Refuse, or read the privacy policy first. It can't be dismissed
 * without an answer.
 */
public final class ConsentUtils {
    /**
     * Only static methods; no instances.
     */
    private ConsentUtils() {
    }

    /**
     * Each button gets a ConsentClickListener with the same activity and callback and its own
     * code: 1 for Accept, 0 for Refuse, 2 for the privacy policy.
     */
    public static void showConsentDialog(LevelPlayCmpBaseActivity activity, ConsentCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.cmp_consent_title)
                .setMessage(R.string.cmp_consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.cmp_consent_accept, new ConsentClickListener(activity, callback, 1))
                .setNegativeButton(R.string.cmp_consent_refuse, new ConsentClickListener(activity, callback, 0))
                .setNeutralButton(R.string.common_privacy_policy, new ConsentClickListener(activity, callback, 2))
                .show();
    }
}
