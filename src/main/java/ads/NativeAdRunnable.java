package ads;

import androidx.annotation.NonNull;

import com.common.commonlib.ad.NativeAdCardView;

/**
 * Deferred action on a {@link NativeAdCardView}: action 0 refreshes the view; any other action
 * ends the pending load, marks it as timed out and refreshes the view if no ad is present.
 */
public final class NativeAdRunnable implements Runnable {
    public final int action;

    public final NativeAdCardView card;

    public NativeAdRunnable(@NonNull NativeAdCardView card, int action) {
        this.action = action;
        this.card = card;
    }

    @Override
    public void run() {
        // Action 0 only refreshes; every other value is treated as a load timeout.
        switch (action) {
            case 0 -> card.refreshView();
            default -> {
                card.loading = false;
                card.timedOut = true;
                // After a timeout, a view that already holds an ad is left unchanged.
                if (card.nativeAd == null) card.refreshView();
            }
        }
    }
}
