/*
 * Native ad layout whose child views come from native_template_medium_view; setNativeAd fills them
 * from an ad and registers them with the inner NativeAdView.
 */
package com.common.commonlib.ad.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renmebex.systeminfo.R;

/**
 * Root of native_template_medium_view: a ready-made native ad layout that setNativeAd fills.
 */
public class TemplateView extends FrameLayout {
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the child views on each call, so the template's children must already be inflated.
     * The icon is set only when the ad has one. setNativeAd on the inner view comes last, after
     * each asset view is registered.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        NativeAdView adView = findViewById(R.id.native_ad_view);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        if (ad.getIcon() != null) icon.setImageDrawable(ad.getIcon().getDrawable());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setNativeAd(ad);
    }
}
