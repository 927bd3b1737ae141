// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation.interstitial): interstitial
// listener; here only onAdLoadFailed and onAdDisplayFailed are ever called.
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public interface LevelPlayInterstitialAdListener {
    void onAdLoaded(LevelPlayAdInfo adInfo);

    void onAdLoadFailed(LevelPlayAdError error);

    void onAdDisplayed(LevelPlayAdInfo adInfo);

    default void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {}

    default void onAdClicked(LevelPlayAdInfo adInfo) {}

    default void onAdClosed(LevelPlayAdInfo adInfo) {}

    default void onAdInfoChanged(LevelPlayAdInfo adInfo) {}
}
