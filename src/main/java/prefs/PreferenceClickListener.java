package prefs;

import androidx.preference.Preference;

/**
 * The click listener of the main list's rows (Primary/SecondaryPreferenceListener).
 */
public interface PreferenceClickListener extends Preference.OnPreferenceClickListener {
}
