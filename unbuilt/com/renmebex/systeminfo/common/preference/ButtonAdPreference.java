/*
 * Shows a native ad inside a preference row. The bind override takes the row's NativeAdView and
 * hides it. When AdPolicy allows, it then starts a load. On success the load callback fills that
 * view through populateAdView and shows it; on failure it hides the view. The loaded flag,
 * loadedAd and nativeAdView are shared by binding and the success callback, and both lock on this
 * preference while using them. Once an ad has arrived, binding a different view refills it from
 * loadedAd without a new request.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;

import com.renmebex.systeminfo.common.preference.buttonads.MainButtonAdPreference;
import com.base.ads.policy.AdPolicy;
import com.common.ads.revenue.PaidEventLogger;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbls;
import com.google.android.gms.internal.ads.zzbvh;
import com.google.android.gms.internal.ads.zzbyr;
import com.google.android.gms.internal.ads.zzcgp;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.a0.u0;
import d.s.q;

import e.d.b.b.a.d0.a.a3;
import e.d.b.b.a.d0.a.a4;
import e.d.b.b.a.d0.a.l0;
import e.d.b.b.a.d0.a.q3;
import e.d.b.b.a.d0.a.s3;
import e.d.b.b.a.d0.a.t;
import e.d.b.b.a.d0.a.v;
import e.d.b.b.a.d0.a.z2;
import e.d.b.b.a.g0.b;
import e.d.b.b.a.l;
import e.d.b.b.a.n;

public abstract class ButtonAdPreference extends Preference {
    /**
     * Set true only by the success callback and never reset here, so after the first ad binds stop
     * requesting ads.
     */
    public boolean loaded = false;
    public Context context;
    /**
     * The view that the callbacks fill or hide, which is the one from the latest bind.
     */
    public NativeAdView nativeAdView;
    // The ad that arrived, shown again in the ad view of a row bound later.
    public b loadedAd;

    public ButtonAdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        R = com.renmebex.systeminfo.R.layout.preference_button_ad;
    }

    /**
     * Builds a loader for the quit native ad unit, adds a success listener, native ad options with
     * video options, and a failure listener, then starts one request. Each setup step that throws
     * RemoteException is only logged, so the request still goes out with whatever steps succeeded.
     */
    public final void loadAd() {
        Context context = this.context;
        String adUnitId = ((MainButtonAdPreference) this).context
                .getString(com.renmebex.systeminfo.R.string.admob_ad_unit_new_quit_native_id);
        n.i(context, "context cannot be null");
        t client = v.f.b;
        zzbvh adapterCreator = new zzbvh();
        l0 builder = (l0) new e.d.b.b.a.d0.a.n(client, context, adUnitId, adapterCreator).d(context, false);
        b.c_2 loadedListener = new b.c_2() {
            @Override
            public void onNativeAdLoaded(b ad) {
                // Locks the same monitor as binding, so loaded, loadedAd and nativeAdView change
                // together and binding never sees loaded without loadedAd.
                synchronized (ButtonAdPreference.this) {
                    // Report paid events of this ad to analytics
                    ad.setOnPaidEventListener(new PaidEventLogger(FirebaseAnalytics.getInstance(ButtonAdPreference.this.context),
                            ((MainButtonAdPreference) ButtonAdPreference.this).context
                                    .getString(com.renmebex.systeminfo.R.string.admob_ad_unit_new_quit_native_id)));

                    loaded = true;
                    loadedAd = ad;
                    // Uses whatever view nativeAdView holds when the ad arrives, which may be a
                    // newer row's view than the one bound when the request started.
                    ButtonAdPreference.this.populateAdView(ad, nativeAdView);
                    nativeAdView.setVisibility(View.VISIBLE);
                }
            }
        };
        try {
            builder.zzk(new zzbyr(loadedListener));
        } catch (RemoteException ex) {
            zzcgp.zzk("Failed to add google native ad listener", ex);
        }
        e.d.b.b.a.v.a videoOptionsBuilder = new e.d.b.b.a.v.a();
        videoOptionsBuilder.a = true;
        e.d.b.b.a.v videoOptions = new e.d.b.b.a.v(videoOptionsBuilder);
        try {
            builder.zzo(new zzbls(4, false, -1, false, 1, new q3(videoOptions), true, 0));
        } catch (RemoteException ex) {
            zzcgp.zzk("Failed to specify native ad options", ex);
        }
        e.d.b.b.a.c_2 adListener = new e.d.b.b.a.c_2() {
            @Override
            public void onAdFailedToLoad(l adError) {
                // Hide the ad view if the ad fails to load
                nativeAdView.setVisibility(View.GONE);
            }
        };
        try {
            builder.zzl(new s3(adListener));
        } catch (RemoteException ex) {
            zzcgp.zzk("Failed to set AdListener.", ex);
        }

        e.d.b.b.a.e_2 adLoader;
        try {
            // If building throws, the error is logged and a second loader is built, so adLoader is
            // set before the request below.
            adLoader = new e.d.b.b.a.e_2(context, builder.zze(), a4.a);
        } catch (RemoteException ex) {
            zzcgp.zzh("Failed to build AdLoader.", ex);
            adLoader = new e.d.b.b.a.e_2(context, new z2(new a3()), a4.a);
        }
        adLoader.a(u0.y());
    }

    /**
     * The headline, body and icon views are registered first and setNativeAd is called last, after
     * the assets are in place. adView must contain these three ids as TextView, TextView and
     * ImageView, or the casts fail.
     */
    public void populateAdView(b nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(com.renmebex.systeminfo.R.id.ad_headline));
        adView.setBodyView(adView.findViewById(com.renmebex.systeminfo.R.id.ad_body));
        adView.setIconView(adView.findViewById(com.renmebex.systeminfo.R.id.ad_app_icon));

        // Set the text view for ad's headline
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Set ad's body text
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE); //Take up the space but make invisible
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE); //Don't take up any space
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void r(q holder) {
        super.r(holder);

        Log.d("ButtonAdPreference", "onBindViewHolder, mLoaded: " + loaded);

        // Before the first ad arrives, each bind takes the new row's ad view, hides it and
        // requests an ad if policy allows. Afterwards, a new row's ad view shows the loaded ad.
        synchronized (this) {
            // Each bind before the first ad arrives hides the new view and may start another
            // request.
            if (!loaded) {
                nativeAdView = (NativeAdView) holder.w(com.renmebex.systeminfo.R.id.native_ad_view);
                nativeAdView.setVisibility(View.GONE);
                if (AdPolicy.canLoadAds()) loadAd();
            } else if (holder.w(com.renmebex.systeminfo.R.id.native_ad_view) != nativeAdView) {
                nativeAdView = (NativeAdView) holder.w(com.renmebex.systeminfo.R.id.native_ad_view);
                populateAdView(loadedAd, nativeAdView);
                nativeAdView.setVisibility(View.VISIBLE);
            }
        }
    }
}
