package ads;

import app.promo.NativeAdListAdapter;

/**
 * The 5 s timeout of one native ad slot's load. Posted before the request; the ad or the failure
 * removes it. If it is still the slot's pending timeout when it runs, no ad came: the slot and the
 * later ones hide.
 */
public final class AdTimeoutTask implements Runnable {
    public final NativeAdListAdapter adapter;
    public final int position;
    public final int kind;

    public AdTimeoutTask(NativeAdListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (adapter.pendingTimeouts.get(position) == this) {
            adapter.pendingTimeouts.remove(position);
            adapter.hideAdsFrom(position);
        }
    }
}
