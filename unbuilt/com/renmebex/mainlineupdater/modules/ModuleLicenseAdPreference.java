/*
 * Preference row that loads an AdMob native ad into its layout on each bind. The overridden method
 * taking a PreferenceHolder finds the NativeAdView and hides it. It then builds an AdLoader for
 * the given ad unit, with a NativeAdListener, video that starts muted, custom mute requests and
 * AdChoices at the top right. Last, it attaches a BannerAdListener and loads the request built by
 * AdUtils.
 */
package com.renmebex.mainlineupdater.modules;

import android.content.Context;
import android.view.View;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import licenses.BannerAdListener;
import licenses.NativeAdListener;

import ads.AdUtils;

import viewholders.PreferenceHolder;

public class ModuleLicenseAdPreference extends Preference {

    public final Context context;
    public final String adUnitId;
    public NativeAdView nativeAdView;

    public ModuleLicenseAdPreference(Context context, String adUnitId) {
        super(context, null);
        this.context = context;
        this.adUnitId = adUnitId;
        E = R.layout.preference_module_license_ad;
    }

    @Override
    public final void l(PreferenceHolder holder) {
        super.l(holder);
        nativeAdView = (NativeAdView) holder.findView(R.id.native_ad_view);
        // The view is hidden before every load request. Because each bind builds a new AdLoader,
        // rebinding the row issues a fresh request.
        nativeAdView.setVisibility(View.GONE);

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adUnitId);
        adLoaderBuilder.forNativeAd(new NativeAdListener(this));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setRequestCustomMuteThisAd(true)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .setVideoOptions(videoOptions)
                .build();

        adLoaderBuilder.withNativeAdOptions(adOptions);
        adLoaderBuilder.withAdListener(new BannerAdListener(this, 0)).build().loadAd(AdUtils.createAdRequest());
    }
}
