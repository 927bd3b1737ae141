/*
 * Places a banner ad in a frame container, sized to fit the screen. When AndroidUtils.isEnabled is
 * false, the bind stops before any ad view is made. Otherwise it destroys the previous AdView,
 * creates a new one for getAdUnitId, and sizes it from the hosting activity if unwrapping mContext
 * finds one, or from the display width if not. It then starts loading with a listener built around
 * this preference. mContext keeps the constructor's context for all later ad and size work.
 */
package com.renmebex.systeminfo.common.preference;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.AdUtils;

import app.systeminfo.util.AndroidUtils;

import listener.BannerAdListener;

import q5.v_2;

/**
 * Builds and loads a banner ad on each bind, in place of the earlier one. Subclasses supply the ad
 * unit.
 */
public abstract class BannerAdPreference extends Preference {
    public FrameLayout adContainer;
    public AdView adView;
    public Context mContext;

    public BannerAdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        E = R.layout.preference_banner_ad_item;
    }

    public BannerAdPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        E = R.layout.preference_banner_ad_item;
    }

    public BannerAdPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        E = R.layout.preference_banner_ad_item;
    }

    @Override
    public final void l(v_2 holder) {
        super.l(holder);

        if(!AndroidUtils.isEnabled()) {
            x(false);

            return;
        }

        adContainer = (FrameLayout)holder.q(R.id.ad_container);

        // The ad unit id is read again on every bind.
        String adUnitId = getAdUnitId();
        // A rebind replaces the ad view of the earlier bind, which is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        // Clearing the container first leaves exactly one ad view in it after each bind.
        adContainer.removeAllViews();
        adView = new AdView(mContext);
        adView.setAdUnitId(adUnitId);
        adContainer.addView(adView);

        AdSize adSize;

        // Unwrap the context to find the hosting activity, if any
        Context context = mContext;
        Activity activity = null;
        // The loop stops at the first Activity, or at the first base context that is not a
        // wrapper, in which case activity stays null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (activity != null) {
            adSize = AdUtils.getAdaptiveBannerSize(activity);
        } else {
            // Without an activity, the width in pixels comes from the display metrics of the
            // resources.
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            adSize = AdUtils.getAdaptiveBannerSizeForWidth(mContext, widthPixels);
        }
        adView.setAdSize(adSize);

        AdRequest adRequest = AdUtils.createAdRequest();

        // The listener is attached before loadAd so it sees the outcome of this load.
        adView.setAdListener(new BannerAdListener(this, 1));

        adView.loadAd(adRequest);
    }

    public abstract String getAdUnitId();
}
