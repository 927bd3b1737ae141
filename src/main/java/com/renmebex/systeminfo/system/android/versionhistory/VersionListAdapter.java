/*
 * Builds a RecyclerView list of Android version entries, newest first, with native ad views placed
 * among them by the base adapter, and opens each entry's links in a Custom Tab once an optional
 * interstitial ad has run. The constructor fills adItems, lets populateAds insert NativeAdView
 * slots, then starts a chain of native ad requests in which each successful load triggers the
 * request for the next slot. checkedPositions records per slot whether an ad arrived, and
 * onBindViewHolder reads it to show or hide that slot. The interstitial is held in a public field
 * that showAdThen reads and clears. The two lifecycle-annotated methods run only when the adapter
 * is registered as an observer of a lifecycle.
 */
package com.renmebex.systeminfo.system.android.versionhistory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import app.nativeads.NativeAdAdapter;
import app.nativeads.NativeAdViewHolder;
import app.packageinfo.InterstitialLoadCallback;
import app.systeminfo.util.AndroidUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdUtils;

import deviceinfo.AndroidVersionInfo;

import java.util.ArrayList;
import java.util.List;

public class VersionListAdapter extends NativeAdAdapter {

    /**
     * Used in onBindViewHolder to put each of a version's names on its own line.
     */
    public static final String lineSeparator = System.getProperty("line.separator");

    /**
     * Null when no interstitial is ready, in which case showAdThen runs its action without an ad.
     */
    public InterstitialAd interstitialAd;

    public VersionListAdapter(Context context) {
        super(context);

        List<AndroidVersionInfo> versions = new ArrayList<>();

        // let's add past version history here, newest first
        for (int i = 36; i >= 1; i--) {
            // Yields 36 entries, so adItems index 0 holds the one built for i = 36.
            versions.add(AndroidUtils.getVersionInfo(i));
        }

        // adItems ends up mixing AndroidVersionInfo and NativeAdView objects, and that type is
        // what picks the view type for each row.
        adItems.addAll(versions);

        // Versions are added before populateAds places ad slots relative to them, and loading
        // starts only once the slots exist.
        populateAds();
        // Attempt 0 is even, so the first slot always requests from the even ad unit.
        loadNativeAd(getFirstAdPosition(), 0);
    }

    @Override
    public int getMaxAds() {
        // With first position 4 and interval 14, the load chain visits 4, 18, 32 and onward for up
        // to ten slots. It ends early once the position passes adItems.size().
        return 10;
    }

    @Override
    public int getAdInterval() {
        return 14;
    }

    @Override
    public int getFirstAdPosition() {
        return 4;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.version_list_native_ad_item;
    }

    /**
     * Requests a native ad for the slot at position and, on success, requests the next slot at
     * position plus 14. The chain stops at the first position past the end of adItems or not
     * holding a NativeAdView, so a first position that is not an ad slot ends it at once.
     */
    public void loadNativeAd(final int position, final int attempt) {
        if (position >= adItems.size()) {
            return;
        }

        Object origin = adItems.get(position);
        if (!(origin instanceof NativeAdView)) {
            return;
        }

        final NativeAdView adView = (NativeAdView) origin;

        // The slot is marked unloaded and hidden before the request, so a bind while the request
        // is pending keeps it hidden.
        synchronized (this) {
            // 保存锁定，请求广告期间，不能进行其它操作
            checkedPositions.put(position, false);
            adView.setVisibility(View.GONE);
        }

        // Parity of attempt alternates the unit id: attempt 0 at position 4 uses the even id,
        // attempt 1 at 18 the odd id, attempt 2 at 32 the even id again.
        boolean tag = (attempt % 2) == 0;

        String AD_UNIT_ID = tag ?
                context.getString(R.string.admob_ad_unit_version_item_even_native_id) :
                context.getString(R.string.admob_ad_unit_version_item_odd_native_id);

        AdLoader.Builder builder = new AdLoader.Builder(context, AD_UNIT_ID);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The next slot is requested before the activity check, so the chain goes on even
                // when this ad is thrown away; the failure path never calls this, so one failed
                // load ends the chain.
                loadNativeAd(position + getAdInterval(), attempt + 1);

                // An ad that arrives while the activity is going away or being recreated is
                // destroyed rather than bound to a view.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }

                // The view is filled before it is marked loaded and made visible, so it never
                // shows empty.
                populateNativeAdView(nativeAd, adView);

                synchronized (this) {
                    // 取锁，保存结果
                    checkedPositions.put(position, true);
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });

        VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
        optionsBuilder.setStartMuted(true);
        VideoOptions options = optionsBuilder.build();

        // native ad options are passed to the loader directly, with the video options above
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setRequestCustomMuteThisAd(true)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).setVideoOptions(options).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failure only hides this slot; its checkedPositions entry stays false from the
                // setup above.
                adView.setVisibility(View.GONE);
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(AdUtils.createAdRequest());
    }

    /**
     * Registers the headline, body and icon views with the NativeAdView, fills them from the ad
     * and then attaches the ad. A missing body uses INVISIBLE and keeps its space, while a missing
     * icon uses GONE and collapses it.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        // The count includes the ad slots, because they sit in adItems beside the versions.
        return adItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks an ad slot and 1 a version; onCreateViewHolder treats every type other than
        // 1 as an ad.
        if (adItems.get(position) instanceof NativeAdView) {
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
            return new NativeAdViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.version_list_item, parent, false);
            return new VersionViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (adItems.get(position) instanceof NativeAdView) {
            NativeAdView adView = (NativeAdView) adItems.get(position);
            synchronized (this) {
                // The slot is shown only after a successful load has set its entry to true.
                int visibility = checkedPositions.get(position) ? View.VISIBLE : View.GONE;
                adView.setVisibility(visibility);
            }

            // A view can have only one parent, so the recycled frame is emptied and the ad view is
            // detached from any earlier frame before it is added here.
            ViewGroup adFrame = (ViewGroup) ((NativeAdViewHolder) holder).itemView;
            if (adFrame.getChildCount() > 0) {
                adFrame.removeAllViews();
            }

            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            adFrame.addView(adView);
        } else {
            AndroidVersionInfo version = (AndroidVersionInfo) adItems.get(position);

            VersionViewHolder v = (VersionViewHolder) holder;

            // Joins the names with no trailing separator: two names give the first name, one
            // separator, then the second.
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

            v.versionCodeText.setText(version.codename);
            // after displaying an ad, the version code link is opened
            v.versionCodeText.setOnClickListener(view -> showAdThen(
                    () -> openVersionCodeLink(version)));

            // INVISIBLE keeps the row the same height whether or not a note exists.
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
     * The first interstitial is requested only while ads are enabled; later ones are requested
     * from showAdThen after each use.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // load full screen ad
        if (AndroidUtils.isEnabled()) {
            loadInterstitialAd();
        }
    }

    /**
     * Each NativeAdView held in adItems is destroyed, whether or not an ad was ever bound to it;
     * version entries are skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d("VersionListAdapter", "onDestroy");

        for (Object origin : adItems) {
            if (origin instanceof NativeAdView) {
                ((NativeAdView) origin).destroy();
            }
        }
    }

    public final void loadInterstitialAd() {
        InterstitialAd.load(context, context.getString(R.string.admob_ad_unit_version_full_id),
                AdUtils.createAdRequest(), new InterstitialLoadCallback(this, 4));
    }

    public void openVersionLink(AndroidVersionInfo version) {
        openCustomTab(version.versionUrl);
    }

    public void openApiLevelLink(AndroidVersionInfo version) {
        openCustomTab(version.apiLevelUrl);
    }

    public void openVersionCodeLink(AndroidVersionInfo version) {
        openCustomTab(version.codenameUrl);
    }

    public void openNoteLink(AndroidVersionInfo version) {
        openCustomTab(version.noteUrl);
    }

    /**
     * Builds a plain VIEW intent carrying a session extra with a null binder and the instant-apps
     * flag, copies those extras into the intent from CustomTabsIntent.Builder, and launches the
     * parsed url with it.
     */
    public final void openCustomTab(String url) {
        Intent toWebCustomTabs = new Intent(Intent.ACTION_VIEW);
        Bundle b = new Bundle();
        b.putBinder("android.support.customtabs.extra.SESSION", null);
        toWebCustomTabs.putExtras(b);
        toWebCustomTabs.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.putExtras(toWebCustomTabs);
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    public void showAdThen(final Runnable action) {
        // The action runs exactly once on every path: after the ad is dismissed, after it fails to
        // show, or right away when no ad is ready or ads are off. An interstitial is used
        // once, so the field is cleared and a new one is requested afterwards while ads are on.
        if ((interstitialAd != null) && (AndroidUtils.isEnabled())) {
            // The callback is set before show, so a dismissal or a failure to show is seen and the
            // action still runs.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when the ad is dismissed.
                    interstitialAd = null;
                    Log.d("VersionListAdapter", "The ad was dismissed.");
                    // execute action
                    action.run();
                    if (AndroidUtils.isEnabled()) {
                        loadInterstitialAd();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    interstitialAd = null;
                    Log.d("VersionListAdapter", "The ad failed to show.");
                    // execute action
                    action.run();
                    if (AndroidUtils.isEnabled()) {
                        loadInterstitialAd();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("VersionListAdapter", "The ad was shown.");
                }
            });
            // The ad is shown over the inherited activity; the action waits in the callback until
            // the ad closes.
            interstitialAd.show(activity);
        } else {
            // execute action
            action.run();
            if (AndroidUtils.isEnabled()) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Holds the row root and its four text views, looked up once per inflated version_list_item.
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
