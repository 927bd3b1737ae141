package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import q5.v_2;

/**
 * Menu row with a next-page arrow, using preference_menu from either constructor.
 */
public class MenuPreference extends Preference {
    public final boolean showNextIcon;

    public MenuPreference(Context context) {
        super(context, null);
        showNextIcon = true;
        E = R.layout.preference_menu;
    }
    public MenuPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        showNextIcon = true;
        E = R.layout.preference_menu;
    }

    @Override
    public final void l(v_2 holder) {
        super.l(holder);

        // The arrow is hidden only when showNextIcon is false. Both constructors set it to true.
        if(!showNextIcon) {
            ImageView nextIcon = (ImageView)holder.q(R.id.next_page_icon);

            nextIcon.setVisibility(View.GONE);
        }
    }
}
