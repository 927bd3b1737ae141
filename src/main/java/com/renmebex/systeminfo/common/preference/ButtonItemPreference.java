package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import q5.v_2;

/**
 * Row that shows the preference_button_item layout.
 */
public class ButtonItemPreference extends Preference {
    public ButtonItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        E = R.layout.preference_button_item;
    }

    @Override
    public final void l(v_2 holder) {
        super.l(holder);

        Button btn = (Button)holder.q(R.id.btn);
    }
}
