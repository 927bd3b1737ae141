package com.common.osupdatelib.base;

import android.content.res.TypedArray;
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
        // Set before the API check so addInfoPreference works on every API level.
        preferenceScreen = getPreferenceScreen();

        // From API 35 apps draw edge to edge, so only there does the status bar area get a scrim
        // and the content get insets.
        if (Build.VERSION.SDK_INT < 35)
        {
            return;
        }

        View htmlElement = getWindow().getDecorView();
        View scriptTag = findViewById(android.R.id.content);

        int attr = android.R.attr.statusBarColor;
        TypedArray ta = obtainStyledAttributes(new int[]{attr});
        // Falls back to opaque black (0xFF000000) if the theme has no statusBarColor.
        int colorResId = ((android.content.res.TypedArray) ta).getColor(0, -16777216);
        ((TypedArray) ta).recycle();

        ColorDrawable scrim = new ColorDrawable(colorResId);
        htmlElement.getOverlay().add(scrim);

        htmlElement.addOnLayoutChangeListener(new DecorLayoutListener(htmlElement, scrim));

        scriptTag.setOnApplyWindowInsetsListener(new InsetsListener(defaultValue));
    }

    public final void addInfoPreference(String title, String summary)
    {
        Preference preference = new Preference(this);
        preference.setTitle(title);
        preference.setSummary(summary);
        preferenceScreen.addPreference(preference);
    }
}
