// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation.banner): a banner view that stays
// empty; every loadAd ends in the listener's onAdLoadFailed (no fill).
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlayAdError;

public final class LevelPlayBannerAdView extends FrameLayout {
    public final String adUnitId;
    public String placementName;
    public LevelPlayBannerAdViewListener listener;
    public boolean destroyed;

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        LevelPlayAdError.postNoFill(adUnitId, error -> {
            if (!destroyed && listener != null) listener.onAdLoadFailed(error);
        });
    }

    /**
     * Only resets the flag and listener, dropping any queued no-fill; the SDK's destroy also frees
     * the loaded banner.
     */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
