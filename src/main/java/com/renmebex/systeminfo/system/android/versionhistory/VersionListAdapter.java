package com.renmebex.systeminfo.system.android.versionhistory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.common.ad.AdmobListBaseAdapter;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.a0.u0;
import d.d.b.c_2;
import d.p.g_2;

import e.e.b.b.a.a0.b.h1;
import e.e.b.b.a.d0.b;
import e.e.b.b.a.l;
import e.e.b.b.a.t;
import e.e.b.b.i.a.by;
import e.e.b.b.i.a.cv;
import e.e.b.b.i.a.q80;

import shared.common.base.callback.Action;
import shared.systeminfo.feature.ads.AdPolicy;
import shared.systeminfo.feature.system.versions.VersionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists Android versions newest first, with native ad slots between rows. Tapping a field in a row
 * may show an interstitial before its link opens.
 */
public class VersionListAdapter extends AdmobListBaseAdapter {

    /**
     * Used to put each of a version's names on its own line within the row.
     */
    public static final String lineSeparator = System.getProperty("line.separator");

    public e.e.b.b.a.b0.a interstitialAd;

    public VersionListAdapter(Context context) {
        super(context);

        List<VersionInfo> versions = new ArrayList<>();

        // let's add past version history here, newest first
        for (int i = 31; i >= 1; i--) {
            // Yields 31 entries, so items index 0 holds the one built for i = 31.
            versions.add(u0.A(i));
        }

        items.addAll(versions);

        // Versions are added before insertAdViews places ad slots relative to them, and loading
        // starts only once the slots exist.
        insertAdViews();
        loadNativeAds();
    }

    @Override
    public int getAdMaxCount() {
        // With first position 4 and interval 14, the load chain visits 4, 18, 32 and onward for up
        // to ten slots. It ends early once the position passes items.size().
        return 10;
    }

    @Override
    public int getAdInterval() {
        return 14;
    }

    @Override
    public int getAdFirstPosition() {
        return 4;
    }

    @Override
    public int getNativeAdLayoutRes() {
        return R.layout.version_list_native_ad_item;
    }

    @Override
    public void loadNativeAd(final int position, final int attempt) {
        // The request chain ends here when the position is past the end or does not hold an ad
        // item.
        if (position >= items.size()) {
            return;
        }

        Object origin = items.get(position);
        if (!(origin instanceof NativeAdView)) {
            return;
        }

        final NativeAdView adView = (NativeAdView) origin;

        synchronized (this) {
            // 保存锁定，请求广告期间，不能进行其它操作
            adLoadedStates.put(position, false);
            adView.setVisibility(View.GONE);
        }

        // Attempt parity picks the ad unit: attempts 0, 1 and 2 use the even, odd and even units.
        boolean tag = (attempt % 2) == 0;

        String AD_UNIT_ID = tag ?
                context.getString(R.string.admob_ad_unit_version_item_even_native_id) :
                context.getString(R.string.admob_ad_unit_version_item_odd_native_id);

        e.e.b.b.a.e_2.a builder = new e.e.b.b.a.e_2.a(context, AD_UNIT_ID);
        builder.b(new b.b_2() {
            @Override
            public void a(b nativeAd) {
                // Only a successful load requests the next slot. The failure listener below does
                // not continue the chain.
                loadNativeAd(position + getAdInterval(), attempt + 1);

                // When the activity is going away the ad is not bound, but the next request has
                // already been made above.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.a();
                    return;
                }

                populateNativeAdView(nativeAd, adView);

                synchronized (this) {
                    // 取锁，保存结果
                    adLoadedStates.put(position, true);
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });

        t.a optionsBuilder = new t.a();
        optionsBuilder.a = true;
        t options = new t(optionsBuilder);

        // native ad options are passed to the loader directly, with the video options above
        try {
            builder.b.u2(new by(4, false, -1, false, 1,
                    new cv(options), true, 0));
        } catch (RemoteException e) {
            h1.k("Failed to specify native ad options", e);
        }

        builder.c(new e.e.b.b.a.c_2() {
            @Override
            public void b(e.e.b.b.a.m adError) {
                adView.setVisibility(View.GONE);
            }
        });

        e.e.b.b.a.e_2 adLoader = builder.a();
        adLoader.a(u0.x());
    }

    private void populateNativeAdView(b nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // A missing body keeps its space, while a missing icon collapses.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        q80 adImpl = (q80) nativeAd;
        if (adImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(adImpl.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof NativeAdView) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            View v = inflater.inflate(R.layout.version_list_native_ad_item,
                    parent, false);
            return new AdmobListBaseAdapter.AdViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.version_list_item, parent, false);
            return new VersionViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) instanceof NativeAdView) {
            NativeAdView adView = (NativeAdView) items.get(position);
            synchronized (this) {
                int visibility = adLoadedStates.get(position) ? View.VISIBLE : View.GONE;
                adView.setVisibility(visibility);
            }

            ViewGroup adFrame = (ViewGroup) ((AdmobListBaseAdapter.AdViewHolder) holder).adContainer;
            if (adFrame.getChildCount() > 0) {
                adFrame.removeAllViews();
            }

            // A View can have only one parent, so the reused ad view is detached from its old
            // frame before it is added here.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            adFrame.addView(adView);
        } else {
            VersionInfo version = (VersionInfo) items.get(position);

            VersionViewHolder v = (VersionViewHolder) holder;

            // Names are joined with no trailing separator. {"A", "B"} gives "A", a line break,
            // then "B", and an empty array gives empty text.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < version.names.length; i++) {
                stringBuffer.append(version.names[i]);
                if (i != (version.names.length - 1)) {
                    stringBuffer.append(lineSeparator);
                }
            }

            v.versionText.setText(stringBuffer);
            // after displaying an ad, the version link is opened
            v.versionText.setOnClickListener(view -> showAdThen(
                    () -> openVersionLink(version)));

            v.apiLevelText.setText(String.valueOf(version.apiLevel));
            // after displaying an ad, the api level link is opened
            v.apiLevelText.setOnClickListener(view -> showAdThen(
                    () -> openApiLevelLink(version)));

            v.versionCodeText.setText(version.versionCode);
            // after displaying an ad, the version code link is opened
            v.versionCodeText.setOnClickListener(view -> showAdThen(
                    () -> openVersionCodeLink(version)));

            // Without a note URL the note is hidden but keeps its space (INVISIBLE).
            if (version.noteUrl == null) {
                v.noteText.setVisibility(View.INVISIBLE);
            } else {
                v.noteText.setVisibility(View.VISIBLE);
                // after displaying an ad, the note link is opened
                v.noteText.setOnClickListener(view -> showAdThen(
                        () -> openNoteLink(version)));
            }
        }
    }

    /**
     * Runs on the lifecycle ON_CREATE event, so the first interstitial is requested before any row
     * is tapped.
     */
    @d.p.t(g_2.a.ON_CREATE)
    public void onCreate() {
        // load full screen ad
        if (AdPolicy.canLoadAds()) {
            loadInterstitialAd();
        }
    }

    @d.p.t(g_2.a.ON_DESTROY)
    public void onDestroy() {
        Log.d("VersionListAdapter", "onDestroy");

        for (Object origin : items) {
            if (origin instanceof NativeAdView) {
                ((NativeAdView) origin).a();
            }
        }
    }

    public final void loadInterstitialAd() {
        // On failure the field is cleared, so showAdThen runs the action directly. On success the
        // ad is kept until it is shown.
        e.e.b.b.a.b0.a.a(context, context.getString(R.string.admob_ad_unit_version_full_id),
                u0.x(), new e.e.b.b.a.b0.b() {
                    @Override
                    public void a(e.e.b.b.a.m error) {
                        String msg = error.b;
                        Log.i("VersionListAdapter", msg);

                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object ad) {
                        interstitialAd = (e.e.b.b.a.b0.a) ad;
                        Log.i("VersionListAdapter", "onAdLoaded");
                    }
                });
    }

    public void openVersionLink(VersionInfo version) {
        openCustomTab(version.versionUrl);
    }

    public void openApiLevelLink(VersionInfo version) {
        openCustomTab(version.apiLevelUrl);
    }

    public void openVersionCodeLink(VersionInfo version) {
        openCustomTab(version.versionCodeUrl);
    }

    public void openNoteLink(VersionInfo version) {
        openCustomTab(version.noteUrl);
    }

    public final void openCustomTab(String url) {
        Intent toWebCustomTabs = new Intent(Intent.ACTION_VIEW);
        Bundle b = new Bundle();
        // The session key alone, even with a null binder, marks this view intent as a Custom Tabs
        // request.
        b.putBinder("android.support.customtabs.extra.SESSION", null);
        toWebCustomTabs.putExtras(b);
        toWebCustomTabs.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        c_2 customTabsIntent = new c_2(toWebCustomTabs, null);
        customTabsIntent.a(context, Uri.parse(url));
    }

    public void showAdThen(final Action action) {
        // The action runs exactly once on every path: after the ad is dismissed, after it fails to
        // show, or right away when no ad is ready or AdPolicy declines. An interstitial is used
        // once, so the field is cleared and a new one is requested afterwards when policy allows.
        if ((interstitialAd != null) && (AdPolicy.shouldShowAd(50L))) {
            interstitialAd.b(new l() {

                @Override
                public void a() {
                    // Called when the ad is dismissed.
                    interstitialAd = null;
                    Log.d("VersionListAdapter", "The ad was dismissed.");
                    // execute action
                    action.run();
                    if (AdPolicy.canLoadAds()) {
                        loadInterstitialAd();
                    }
                }

                @Override
                public void b(e.e.b.b.a.a adError) {
                    // Called when fullscreen content failed to show.
                    interstitialAd = null;
                    Log.d("VersionListAdapter", "The ad failed to show.");
                    // execute action
                    action.run();
                    if (AdPolicy.canLoadAds()) {
                        loadInterstitialAd();
                    }
                }

                @Override
                public void c() {
                    // Called when fullscreen content is shown.
                    Log.d("VersionListAdapter", "The ad was shown.");
                }
            });
            // The callbacks are installed before showing, so dismissal or failure always reaches
            // the action.
            interstitialAd.c(hostActivity);
        } else {
            // execute action
            action.run();
            if (AdPolicy.canLoadAds()) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Caches the four text views of one version row.
     */
    public static class VersionViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public TextView versionText;
        public TextView apiLevelText;
        public TextView versionCodeText;
        public TextView noteText;

        public VersionViewHolder(View view) {
            super(view);

            this.rootView = view;

            versionText = (TextView) view.findViewById(R.id.txtVersion);

            apiLevelText = (TextView) view.findViewById(R.id.txtApiLevel);

            versionCodeText = (TextView) view.findViewById(R.id.txtVersionCode);

            noteText = (TextView) view.findViewById(R.id.txtNote);
        }
    }

}
