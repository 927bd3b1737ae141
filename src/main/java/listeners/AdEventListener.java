/*
 * Logs interstitial events under one tag and does nothing else. The kind number goes into every
 * message, so the load and display listeners can be told apart.
 */
package listeners;

import android.util.Log;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

/**
 * Logs the events of MainActivity's LevelPlay interstitial: kind 16 is its load listener, kind 17
 * its display listener.
 */
public final class AdEventListener implements LevelPlayInterstitialAdListener {
    public final int kind;

    public AdEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        // Writes at debug level, so these lines show only when debug logging is visible.
        Log.d("LevelPlayInterstitial", "onAdLoaded (" + kind + ")");
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        Log.d("LevelPlayInterstitial", "onAdLoadFailed (" + kind + "): " + error.getErrorMessage());
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
        Log.d("LevelPlayInterstitial", "onAdDisplayed (" + kind + ")");
    }
}
