/*
 * A label-and-value row on the default item layout, whose value is held as the preference summary.
 * Every constructor sets the same layout, either directly or by delegating to the four-argument or
 * two-argument form.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

public class DefaultItemPreference extends Preference {
    public DefaultItemPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(R.layout.preference_default_item);
    }

    public DefaultItemPreference(Context context) {
        this(context, null);
    }

    public DefaultItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_default_item);
    }

    public DefaultItemPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as defStyleRes, so no default style resource is applied.
        this(context, attrs, defStyleAttr, 0);
    }

    /** The row's value, shown as its summary. */
    public final void setValue(String value) {
        setSummary(value);
    }
}
