/*
 * A menu row with an optional tinted icon, whose background shape depends on where the row sits in
 * its card. onBindViewHolder reads the public fields: it maps rowPosition through
 * RowPositions.ordinal to choose a single, top, bottom or middle row drawable, then sets the icon
 * and its two tints.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import androidx.preference.PreferenceViewHolder;

import misc.RowPositions;

import colors.ColorResolver;

public class IconMenuPreference extends Preference {
    public int iconRes;
    public int iconTintRes;
    public int backgroundTintRes;
    /**
     * The two-argument constructor sets this to 3; the shape it produces depends on
     * RowPositions.ordinal.
     */
    public int rowPosition;

    public IconMenuPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowPosition = 3;
        setLayoutResource(R.layout.preference_icon_menu);
    }

    public IconMenuPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View cardContainer = holder.findViewById(R.id.card_container);

        int drawableRes;

        // Background shape depends on the row's position within its card
        switch(RowPositions.ordinal(rowPosition)) {
            case 0:
                drawableRes = R.drawable.bg_card_row_single;
                break;
            case 1:
                drawableRes = R.drawable.bg_card_row_top;
                break;
            case 3:
                drawableRes = R.drawable.bg_card_row_bottom;
                break;
            default:
                drawableRes = R.drawable.bg_card_row_middle;
                break;
        }

        cardContainer.setBackgroundResource(drawableRes);

        ImageView icon = (ImageView)holder.findViewById(R.id.menu_icon);

        // An iconRes of 0 means no icon, so both tints are skipped as well; whenever iconRes is
        // set, iconTintRes and backgroundTintRes must be valid colour ids.
        if(iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setImageTintList(ColorStateList.valueOf(ColorResolver.getColor(getContext(), iconTintRes)));
            icon.setBackgroundTintList(ColorStateList.valueOf(ColorResolver.getColor(getContext(), backgroundTintRes)));
        }
    }
}
