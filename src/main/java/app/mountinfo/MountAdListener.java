/*
 * Handles a finished native-ad load for one ad row in the mount list. It attaches a paid-event
 * callback, puts the ad into that row's template view and marks the row as filled. It also
 * requests an ad for the row ten positions further down, using the next ad index. The fields
 * record the adapter, ad unit, row position and ad index at request time, so each callback fills
 * the right row.
 */
package app.mountinfo;

import android.view.View;

import com.common.commonlib.ad.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.TaggedCallback;

public final class MountAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MountInfoAdapter adapter;
    public final String adUnitId;
    /**
     * position is the adapter index of the ad row; adIndex counts the ads in the chain and picks
     * the even or odd ad unit.
     */
    public final int position, adIndex;
    public final TemplateView templateView;

    public MountAdListener(MountInfoAdapter adapter, String adUnitId, int mountAdapterPosition, int mountAdapterAdIndex,
                      TemplateView templateView) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.position = mountAdapterPosition;
        this.adIndex = mountAdapterAdIndex;
        this.templateView = templateView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        nativeAd.setOnPaidEventListener(new TaggedCallback(16,
                FirebaseAnalytics.getInstance(adapter.context), adUnitId));

        // Chain loading of the next ad slot further down the list
        adapter.loadNativeAd(position + 10, adIndex + 1);
        templateView.setNativeAd(nativeAd);
        // Because of this flag, onBindViewHolder keeps the row visible when it is rebound; without
        // it a recycled row would hide the ad again.
        adapter.checkedPositions.put(position, true);
        templateView.setVisibility(View.VISIBLE);
    }
}
