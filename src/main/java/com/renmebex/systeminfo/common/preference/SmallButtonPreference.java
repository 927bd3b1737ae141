/*
 * A row with one small button whose label and click listener come from public fields applied at
 * each bind. Null fields leave the button as the layout or an earlier bind left it, and the bound
 * button is kept in the button field so callers can reach it later.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import androidx.preference.PreferenceViewHolder;

public class SmallButtonPreference extends Preference {
    public View.OnClickListener clickListener;
    public String text;

    public Button button;

    public SmallButtonPreference(Context context) {
        this(context, null);
    }
    public SmallButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_small_button);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        button = (Button)holder.findViewById(R.id.btn);

        if(clickListener != null)
            button.setOnClickListener(clickListener);

        if(text != null)
            button.setText(text);
    }
}
