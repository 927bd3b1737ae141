/*
 * Handles a failed native ad request for one list position. It acts only if that position's
 * pending timeout is still the task this listener was created with.
 */
package app.promo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.AdTimeoutTask;

public final class NativeAdFailureListener extends AdListener {
    public final AdTimeoutTask timeoutTask;
    public final NativeAdListAdapter owner;
    public final int position;

    public NativeAdFailureListener(NativeAdListAdapter owner, int position, AdTimeoutTask timeoutTask) {
        super();
        this.owner = owner;
        this.position = position;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                if (owner.pendingTimeouts.get(position) != timeoutTask) {
                    return; // Timed out already
                }
                // Cancels the posted timeout and removes its map entry, then calls hideAdsFrom for
                // this position.
                owner.mainHandler.removeCallbacks(timeoutTask);
                owner.pendingTimeouts.remove(position);

                owner.hideAdsFrom(position);
            }
}
