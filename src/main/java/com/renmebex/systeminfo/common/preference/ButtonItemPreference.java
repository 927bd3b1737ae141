/*
 * A plain row on the button-item layout, with no binding of its own beyond what the base class
 * does.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import androidx.preference.PreferenceViewHolder;

public class ButtonItemPreference extends Preference {
    public ButtonItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_button_item);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }
}
