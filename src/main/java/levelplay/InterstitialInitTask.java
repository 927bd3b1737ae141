package levelplay;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import interstitial.LevelPlayInterstitial;

/**
 * Runs once LevelPlay is initialised: creates MainActivity's interstitial for the loader's unit id
 * and loads it. Load events go to the loader's listener; when a shown ad closes, or fails to show,
 * the loader's close callback proceeds and the next ad is loaded.
 */
public final class InterstitialInitTask implements Runnable, LevelPlayInterstitialAdListener {
    public final LevelPlayInterstitial loader;

    public InterstitialInitTask(LevelPlayInterstitial loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        LevelPlayInterstitialAd ad = new LevelPlayInterstitialAd(loader.adUnitId);
        ad.setListener(this);
        loader.ad = ad;
        ad.loadAd();
    }

    private void closed() {
        if (loader.closeCallback != null) {
            loader.closeCallback.proceed();
            loader.closeCallback = null;
        }
        ((LevelPlayInterstitialAd) loader.ad).loadAd();
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        ((LevelPlayInterstitialAdListener) loader.listener).onAdLoaded(adInfo);
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        ((LevelPlayInterstitialAdListener) loader.listener).onAdLoadFailed(error);
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
        ((LevelPlayInterstitialAdListener) loader.listener).onAdDisplayed(adInfo);
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
        closed();
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo adInfo) {
        closed();
    }
}
