/*
 * The same label-and-value row as DefaultItemPreference, but on the vertical item layout, with the
 * value held as the preference summary.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

public class DefaultVerticalItemPreference extends Preference  {
    public DefaultVerticalItemPreference(Context context) {
        this(context, null);
    }
    public DefaultVerticalItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_default_vertical_item);
    }

    /** The row's value, shown as its summary. */
    public final void setValue(String value) {
        setSummary(value);
    }
}
