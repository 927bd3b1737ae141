/*
 * Base preference screen that begins from an empty preference resource and exposes its
 * PreferenceScreen for subclasses to fill. From API 35 on, it also places a scrim in the
 * status-bar colour over the decor view and installs layout and insets listeners.
 * addInfoPreference appends a plain title-and-summary row.
 */
package com.common.osupdatelib.base;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;

import com.renmebex.systeminfo.R;

import decor.DecorLayoutListener;

import insets.InsetsListener;

public abstract class CommonPreferenceActivity extends PreferenceActivity
{
    public static final int defaultValue = 0;
    public PreferenceScreen preferenceScreen;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.empty_prefs);
        // Set before anything else so that addInfoPreference and subclasses can add rows right
        // after super.onCreate.
        preferenceScreen = getPreferenceScreen();

        // Below API 35, no scrim or insets handling is installed.
        if (Build.VERSION.SDK_INT < 35)
        {
            return;
        }

        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);

        TypedArray ta = obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
        // Falls back to black when the theme does not define statusBarColor; the TypedArray must
        // be recycled after use.
        int statusBarColor = ta.getColor(0, Color.BLACK);
        ta.recycle();

        ColorDrawable scrim = new ColorDrawable(statusBarColor);
        decorView.getOverlay().add(scrim);

        // The listener receives both the decor view and the scrim, so it can act on the scrim as
        // the layout changes.
        decorView.addOnLayoutChangeListener(new DecorLayoutListener(decorView, scrim));

        contentView.setOnApplyWindowInsetsListener(new InsetsListener(defaultValue));
    }

    /**
     * Relies on onCreate having set preferenceScreen, and is only valid after that.
     */
    public final void addInfoPreference(String title, String summary)
    {
        Preference preference = new Preference(this);
        preference.setTitle(title);
        preference.setSummary(summary);
        preferenceScreen.addPreference(preference);
    }
}
