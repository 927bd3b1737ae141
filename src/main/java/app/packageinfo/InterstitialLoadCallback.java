/*
 * Receives the result of an interstitial load and hands it to the object that asked for it. On
 * success, each branch attaches a paid-event listener tagged with the owner's analytics instance
 * and ad unit id, stores the ad in the owner's interstitialAd field and logs under the owner's
 * tag. On failure, the same branch logs the error message and sets that field to null, so the
 * adapter's showAdThen runs actions without an ad. The kind passed at construction fixes which
 * branch runs for the whole life of the callback.
 */
package app.packageinfo;

import android.content.Context;
import android.util.Log;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.apps.FindByPkgnameActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.TaggedCallback;
import ads.FullScreenAdLoader;
import com.renmebex.systeminfo.system.android.versionhistory.VersionListAdapter;

/**
 * One load callback shared by several ad owners. Kind picks the owner type and target must be that
 * type, or the cast throws ClassCastException: 0 PackageChooserAdapter, 2 FullScreenAdLoader, 4
 * VersionListAdapter, else FindByPkgnameActivity.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int kind;
    public final Object target;

    public InterstitialLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (kind) {
            case 0:
                PackageChooserAdapter adapter = (PackageChooserAdapter) target;

                // The unit id string is the same resource loadInterstitialAd uses, so paid events
                // name the unit that was loaded.
                final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(adapter.context);
                String firebaseAnalyticsItemId = adapter.context.getString(R.string.admob_ad_unit_apps_unified_full_id);
                // Every branch builds TaggedCallback with the same first argument 16; only the
                // analytics instance and unit id change.
                ad.setOnPaidEventListener(new TaggedCallback(16, firebaseAnalytics, firebaseAnalyticsItemId));
                // With this set, the adapter's next showAdThen shows the ad before running the
                // action.
                adapter.interstitialAd = ad;
                Log.i("PackageChooserAdapter", "onAdLoaded");
                break;
            case 2:
                FullScreenAdLoader commonInterstitialAd = (FullScreenAdLoader) target;
                // The analytics instance and unit id come from the loader's own fields rather than
                // from string resources.
                final FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance((Context) commonInterstitialAd.context);
                // FullScreenAdLoader keeps its context and unit id without their types, so they must hold a
                // Context and a String or these casts throw.
                String firebaseAnalyticsItemId2 = (String) commonInterstitialAd.unitId;
                ad.setOnPaidEventListener(new TaggedCallback(16, firebaseAnalytics2, firebaseAnalyticsItemId2));
                commonInterstitialAd.interstitialAd = ad;
                Log.i("CommonInterstitialAd", "onAdLoaded");
                break;
            case 4:
                VersionListAdapter versionListAdapter = (VersionListAdapter) target;
                final FirebaseAnalytics versionFirebaseAnalytics = FirebaseAnalytics.getInstance(versionListAdapter.context);
                String versionFirebaseAnalyticsItemId = versionListAdapter.context.getString(R.string.admob_ad_unit_version_full_id);
                ad.setOnPaidEventListener(new TaggedCallback(16, versionFirebaseAnalytics, versionFirebaseAnalyticsItemId));
                versionListAdapter.interstitialAd = ad;
                Log.i("VersionListAdapter", "onAdLoaded");
                break;
            default:
                // Reached for kind 1, kind 3 and every value other than 0, 2 and 4.
                FindByPkgnameActivity findPkgActivity = (FindByPkgnameActivity) target;
                // Reuses the activity's analytics field instead of calling
                // FirebaseAnalytics.getInstance.
                final FirebaseAnalytics findFirebaseAnalytics = findPkgActivity.analytics;
                String findFirebaseAnalyticsItemId = findPkgActivity.getString(R.string.admob_ad_unit_find_by_pkgname_full_id);
                ad.setOnPaidEventListener(new TaggedCallback(16, findFirebaseAnalytics, findFirebaseAnalyticsItemId));
                findPkgActivity.interstitialAd = ad;
                Log.i("FindByPkgNameActivity", "onAdLoaded");
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The branch choice and log tags match onAdLoaded, so one owner's success and failure
        // appear under one tag.
        switch (kind) {
            case 0:
                Log.i("PackageChooserAdapter", loadAdError.getMessage());
                //interstitialAd failed so clear it
                ((PackageChooserAdapter) target).interstitialAd = null;
                break;
            case 2:
                Log.i("CommonInterstitialAd", loadAdError.getMessage());
                //interstitialAd failed so clear it
                ((FullScreenAdLoader) target).interstitialAd = null;
                break;
            case 4:
                Log.i("VersionListAdapter", loadAdError.getMessage());
                //interstitialAd failed so clear it
                ((VersionListAdapter) target).interstitialAd = null;
                break;
            default:
                Log.i("FindByPkgNameActivity", loadAdError.getMessage());
                //interstitialAd failed so clear it
                ((FindByPkgnameActivity) target).interstitialAd = null;
                break;
        }
    }
}
