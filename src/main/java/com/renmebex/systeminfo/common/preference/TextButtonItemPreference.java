/*
 * A text row with a single button. The text field sets the button's label, not the row title, and
 * clickListener sets its handler; both are applied at each bind and skipped when null.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import androidx.preference.PreferenceViewHolder;

public class TextButtonItemPreference extends Preference {
    public String text;
    public View.OnClickListener clickListener;

    public Button button;

    public TextButtonItemPreference(Context context) {
        this(context, null);
    }
    public TextButtonItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_text_button_item);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Kept in a field so callers can change the button after binding; it always refers to the
        // most recently bound view.
        button = (Button)holder.findViewById(R.id.btn);
        if(text != null)
            button.setText(text);

        if(clickListener != null)
            button.setOnClickListener(clickListener);
    }
}
