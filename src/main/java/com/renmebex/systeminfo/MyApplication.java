/*
 * Sets up process-wide state when the app starts. It counts sessions in app preferences, starts a
 * one-off background task, and configures billing, the Purchases SDK and LevelPlay ad mediation.
 * It also registers activity lifecycle callbacks. onCreate runs these steps in a fixed order:
 * initSession first, which also calls super.onCreate and sets appInstance, then billing statics,
 * Purchases configuration before the steps that check isConfigured, and consent before
 * LevelPlay.init. hideSystemBarsForAdActivity is a static helper for hiding the system bars over
 * one specific ad activity.
 */
package com.renmebex.systeminfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.lifecycle.LiveData;

import levelplay.LevelPlayInitQueue;

import billing.ActivityLifecycleTracker;
import billing.AppAdsController;
import billing.PremiumStates;
import billing.BillingConfig;
import billing.CustomerInfoUpdateListener;

import callbacks.AdsRefreshAction;

import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.LevelPlayPrivacySettings;

import insets.EdgeToEdgeLifecycleCallbacks;
import insets.InsetsHelper;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import levelplay.LevelPlayInitCallback;

import app.mainui.ActionRunnable;

import androidx.multidex.MultiDex;

import restore.RestoreCallback;

public class MyApplication extends Application
	{
	/**
	 * Set in initSession, which runs first in onCreate; the edge-to-edge registration at the end
	 * of onCreate goes through this field.
	 */
	public static MyApplication appInstance;

	/**
	 * Acts only when the activity's class name matches that ad activity exactly.
	 * Window.getInsetsController exists from API 30 on, so callers must run on that level or
	 * higher.
	 */
	public static void hideSystemBarsForAdActivity(MyApplication application, Activity activity) {
		if ("com.google.android.gms.ads.AdActivity".equals(activity.getClass().getName())) {
			WindowInsetsController insetsController = activity.getWindow().getInsetsController();
			if (insetsController != null) {
				insetsController.hide(WindowInsets.Type.systemBars());
				InsetsHelper.setBarsBehavior(insetsController);
				return;
			}
		}
	}

	@Override
	public final void attachBaseContext(Context context) {
		// MultiDex.install has to run here, before classes from secondary dex files are loaded,
		// and after super has attached the base context.
		super.attachBaseContext(context);
		// MultiDex installation
		MultiDex.install(this);
	}

	public final void initSession() {
			// super.onCreate is called here rather than in onCreate, so initSession must be called
			// exactly once and only from onCreate.
			super.onCreate();
			appInstance = this;

			int session_count = prefs.AppDataPrefs.getInt(this, "SessionStartCount");
			// A stored count of 1 or more is incremented, for example 5 becomes 6. Any value below
			// 1, such as 0 or a negative number, is reset to 1.
			prefs.AppDataPrefs.putInt(this, "SessionStartCount", session_count >= 1 ? ++session_count : 1);

			
			// The task runs off the main thread. shutdown right after execute lets the queued task
			// finish and then ends the thread, and no further tasks are accepted.
			ExecutorService	ex = Executors.newSingleThreadExecutor();
			ex.execute(new ActionRunnable(this, 10));
			ex.shutdown();
	}


	@Override
	public final void onCreate() {

		initSession();
		
		// These billing statics are filled in before any billing or ads code below runs.
		BillingConfig.callback = new actions.DeferredAction(18);
		String apiKey = BillingConfig.apiKey = getString(R.string.revenuecat_public_sdk_key);
		BillingConfig.entitlementId = "premium";

		AppAdsController.initialize(this);

		Application application = (Application) getApplicationContext();

		// Register the lifecycle tracker only once
		int activityCount = ActivityLifecycleTracker.activityCount;
		// The class lock plus the registered flag keep a second call from registering a second
		// tracker.
		synchronized (ActivityLifecycleTracker.class) {
			boolean registered = ActivityLifecycleTracker.registered;
			if (!registered) {
				ActivityLifecycleTracker.registered = true;
				application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
			}
		}
		
		Purchases.setLogLevel(LogLevel.WARN);
		
		//initialize the Purchases SDK
		if (Purchases.isConfigured()) {
			BillingConfig.log("init(): Purchases already configured, skipping configure()");
		} else {
			Purchases.configure(
			 new PurchasesConfiguration.Builder(this, apiKey).build()
			);
		}
		
		actions.DeferredAction refreshAction = new actions.DeferredAction(this, 19);
		LiveData<Boolean> entitlementState = PremiumStates.entitlementState;
		AppAdsController.stateListener = new AdsRefreshAction(refreshAction, 21);

		// The customer info listener is installed only once the SDK is configured; otherwise the
		// step is just logged.
		if (!Purchases.isConfigured()) {
			BillingConfig.log("installAutoRefresh(): SDK not configured, skipped");
		} else {
			Purchases.getSharedInstance().setUpdatedCustomerInfoListener(new CustomerInfoUpdateListener());
		}

		// Restore purchases unless it was done before
		Context restoreContext = getApplicationContext();
		// The flag is read from the private AppData preferences and is never set in this method.
		// If the SDK is not configured, nothing is restored and the check runs again on the next
		// launch.
		if (!restoreContext.getSharedPreferences("AppData", 0).getBoolean("rc_initial_restore_done", false)) {
			if (!Purchases.isConfigured()) {
				BillingConfig.log("runInitialRestoreOnce(): SDK not configured, deferred");
			} else {
				Purchases.getSharedInstance().restorePurchases(new RestoreCallback(restoreContext));
			}
		}
		
		String appKey = getString(R.string.levelplay_app_key);
		boolean levelPlayInitialized = LevelPlayInitQueue.initialized;
		
		// The debuggable flag comes from the manifest, so integration validation runs only in
		// debuggable builds.
		boolean isDebuggableApp = (getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		int gdprStatus = prefs.AppDataPrefs.getInt(getApplicationContext(), "LevelPlayConsentStatus");
		
		
		// Consent is passed only when the stored status equals 3, and it is set before
		// LevelPlay.init. A stored LevelPlayConsentGiven of 1 maps to true; any other value maps
		// to false.
		if (gdprStatus == 3) {
			boolean hasConsent = prefs.AppDataPrefs.getInt(getApplicationContext(), "LevelPlayConsentGiven") == 1;
			Log.d("LevelPlayConsent", "setGdprConsent: " + hasConsent);
			LevelPlayPrivacySettings.setGDPRConsent(hasConsent);
		}
		if (isDebuggableApp) {
			LevelPlay.validateIntegration(getApplicationContext());
		}

		LevelPlay.init(getApplicationContext(), 
		new LevelPlayInitRequest.Builder(appKey)
		.build(), 
		new LevelPlayInitCallback(21));
		
		// Edge-to-edge lifecycle callbacks are registered only on API 35 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			appInstance.registerActivityLifecycleCallbacks(new EdgeToEdgeLifecycleCallbacks(this, 0));
		}
	
	}
}
