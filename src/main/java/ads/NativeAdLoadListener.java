/*
 * Ends a native ad card's loading state when its ad fails to load.
 */
package ads;

import androidx.annotation.NonNull;

import com.common.commonlib.ad.NativeAdCardView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLoadListener extends AdListener {
    public final NativeAdCardView card;

    public NativeAdLoadListener(@NonNull NativeAdCardView card) {
        this.card = card;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // Cancels the pending timeout so it cannot fire after this failure, then refreshes the
        // card only if it holds no ad.
        card.handler.removeCallbacks(card.timeoutRunnable);
        card.loading = false;
        if (card.nativeAd == null)
            card.refreshView();
    }
}
