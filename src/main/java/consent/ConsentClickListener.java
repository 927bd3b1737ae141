/*
 * Handles clicks on the consent dialog's buttons, using the button index fixed at construction. A
 * refusal or acceptance is saved to app preferences with a timestamp, passed to the LevelPlay GDPR
 * setting and then reported to the callback. The policy button opens the policy screen and shows
 * the consent dialog again.
 */
package consent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import prefs.AppDataPrefs;
import com.common.levelplay.cmp.LevelPlayCmpBaseActivity;
import com.common.privacypolicy.PrivacyPolicyActivity;
import com.unity3d.mediation.LevelPlayPrivacySettings;

import callback.ConsentCallback;
import dialog.ConsentUtils;

/**
 * One listener serves three dialog buttons; button selects refuse (0), accept (1), or open the
 * privacy policy.
 */
public final class ConsentClickListener implements DialogInterface.OnClickListener {
    public final LevelPlayCmpBaseActivity baseActivity;
    public final ConsentCallback callback;
    public final int button;

    /**
     * The listener keeps the activity so it can both read the application context and start the
     * policy screen from it.
     */
    public ConsentClickListener(LevelPlayCmpBaseActivity baseActivity, ConsentCallback callback, int button) {
        this.button = button;
        this.baseActivity = baseActivity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Context context;
        // The branch depends only on the stored button, never on the index passed to onClick, so
        // each button needs its own listener instance.
        switch (button) {
            case 0 -> {
                context = baseActivity.getApplicationContext();
                // Both decisions write the same status value, so only the given flag (0 or 1) and
                // the timestamp tell refusal from acceptance.
                AppDataPrefs.putInt(context, "LevelPlayConsentStatus", 3);
                AppDataPrefs.putInt(context, "LevelPlayConsentGiven", 0);
                AppDataPrefs.putLong(context, "LevelPlayConsentTime", System.currentTimeMillis());
                Log.d("LevelPlayConsent", "setGdprConsent: false");
                LevelPlayPrivacySettings.setGDPRConsent(false);
                callback.onConsentChanged(false);
            }
            case 1 -> {
                context = baseActivity.getApplicationContext();
                AppDataPrefs.putInt(context, "LevelPlayConsentStatus", 3);
                AppDataPrefs.putInt(context, "LevelPlayConsentGiven", 1);
                AppDataPrefs.putLong(context, "LevelPlayConsentTime", System.currentTimeMillis());
                Log.d("LevelPlayConsent", "setGdprConsent: true");
                LevelPlayPrivacySettings.setGDPRConsent(true);
                callback.onConsentChanged(true);
            }
            default -> {
                try {
                    baseActivity.startActivity(new Intent(baseActivity, PrivacyPolicyActivity.class).putExtra("app", 3007));
                } catch (ActivityNotFoundException e) {
                    // A failed launch is only logged at warning level, so the dialog below is
                    // still shown.
                    Log.w("LevelPlayConsentDialog", "No browser available for the privacy policy.", e);
                }

                // The dialog is shown again whether or not the launch succeeded, so the user can
                // still refuse or accept after returning.
                ConsentUtils.showConsentDialog(baseActivity, callback);
            }
        }
    }
}
