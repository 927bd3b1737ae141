/*
 * Shows a bundled privacy policy page chosen by the launching intent, plus an optional banner ad.
 * onCreate reads the extras, picks an HTML asset from the app id and loads it into the WebView,
 * then sets up the toolbar and the banner. onResume either requests a banner or hides the ad
 * container, according to the ad_enabled extra.
 */
package com.common.privacypolicy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.renmebex.systeminfo.R;
import com.common.commonlib.base.CommonAdActivity;

import ads.AdUtils;

/**
 * Common privacy policy implementation
 */
public class PrivacyPolicyActivity extends CommonAdActivity {
	public int appId;
	public WebView webView;
	public boolean adEnabled;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);

		final Intent intent = getIntent();
		final boolean showAd = intent.getBooleanExtra("ad_enabled", false);
		final String adUnitId = intent.getStringExtra("banner_ad_unit_id");
		this.adEnabled = showAd;
		// A missing "app" extra yields -1, which matches no case and so falls through to the
		// default page.
		this.appId = intent.getIntExtra("app", -1);

		webView = findViewById(R.id.webview);
		// JavaScript is switched on before the page loads so that the asset page's scripts can
		// run.
		webView.getSettings().setJavaScriptEnabled(true);
		final String PRIVACY_POLICY_HTML;
		switch (appId) {
			case 3001:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_duplicatephotocleaner.html";
				break;
			case 3002:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_cropimage.html";
				break;
			case 3003:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_systemupdate.html";
				break;
			case 3004:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_fillstorage.html";
				break;
			case 3005:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_mainlineupdater.html";
				break;
			case 3006:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_appstoreshortcut.html";
				break;
			case 3009:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_devinfo.html";
				break;
			case 3007:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_systeminfo.html";
				break;
			case 3008:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_cropimagelite.html";
				break;
			case 2001:
				PRIVACY_POLICY_HTML = "privacy_policy_kyumpany_ad_app.html";
				break;
			case 1001:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_ad_app.html";
				break;
			default:
				PRIVACY_POLICY_HTML = "privacy_policy_arumcomms_commercial_app.html";
				break;
		}
		webView.loadUrl("file:///android_asset/" + PRIVACY_POLICY_HTML);
		setupToolbar(true);

		initBannerAd(adUnitId);
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (adEnabled) {
			// This runs on every resume, so each return to the screen asks for a fresh banner
			// while ads are enabled.
			loadBannerAd(AdUtils.createAdRequest());
		} else {
			adContainer.setVisibility(View.GONE);
		}
	}
}
