/*
 * A text row with two buttons, each driven by its own text and listener fields applied at bind
 * time. The first pair targets the btn view and the second pair the second_btn view; a null field
 * leaves that button's label or listener as it was.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import androidx.preference.PreferenceViewHolder;

public class TextTwoButtonItemPreference extends Preference {
    public String text;
    public View.OnClickListener clickListener;
    public Button button;
    public String secondText;
    public View.OnClickListener secondClickListener;
    public Button secondButton;

    public TextTwoButtonItemPreference(Context context) {
        this(context, null);
    }
    public TextTwoButtonItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_text_two_button_item);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        button = (Button)holder.findViewById(R.id.btn);
        // Both buttons are stored so callers can reach them after binding; they point at the most
        // recently bound views.
        secondButton = (Button)holder.findViewById(R.id.second_btn);
        if(text != null)
            button.setText(text);

        if(clickListener != null)
            button.setOnClickListener(clickListener);

        if(secondText != null)
            secondButton.setText(secondText);

        if(secondClickListener != null)
            secondButton.setOnClickListener(secondClickListener);
    }
}
