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

import java.util.UUID;

import props.ComparableUtils;

import deviceinfo.AdvertisingIdTask;
import deviceinfo.AdIdCallback;
import deviceinfo.DeviceUtils;

import display.ConsentUtils;

import app.systeminfo.util2.AndroidUtils;

/**
 * Implements AdIdCallback because the advertising ID arrives after onCreate has finished filling
 * the other rows.
 */
public class AndroidDeveloperInfoFragment extends CommonPreferenceFragment implements AdIdCallback {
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

	public DefaultVerticalItemPreference features;

	@Override
	public final void onResume() {
		super.onResume();
		
		final String title = n(
				R.string.title_android_developers_info);
		showMessage(title);
	}

	/**
	 * Called back by the AdvertisingIdTask started in onCreate; aaid is assigned before that task
	 * starts.
	 */
	@Override
	public final void onAdIdReady(String id) {
		aaid.v(id);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Starts from an empty screen; every row below is added in display order and filled in
		// afterwards.
		V(
				R.xml.empty_pref_screen);

		// Add preferences; empty preferences will be replaced later.
		buildType = addItemPreference(
				n(R.string.android_dev_build_type),
				"");
		buildTags = addItemPreference(n(
				R.string.android_dev_build_tags),
				"");
		fingerprint = addItemPreference(
				n(R.string.android_dev_fingerprint),
				"");
		aaid = addItemPreference(n(
				R.string.android_dev_aaid), "");
		supportedAbis = addItemPreference(n(
				R.string.android_dev_supported_abis),
				"");
		supportedAbis32 =
				addItemPreference(n(
						R.string.android_dev_supported_abis_32), "");
		supportedAbis64 =
				addItemPreference(n(
						R.string.android_dev_supported_abis_64), "");
		javaVm = addItemPreference(n(
				R.string.android_dev_java_vm),
				"");
		sqliteVersion = addItemPreference(n(
				R.string.android_dev_sqlite_version),
				"");
		sqliteJournalMode =
				addItemPreference(n(
						R.string.android_dev_sqlite_journal_mode), "");
		sqliteSync =addItemPreference(n(
				R.string.android_dev_sqlite_sync),
				"");
		screenDensity = addItemPreference(n(
				R.string.android_dev_screen_density),
				"");
		isLowOnMemory = addItemPreference(n(
				R.string.android_dev_is_low_on_memory),
				"");
		isLowRamDevice = addItemPreference(n(
				R.string.android_dev_is_low_ram_device),
				"");
		trebleEnabled = addItemPreference(n(
				R.string.android_dev_trable_enabled),
				"");
		vndkVersion = addItemPreference(
				n(R.string.android_dev_vndk_version), "");
		selinuxNoTranslate = addItemPreference(
				n(R.string.android_dev_selinux_notranslate), "");
		seamlessUpdates = addItemPreference(
				n(R.string.android_dev_seamless_updates), "");
		widevineLevel = addItemPreference(
				n(R.string.android_dev_widevine_level), "");
        widevineVersion = addItemPreference(
				n(R.string.android_dev_widevine_version), "");
		features = addVerticalItemPreference(
				n(R.string.android_dev_features), "");

		// Get memory information
		ActivityManager actManager = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		// A one-time snapshot; the low-memory row shows the state at onCreate and is not
		// refreshed.
		actManager.getMemoryInfo(memInfo);

		// Build information
		buildType.v(Build.TYPE);
		buildTags.v(Build.TAGS);
		fingerprint.v(Build.FINGERPRINT);
		// Started only after aaid exists, so the callback always has a row to fill; until then the
		// row stays empty.
		new AdvertisingIdTask(activity, this).execute();

		// CPU information
		supportedAbis.v(ComparableUtils.getProperty(
				"ro.product.cpu.abilist", ""));
		// An unset property leaves the row showing the empty default.
		supportedAbis32.v(ComparableUtils.getProperty(
				"ro.product.cpu.abilist32", ""));
		supportedAbis64.v(ComparableUtils.getProperty(
				"ro.product.cpu.abilist64", ""));

		// Java (JVM/Dalvik) information
		javaVm.v(
				AndroidUtils.getJvmVersionInfo(activity));

		// SQLite version, queried from an in-memory database
		Cursor cursor = SQLiteDatabase.openOrCreateDatabase(":memory:", null)
				.rawQuery("select sqlite_version() AS sqlite_version", null);
		String sqlite = "";
		// The query returns one row; if it returned none, the version stays "".
		while (cursor.moveToNext()) {
			sqlite = cursor.getString(0);
		}
		cursor.close();
		sqliteVersion.v(sqlite);

		// SQLite pragmas
		sqliteJournalMode
				.v(AndroidUtils.queryStringForDatabase(activity, "PRAGMA journal_mode"));
		sqliteSync.v(AndroidUtils.getSqliteSynchronousMode(activity));

		// Screen density
		screenDensity.v(
				AndroidUtils.getDensityLabel(ConsentUtils.getDisplayInfo(activity)
						.densityDpi));

		isLowOnMemory.v(String.valueOf(memInfo.lowMemory));
		// Defaults to "false" so an unset property reads the same way as the isLowOnMemory row.
		isLowRamDevice.v(ComparableUtils.getProperty(
				"ro.config.low_ram", "false"));
		trebleEnabled.v(ComparableUtils.getProperty(
				"ro.treble.enabled", "false"));
		String vndk = ComparableUtils
				.getProperty("ro.vndk.version", "");
		// An empty or unset ro.vndk.version is not written to the row; x(false) is called instead.
		if (!TextUtils.isEmpty(vndk)) {
			vndkVersion.v(vndk);
		} else {
			vndkVersion.x(false);
		}
		
		UUID drmUuid = DeviceUtils.DRM_UUID;
		// Only the exact value "permissive" shows the permissive text; any other value, including
		// unset, shows enforcing.
		selinuxNoTranslate.v(activity.getString(
				"permissive".equals(ComparableUtils
						.getProperty("ro.boot.selinux", ""))
						? R.string.android_dev_selinux_permissive
						: R.string.android_dev_selinux_enforcing));
		
		String seamless = DeviceUtils.getAbUpdateStatus(activity);
		// A null status follows the same x(false) path as an empty VNDK version.
		if (seamless != null) {
			seamlessUpdates.v(seamless);
		} else {
			seamlessUpdates.x(false);
		}

		String level = DeviceUtils
				.getDrmProperty("securityLevel");
		String version = DeviceUtils
				.getDrmProperty("version");
		// A missing security level shows the not_supported text, while a missing version uses
		// x(false) instead.
		widevineLevel.v(
				level != null ? level : n(R.string.not_supported));
		if (version != null) {
			widevineVersion.v(version);
		} else {
			widevineVersion.x(false);
		}


		// Uses the vertical item preference because the feature list is one long value.
		features.v(
				AndroidUtils.getSystemFeatureList(activity));
	}
}
