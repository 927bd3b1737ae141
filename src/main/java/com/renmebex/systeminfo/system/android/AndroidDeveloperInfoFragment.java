/*
 * Fills a list of developer-level device facts. It first adds every row with an empty summary,
 * then writes values taken from Build constants, system properties, ActivityManager memory info, a
 * throwaway SQLite database, display metrics and DRM properties. All values are read once in
 * onCreate and are not refreshed on resume. The advertising ID is the one value that arrives
 * later: AdvertisingIdTask is started with this fragment as its AdIdCallback, and onAdIdReady
 * writes the result. The VNDK version, A/B update status and Widevine version rows are hidden when
 * they have no value, while the Widevine level falls back to a not-supported text.
 */
package com.renmebex.systeminfo.system.android;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.DefaultItemPreference;
import com.renmebex.systeminfo.common.preference.DefaultVerticalItemPreference;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import util.SystemValueUtils;

import deviceinfo.AdvertisingIdTask;
import deviceinfo.AdIdCallback;
import deviceinfo.DeviceUtils;

import display.DisplayMetricsUtils;

import app.systeminfo.util.AndroidUtils;

public class AndroidDeveloperInfoFragment extends CommonPreferenceFragment implements AdIdCallback {
	/**
	 * The rows are kept as fields so that values can be set after every row exists, and so that
	 * the advertising ID callback can still reach aaid later.
	 */
	public DefaultItemPreference buildType;

	public DefaultItemPreference buildTags;

	public DefaultItemPreference fingerprint;

	public DefaultItemPreference aaid;

	public DefaultItemPreference supportedAbis;

	public DefaultItemPreference supportedAbis32;

	public DefaultItemPreference supportedAbis64;

	public DefaultItemPreference javaVm;

	public DefaultItemPreference sqliteVersion;

	public DefaultItemPreference sqliteJournalMode;

	public DefaultItemPreference sqliteSync;

	public DefaultItemPreference screenDensity;

	public DefaultItemPreference isLowOnMemory;

	public DefaultItemPreference isLowRamDevice;

	public DefaultItemPreference trebleEnabled;

	public DefaultItemPreference vndkVersion;
	
	public DefaultItemPreference selinuxNoTranslate;
	
	public DefaultItemPreference seamlessUpdates;
	
	public DefaultItemPreference widevineLevel;
	
    public DefaultItemPreference widevineVersion;

	/**
	 * This is the only row laid out vertically; it holds the system feature list.
	 */
	public DefaultVerticalItemPreference features;

	@Override
	public final void onResume() {
		super.onResume();
		
		final String title = getString(
				R.string.title_android_developers_info);
		showMessage(title);
	}

	@Override
	public final void onAdIdReady(String id) {
		// Runs when AdvertisingIdTask delivers its result; until then the row keeps the empty
		// summary it was given at creation. aaid is assigned before the task starts, so it is
		// non-null here.
		aaid.setSummary(id);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(
				R.xml.empty_pref_screen);

		// Add preferences; empty preferences will be replaced later.
		buildType = addItemPreference(
				getString(R.string.android_dev_build_type),
				"");
		buildTags = addItemPreference(getString(
				R.string.android_dev_build_tags),
				"");
		fingerprint = addItemPreference(
				getString(R.string.android_dev_fingerprint),
				"");
		aaid = addItemPreference(getString(
				R.string.android_dev_aaid), "");
		supportedAbis = addItemPreference(getString(
				R.string.android_dev_supported_abis),
				"");
		supportedAbis32 =
				addItemPreference(getString(
						R.string.android_dev_supported_abis_32), "");
		supportedAbis64 =
				addItemPreference(getString(
						R.string.android_dev_supported_abis_64), "");
		javaVm = addItemPreference(getString(
				R.string.android_dev_java_vm),
				"");
		sqliteVersion = addItemPreference(getString(
				R.string.android_dev_sqlite_version),
				"");
		sqliteJournalMode =
				addItemPreference(getString(
						R.string.android_dev_sqlite_journal_mode), "");
		sqliteSync =addItemPreference(getString(
				R.string.android_dev_sqlite_sync),
				"");
		screenDensity = addItemPreference(getString(
				R.string.android_dev_screen_density),
				"");
		isLowOnMemory = addItemPreference(getString(
				R.string.android_dev_is_low_on_memory),
				"");
		isLowRamDevice = addItemPreference(getString(
				R.string.android_dev_is_low_ram_device),
				"");
		trebleEnabled = addItemPreference(getString(
				R.string.android_dev_trable_enabled),
				"");
		vndkVersion = addItemPreference(
				getString(R.string.android_dev_vndk_version), "");
		selinuxNoTranslate = addItemPreference(
				getString(R.string.android_dev_selinux_notranslate), "");
		seamlessUpdates = addItemPreference(
				getString(R.string.android_dev_seamless_updates), "");
		widevineLevel = addItemPreference(
				getString(R.string.android_dev_widevine_level), "");
        widevineVersion = addItemPreference(
				getString(R.string.android_dev_widevine_version), "");
		features = addVerticalItemPreference(
				getString(R.string.android_dev_features), "");

		// Get memory information
		ActivityManager actManager = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getMemoryInfo fills this object in place; only its lowMemory flag is used, for the
		// low-memory row further down.
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);

		// Build information
		buildType.setSummary(Build.TYPE);
		buildTags.setSummary(Build.TAGS);
		fingerprint.setSummary(Build.FINGERPRINT);
		// The task is started only after aaid exists, because it reports back through onAdIdReady
		// on this fragment.
		new AdvertisingIdTask(activity, this).execute();

		// CPU information
		supportedAbis.setSummary(SystemValueUtils.getProperty(
				"ro.product.cpu.abilist", ""));
		// Each ABI property falls back to an empty string, so a device without a 32-bit or 64-bit
		// list shows a blank row rather than a hidden one.
		supportedAbis32.setSummary(SystemValueUtils.getProperty(
				"ro.product.cpu.abilist32", ""));
		supportedAbis64.setSummary(SystemValueUtils.getProperty(
				"ro.product.cpu.abilist64", ""));

		// Java (JVM/Dalvik) information
		javaVm.setSummary(
				AndroidUtils.getJvmVersionInfo(activity));

		// SQLite version, queried from an in-memory database
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(":memory:", null);
		// sqlite_version() returns one row. The loop keeps the last value it reads, so sqlite
		// stays empty only if no row comes back.
		Cursor cursor = db.rawQuery("select sqlite_version() AS sqlite_version", null);
		String sqlite = "";
		while (cursor.moveToNext()) {
			sqlite = cursor.getString(0);
		}
		// The cursor and database are closed before the summary is set; an in-memory database is
		// gone once it is closed, so nothing is left on disk.
		cursor.close();
		db.close();
		sqliteVersion.setSummary(sqlite);

		// SQLite pragmas
		sqliteJournalMode
				.setSummary(AndroidUtils.queryStringForDatabase(activity, "PRAGMA journal_mode"));
		// Journal mode and synchronous mode come from helpers that are given the activity, unlike
		// the version, which uses the separate in-memory database above.
		sqliteSync.setSummary(AndroidUtils.getSqliteSynchronousMode(activity));

		// Screen density
		screenDensity.setSummary(
				AndroidUtils.getDensityLabel(DisplayMetricsUtils.getDisplayInfo(activity)
						.densityDpi));

		// lowMemory is the current runtime state reported by ActivityManager. The next row instead
		// reads the fixed ro.config.low_ram property, which defaults to the text false when unset.
		isLowOnMemory.setSummary(String.valueOf(memInfo.lowMemory));
		isLowRamDevice.setSummary(SystemValueUtils.getProperty(
				"ro.config.low_ram", "false"));
		trebleEnabled.setSummary(SystemValueUtils.getProperty(
				"ro.treble.enabled", "false"));
		String vndk = SystemValueUtils
				.getProperty("ro.vndk.version", "");
		// An empty or unset ro.vndk.version is not written to the row; setVisible(false) hides it instead.
		if (!TextUtils.isEmpty(vndk)) {
			vndkVersion.setSummary(vndk);
		} else {
			vndkVersion.setVisible(false);
		}
		
		// Only the exact value permissive selects the permissive text; any other value, including
		// an empty or unset property, shows the enforcing text.
		selinuxNoTranslate.setSummary(activity.getString(
				"permissive".equals(SystemValueUtils
						.getProperty("ro.boot.selinux", ""))
						? R.string.android_dev_selinux_permissive
						: R.string.android_dev_selinux_enforcing));
		
		String seamless = DeviceUtils.getAbUpdateStatus(activity);
		// A null status follows the same setVisible(false) path as an empty VNDK version.
		if (seamless != null) {
			seamlessUpdates.setSummary(seamless);
		} else {
			seamlessUpdates.setVisible(false);
		}

		String level = DeviceUtils
				.getDrmProperty("securityLevel");
		String version = DeviceUtils
				.getDrmProperty("version");
		// A missing security level shows the not_supported text, while a missing version uses
		// setVisible(false) instead.
		widevineLevel.setSummary(
				level != null ? level : getString(R.string.not_supported));
		if (version != null) {
			widevineVersion.setSummary(version);
		} else {
			widevineVersion.setVisible(false);
		}


		features.setSummary(
				AndroidUtils.getSystemFeatureList(activity));
	}
}
