/*
 * A section heading row that only sets the title item layout; the title text comes from the base
 * preference.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

public class TitleItemPreference extends Preference  {
    public TitleItemPreference(Context context) {
        this(context, null);
    }
    public TitleItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_title_item);
    }
}
