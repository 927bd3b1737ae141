/*
 * Handles a loaded native ad for one ad slot of CodecListAdapter. It logs paid events through
 * Firebase Analytics and requests the next slot's ad. It then binds the ad's headline, body,
 * button and icon to the slot's view, but only while the adapter's activity is still alive. On a
 * bind it sets the slot's checkedPositions flag and shows the view; otherwise it destroys the ad.
 * The fields keep the unit id, position, index and view that loadNativeAd passed in.
 */
package app.codec;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.TaggedCallback;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdView adView;
    public final CodecListAdapter adapter;
    public final String adUnitId;
    public final int position;
    public final int adIndex;

    public NativeAdLoadListener(CodecListAdapter codecListAdapter, String adUnitId, int position, int adIndex, NativeAdView nativeAdView) {
        this.adapter = codecListAdapter;
        this.adUnitId = adUnitId;
        this.position = position;
        this.adIndex = adIndex;
        this.adView = nativeAdView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Paid events are reported with this ad's unit id.
        nativeAd.setOnPaidEventListener(new TaggedCallback(16, FirebaseAnalytics.getInstance(this.adapter.context), this.adUnitId));
        CodecListAdapter codecListAdapter = this.adapter;
        // Chain the request for the next ad slot further down the list
        codecListAdapter.loadNativeAd(this.position + 12, this.adIndex + 1);
        // The next load has already been requested at this point, so it goes ahead even when this
        // ad is thrown away because the activity is destroyed, finishing or being recreated.
        if (!codecListAdapter.activity.isDestroyed() && !codecListAdapter.activity.isFinishing() && !codecListAdapter.activity.isChangingConfigurations()) {
            NativeAdView nativeAdView = this.adView;
            // Registers the layout's asset views with the ad view so the SDK treats them as the
            // ad's headline, body, button and icon; the ids must exist in the slot's layout.
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            if (nativeAd.getBody() == null) {
                // Missing text assets use INVISIBLE to keep their space. A missing icon below
                // uses GONE.
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            // A missing icon takes no space, unlike the text assets above.
            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // Called after the assets are set, this ties the ad to the view that now shows it.
            nativeAdView.setNativeAd(nativeAd);
            synchronized (this) {
                // onBindViewHolder reads this flag, so later rebinds of the position keep the slot
                // visible.
                codecListAdapter.checkedPositions.put(this.position, true);
                this.adView.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached only when the activity check fails; the unshown ad is released.
        nativeAd.destroy();
    }
}
