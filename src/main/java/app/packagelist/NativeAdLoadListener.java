/*
 * Fills one pre-styled native ad slot of the package list once its ad has loaded, and keeps the ad
 * chain going. Each load first hooks up paid-event reporting. It then asks the adapter to load the
 * slot 12 positions further on with the request count raised by one, so the chain continues even
 * when this ad is thrown away. If the adapter's activity is finishing, destroyed or changing
 * configuration, the ad is destroyed and the slot stays hidden. Otherwise the ad's assets are
 * bound, the ad is attached, and the position is marked loaded in the adapter's checkedPositions,
 * which onBindViewHolder reads to set the slot's visibility.
 */
package app.packagelist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import callbacks.TaggedCallback;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final PackageListBaseAdapter adapter;
    public final String adUnitId;
    public final int position;
    public final int requestCount;
    public final NativeAdView adView;

    public NativeAdLoadListener(PackageListBaseAdapter adapter, String adUnitId, int position, int requestCount, NativeAdView adView) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.position = position;
        this.requestCount = requestCount;
        this.adView = adView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Paid events go to the analytics instance of the adapter's context, tagged with this
        // listener's ad unit id.
        nativeAd.setOnPaidEventListener(new TaggedCallback(16, FirebaseAnalytics.getInstance(this.adapter.context), this.adUnitId));

        //load next
        adapter.loadNativeAd(position + 12, requestCount+1);


        // Show the ad if the Activity is not destroyed or finishing.
        //
        if (adapter.activity.isDestroyed() ||
            adapter.activity.isFinishing() ||
            adapter.activity.isChangingConfigurations())

        {
            // The activity/fragment is in the process of being destroyed or recreated.
            // (1) Ensure your activity/fragment does not leak the native ad.
            // (2) Don't show the content of this native ad on the UI.
            nativeAd.destroy();
            return;

        }


        // These registrations must come before the casts below, which assume the layout ids
        // resolve to a TextView, TextView, Button and ImageView.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call-to-action only hides its view and keeps its space, while a
        // missing icon at the later check collapses the view with GONE.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        // Without this flag set to true, a later rebind of the row would hide the ad view again.
        synchronized (this) {
            adapter.checkedPositions.put(position, true);
            adView.setVisibility(View.VISIBLE);
        }
    }
}
