package app.sensors;

import android.view.View;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Handles ad load failures for one ad view.
 */
public final class AdErrorListener extends AdListener {
    public final int adIndex;
    public final NativeAdView adView;

    public AdErrorListener(NativeAdView adView, int adIndex) {
        this.adIndex = adIndex;
        this.adView = adView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // A failed load hides the ad view, so an empty slot takes no space.
        this.adView.setVisibility(View.GONE);
    }
}
