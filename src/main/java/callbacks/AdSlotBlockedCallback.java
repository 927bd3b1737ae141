package callbacks;

import app.promo.NativeAdListAdapter;

/**
 * Run by the click guard once it blocks ads after a click on a more-apps ad slot: hides that slot
 * and the later ones. Kind 2 is the only kind the app creates.
 */
public final class AdSlotBlockedCallback implements Runnable {
    public final NativeAdListAdapter adapter;
    public final int position;
    public final int kind;

    public AdSlotBlockedCallback(NativeAdListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.hideAdsFrom(position);
    }
}
