/*
 * A navigation menu row whose layout includes a next-page arrow. Both constructors set
 * showNextIcon to true; when it is false, the arrow is set to GONE, so it takes up no space in the
 * row.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import androidx.preference.PreferenceViewHolder;

public class MenuPreference extends Preference {
    public final boolean showNextIcon;

    public MenuPreference(Context context) {
        super(context, null);
        showNextIcon = true;
        setLayoutResource(R.layout.preference_menu);
    }
    public MenuPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        showNextIcon = true;
        setLayoutResource(R.layout.preference_menu);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        if(!showNextIcon) {
            ImageView nextIcon = (ImageView)holder.findViewById(R.id.next_page_icon);

            nextIcon.setVisibility(View.GONE);
        }
    }
}
