/*
 * Shows a sorted list of apps with up to two native ad rows mixed in, and manages loading, timing
 * out and tearing down those ads. The constructor builds and sorts the app entries, inserts
 * inflated NativeAdView objects into the same items list, then starts loading the ad at position
 * 0. Rows are told apart by getItemViewType, so creating and binding branch on type 1 for apps and
 * 0 for ads. Per-slot state is keyed by list position in three sparse arrays plus the inherited
 * adLoaded; loadAdAt resets it and registers a timeout, while hideAdsFrom and destroyAds clear it.
 */
package app.promo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdClickGuard;
import ads.AdUtils;
import ads.ClickGuardAdListener;

import callbacks.AdSlotBlockedCallback;

import com.renmebex.systeminfo.R;
import com.common.findmoreapps.AllAppActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Collections;

import ads.AdTimeoutTask;

public abstract class NativeAdListAdapter extends AppListAdapter {

    /**
     * Timeouts are posted on the main looper and removed by position through pendingTimeouts when
     * ads are hidden or destroyed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Positions whose ad row must stay GONE; onBindViewHolder reads this under the adapter lock so
     * a rebind keeps a hidden slot hidden.
     */
    public final SparseBooleanArray hiddenPositions = new SparseBooleanArray();
    public final SparseArray<NativeAd> nativeAds = new SparseArray<>();
    public final SparseArray<Runnable> pendingTimeouts = new SparseArray<>();
    /**
     * Two ad unit IDs; loadAdAt picks one by the parity of its loadCount argument.
     */
    public final String adUnitIdEven;
    public final String adUnitIdOdd;

    public NativeAdListAdapter(AllAppActivity activity, boolean showAds, String adUnitIdEven, String adUnitIdOdd) {
        super(activity);
        this.adUnitIdEven = adUnitIdEven;
        this.adUnitIdOdd = adUnitIdOdd;
        synchronized (this) {
            items.clear();
            // buildItems runs inside this constructor, before any subclass constructor body, so it
            // must not depend on fields the subclass sets there.
            ArrayList<AppListItem> types = buildItems();
            // Sorts by AppListItem.compareTo: ascending priority, then title.
            Collections.sort(types);
            items.addAll(types);
            if (showAds) {
                // at most two ad slots, one every ten entries
                int pos = 0, count = 0;
                // Each insert shifts later entries down, so with 25 apps the first ad lands at 0
                // and the second at 10, leaving nine apps between; with 5 apps the size becomes 6,
                // pos 10 fails the check and one ad is added; with no apps none is.
                while (pos < items.size() && count < 2){
                    // The inflated view itself is stored in items, so each ad slot is one view
                    // instance that moves between holders.
                    items.add(pos, (NativeAdView) inflater.inflate(R.layout.more_app_list_native_ad_item, null));
                    pos += 10;
                    count++;
                }
            }
            // Only the first slot starts loading here; loadAdAt does nothing if position 0 is not
            // an ad, as when showAds is false or the list is empty.
            loadAdAt(0, 0);
        }
        refresh();
    }

    public abstract ArrayList<AppListItem> buildItems();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int pos) {
        // Type 1 marks app rows and 0 ad rows; onCreateViewHolder and onBindViewHolder both rely
        // on this mapping.
        return !(items.get(pos) instanceof NativeAdView) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        int type = getItemViewType(pos);
        if (type == 1) {
            AppListItem app = (AppListItem) items.get(pos);
            AppViewHolder vh = (AppViewHolder) holder;
            vh.iconView.setImageResource(app.iconRes);
            vh.titleView.setText(app.title);
            vh.contentView.setOnClickListener(new ClickHandler(this, app, 0));
        } else {
            NativeAdView adContainer = (NativeAdView) items.get(pos);
            synchronized (this) {
                // Read under the lock because hideAdsFrom and loadAdAt change this flag inside the
                // same monitor.
                boolean hidden = hiddenPositions.get(pos);
                adContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
            ViewGroup parent = (ViewGroup) ((EmptyViewHolder) holder).itemView;
            // The holder's layout is emptied and the ad view detached from any earlier holder,
            // since Android rejects adding a view that still has a parent.
            if (parent.getChildCount() > 0) parent.removeAllViews();
            if (adContainer.getParent() != null) {
                ViewGroup oldParent = (ViewGroup) adContainer.getParent();
                oldParent.removeView(adContainer);
            }
            parent.addView(adContainer);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.more_app_list_item, parent, false);
            AppViewHolder vh = new AppViewHolder(itemView);
            vh.contentView = itemView;
            vh.iconView = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            vh.titleView = (TextView) itemView.findViewById(R.id.tv_app_name);
            return vh;
        } else {
            // This layout only serves as a container; the real ad view is attached at bind time.
            View itemView = inflater.inflate(R.layout.more_app_list_native_ad_item, parent, false);
            return new EmptyViewHolder(itemView);
        }
    }

    public final void hideAdsFrom(int startPos) {
        synchronized (this) {
            // Steps by 10 to match the constructor's slot spacing, skipping non-ad entries on that
            // stride; with ads at 0 and 10, starting at 0 covers both slots and starting at 10
            // only the second.
            for (int i = startPos; i < items.size(); i += 10) {
                Object item = items.get(i);
                if (item instanceof NativeAdView) {
                    NativeAdView adView = (NativeAdView) item;
                    ShimmerFrameLayout skeleton = adView.findViewById(R.id.ad_skeleton);
                    // The timeout is cancelled first so it cannot fire for a slot now hidden; then
                    // any loaded ad is released and the slot marked unloaded and hidden.
                    Runnable timeout = pendingTimeouts.get(i);
                    if (timeout != null) {
                        mainHandler.removeCallbacks(timeout);
                        pendingTimeouts.remove(i);
                    }
                    NativeAd nativeAd = nativeAds.get(i);
                    if (nativeAd != null) {
                        nativeAd.destroy();
                        nativeAds.remove(i);
                    }
                    adLoaded.put(i, false);
                    hiddenPositions.put(i, true);
                    skeleton.stopShimmer();
                    adView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void destroyAds() {
        // Cancels every pending timeout, destroys every loaded NativeAd, then destroys each ad
        // view still in items; the sparse arrays are emptied but items keeps the destroyed views.
        for (int i = 0; i < pendingTimeouts.size(); i++) {
            Runnable r = pendingTimeouts.valueAt(i);
            mainHandler.removeCallbacks(r);
        }
        pendingTimeouts.clear();
        for (int i = 0; i < nativeAds.size(); i++) {
            NativeAd ad = nativeAds.valueAt(i);
            ad.destroy();
        }
        nativeAds.clear();
        for (Object item : items) {
            if (item instanceof NativeAdView) {
                ((NativeAdView) item).destroy();
            }
        }
    }

    public final void loadAdAt(final int pos, int loadCount) {
        // Returns quietly for out-of-range positions and non-ad rows, so callers need not check
        // the position first.
        if (pos >= items.size()) return;
        Object item = items.get(pos);
        if (!(item instanceof NativeAdView)) return;
        final NativeAdView adContainer = (NativeAdView) item;
        // When AdClickGuard reports a block, this slot and later ones on the 10-step stride are
        // hidden instead of requested.
        if (AdClickGuard.isBlocked(context)) {
            hideAdsFrom(pos);
            return;
        }
        synchronized (this) {
            // Puts the slot into a loading state: content INVISIBLE so it keeps its space,
            // skeleton shown, and any running content animation cancelled so it cannot reveal the
            // content again.
            adLoaded.put(pos, false);
            hiddenPositions.put(pos, false);
            View content = adContainer.findViewById(R.id.ad_content);
            ShimmerFrameLayout skeleton = adContainer.findViewById(R.id.ad_skeleton);
            content.animate().cancel();
            content.setVisibility(View.INVISIBLE);
            skeleton.setVisibility(View.VISIBLE);
            // start the skeleton shimmer if it is attached and not yet running
            if (!skeleton.isShimmerStarted()) {
                skeleton.startShimmer();
            }
            adContainer.setVisibility(View.VISIBLE);
        }
        // Stored by position before the request starts, so hideAdsFrom and destroyAds can cancel
        // it; otherwise it runs after 5000 ms.
        final AdTimeoutTask timeoutRunnable = new AdTimeoutTask(this, pos, 5);
        pendingTimeouts.put(pos, timeoutRunnable);
        mainHandler.postDelayed(timeoutRunnable, 5000L);
        // Example: loadCount 0 or 2 selects adUnitIdEven, loadCount 1 selects adUnitIdOdd.
        String selectedAdUnitId = loadCount % 2 == 0 ? adUnitIdEven : adUnitIdOdd;
        // The loader callback and the failure listener share the same timeout task and position,
        // so whichever path finishes can act on that same slot.
        AdLoader adLoader = new AdLoader.Builder(context, selectedAdUnitId)
                .forNativeAd(new NativeAdLoader(this, selectedAdUnitId, pos, timeoutRunnable, adContainer, loadCount))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setRequestCustomMuteThisAd(true)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                        .build()
                )
                .withAdListener(new ClickGuardAdListener(context, new NativeAdFailureListener(this, pos, timeoutRunnable), new AdSlotBlockedCallback(this, pos, 2)))
                .build();
        adLoader.loadAd(AdUtils.createAdRequest());
    }

    /**
     * Runs on ON_DESTROY of a lifecycle owner this adapter is registered with, releasing all ads
     * and timeouts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d("MoreAppAdapter", "onDestroy");
        destroyAds();
    }


}
