/*
 * Routes interstitial load results to one of two holder types chosen by kind: 1 uses
 * FullScreenAdHolder and 3 uses FullScreenHolder, with identical steps. On load, the holder's
 * callback is told, the holder's full-screen callback is attached to the ad, the ad is stored in
 * adHolder and the optional listener is told. On failure, the error code and the error's toString
 * text go to the callback. Any other kind does nothing, not even the super calls.
 */
package app.packageinfo;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adlisteners.AdLoadListener;
import adholders.FullScreenAdHolder;
import fullscreenads.FullScreenHolder;

// Kinds 1 and 3 of InterstitialLoadCallback (nothing creates them), kept verbatim out of the build.
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int kind;
    /**
     * Its runtime type must match kind, since each branch casts it unchecked.
     */
    public final Object target;

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (kind) {
            case 1:
                super.onAdLoaded(ad);
                FullScreenAdHolder fullScreenAdHolder = (FullScreenAdHolder) target;
                fullScreenAdHolder.callback.onAdLoaded();
                // The content callback is attached before the ad is stored, so the stored ad
                // already reports full-screen events to the holder.
                ad.setFullScreenContentCallback(fullScreenAdHolder.fullScreenCallback);
                fullScreenAdHolder.adHolder.interstitialAd = ad;
                AdLoadListener adLoadListener = fullScreenAdHolder.listener;
                // listener may be null and is skipped then; callback is called unconditionally.
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded();
                }
                break;
            case 3:
                super.onAdLoaded(ad);
                FullScreenHolder fullScreenHolder = (FullScreenHolder) target;
                fullScreenHolder.callback.onAdLoaded();
                ad.setFullScreenContentCallback(fullScreenHolder.fullScreenCallback);
                fullScreenHolder.adHolder.interstitialAd = ad;
                AdLoadListener adLoadListener2 = fullScreenHolder.listener;
                if (adLoadListener2 != null) {
                    adLoadListener2.onAdLoaded();
                }
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (kind) {
            case 1:
                super.onAdFailedToLoad(loadAdError);
                final FullScreenAdHolder fullScreenAdHolder = (FullScreenAdHolder) target;
                // The text passed on is the whole error's toString(), not just its message.
                fullScreenAdHolder.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                break;
            case 3:
                super.onAdFailedToLoad(loadAdError);
                final FullScreenHolder fullScreenHolder = (FullScreenHolder) target;
                fullScreenHolder.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                break;
        }
    }
}
