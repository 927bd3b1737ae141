/*
 * A banner ad preference whose ad unit id comes from a dev-info string resource. Its one-, three-
 * and four-argument constructors store the context in hostContext and set E to the banner item
 * layout.
 */
package com.renmebex.systeminfo.common.preference.bannerads;

import android.content.Context;
import android.util.AttributeSet;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.BannerAdPreference;

public class AndroidDevInfoBannerAdPreference extends BannerAdPreference {
    @Override
    public final String getAdUnitId() {
        // Reads through hostContext, so it relies on one of the constructors that assigns that
        // field.
        return hostContext.getString(R.string.admob_ad_unit_android_dev_info_banner_id);
    }

    public AndroidDevInfoBannerAdPreference(Context context) {
        super(context, null, 0);
        hostContext = context;
        E = R.layout.preference_banner_ad_item;
    }

    /**
     * Only forwards to BannerAdPreference and assigns neither hostContext nor E here.
     */
    public AndroidDevInfoBannerAdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndroidDevInfoBannerAdPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        hostContext = context;
        E = R.layout.preference_banner_ad_item;
    }

    public AndroidDevInfoBannerAdPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        hostContext = context;
        E = R.layout.preference_banner_ad_item;
    }
}
