/*
 * A banner ad preference whose getAdUnitId reads a string resource through hostContext. Its only
 * constructor passes context and attributes to BannerAdPreference.
 */
package com.renmebex.systeminfo.common.preference.bannerads;

import android.content.Context;
import android.util.AttributeSet;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.BannerAdPreference;

public class BatteryBannerAdPreference extends BannerAdPreference {
    @Override
    public final String getAdUnitId() {
        return hostContext.getString(R.string.admob_ad_unit_bottom_banner_test_id);
    }

    public BatteryBannerAdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
