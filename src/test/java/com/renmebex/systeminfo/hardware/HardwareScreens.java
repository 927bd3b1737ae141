package com.renmebex.systeminfo.hardware;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.common.commonlib.base.CommonActivity;
import com.renmebex.systeminfo.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens a hardware screen the way the main list does (the fragment in a CommonActivity) and reads
 * the rows it shows.
 */
public final class HardwareScreens {
    public static class Host extends CommonActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    public static ActivityController<Host> controller;

    public static <T extends Fragment> T open(T fragment) {
        controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The value shown in the visible row with this title, or null when there is none. */
    public static String row(PreferenceFragmentCompat fragment, String title) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            if (preference.isVisible() && title.contentEquals(preference.getTitle())) {
                CharSequence summary = preference.getSummary();
                return summary == null ? "" : summary.toString();
            }
        }
        return null;
    }
}
