package com.renmebex.systeminfo.common.widget;

import androidx.lifecycle.b0_2;

import lifecycle.MainThreadHandler;

public class UpdatablePreferenceFragment extends CommonPreferenceFragment {
    public MainThreadHandler bannerView;

    /**
     * F clears bannerView.running and G sets it again before posting; bannerView must be non-null
     * when either runs.
     */
    @Override
    public void F() {
        this.D = true;
        this.bannerView.running = false;
    }

    @Override
    public void G() {
        this.D = true;
        final MainThreadHandler bannerView = this.bannerView;
        bannerView.running = true;
        // Restarts the periodic update after one second and updates once right away
        bannerView.postDelayed(new b0_2(bannerView, 16), 1000L);
        bannerView.callback.update();
    }
}
