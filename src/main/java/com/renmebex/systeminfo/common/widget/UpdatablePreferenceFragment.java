package com.renmebex.systeminfo.common.widget;

import lifecycle.MainThreadHandler;
import lifecycle.PostedRunnable;

public class UpdatablePreferenceFragment extends CommonPreferenceFragment {
    public MainThreadHandler bannerView;

    /**
     * onPause clears bannerView.running and drops the pending tick, onResume sets it again before
     * posting; bannerView must be non-null when either runs.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.bannerView.running = false;
        this.bannerView.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        final MainThreadHandler bannerView = this.bannerView;
        bannerView.running = true;
        // Restarts the periodic update after one second and updates once right away
        bannerView.postDelayed(new PostedRunnable(bannerView, 16), 1000L);
        bannerView.callback.update();
    }
}
