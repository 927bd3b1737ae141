/*
 * Card that binds its headline, body, call-to-action and icon views to the NativeAdView once, in
 * the constructor. CommonAdActivity.loadNativeAd sets loading, draws the card, schedules
 * timeoutRunnable on handler and passes the card as the load listener. onNativeAdLoaded then
 * cancels the timeout, swaps in the new ad and posts refreshRunnable. refreshView uses nativeAd
 * and loading to decide whether to fill and show the card or hide it. Both handlers run on the
 * main looper.
 */
package com.common.commonlib.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renmebex.systeminfo.R;

import ads.NativeAdRunnable;

/**
 * Card that shows one AdMob native ad (CommonAdActivity.loadNativeAd fills it). While a load runs the
 * card stays shown; once the load failed or timed out with no ad, it hides.
 */
public class NativeAdCardView extends FrameLayout implements NativeAd.OnNativeAdLoadedListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutRunnable = new NativeAdRunnable(this, 1);
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    public final Runnable refreshRunnable = new NativeAdRunnable(this, 0);
    /**
     * True from the start of a load until an ad arrives; with no ad, refreshView keeps the card
     * shown only while this is true.
     */
    public boolean loading;
    public boolean timedOut;
    /**
     * Set when a redraw is posted and cleared by refreshView.
     */
    public boolean refreshing;
    public NativeAd nativeAd;
    public final NativeAdView adView;

    public NativeAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_native_ad_card, this, true);
        adView = findViewById(R.id.native_ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    }

    public void setVisibilityNativeAdView(int visibility) {
        adView.setVisibility(visibility);
        setVisibility(visibility);
    }

    /** A loaded ad replaces the previous one; the view is redrawn on the next pass of the main loop. */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Cancelling the 5 s timeout first keeps it from acting on a load that has already
        // succeeded.
        handler.removeCallbacks(timeoutRunnable);
        loading = false;
        // The old ad is destroyed before the reference is replaced, so the card holds one ad at a
        // time.
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = ad;
        refreshing = true;
        refreshHandler.post(refreshRunnable);
    }

    public void refreshView() {
        refreshing = false;
        // For example, right after loadNativeAd (loading true, no ad yet) the card is VISIBLE;
        // once loading is false with still no ad, it becomes GONE.
        if (nativeAd == null) {
            setVisibilityNativeAdView(loading ? View.VISIBLE : View.GONE);
            return;
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        // The ad is handed to the view only after its assets are in the bound views.
        adView.setNativeAd(nativeAd);
        setVisibilityNativeAdView(View.VISIBLE);
    }
}
