/*
 * Receives a loaded native ad for one list position, fills the prepared NativeAdView with its
 * assets and reveals it, then asks the owning adapter to load the next ad. The owner's
 * pendingTimeouts map ties each position to a timeout task. The ad is used only while that entry
 * is still this loader's task, so an ad that arrives after its timeout, or after a replacement
 * task, is destroyed. A used ad is recorded under its position in the owner's nativeAds and
 * adLoaded maps.
 */
package app.promo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmebex.systeminfo.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdTimeoutTask;

import callbacks.TaggedCallback;

public final class NativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final AdTimeoutTask timeoutTask;
    public final int position;
    public final int loadCount;
    public final NativeAdListAdapter owner;
    public final NativeAdView adView;
    public final String adUnitId;

    public NativeAdLoader(NativeAdListAdapter owner, String adUnitId, int position, AdTimeoutTask timeoutTask, NativeAdView adView, int loadCount) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.position = position;
        this.timeoutTask = timeoutTask;
        this.adView = adView;
        this.loadCount = loadCount;
    }
    
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(owner.activity);

        final String currentId = adUnitId;

        OnPaidEventListener listener = new TaggedCallback(16, analytics, currentId);
        nativeAd.setOnPaidEventListener(listener);
            
        if (owner.pendingTimeouts.get(position) != timeoutTask) {
            nativeAd.destroy();
            return; // Timed out already
        }
        // Removing the posted timeout and its map entry means the timeout cannot run later. A
        // failure listener holding the same task then finds no match and returns.
        owner.mainHandler.removeCallbacks(timeoutTask);
        owner.pendingTimeouts.remove(position);

        if (owner.hostActivity.isDestroyed() || owner.hostActivity.isFinishing() || owner.hostActivity.isChangingConfigurations()) {
            // If the activity is going away, discard the NativeAd and return.
            nativeAd.destroy();
            return;
        }

        NativeAdView adView = this.adView;

        // The view must be told which children hold the headline, body, action button and icon
        // before setNativeAd is called below.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Missing assets are made INVISIBLE rather than GONE, so the card keeps its layout size
        // whichever parts the ad supplies.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        owner.nativeAds.put(position, nativeAd);

        // update is true only when the content was not yet visible, for example while the shimmer
        // skeleton was shown. In that case the content fades from alpha 0 to 1 over 200 ms. A card
        // that is already visible is not animated again.
        synchronized (this) {
            owner.adLoaded.put(position, true);

            View v = adView;
            View contentView = v.findViewById(R.id.ad_content);
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) v.findViewById(R.id.ad_skeleton);

            boolean update = (contentView.getVisibility() != View.VISIBLE);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);

            if (update) {
                contentView.setAlpha(0f);
                contentView.animate().alpha(1f).setDuration(200).start();
            }
        }

        // Chains the next load: the position advances by 10 and the load count by 1.
        owner.loadAdAt(position + 10,
                loadCount + 1);
    }
}
