/*
 * A big native ad preference for the second summary slot, with its own native ad unit string
 * resource. Each of the four constructors only forwards its arguments to the matching
 * BigNativeAdPreference constructor.
 */
package com.renmebex.systeminfo.common.preference.nativeads;

import android.content.Context;
import android.util.AttributeSet;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.BigNativeAdPreference;

public class SummaryBigNativeAd2ndPreference extends BigNativeAdPreference {
    @Override
    public final String getNativeAdUnitId() {
        // hostContext is not set anywhere in this class, so the string is resolved through
        // whatever context the superclass stored.
        return hostContext.getString(R.string.admob_ad_unit_summary_2nd_native_id);
    }

    public SummaryBigNativeAd2ndPreference(Context context) {
        super(context);
    }

    public SummaryBigNativeAd2ndPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SummaryBigNativeAd2ndPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SummaryBigNativeAd2ndPreference(Context context, AttributeSet attrs,
                                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
