package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdListener wrapper that records clicks via {@link AdClickGuard} AND forwards every event to a
 * delegate listener. The {@link #onAdClicked()} / {@link #onAdSwipeGestureClicked()} events are
 * forwarded first so the delegate sees the real event before the click is recorded.
 *
 * <p>When ads are blocked after a recorded click, the optional {@code Runnable} is invoked.
 * Pass {@code null} if nothing needs to run; the block state is still set.
 */
public final class ClickGuardAdListener extends AdListener {

    /**
     * Holding the application context keeps the listener from retaining the Activity passed in.
     */
    public final Context appContext;
    /**
     * May be null; every callback checks it before forwarding.
     */
    public final AdListener delegate;
    public final Runnable clickCallback;

    public ClickGuardAdListener(@NonNull Context context, AdListener delegate,
                                                     Runnable clickCallback) {
        this.appContext = context.getApplicationContext();
        this.delegate = delegate;
        this.clickCallback = clickCallback;
    }

    @Override
    public void onAdClicked() {
        if (delegate != null) {
            delegate.onAdClicked();
        }
        // Every click is recorded, and the callback runs whenever ads are blocked afterward,
        // including blocks that began before this click. The recording writes preferences
        // synchronously on the calling thread.
        if (AdClickGuard.recordClick(appContext) && clickCallback != null) {
            clickCallback.run();
        }
    }

    @Override
    public void onAdSwipeGestureClicked() {
        if (delegate != null) {
            delegate.onAdSwipeGestureClicked();
        }
        // A swipe-gesture click counts the same as a tap.
        if (AdClickGuard.recordClick(appContext) && clickCallback != null) {
            clickCallback.run();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (delegate != null) {
            delegate.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public void onAdLoaded() {
        if (delegate != null) {
            delegate.onAdLoaded();
        }
    }

    @Override
    public void onAdImpression() {
        if (delegate != null) {
            delegate.onAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        if (delegate != null) {
            delegate.onAdOpened();
        }
    }

    @Override
    public void onAdClosed() {
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }
}
