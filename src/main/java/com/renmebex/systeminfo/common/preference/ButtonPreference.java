/*
 * A row with one button whose style, label and click handler come from public fields.
 * onBindViewHolder applies them, so a change shows only after the next bind.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import androidx.preference.PreferenceViewHolder;

import colors.ColorResolver;

public class ButtonPreference extends Preference {
    public View.OnClickListener clickListener;
    public String text;

    public Button button;
    /**
     * 1 selects the primary pill look and 2 the secondary one; any other value keeps the layout's
     * own background and text colour.
     */
    public int style;

    public ButtonPreference(Context context) {
        this(context, null);
    }
    public ButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_button);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        button = (Button)holder.findViewById(R.id.btn);

        if(style == 1) {
            button.setBackgroundResource(R.drawable.bg_pill_button_primary);
            button.setTextColor(ColorResolver.getColor(getContext(), R.color.white_color));
        }
        else if(style == 2) {
            button.setBackgroundResource(R.drawable.bg_pill_button_secondary);
            button.setTextColor(ColorResolver.getColor(getContext(), R.color.pill_button_secondary_text_color));
        }

        // A null listener or text leaves the button's current one in place instead of clearing it.
        if(clickListener != null)
            button.setOnClickListener(clickListener);

        if(text != null)
            button.setText(text);
    }
}
