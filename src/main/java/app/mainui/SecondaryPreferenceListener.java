/*
 * Second set of main-screen preference click listeners, working like PrimaryPreferenceListener:
 * each kind runs its continuation only after MainFragment.showInterstitialThen.
 */
package app.mainui;

import androidx.preference.Preference;

import actions.PendingAction;

import com.renmebex.systeminfo.MainFragment;

import prefs.PreferenceClickListener;

/**
 * Kinds 0 to 4 wrap a PendingAction, kinds 5, 6 and any other kind an ActionRunnable.
 */
public final class SecondaryPreferenceListener implements PreferenceClickListener {
    public final int kind;
    public final MainFragment fragment;

    public SecondaryPreferenceListener(MainFragment outer, int kind) {
        this.kind = kind;
        fragment = outer;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0 -> {
                PendingAction action = new PendingAction(this, 21);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 1 -> {
                PendingAction action = new PendingAction(this, 23);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 2 -> {
                PendingAction action = new PendingAction(this, 25);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 3 -> {
                // Code 19 sits out of order at kind 3, so the kind-to-code mapping is not
                // monotonic and codes must be looked up by kind rather than computed.
                PendingAction action = new PendingAction(this, 19);
                MainFragment.showInterstitialThen(fragment, action);
            }
            case 4 -> {
                PendingAction action = new PendingAction(this, 28);
                MainFragment.showInterstitialThen(fragment, action);
            }
            // ActionRunnable codes 0, 2 and 4 here and 1 and 3 in PrimaryPreferenceListener
            // together use 0 to 4 once each.
            case 5 -> MainFragment.showInterstitialThen(fragment,
                new ActionRunnable(this, 0));
            case 6 -> MainFragment.showInterstitialThen(fragment,
                new ActionRunnable(this, 2));
            default -> MainFragment.showInterstitialThen(fragment,
                new ActionRunnable(this, 4));
        }
        // As in PrimaryPreferenceListener, the click result is false for every branch.
        return false;
    }
}
