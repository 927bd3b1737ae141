/*
 * Fills a native ad slot in the sensor list once its ad arrives. On load it attaches a paid-event
 * callback and asks the adapter for the next slot twelve positions further on. If the activity is
 * going away it destroys the ad. Otherwise it binds headline, body and icon into the slot's view,
 * registers the ad with it and marks the position as loaded, so later binds keep the slot visible.
 */
package app.sensors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.TaggedCallback;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdView adView;
    public final int adIndex;
    public final String adUnitId;

    public AdLoadedListener(SensorListAdapter adapter, String adUnitId, int position, int adIndex,NativeAdView adView) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.position = position;
        this.adIndex = adIndex;
        this.adView = adView;
    }

    public final SensorListAdapter adapter;
    public final int position;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        nativeAd.setOnPaidEventListener(new TaggedCallback(16, FirebaseAnalytics.getInstance(this.adapter.context), this.adUnitId));
        SensorListAdapter sensorListAdapter = this.adapter;
        int i = this.position;
        // The next request goes out before the activity check, so the chain continues either way.
        // From position 4 and index 0 it asks for position 16 with index 1, and loadNativeAd stops
        // once the position is past the list or holds no ad view.
        sensorListAdapter.loadNativeAd(i + 12, this.adIndex + 1);
        if (this.adapter.activity.isDestroyed() || this.adapter.activity.isFinishing() || this.adapter.activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        NativeAdView nativeAdView = this.adView;
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        ((TextView)nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            // A missing body is hidden but keeps its space (INVISIBLE). A missing icon gives up
            // its space (GONE).
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // The ad is registered only after the asset views are set and filled.
        nativeAdView.setNativeAd(nativeAd);
        synchronized (this) {
            this.adapter.checkedPositions.put(this.position, true);
            this.adView.setVisibility(View.VISIBLE);
            return;
        }
    }
}
