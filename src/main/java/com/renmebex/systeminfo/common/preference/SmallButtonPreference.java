package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import q5.v_2;

/**
 * Compact button row. Set text and clickListener before binding.
 */
public class SmallButtonPreference extends Preference {
    public View.OnClickListener clickListener;
    public String text;

    public Button button;

    public SmallButtonPreference(Context context) {
        this(context, null);
    }
    public SmallButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        E = R.layout.preference_small_button;
    }

    @Override
    public final void l(v_2 holder) {
        super.l(holder);

        button = (Button)holder.q(R.id.btn);

        // Null values leave the button's listener and text as the layout has them.
        if(clickListener != null)
            button.setOnClickListener(clickListener);

        if(text != null)
            button.setText(text);
    }
}
