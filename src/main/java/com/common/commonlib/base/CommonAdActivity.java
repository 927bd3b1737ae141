package com.common.commonlib.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.common.commonlib.ad.NativeAdCardView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.renmebex.systeminfo.R;

import ads.AdUtils;
import ads.ClickGuardAdListener;
import ads.NativeAdLoadListener;
import app.mainui.ActionRunnable;

/**
 * Base of the screens with an AdMob banner in R.id.ad_container and AdMob native cards. Ad clicks go
 * through the click guard; once it blocks ads, the banner is hidden (ActionRunnable 9). A banner
 * that fails to load leaves its container hidden; a native card that gets no ad within 5 s hides.
 */
public class CommonAdActivity extends CommonActivity {
    public AdView adView;
    public FrameLayout adContainer;

    public void setupToolbar(boolean backEnabled) {
        setBackButtonEnabled(backEnabled);
    }

    /** Finds the container; with an ad unit id, also sets up the banner for it. */
    public void initBannerAd(String adUnitId) {
        adContainer = findViewById(R.id.ad_container);
        if (!TextUtils.isEmpty(adUnitId)) {
            setupBannerAd(adUnitId);
        }
    }

    public void setupBannerAd(String adUnitId) {
        adContainer = findViewById(R.id.ad_container);
        adView = new AdView(this);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdUtils.getAdaptiveBannerSize(this));
        adView.setAdListener(new ClickGuardAdListener(this, new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adContainer.setVisibility(View.GONE);
            }
        }, new ActionRunnable(this, 9)));
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    public void loadBannerAd(AdRequest adRequest) {
        if (adView != null) {
            adView.loadAd(adRequest);
        }
    }

    public void loadNativeAd(String adUnitId, NativeAdCardView card) {
        card.loading = true;
        card.timedOut = false;
        card.refreshView();
        card.handler.postDelayed(card.timeoutRunnable, 5000L);
        new AdLoader.Builder(this, adUnitId)
                .forNativeAd(card)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                        .build())
                .withAdListener(new ClickGuardAdListener(this, new NativeAdLoadListener(card), null))
                .build()
                .loadAd(AdUtils.createAdRequest());
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
}
