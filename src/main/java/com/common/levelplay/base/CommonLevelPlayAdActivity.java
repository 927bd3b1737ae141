/*
 * Manages one LevelPlay banner per activity. loadBanner first tears down any earlier controller,
 * including its pending handler messages and its banner view. It then makes a fresh controller on
 * the ad_container view and queues a BannerLoader behind LevelPlay initialisation. onDestroy
 * performs the same teardown before the base class is destroyed.
 */
package com.common.levelplay.base;

import android.widget.FrameLayout;

import banner.BannerLoader;

import com.renmebex.systeminfo.R;
import com.common.commonlib.base.CommonActivity;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import levelplay.LevelPlayInitQueue;
import levelplay.BannerController;

import adload.LoadCallback;

public class CommonLevelPlayAdActivity extends CommonActivity
{
    public BannerController bannerController;
    public FrameLayout adContainer;

    public final void loadBanner(String adUnitId, String placement)
    {
        adContainer = findViewById(R.id.ad_container);

        // Tearing down first means a second loadBanner call never leaves an old banner or its
        // queued messages alive next to the new one.
        if(bannerController != null)
        {
            bannerController.handler.removeCallbacksAndMessages(null);
            LevelPlayBannerAdView bannerAdView = bannerController.bannerAdView;
            if(bannerAdView != null)
            {
                bannerAdView.destroy();
                bannerController.bannerAdView = null;
            }
            bannerController = null;
        }
        bannerController = new BannerController(this, adContainer);

        BannerLoader loader = new BannerLoader(this, adUnitId, placement, 13);
        // The loader does not run directly; it is wrapped in a LoadCallback and queued until
        // LevelPlay initialisation is done.
        LevelPlayInitQueue.initialize(
                new LoadCallback(
                        CommonLevelPlayAdActivity.this,
                        loader
                )
        );
    }

    @Override
    public final void onDestroy()
    {
        // The teardown runs before super.onDestroy so the banner and handler are released while
        // the activity still exists.
        if(bannerController != null)
        {
            bannerController.handler.removeCallbacksAndMessages(null);
            LevelPlayBannerAdView bannerAdView = bannerController.bannerAdView;
            if(bannerAdView != null)
            {
                bannerAdView.destroy();
                bannerController.bannerAdView = null;
            }
            bannerController = null;
        }

        super.onDestroy();
    }
}
