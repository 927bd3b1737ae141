package com.common.revenuecat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import callback.PaywallHostResultHandler;

import billing.PaywallLauncher;
import billing.AppAdsController;
import billing.BillingConfig;

/**
 * Host Activity that launches the paywall once per instance.
 * <p>
 * It finishes instead of launching when the paywall is not needed or billing
 * is not available.
 */
public class PaywallHostActivity extends AppCompatActivity {

	public PaywallLauncher paywallController;
	public boolean open = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the flag so that a recreated instance, for example after rotation, does not
			// launch the paywall a second time.
			open = savedInstanceState.getBoolean("paywall_launched", false);
		}
		paywallController = new PaywallLauncher(this, new PaywallHostResultHandler(this));
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (open) {
			return;
		}
		// Set before any check, so the finish paths and the launch each run at most once per
		// instance. Later resumes return early.
		open = true;

		if (AppAdsController.premiumUnlocked) {
			finish();
			return;
		}

		if (!BillingConfig.isConfigured(this)) {
			finish();
			return;
		}

		paywallController.launch();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key that onCreate reads.
		outState.putBoolean("paywall_launched", open);
	}

}
