/*
 * An empty spacer row on the padding layout. When transparentBackground is set before binding, the
 * row's root view becomes transparent; otherwise the layout's own background stays.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import androidx.preference.PreferenceViewHolder;

public class PaddingPreference extends Preference {
    public boolean transparentBackground = false;

    public PaddingPreference(Context context) {
        this(context, null);
    }
    public PaddingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_padding);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        if(transparentBackground)
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
