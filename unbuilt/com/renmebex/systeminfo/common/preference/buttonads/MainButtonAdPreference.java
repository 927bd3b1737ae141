/*
 * A concrete ButtonAdPreference that adds nothing; loadAd casts to this type to read the context
 * for the ad unit id.
 */
package com.renmebex.systeminfo.common.preference.buttonads;

import android.content.Context;
import android.util.AttributeSet;

import com.renmebex.systeminfo.common.preference.ButtonAdPreference;

public class MainButtonAdPreference extends ButtonAdPreference {

    public MainButtonAdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
