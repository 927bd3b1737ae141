/*
 * Main screen activity tying together fragment navigation, billing, ads and push topics. onCreate
 * builds the BillingManager, observes ad state, prepares a LevelPlay interstitial loader, shows
 * MainFragment and routes any "topic_action" extra, then adjusts topic subscriptions and asks for
 * notification permission. The options menu opens more apps, purchase, restore, share, rating and
 * privacy actions, and hides the purchase items for premium users. showFragment, popAllBackStack
 * and handleTopicIntent share the fragment container and back stack, so a routed intent from
 * onCreate or onNewIntent clears the stack before pushing its target screens. showInterstitialAd
 * shows the loaded interstitial only when every condition allows it, and otherwise continues at
 * once.
 */
package com.renmebex.systeminfo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.mainui.AdStateObserver;
import mainui.InterstitialCallback;
import app.mainui.RestoreResultToast;
import app.summary.ProviderCallback;
import app.systeminfo.util.AndroidUtils;
import app.update.UpdateSettingsLauncher;
import callbacks.RestoreResultCallback;

import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;
import com.renmebex.systeminfo.summary.SummaryFragment;
import com.renmebex.systeminfo.system.SystemFragment;
import com.renmebex.systeminfo.system.android.AndroidInfoFragment;
import com.common.findmoreapps.AllAppActivity;
import com.common.levelplay.base.CommonLevelPlayAdActivity;
import com.common.privacypolicy.PrivacyPolicyActivity;
import com.revenuecat.purchases.Purchases;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import admob.MainPaywallResultHandler;

import interstitial.LevelPlayInterstitial;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import levelplay.InterstitialInitTask;
import levelplay.LevelPlayInitQueue;

import listeners.AdEventListener;

import permissions.PermissionRequester;

import text.Strings;

import topics.PushTopics;

import compat.PermissionHelper;

import billing.AppAdsController;
import billing.PremiumStates;
import billing.BillingConfig;
import billing.BillingManager;
import billing.InterstitialHost;

import paywall.BillingHost;

public class MainActivity extends CommonLevelPlayAdActivity implements InterstitialHost, BillingHost {

    public static final int NO_FLAGS = 0;
    /**
     * Set only when onCreate runs without saved state, so it stays null after the activity is
     * recreated.
     */
    public MainFragment mainFragment;
    /**
     * Assigned in onCreate whether or not ads are enabled, and read by showInterstitialAd.
     */
    public LevelPlayInterstitial interstitialAd;
    /**
     * Null-checked before a purchase is launched from the menu.
     */
    public BillingManager billingManager;

    /**
     * Shows a fragment and adds it to the back stack.
     */
    public final void showFragment(CommonPreferenceFragment fragment) {
        FragmentManager fragmentHost = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentHost.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // The transaction is recorded with no name, so Back undoes it and popAllBackStack can
        // remove it.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Pops all fragments from back stack.
     */
    public final void popAllBackStack() {
        FragmentManager stackHost = getSupportFragmentManager();
        // The count is read once, before the loop. popBackStack is asynchronous, so the loop
        // queues one pop per entry rather than waiting for each to finish. With two entries, two
        // pops are queued and the main fragment is shown again.
        int count = stackHost.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            FragmentManager fragmentHost = getSupportFragmentManager();
            fragmentHost.popBackStack();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Get intent for topic routing
        Intent intent = getIntent();

        MainPaywallResultHandler admobEngine = new MainPaywallResultHandler(7);
        // Initialize billing manager
        billingManager = new BillingManager(this, admobEngine);

        adContainer = (FrameLayout) findViewById(R.id.ad_container);

        // Observe ad state
        PremiumStates.adStateData.observe(this, new AdStateObserver(this, 0));

        // Initialize LevelPlay interstitial ad loader
        String levelplayInterstitialId = getString(R.string.levelplay_interstitial_main_ad_unit_id);
        AdEventListener loadListener = new AdEventListener(16);
        new AdEventListener(17);
        // The loader exists even when ads are disabled; only the LevelPlay initialisation below
        // depends on the ads check.
        LevelPlayInterstitial loader = new LevelPlayInterstitial();
        loader.adUnitId = levelplayInterstitialId;
        loader.listener = loadListener;
        interstitialAd = loader;

        // Initialize LevelPlay when ads are enabled
        if (AndroidUtils.isEnabled()) {
            // Initialisation is queued through LevelPlayInitQueue with a task wrapping this same
            // loader.
            LevelPlayInitQueue.initialize(new InterstitialInitTask(loader));
        }

        // On first creation only, MainFragment is placed and the launch intent is routed. After
        // recreation, the restored fragments and back stack are kept and the intent is not routed
        // a second time.
        if (savedInstanceState == null) {
            mainFragment = new MainFragment();
            FragmentManager fragmentHost = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentHost.beginTransaction();
            transaction.replace(R.id.fragment_container, mainFragment);
            // This is committed before topic routing, so the main fragment's transaction runs
            // first and any routed screens are pushed on top of it.
            transaction.commit();

            // Handle intent extras for topic-based routing
            handleTopicIntent(intent);
        }

        // Hourly topic subscriptions use the same AndroidUtils.isEnabled check that gates the ads.
        if (AndroidUtils.isEnabled()) {
            // Subscribe to the hourly topics
            PushTopics.subscribeToTopic("playservices_hourly");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // Mainline modules are only available on Android 10 and above
                PushTopics.subscribeToTopic("mainline_hourly");
            }
            PushTopics.subscribeToTopic("summary_hourly");
        }

        // Unsubscribe from the completion topics
        // Limit total unsubscribe attempts to 10 per user
        SharedPreferences pref = getSharedPreferences("AppData", MODE_PRIVATE);
        // The counter is stored in the "AppData" preferences and starts at 0. Launches with counts
        // 0 through 9 run the unsubscribe; at 9 the launch stores 10, and every later launch skips
        // the block.
        int unsubscribeCount = pref.getInt("UnsubscribeCount", 0);

        if (unsubscribeCount < 10) {
            PushTopics.unsubscribeFromTopic("playservices");
            PushTopics.unsubscribeFromTopic("mainline");
            PushTopics.unsubscribeFromTopic("summary");

            // Increment unsubscribe count
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("UnsubscribeCount", unsubscribeCount + 1);
            // commit writes synchronously, so the new count is stored before onCreate continues.
            editor.commit();
        }

        // Request notification permission on Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request is made only while the permission is currently denied, and carries
            // request code 1000.
            if (PermissionHelper.checkPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
                PermissionRequester.requestPermissions(this, perms, 1000);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menuInflater.inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity is routed the same way as the launch intent.
        handleTopicIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_more_apps) {
            String moreAppsBannerAdUnitId = getString(R.string.admob_ad_unit_new_more_apps_menu_banner_id);
            Intent moreAppsIntent = new Intent(this, AllAppActivity.class);
            // AllAppActivity receives a platform value of 1, the ads flag, a banner unit id and
            // two native unit ids, listed even first, then odd.
            moreAppsIntent.putExtra("platform", 1);
            moreAppsIntent.putExtra("ad_enabled", AndroidUtils.isEnabled());
            moreAppsIntent.putExtra("ad_unit_id", moreAppsBannerAdUnitId);
            ArrayList<String> nativeAdUnitIds = new ArrayList<>();
            nativeAdUnitIds.add(getString(R.string.admob_ad_unit_more_apps_even_native_id));
            nativeAdUnitIds.add(getString(R.string.admob_ad_unit_more_apps_odd_native_id));
            moreAppsIntent.putStringArrayListExtra("native_ad_unit_id_list", nativeAdUnitIds);
            startActivity(moreAppsIntent);
            return true;
        } else if (itemId == R.id.action_premium) {
            // When billingManager is null nothing happens, but the item still reports as handled.
            if (billingManager != null) {
                billingManager.launchPurchase();
            }
            return true;
        } else if (itemId == R.id.action_restore_purchases) {
            RestoreResultCallback action = new RestoreResultCallback(this, 6);
            // Without a configured Purchases SDK no restore is attempted; a toast reports the
            // cached AppAdsController.isPremium value instead.
            if (!Purchases.isConfigured()) {
                BillingConfig.log("restorePurchases(): SDK not configured, returning cached state");
                runOnUiThread(new RestoreResultToast(this, false, AppAdsController.isPremium));
                return true;
            }
            // Otherwise the restore result goes through ProviderCallback to the
            // RestoreResultCallback built above.
            Purchases.getSharedInstance().restorePurchases(new ProviderCallback(action));
            return true;
        } else if (itemId == R.id.action_share_app) {
            String packageName = getPackageName();
            String appName = getString(R.string.common_share_app_title);
            // The shared text is the share title, a blank line, then the store URL for this app's
            // own package name.
            String appDownloadUrl = Strings.concat("https://play.google.com/store/apps/details?id=", packageName);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, appName + "\n\n" + appDownloadUrl);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.common_share)));
            return true;
        } else if (itemId == R.id.action_rate_app) {
            String packageName = getPackageName();
            // The market scheme is tried first, and any exception falls back to the web store URL.
            // A toast appears only when no activity can handle that URL either.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (Exception e) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(this,
                            getString(R.string.common_web_browser_not_installed),
                            Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        } else if (itemId == R.id.action_privacy_policy) {
            Intent privacyPolicyIntent = new Intent(this, PrivacyPolicyActivity.class);
            privacyPolicyIntent.putExtra("ad_enabled", AndroidUtils.isEnabled());
            privacyPolicyIntent.putExtra("banner_ad_unit_id", getString(R.string.admob_ad_unit_privacy_policy_banner_id));
            privacyPolicyIntent.putExtra("app", 3007);
            startActivity(privacyPolicyIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        androidx.lifecycle.LiveData stateData = PremiumStates.stateData;
        boolean isPremium = AppAdsController.isPremium;
        // Both purchase items are hidden once AppAdsController.isPremium is true. The null checks
        // let a menu without these items pass through.
        MenuItem item = menu.findItem(R.id.action_premium);
        if (item != null) {
            item.setVisible(!isPremium);
        }
        MenuItem restoreItem = menu.findItem(R.id.action_restore_purchases);
        if (restoreItem != null) {
            restoreItem.setVisible(!isPremium);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume refreshes customer info when the SDK is configured; otherwise the cached
        // state stands and only a log line is written.
        if (!Purchases.isConfigured()) {
            BillingConfig.log("refresh(): SDK not configured, returning cached state");
            return;
        }
        Purchases.getSharedInstance().getCustomerInfo(new UpdateSettingsLauncher(17));
    }

    /**
     * Handles intent extras for topic-based routing.
     * Routes to specific fragment based on "topic_action" extra.
     */
    public final void handleTopicIntent(Intent intent) {
        // A null intent, a missing "topic_action", or an unknown value leaves navigation
        // unchanged. "playservices" and "mainline" both lead to the same pair of screens.
        if (intent != null) {
            String topicAction = intent.getStringExtra("topic_action");

            if ("playservices".equals(topicAction) || "mainline".equals(topicAction)) {
                // Navigate to System fragment
                popAllBackStack();
                // After both pushes, SystemFragment sits under AndroidInfoFragment. Back therefore
                // returns to the system screen first, then to the main fragment.
                showFragment(new SystemFragment());
                // Then navigate to the Android info sub-fragment
                showFragment(new AndroidInfoFragment());

            } else if ("summary".equals(topicAction)) {
                // Navigate to Summary fragment
                popAllBackStack();
                // For "summary", the stack is cleared and only SummaryFragment is pushed.
                showFragment(new SummaryFragment());
            }
        }
    }

    @Override
    public final void showInterstitialAd(Runnable onAdClosed, String placementName) {
        LevelPlayInterstitial loader = this.interstitialAd;
        InterstitialCallback callback = new InterstitialCallback(0, this, onAdClosed);
        Object listener = loader.listener;
        // All of these must hold: ads enabled, AppAdsController initialised, not premium, ad
        // loaded and ready, and the placement not capped when a name is given. A null or empty
        // placement name skips the capping check and shows the ad without a placement.
        if (AndroidUtils.isEnabled() && AppAdsController.isInitialized && !AppAdsController.isPremium) {
            LevelPlayInterstitialAd ad = (LevelPlayInterstitialAd) loader.ad;
            if (ad != null && ad.isAdReady()
                    && (placementName != null && !placementName.isEmpty()
                            ? !LevelPlayInterstitialAd.isPlacementCapped(placementName) : true)) {
                // The callback wrapping onAdClosed is stored on the loader before the ad is shown.
                loader.closeCallback = callback;
                if (placementName != null && !placementName.isEmpty()) {
                    ((LevelPlayInterstitialAd) loader.ad).showAd(this, placementName);
                    return;
                }
                ((LevelPlayInterstitialAd) loader.ad).showAd(this);
                return;
            }
        }
        // No ad shown: continue right away
        callback.proceed();
    }
}
