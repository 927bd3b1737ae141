/*
 * Robolectric tests of the consent gate that the launcher intent starts. With the default
 * qualifiers the gate goes straight on to MainActivity. Under the de-rDE qualifiers it shows a
 * dialog, and its answer is kept in the "AppData" preferences and passed to
 * LevelPlayPrivacySettings.gdprConsent. The helpers always run in the same order: launch builds
 * the gate and drains the main looper, click presses a button of the latest dialog, and
 * wentOnToTheMainList checks where the gate went.
 */
package com.common.ad.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.common.privacypolicy.PrivacyPolicyActivity;
import com.renmebex.systeminfo.MainActivity;
import com.unity3d.mediation.LevelPlayPrivacySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CmpMainActivityTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the same preferences the gate writes, read directly so the tests can check and
     * seed the stored answer; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences appData = app.getSharedPreferences("AppData", 0);

    /** The app's launch, as the launcher icon starts it. */
    private CmpMainActivity launch() {
        // setup() runs create, start and resume with the package's launch intent, so the gate sees
        // the same intent it gets on a device.
        CmpMainActivity gate = Robolectric.buildActivity(CmpMainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Draining the main looper lets posted work run, so the dialog is showing or the next
        // activity has been started before any assert.
        shadowOf(Looper.getMainLooper()).idle();
        return gate;
    }

    private static AlertDialog click(int button) {
        // The cast fails if the latest dialog is not an androidx AlertDialog; the isShowing check
        // makes sure a dismissed dialog is never clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling after the click lets the button's handler and anything it posts finish.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void wentOnToTheMainList(CmpMainActivity gate) {
        assertTrue(gate.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue, so each intent can be
        // checked only once.
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outsideTheEeaTheLaunchGoesOnToTheMainList() {
        wentOnToTheMainList(launch());
        // The default of 0 differs from the expected 1, so the assert passes only if the gate
        // wrote the key.
        assertEquals(1, appData.getInt("LevelPlayConsentStatus", 0));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaTheDialogAsksAndAcceptGoesOn() {
        CmpMainActivity gate = launch();
        assertFalse(gate.isFinishing());
        click(DialogInterface.BUTTON_POSITIVE);
        // The default of 0 shows that the value 3 was written and not just defaulted.
        assertEquals(3, appData.getInt("LevelPlayConsentStatus", 0));
        assertEquals(1, appData.getInt("LevelPlayConsentGiven", 0));
        assertTrue(LevelPlayPrivacySettings.gdprConsent);
        wentOnToTheMainList(gate);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void thePrivacyButtonShowsThePolicyAndAsksAgainAndRefuseGoesOn() {
        CmpMainActivity gate = launch();
        AlertDialog first = click(DialogInterface.BUTTON_NEUTRAL);
        Intent policy = shadowOf(gate).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        // The gate passes the policy activity an "app" extra of 3007, the same value
        // PrivacyPolicyActivityTest uses to pick its page.
        assertEquals(3007, policy.getIntExtra("app", -1));
        // Coming back from the policy brings up a new dialog instance, and that one is refused.
        assertNotSame(first, click(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(3, appData.getInt("LevelPlayConsentStatus", 0));
        // The default here is 1, so reading 0 proves that a refusal was stored and not left
        // missing.
        assertEquals(0, appData.getInt("LevelPlayConsentGiven", 1));
        assertFalse(LevelPlayPrivacySettings.gdprConsent);
        wentOnToTheMainList(gate);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void anAnswerHoldsFor396Days() {
        // The answer is seeded 396.5 days back (34,257,600,000 ms), so it is still within the
        // limit and the gate goes straight on.
        appData.edit().putInt("LevelPlayConsentStatus", 3).putInt("LevelPlayConsentGiven", 1)
                .putLong("LevelPlayConsentTime", System.currentTimeMillis() - 396 * DAY - DAY / 2).commit();
        wentOnToTheMainList(launch());
        // At 397 days (34,300,800,000 ms) the stored answer has lapsed, so the gate stays open and
        // asks again.
        appData.edit().putLong("LevelPlayConsentTime", System.currentTimeMillis() - 397 * DAY).commit();
        assertFalse(launch().isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // An answer that has lapsed has its timestamp removed when the dialog is shown again.
        assertFalse(appData.contains("LevelPlayConsentTime"));
    }
}
