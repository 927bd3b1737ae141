/*
 * Lists Android version, API level, codename, security patch, Play Services, WebView, Play system
 * update, country, language, time zone and OpenGL ES details, then loads a full-screen ad. Button
 * rows get deviceinfo.InfoClickListener instances tagged 0 to 8, one distinct index per button.
 * Indices 0 and 1 are used in place of index 2, depending on the device profile. Everything is
 * read once in onCreate; onResume only shows the title.
 */
package com.renmebex.systeminfo.system.android;

import android.icu.util.TimeZone;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import ads.FullScreenAdLoader;

import callbacks.AdsRefreshAction;

import app.systeminfo.util.AndroidUtils;

import java.util.Locale;

import device.DeviceProfile;

public class AndroidInfoFragment extends CommonPreferenceFragment {
	/**
	 * Kept as a field so that the loader started in onCreate stays referenced by the fragment
	 * after onCreate returns.
	 */
	public FullScreenAdLoader fullScreenAd;

	@Override
	public final void onResume() {
		super.onResume();

		final String title = getString(
				R.string.title_android_info);
		showMessage(title);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(
				R.xml.empty_pref_screen);

		String manufacturer = android.os.Build.MANUFACTURER;
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		// The manufacturer is lowercased and trimmed before the lookup, so a value such as " Xyz "
		// is looked up as "xyz".
		DeviceProfile profile = vendor.DeviceProfiles
				.forManufacturer(manufacturer
						.toLowerCase().trim());
		// A null profile counts as unsupported. If the profile's isSupportedMode accepts the
		// current API level, the version row gets a history button (0) and a check-update button
		// (1); otherwise it gets only a history button, with index 2.
		if (profile != null ? profile.isSupportedMode(currentApiVersion) : false) {
			addTextTwoButtonItemPreference(getString(
					R.string.android_info_android_version),
					android.os.Build.VERSION.RELEASE,
					getString(R.string.history),
					 new deviceinfo.InfoClickListener(this, 0), getString(R.string.check_update),
					 new deviceinfo.InfoClickListener(this, 1));
		} else {
			addTextButtonItemPreference(getString(
					R.string.android_info_android_version),
					android.os.Build.VERSION.RELEASE,
					getString(R.string.history),
					 new deviceinfo.InfoClickListener(this, 2));
		}
		
		addItemPreference(getString(
				R.string.android_info_api_level),
				String.valueOf(currentApiVersion));
		
		addItemPreference(getString(
				R.string.android_info_codename),
				AndroidUtils.getCodename(currentApiVersion));

		Preference securityPatchLevel = addItemPreference(getString(
				R.string.android_info_security_patch_level),
				"");
		securityPatchLevel
				.setSummary(security.SecurityPatchProvider.getPatchLevel(
						activity));

		// Get Google Services installation information
		String googlePlayServicesVersion = AndroidUtils.getPackageVersionInfo(
				activity, "com.google.android.gms");
		addTextTwoButtonItemPreference(
				getString(R.string.android_info_google_play_services),
				googlePlayServicesVersion, getString(R.string.release_notes), new deviceinfo.InfoClickListener(this, 3),
				getString(R.string.check_update),
				new deviceinfo.InfoClickListener(this, 4));

		// WebView info
		String webViewVersion = AndroidUtils.getPackageVersionInfo(
				activity, "com.google.android.webview");
		

		addTextButtonItemPreference(
				getString(R.string.android_info_android_system_webview),
				webViewVersion, getString(R.string.check_update), new deviceinfo.InfoClickListener(this, 5));

		
		// VERSION_CODES.Q is API 29; on lower API levels the Play system update row is left out
		// entirely.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// Main line info (API 29)
			String mainLineVersionInfo = AndroidUtils.getMainlineModuleDate(getContext());

			addTextTwoButtonItemPreference(
					getString(R.string.android_info_google_play_system_update),
					mainLineVersionInfo, getString(R.string.more_info),
					new deviceinfo.InfoClickListener(this, 6),
					getString(R.string.check_update),
					new deviceinfo.InfoClickListener(this, 7));
		}

		// Country
		addItemPreference(
				getString(R.string.android_info_country),
				Locale.getDefault().getDisplayCountry(Locale.ENGLISH));

		// Language information
		addTextButtonItemPreference(
				getString(R.string.android_info_language),
				Locale.getDefault().getDisplayLanguage(Locale.ENGLISH),
				getString(R.string.more_info),
				new deviceinfo.InfoClickListener(this, 8));

		// Time zone
		TimeZone tz = TimeZone.getDefault();
		// The ID is the full zone identifier from TimeZone.getDefault, while the next row shows
		// the short display name for standard time, since false means no daylight saving.
		addItemPreference(
				getString(R.string.android_info_timezone_id),
				tz.getID());
		addItemPreference(getString(
				R.string.android_info_timezone_display_name),
				tz.getDisplayName(false, TimeZone.SHORT));
		// getTZDataVersion reports the version of the ICU time zone data, whatever zone is
		// selected.
		addItemPreference(getString(
				R.string.android_info_timezone_version),
				android.icu.util.TimeZone.getTZDataVersion());

		// OpenGL-ES version
		String openGlVersion = AndroidUtils
				.getOpenGlEsVersion(activity);

		addItemPreference(getString(
				R.string.android_info_open_gl_version),
				openGlVersion);

		// The loader is built with the activity, an ad unit id string and an AdsRefreshAction on
		// this fragment; load runs once for each call to onCreate.
		fullScreenAd = new FullScreenAdLoader(activity,
				getString(R.string.admob_ad_unit_android_info_full_id),
				new AdsRefreshAction(this, 2));
		
        fullScreenAd.load();
		
	}

}
