/*
 * Turns preference clicks on the main screen into deferred actions that run after
 * MainFragment.showInterstitialThen, one continuation per kind. Kinds 0 to 5 wrap a PendingAction
 * with their own code, kind 6 and any larger kind an ActionRunnable, each built with this
 * listener.
 */
package app.mainui;

import androidx.preference.Preference;

import actions.PendingAction;

import com.renmebex.systeminfo.MainFragment;

import prefs.PreferenceClickListener;

/**
 * Preference click listener for MainFragment; each kind runs its own
 * action through {@link MainFragment#showInterstitialThen}.
 */
public final class PrimaryPreferenceListener implements PreferenceClickListener {
    public final int kind;
    public final MainFragment fragment;

    public PrimaryPreferenceListener(MainFragment outer, int kind) {
        this.kind = kind;
        fragment = outer;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0 -> {
                // Codes 20, 22, 24, 26, 27 and 29 here, with SecondaryPreferenceListener's 19, 21,
                // 23, 25 and 28, cover 19 to 29 once each, so no code is used twice across the two
                // listeners.
                PendingAction action = new PendingAction(this, 20);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 1 -> {
                PendingAction action = new PendingAction(this, 22);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 2 -> {
                PendingAction action = new PendingAction(this, 24);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 3 -> {
                PendingAction action = new PendingAction(this, 26);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 4 -> {
                PendingAction action = new PendingAction(this, 27);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 5 -> {
                PendingAction action = new PendingAction(this, 29);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 6 -> MainFragment.showInterstitialThen(fragment,
                new ActionRunnable(this, 1));
            default -> MainFragment.showInterstitialThen(fragment,
                new ActionRunnable(this, 3));
        }
        // The result is false for every kind, after the action has been handed over.
        return false;
    }
}
