package com.renmebex.systeminfo.common.widget;

import lifecycle.MainThreadHandler;
import lifecycle.PostedRunnable;

public class UpdatablePreferenceFragment extends CommonPreferenceFragment {
    public MainThreadHandler refreshHandler;

    /**
     * onPause clears refreshHandler.running and drops the pending tick, onResume sets it again before
     * posting; refreshHandler must be non-null when either runs.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.refreshHandler.running = false;
        this.refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHandler.running = true;
        // Restarts the periodic update after one second and updates once right away
        refreshHandler.postDelayed(new PostedRunnable(refreshHandler, 16), 1000L);
        refreshHandler.callback.update();
    }
}
