// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation.interstitial): every load ends in
// onAdLoadFailed (no fill), so the ad is never ready; showing it ends in onAdDisplayFailed.
package com.unity3d.mediation.interstitial;

import android.app.Activity;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class LevelPlayInterstitialAd {
    public final String adUnitId;
    public LevelPlayInterstitialAdListener listener;

    public LevelPlayInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        LevelPlayAdError.postNoFill(adUnitId, error -> {
            if (listener != null) listener.onAdLoadFailed(error);
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /**
     * Always false here, whatever the placement; the SDK answers from the placement's capping
     * settings.
     */
    public static boolean isPlacementCapped(String placementName) {
        return false;
    }

    public void showAd(Activity activity) {
        showAd(activity, null);
    }

    public void showAd(Activity activity, String placementName) {
        LevelPlayAdError.postNoFill(adUnitId, error -> {
            if (listener != null) listener.onAdDisplayFailed(error, new LevelPlayAdInfo(adUnitId, "INTERSTITIAL"));
        });
    }
}
