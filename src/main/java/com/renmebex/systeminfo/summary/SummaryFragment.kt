/*
 * Builds a device summary screen as a column of preference rows: an at-a-glance card, navigation
 * buttons, then titled sections for Android, developer, kernel, directory, SoC, hardware, battery
 * and network details. onCreate creates the rows through the inherited add* helpers and fills each
 * one in one of three ways. Some get a direct setValue call. Some are fed by a SummaryViewModel
 * LiveData through a numbered SummaryTextObserver, SummaryStatsObserver or CoreClockObserver. The
 * rest wait on an asynchronous source: the advertising ID task, two IP lookup requests, or a
 * battery broadcast receiver. Several rows are hidden or removed when their source returns null or
 * empty. The battery receiver is registered in onResume and unregistered in onPause, so it only
 * listens while the fragment is resumed.
 */
package com.renmebex.systeminfo.summary

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.icu.util.TimeZone
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.Formatter
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceScreen
import ads.FullScreenAdLoader
import receivers.BatteryReceiver
import api.IpLookupApi
import api.Ipv6LookupApi
import callbacks.SummaryIpv6Callback
import com.renmebex.systeminfo.R
import com.renmebex.systeminfo.common.preference.AtAGlancePreference
import com.renmebex.systeminfo.common.preference.DefaultItemPreference
import com.renmebex.systeminfo.common.preference.DefaultVerticalItemPreference
import com.renmebex.systeminfo.common.preference.PaddingPreference
import com.renmebex.systeminfo.common.preference.UsageBarPreference
import com.renmebex.systeminfo.common.widget.UpdatablePreferenceFragment
import app.gpu.CoreClockObserver
import app.gpu.HardwareInfo
import device.HardwareInfoUtils
import deviceinfo.AdIdCallback
import deviceinfo.AdvertisingIdTask
import deviceinfo.DeviceUtils
import display.DisplayInfo
import feature.RootChecker
import app.ipinfo.IpAddressCallback
import lifecycle.MainThreadHandler
import netinfo.NetworkInfoUtils
import security.SecurityPatchProvider
import app.summary.ProviderCallback
import app.summary.SummaryItemClickListener
import app.summary.SummaryNavAction
import app.summary.SummaryNavClickListener
import app.summary.SummaryStatsObserver
import app.summary.SummaryTextObserver
import app.summary.SummaryViewModel
import util.SystemValueUtils
import app.systeminfo.util.AndroidUtils
import vendor.DeviceProfiles
import java.util.Locale

/**
 * Summary screen fragment that also serves as the AdIdCallback handed to AdvertisingIdTask, so the
 * advertising ID arrives in onAdIdReady. Most fields are lateinit rows assigned in onCreate, and
 * reading one before its assignment throws UninitializedPropertyAccessException.
 */
class SummaryFragment : UpdatablePreferenceFragment(), AdIdCallback {

    /**
     * Obtained from ViewModelProvider scoped to this fragment, so the same instance and its
     * LiveData values survive a configuration change and are reused when the fragment is
     * recreated.
     */
    lateinit var viewModel: SummaryViewModel
    /**
     * Built and loaded in onCreate, with SummaryNavAction(this, 0) as the action handed to it.
     */
    lateinit var adLoader: FullScreenAdLoader
    lateinit var model: DefaultItemPreference
    lateinit var manufacturer: DefaultItemPreference
    lateinit var brand: DefaultItemPreference
    lateinit var board: DefaultItemPreference
    lateinit var coreCount: DefaultItemPreference
    lateinit var coreClockRange: DefaultItemPreference
    lateinit var totalMemory: DefaultItemPreference
    lateinit var availableMemory: UsageBarPreference
    lateinit var totalStorage: DefaultItemPreference
    lateinit var availableStorage: UsageBarPreference
    lateinit var encryptionType: DefaultItemPreference
    lateinit var screenDensity: DefaultItemPreference
    lateinit var batteryLevel: DefaultItemPreference
    lateinit var batteryHealth: DefaultItemPreference
    /**
     * Filled in onCreate with the single action ACTION_BATTERY_CHANGED and reused for every
     * registration in onResume.
     */
    lateinit var batteryIntentFilter: IntentFilter
    /**
     * Created along with the fragment rather than in onCreate, so one receiver instance is
     * registered in onResume and unregistered in onPause; the integer 4 is passed through as
     * given.
     */
    val batteryReceiver = BatteryReceiver(this, 4)
    /**
     * Holds the root preference screen; it is used to remove the core clock range row when no
     * range is known.
     */
    lateinit var screen: PreferenceScreen
    lateinit var batteryManager: BatteryManager
    lateinit var encryption: DefaultItemPreference
    lateinit var screenSize: DefaultItemPreference
    lateinit var screenResolution: DefaultItemPreference
    lateinit var batteryStatus: DefaultItemPreference
    lateinit var batteryPowerSource: DefaultItemPreference
    lateinit var batteryTemperature: UsageBarPreference
    lateinit var batteryVoltage: DefaultItemPreference
    lateinit var batteryCurrent: DefaultItemPreference
    lateinit var batteryChargeCounter: DefaultItemPreference
    lateinit var batteryChargeCycles: DefaultItemPreference
    lateinit var batteryTechnology: DefaultItemPreference
    lateinit var lowRamDevice: DefaultItemPreference
    lateinit var connectionType: DefaultItemPreference
    lateinit var metered: DefaultItemPreference
    lateinit var phoneType: DefaultItemPreference
    lateinit var operator: DefaultItemPreference
    lateinit var wifiState: DefaultItemPreference
    lateinit var wifiSsid: DefaultItemPreference
    lateinit var wifiHiddenSsid: DefaultItemPreference
    lateinit var wifiBssid: DefaultItemPreference
    lateinit var ipv4Address: DefaultItemPreference
    lateinit var ipv6Address: DefaultItemPreference
    lateinit var wifiMacAddress: DefaultItemPreference
    lateinit var wifiLinkSpeed: DefaultItemPreference
    lateinit var wifiSignalStrength: DefaultItemPreference
    lateinit var wifiFrequency: DefaultItemPreference
    lateinit var wifiStandard: DefaultItemPreference
    lateinit var wifiGateway: DefaultItemPreference
    lateinit var wifiDns: DefaultItemPreference
    lateinit var localIpAddresses: DefaultVerticalItemPreference
    lateinit var buildType: DefaultItemPreference
    lateinit var buildTags: DefaultItemPreference
    lateinit var fingerprint: DefaultItemPreference
    lateinit var aaid: DefaultItemPreference
    lateinit var supportedAbis: DefaultItemPreference
    lateinit var supportedAbis32: DefaultItemPreference
    lateinit var supportedAbis64: DefaultItemPreference
    lateinit var javaVm: DefaultItemPreference
    lateinit var sqliteVersion: DefaultItemPreference
    lateinit var sqliteJournalMode: DefaultItemPreference
    lateinit var sqliteSync: DefaultItemPreference
    lateinit var densityQualifier: DefaultItemPreference
    lateinit var displayDensity: DefaultItemPreference
    lateinit var lowMemory: DefaultItemPreference
    lateinit var trebleEnabled: DefaultItemPreference
    lateinit var vndkVersion: DefaultItemPreference
    lateinit var selinuxMode: DefaultItemPreference
    lateinit var seamlessUpdates: DefaultItemPreference
    lateinit var widevineLevel: DefaultItemPreference
    lateinit var widevineVersion: DefaultItemPreference
    lateinit var features: DefaultVerticalItemPreference
    lateinit var kernelArchitecture: DefaultItemPreference
    lateinit var kernelRelease: DefaultItemPreference
    lateinit var kernelVersion: DefaultItemPreference
    lateinit var rootAccess: DefaultItemPreference
    lateinit var systemUptime: DefaultItemPreference
    lateinit var awakeTime: DefaultItemPreference
    lateinit var deepSleepTime: DefaultItemPreference
    lateinit var cpuGovernor: DefaultItemPreference
    lateinit var gpuVendor: DefaultItemPreference
    lateinit var gpuRenderer: DefaultItemPreference
    lateinit var openGlEsVersion: DefaultItemPreference
    lateinit var glExtensions: DefaultItemPreference
    lateinit var rootDirectory: DefaultItemPreference
    lateinit var dataDirectory: DefaultItemPreference
    lateinit var downloadCacheDirectory: DefaultItemPreference
    lateinit var alarmsDirectory: DefaultItemPreference
    lateinit var dcimDirectory: DefaultItemPreference
    lateinit var documentsDirectory: DefaultItemPreference
    lateinit var downloadsDirectory: DefaultItemPreference
    lateinit var moviesDirectory: DefaultItemPreference
    lateinit var musicDirectory: DefaultItemPreference
    lateinit var notificationsDirectory: DefaultItemPreference
    lateinit var picturesDirectory: DefaultItemPreference
    lateinit var podcastsDirectory: DefaultItemPreference
    lateinit var ringtonesDirectory: DefaultItemPreference
    lateinit var atAGlance: AtAGlancePreference
    /**
     * One row per CPU core, sized by HardwareInfo.getCpuCount() at creation; index i holds the row
     * labelled CPU i+1, so index 0 is "CPU 1".
     */
    lateinit var cpuCores: Array<DefaultItemPreference>

    /**
     * Builds the whole screen in one pass and wires every data source to its row. Observers
     * registered here with this fragment as lifecycle owner receive nothing until the fragment is
     * at least started. Values pushed into the view model during onCreate (root access, governor,
     * memory, encryption, screen details) therefore reach their rows only after every row below
     * exists. Rows kept in fields are the ones written later; rows added without a field are
     * written once here and never touched again in this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad unit id comes from a string resource, and load() is called right after
        // construction, before any row has been added.
        adLoader = FullScreenAdLoader(
            commonActivity,
            getString(R.string.admob_ad_unit_summary_full_id),
            SummaryNavAction(this, 0)
        )
        adLoader.load()
        batteryManager = commonActivity
            .getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Only ACTION_BATTERY_CHANGED is matched. Because that broadcast is sticky, each
        // registration in onResume hands the receiver the latest battery state at once instead of
        // waiting for the next change.
        batteryIntentFilter = IntentFilter()
        batteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        // Gives the fragment a root PreferenceScreen that the preferenceScreen.addPreference calls
        // in this method append to.
        addPreferencesFromResource(R.xml.empty_pref_screen)
        // The view model must exist before refreshHandler is built from it and before any observe()
        // call below.
        viewModel = ViewModelProvider(this)[SummaryViewModel::class.java]
        // refreshHandler is an inherited field; building it from viewModel ties the handler to
        // this fragment's view model instance.
        refreshHandler = MainThreadHandler(viewModel)
        screen = preferenceScreen
        // A PaddingPreference is the first row, ahead of the at-a-glance card.
        val paddingPref = PaddingPreference(commonActivity)
        preferenceScreen.addPreference(paddingPref)
        // The card's text fields start as empty strings and are replaced once all values are
        // gathered below. The card is not selectable, uses its own layout, and receives dashText
        // before any valueOrDash call.
        val pref = AtAGlancePreference(commonActivity, null, 0)
        pref.androidVersion = ""
        pref.securityPatch = ""
        pref.processor = ""
        pref.cores = ""
        pref.totalRam = ""
        pref.totalStorage = ""
        pref.resolution = ""
        pref.layoutResource = R.layout.preference_at_a_glance
        pref.isSelectable = false
        pref.dashText = commonActivity.getString(R.string.value_dash_notranslate)
        preferenceScreen.addPreference(pref)
        atAGlance = pref
        val memoryInfo = HardwareInfoUtils.getMemoryInfo(commonActivity)
        val formatPattern = getString(R.string.format_android_version_api_notranslate)
        val release = Build.VERSION.RELEASE
        val sdkInt = Build.VERSION.SDK_INT
        // Locale.US keeps the digits ASCII whatever the device language is; release and SDK_INT
        // are inserted into the pattern in that order, for example "14" and 34.
        val format = String.format(Locale.US, formatPattern, release, sdkInt)
        val securityPatch = Build.VERSION.SECURITY_PATCH
        val socName = HardwareInfo.getSocName()
        val cpuCount = HardwareInfo.getCpuCount().toString()
        // Total RAM comes from HardwareInfoUtils.getMemoryInfo and is formatted as a short
        // human-readable size.
        val totalRamText = Formatter.formatShortFileSize(commonActivity, memoryInfo.totalMem)
        // Total storage is the total size of the partition returned by
        // Environment.getDataDirectory(), not of shared or removable storage.
        val totalStorageText =
            Formatter.formatShortFileSize(commonActivity, Environment.getDataDirectory().totalSpace)
        val resolution = HardwareInfoUtils.getHardwareInfo(commonActivity).resolution
        // Each value passes through valueOrDash before it is stored; refresh() then redraws the
        // card with the final values.
        atAGlance.androidVersion = atAGlance.valueOrDash(format)
        atAGlance.securityPatch = atAGlance.valueOrDash(securityPatch)
        atAGlance.processor = atAGlance.valueOrDash(socName)
        atAGlance.cores = atAGlance.valueOrDash(cpuCount)
        atAGlance.totalRam = atAGlance.valueOrDash(totalRamText)
        atAGlance.totalStorage = atAGlance.valueOrDash(totalStorageText)
        atAGlance.resolution = atAGlance.valueOrDash(resolution)
        atAGlance.refresh()
        // CPU usage is the only observer registered before the section rows, and it uses number
        // 18.
        viewModel.cpuUsage.observe(this, SummaryTextObserver(this, 18))
        // The seven navigation buttons get SummaryNavClickListener numbers 0 to 6 in on-screen
        // order: apps 0, developer info 1, codecs 2, Android properties 3, system properties 4,
        // environment variables 5, sensors 6.
        addSmallButtonPreference(
            getString(R.string.title_apps),
            SummaryNavClickListener(this, 0)
        )
        addSmallButtonPreference(
            getString(R.string.title_mount_developers_info),
            SummaryNavClickListener(this, 1)
        )
        addSmallButtonPreference(
            getString(R.string.title_codecs),
            SummaryNavClickListener(this, 2)
        )
        addSmallButtonPreference(
            getString(R.string.title_android_system_property),
            SummaryNavClickListener(this, 3)
        )
        addSmallButtonPreference(
            getString(R.string.title_system_property),
            SummaryNavClickListener(this, 4)
        )
        addSmallButtonPreference(
            getString(R.string.title_environment_variables),
            SummaryNavClickListener(this, 5)
        )
        addSmallButtonPreference(
            getString(R.string.title_sensors),
            SummaryNavClickListener(this, 6)
        )
        addTitlePreference(getString(R.string.title_android_info))

        // Build.MANUFACTURER is lowercased with the default locale and trimmed before the profile
        // lookup, so " ABC " and "abc" select the same profile.
        val manufacturerKey = Build.MANUFACTURER.lowercase(Locale.getDefault()).trim()
        val deviceProfile = DeviceProfiles.forManufacturer(manufacturerKey)
        // The version row gets a second check-update button (listener 3) only when a profile
        // exists for the manufacturer and accepts the current SDK. Otherwise it has only a history
        // button, which uses listener 4 instead of 2.
        if (deviceProfile != null && deviceProfile.isSupportedMode(sdkInt)) {
            addTextTwoButtonItemPreference(
                getString(R.string.android_info_android_version), release,
                getString(R.string.history), SummaryItemClickListener(this, 2),
                getString(R.string.check_update), SummaryItemClickListener(this, 3)
            )
        } else {
            addTextButtonItemPreference(
                getString(R.string.android_info_android_version), release,
                getString(R.string.history), SummaryItemClickListener(this, 4)
            )
        }
        addItemPreference(
            getString(R.string.android_info_api_level),
            sdkInt.toString()
        )
        addItemPreference(
            getString(R.string.android_info_codename),
            AndroidUtils.getCodename(sdkInt)
        )
        // The row is created with an empty value, and the patch level is then set on the returned
        // row.
        addItemPreference(
            getString(R.string.android_info_security_patch_level),
            ""
        ).setValue(SecurityPatchProvider.getPatchLevel(commonActivity))
        // Version text for the Play services package, shown with a release-notes button (listener
        // 5) and a check-update button (listener 6).
        val googlePlayServicesVersion = AndroidUtils.getPackageVersionInfo(
            commonActivity,
            "com.google.android.gms"
        )
        addTextTwoButtonItemPreference(
            getString(R.string.android_info_google_play_services),
            googlePlayServicesVersion,
            getString(R.string.release_notes),
            SummaryItemClickListener(this, 5),
            getString(R.string.check_update),
            SummaryItemClickListener(this, 6)
        )
        // The same lookup for the WebView package, with a single check-update button (listener 7).
        val webViewVersion =
            AndroidUtils.getPackageVersionInfo(commonActivity, "com.google.android.webview")
        addTextButtonItemPreference(
            getString(R.string.android_info_android_system_webview),
            webViewVersion,
            getString(R.string.check_update),
            SummaryItemClickListener(this, 7)
        )
        // Q is API 29; on earlier releases the Play system update row is not added at all. Its
        // buttons use listeners 8 and 0.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            val ptrDate = AndroidUtils.getMainlineModuleDate(requireActivity())
            addTextTwoButtonItemPreference(
                getString(R.string.android_info_google_play_system_update),
                ptrDate,
                getString(R.string.more_info),
                SummaryItemClickListener(this, 8),
                getString(R.string.check_update),
                SummaryItemClickListener(this, 0)
            )
        }
        // Country and language names are always rendered in English from the default locale; a
        // default locale of de_DE shows "Germany" and "German".
        addItemPreference(
            getString(R.string.android_info_country), Locale.getDefault()
                .getDisplayCountry(Locale.ENGLISH)
        )

        // The language row carries a more-info button that uses listener 1.
        addTextButtonItemPreference(
            getString(R.string.android_info_language), Locale.getDefault()
                .getDisplayLanguage(Locale.ENGLISH),
            getString(R.string.more_info),
            SummaryItemClickListener(this, 1)
        )
        // ICU TimeZone supplies the id, a display name and the tz database version. The name uses
        // daylight=false with style 0, the SHORT style, so the standard-time short name is shown
        // even during daylight saving.
        val tz = TimeZone.getDefault()
        addItemPreference(getString(R.string.android_info_timezone_id), tz.id)
        addItemPreference(
            getString(R.string.android_info_timezone_display_name),
            tz.getDisplayName(false, 0)
        )
        addItemPreference(
            getString(R.string.android_info_timezone_version),
            TimeZone.getTZDataVersion()
        )
        addItemPreference(
            getString(R.string.android_info_open_gl_version),
            AndroidUtils.getOpenGlEsVersion(commonActivity)
        )
        addTitlePreference(getString(R.string.title_android_developers_info))
        // Developer rows are created empty and kept in fields, so the values gathered below and
        // the later advertising ID callback can be written into them.
        buildType = addItemPreference(getString(R.string.android_dev_build_type), "")
        buildTags = addItemPreference(getString(R.string.android_dev_build_tags), "")
        fingerprint = addItemPreference(getString(R.string.android_dev_fingerprint), "")
        aaid = addItemPreference(getString(R.string.android_dev_aaid), "")
        supportedAbis = addItemPreference(getString(R.string.android_dev_supported_abis), "")
        supportedAbis32 = addItemPreference(
            getString(R.string.android_dev_supported_abis_32),
            ""
        )
        supportedAbis64 = addItemPreference(
            getString(R.string.android_dev_supported_abis_64),
            ""
        )
        javaVm = addItemPreference(getString(R.string.android_dev_java_vm), "")
        sqliteVersion = addItemPreference(getString(R.string.android_dev_sqlite_version), "")
        sqliteJournalMode = addItemPreference(
            getString(R.string.android_dev_sqlite_journal_mode),
            ""
        )
        sqliteSync = addItemPreference(getString(R.string.android_dev_sqlite_sync), "")
        displayDensity = addItemPreference(getString(R.string.android_dev_screen_density), "")
        lowMemory = addItemPreference(getString(R.string.android_dev_is_low_on_memory), "")
        lowRamDevice = addItemPreference(getString(R.string.android_dev_is_low_ram_device), "")
        trebleEnabled = addItemPreference(getString(R.string.android_dev_trable_enabled), "")
        vndkVersion = addItemPreference(getString(R.string.android_dev_vndk_version), "")
        selinuxMode = addItemPreference(getString(R.string.android_dev_selinux_notranslate), "")
        seamlessUpdates = addItemPreference(getString(R.string.android_dev_seamless_updates), "")
        widevineLevel = addItemPreference(getString(R.string.android_dev_widevine_level), "")
        widevineVersion = addItemPreference(getString(R.string.android_dev_widevine_version), "")
        features = addVerticalItemPreference(getString(R.string.android_dev_features), "")
        // A single memory snapshot; the low-memory flag shown below reflects this moment and is
        // not refreshed.
        val am = (commonActivity
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        val lowMemoryInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(lowMemoryInfo)
        buildType.setValue(Build.TYPE)
        buildTags.setValue(Build.TAGS)
        fingerprint.setValue(Build.FINGERPRINT)
        // Runs asynchronously and reports back through onAdIdReady. The aaid row is assigned
        // before this call, so the callback has a row to fill.
        AdvertisingIdTask(commonActivity, this).execute()
        // A missing ABI property yields "" rather than null.
        supportedAbis.setValue(SystemValueUtils.getSystemProperty("ro.product.cpu.abilist", ""))
        supportedAbis32.setValue(SystemValueUtils.getSystemProperty("ro.product.cpu.abilist32", ""))
        supportedAbis64.setValue(SystemValueUtils.getSystemProperty("ro.product.cpu.abilist64", ""))
        javaVm.setValue(AndroidUtils.getJvmVersionInfo(commonActivity))
        // A throwaway in-memory SQLite database is opened only to ask the library for its version.
        // The loop keeps the last row returned, so with no rows the version stays "".
        val db = SQLiteDatabase.openOrCreateDatabase(":memory:", null)
        val cur = db.rawQuery("select sqlite_version() AS sqlite_version", null)
        var version = ""
        while (cur.moveToNext()) {
            version = cur.getString(0)
        }
        cur.close()
        db.close()
        sqliteVersion.setValue(version)
        sqliteJournalMode.setValue(
            AndroidUtils.queryStringForDatabase(
                commonActivity,
                "PRAGMA journal_mode"
            )
        )
        sqliteSync.setValue(AndroidUtils.getSqliteSynchronousMode(commonActivity))
        displayDensity.setValue(
            AndroidUtils.getDensityLabel(
                HardwareInfoUtils.getHardwareInfo(
                    commonActivity
                ).density
            )
        )
        // Shows true or false from the snapshot taken above.
        lowMemory.setValue(lowMemoryInfo.lowMemory.toString())
        // Both rows fall back to the text "false" when the property is absent.
        lowRamDevice.setValue(SystemValueUtils.getSystemProperty("ro.config.low_ram", "false"))
        trebleEnabled.setValue(SystemValueUtils.getSystemProperty("ro.treble.enabled", "false"))
        val vndk = SystemValueUtils.getSystemProperty(
            "ro.vndk.version",
            ""
        )
        // The VNDK row stays visible only when ro.vndk.version is non-empty; an empty or null
        // value hides it.
        if (!TextUtils.isEmpty(vndk)) {
            vndkVersion.setValue(vndk)
        } else {
            vndkVersion.isVisible = false
        }
        // Only an exact "permissive" from ro.boot.selinux shows permissive; any other value,
        // including an absent property, shows enforcing.
        selinuxMode.setValue(
            commonActivity.getString(
                if ("permissive" == SystemValueUtils.getSystemProperty(
                        "ro.boot.selinux",
                        ""
                    )
                ) R.string.android_dev_selinux_permissive else R.string.android_dev_selinux_enforcing
            )
        )
        // Seamless updates, Widevine version and several network rows further down follow the same
        // rule: a null result hides the row instead of showing an empty value.
        val abStatus: String? = DeviceUtils.getAbUpdateStatus(commonActivity)
        if (abStatus != null) {
            seamlessUpdates.setValue(abStatus)
        } else {
            seamlessUpdates.isVisible = false
        }
        val drmSecurityLevel: String? = DeviceUtils.getDrmProperty("securityLevel")
        val drmVersion: String? = DeviceUtils.getDrmProperty("version")
        // The Widevine level differs: a null security level shows the "not supported" text rather
        // than hiding the row.
        widevineLevel.setValue(drmSecurityLevel ?: getString(R.string.not_supported))
        if (drmVersion != null) {
            widevineVersion.setValue(drmVersion)
        } else {
            widevineVersion.isVisible = false
        }
        features.setValue(AndroidUtils.getSystemFeatureList(commonActivity))
        addTitlePreference(getString(R.string.title_kernel_info))
        kernelArchitecture = addItemPreference(
            getString(R.string.kernel_info_architecture_header),
            ""
        )
        kernelRelease = addItemPreference(getString(R.string.kernel_info_release_header), "")
        kernelVersion = addItemPreference(getString(R.string.kernel_info_version_header), "")
        rootAccess = addItemPreference(
            getString(R.string.kernel_info_root_access_header),
            ""
        )
        systemUptime = addItemPreference(
            getString(R.string.kernel_info_system_uptime_header),
            ""
        )
        awakeTime = addItemPreference(getString(R.string.kernel_info_awake_header), "")
        deepSleepTime = addItemPreference(getString(R.string.kernel_info_deep_sleep_header), "")
        // Kernel values come from the view model, through observers numbered 0 to 6, with
        // rootAccess on 5.
        viewModel.machineArch.observe(this, SummaryTextObserver(this, 2))
        viewModel.kernelRelease.observe(this, SummaryTextObserver(this, 3))
        viewModel.kernelVersion.observe(this, SummaryTextObserver(this, 4))
        viewModel.systemUptime.observe(this, SummaryTextObserver(this, 6))
        viewModel.awakeTime.observe(this, SummaryTextObserver(this, 0))
        viewModel.rootAccess.observe(this, SummaryTextObserver(this, 5))
        viewModel.deepSleepTime.observe(this, SummaryTextObserver(this, 1))
        // The root check is called inline here, and its result is pushed into rootAccess; it
        // reaches observer 5 once the fragment is started.
        val featureChecker = RootChecker(commonActivity)
        viewModel.rootAccess.value = featureChecker.isSupported()
        addTitlePreference(getString(R.string.title_directory_info))
        // Directory rows are created empty and are filled only by the view model observers below.
        rootDirectory = addItemPreference(getString(R.string.directory_root), "")
        dataDirectory = addItemPreference(getString(R.string.directory_data), "")
        downloadCacheDirectory = addItemPreference(
            getString(R.string.directory_download_cache),
            ""
        )
        alarmsDirectory = addItemPreference(getString(R.string.directory_alarms), "")
        dcimDirectory = addItemPreference(getString(R.string.directory_dcim), "")
        documentsDirectory = addItemPreference(getString(R.string.directory_documents), "")
        downloadsDirectory = addItemPreference(getString(R.string.directory_downloads), "")
        moviesDirectory = addItemPreference(getString(R.string.directory_movies), "")
        musicDirectory = addItemPreference(getString(R.string.directory_music), "")
        notificationsDirectory = addItemPreference(
            getString(R.string.directory_notifications),
            ""
        )
        picturesDirectory = addItemPreference(getString(R.string.directory_pictures), "")
        podcastsDirectory = addItemPreference(getString(R.string.directory_podcasts), "")
        ringtonesDirectory = addItemPreference(getString(R.string.directory_ringtones), "")
        viewModel.rootDirectory.observe(this, SummaryTextObserver(this, 7))
        viewModel.dataDirectory.observe(this, SummaryTextObserver(this, 8))
        viewModel.downloadCacheDirectory.observe(this, SummaryTextObserver(this, 9))
        viewModel.alarmsDirectory.observe(this, SummaryTextObserver(this, 10))
        viewModel.dcimDirectory.observe(this, SummaryTextObserver(this, 11))
        viewModel.documentsDirectory.observe(this, SummaryTextObserver(this, 12))
        viewModel.downloadsDirectory.observe(this, SummaryTextObserver(this, 13))
        viewModel.moviesDirectory.observe(this, SummaryTextObserver(this, 14))
        viewModel.musicDirectory.observe(this, SummaryTextObserver(this, 15))
        viewModel.notificationsDirectory.observe(this, SummaryTextObserver(this, 16))
        viewModel.picturesDirectory.observe(this, SummaryTextObserver(this, 17))
        // Each SummaryTextObserver call gets its own number, and 0 to 29 are each used exactly
        // once. 18 is already taken by the CPU usage observer above, which is why the
        // numbering jumps from 17 to 19 here.
        viewModel.podcastsDirectory.observe(this, SummaryTextObserver(this, 19))
        viewModel.ringtonesDirectory.observe(this, SummaryTextObserver(this, 20))

        addTitlePreference(getString(R.string.title_soc_notranslate))
        // The core count is read once and used for both the cpuCores array size and the observer
        // loop, so each core row gets exactly one observer.
        val cpuCoreCount = HardwareInfo.getCpuCount()
        screen = preferenceScreen
        addItemPreference(getString(R.string.soc_name), HardwareInfo.getSocName())
        val socArch = getString(R.string.soc_architecture)
        // An empty 64-bit ABI list selects the 32-bit label, and any entry selects the 64-bit one.
        val abis64: Array<String>? = Build.SUPPORTED_64_BIT_ABIS
        addItemPreference(
            socArch,
            commonActivity.getString(
                if (abis64 != null && abis64.isNotEmpty()) R.string.soc_architecture_64bit_notranslate else R.string.soc_architecture_32bit_notranslate
            )
        )
        coreCount = addItemPreference(getString(R.string.soc_core_number), "")
        // The clusters row is added only when a summary exists, and it is not stored, so it is
        // never updated.
        val clusterSummary: String? = HardwareInfo.getClusterSummary(commonActivity)
        if (clusterSummary != null) {
            addItemPreference(getString(R.string.soc_clusters), clusterSummary)
        }
        coreClockRange = addItemPreference(getString(R.string.soc_core_clock_range), "")
        // Labels are built in code, not taken from resources; with 4 cores the rows read CPU 1 to
        // CPU 4.
        cpuCores =
            Array(cpuCoreCount) { i -> addItemPreference("CPU ${i + 1}", "") }
        cpuGovernor = addItemPreference(getString(R.string.soc_cpu_governor), "")
        gpuVendor = addItemPreference(getString(R.string.soc_gpu_vendor), "")
        gpuRenderer = addItemPreference(getString(R.string.soc_gpu_renderer), "")
        openGlEsVersion = addItemPreference(getString(R.string.soc_opengl_es_notranslate), "")
        glExtensions = addItemPreference(getString(R.string.soc_gl_extensions), "")
        viewModel.cpuCoreCountData.observe(this, SummaryTextObserver(this, 21))
        // With no known range the row is removed from the screen outright rather than hidden, and
        // the field still refers to the detached row.
        val clockRange: String? = HardwareInfo.getFrequencyRange(commonActivity)
        if (clockRange == null) {
            screen.removePreference(coreClockRange)
        } else {
            coreClockRange.setValue(clockRange)
        }
        for (coreIndex in 0 until cpuCoreCount) {
            // Each core index from 0 until cpuCoreCount gets its own observer, so
            // viewModel.cpuFrequencies must hold at least as many entries as
            // HardwareInfo.getCpuCount() returned here, or the lookup fails. With 8 cores, indices
            // 0..7 feed the rows labelled CPU 1..CPU 8.
            viewModel.cpuFrequencies[coreIndex].observe(
                this,
                CoreClockObserver(this, coreIndex, 1)
            )
        }
        viewModel.cpuGovernor.observe(this, SummaryTextObserver(this, 22))
        viewModel.gpuInfo.observe(this, SummaryTextObserver(this, 23))
        // Set after observer 22 is attached, so the governor reaches its row once the fragment
        // starts.
        viewModel.cpuGovernor.value = HardwareInfo.getGovernor(commonActivity)
        addTitlePreference(getString(R.string.title_hardware_info))
        model = addItemPreference(getString(R.string.hardware_info_model), "")
        manufacturer = addItemPreference(getString(R.string.hardware_info_manufacturer), "")
        brand = addItemPreference(getString(R.string.hardware_info_brand), "")
        board = addItemPreference(getString(R.string.hardware_info_board), "")
        // Rows added through addItemPreferenceIfNotEmpty are not kept in fields, and each value is
        // passed through SystemValueUtils.cleanValue first.
        addItemPreferenceIfNotEmpty(
            getString(R.string.hardware_info_device),
            SystemValueUtils.cleanValue(Build.DEVICE)
        )
        addItemPreferenceIfNotEmpty(
            getString(R.string.hardware_info_product),
            SystemValueUtils.cleanValue(Build.PRODUCT)
        )
        addItemPreferenceIfNotEmpty(
            getString(R.string.hardware_info_hardware),
            SystemValueUtils.cleanValue(Build.HARDWARE)
        )
        addItemPreferenceIfNotEmpty(
            getString(R.string.hardware_info_build_id),
            SystemValueUtils.cleanValue(Build.DISPLAY)
        )
        addItemPreferenceIfNotEmpty(
            getString(R.string.hardware_info_incremental),
            SystemValueUtils.cleanValue(Build.VERSION.INCREMENTAL)
        )
        addItemPreferenceIfNotEmpty(
            getString(R.string.hardware_info_bootloader),
            SystemValueUtils.cleanValue(Build.BOOTLOADER)
        )
        val radioTitle = getString(R.string.hardware_info_radio)
        // Any exception while reading the radio version is caught and turned into null, which is
        // then passed on to addItemPreferenceIfNotEmpty.
        val legacyRadio: String? = try {
            SystemValueUtils.cleanValue(Build.getRadioVersion())
        } catch (ignore: Exception) {
            null
        }
        addItemPreferenceIfNotEmpty(radioTitle, legacyRadio)
        // Memory, storage, encryption and screen rows are stored so their observers (text
        // observers 24 to 29, stats observers 0 to 7) can write into them.
        totalMemory = addItemPreference(getString(R.string.hardware_info_total_memory), "")
        availableMemory = addUsageBarPreference(
            getString(R.string.hardware_info_available_memory)
        )
        totalStorage = addItemPreference(
            getString(R.string.hardware_info_total_internal_storage),
            ""
        )
        availableStorage = addUsageBarPreference(
            getString(R.string.hardware_info_available_internal_storage)
        )
        encryption = addItemPreference(getString(R.string.hardware_info_encryption), "")
        encryptionType = addItemPreference(getString(R.string.hardware_info_encryption_type), "")
        screenSize = addItemPreference(getString(R.string.hardware_info_screen_size), "")
        screenResolution = addItemPreference(
            getString(R.string.hardware_info_screen_resolution),
            ""
        )
        screenDensity = addItemPreference(getString(R.string.hardware_info_screen_density), "")
        densityQualifier = addItemPreference(
            getString(R.string.hardware_info_screen_density_qualifier),
            ""
        )
        viewModel.model.observe(this, SummaryTextObserver(this, 24))
        viewModel.manufacturer.observe(this, SummaryTextObserver(this, 25))
        viewModel.brand.observe(this, SummaryTextObserver(this, 26))
        viewModel.board.observe(this, SummaryTextObserver(this, 27))
        viewModel.totalMemory.observe(this, SummaryTextObserver(this, 28))
        viewModel.availableMemory.observe(this, SummaryTextObserver(this, 29))
        viewModel.totalStorage.observe(this, SummaryStatsObserver(this, 0))
        viewModel.storageUsage.observe(this, SummaryStatsObserver(this, 1))
        viewModel.encryption.observe(this, SummaryStatsObserver(this, 2))
        viewModel.encryptionType.observe(this, SummaryStatsObserver(this, 3))
        viewModel.screenSize.observe(this, SummaryStatsObserver(this, 4))
        viewModel.screenResolution.observe(this, SummaryStatsObserver(this, 5))
        viewModel.screenDensity.observe(this, SummaryStatsObserver(this, 6))
        viewModel.densityQualifier.observe(this, SummaryStatsObserver(this, 7))
        // Memory info is read again here; total RAM is formatted the same way as on the card and
        // pushed through the view model.
        val totalMemoryInfo = HardwareInfoUtils.getMemoryInfo(commonActivity)
        viewModel.totalMemory.value = Formatter.formatShortFileSize(
            commonActivity, totalMemoryInfo.totalMem
        )
        // Only an exact "encrypted" in ro.crypto.state shows yes; an empty, absent or other state
        // shows no.
        val state = SystemValueUtils.getSystemProperty("ro.crypto.state", "")
        viewModel.encryption.value = commonActivity.getString(
            if ("encrypted" == state) R.string.yes else R.string.no
        )
        // A null encryption state hides the type row instead of posting a value.
        val encryptionState: String? = HardwareInfoUtils.getEncryptionState(commonActivity)
        if (encryptionState != null) {
            viewModel.encryptionType.value = encryptionState
        } else {
            encryptionType.isVisible = false
        }
        // All four screen values come from a single HardwareInfoUtils result.
        val hardwareInfo = HardwareInfoUtils.getHardwareInfo(commonActivity)
        viewModel.screenSize.value = hardwareInfo.screenSize
        viewModel.screenResolution.value = hardwareInfo.resolution
        viewModel.screenDensity.value = hardwareInfo.screenDensity
        viewModel.densityQualifier.value = hardwareInfo.densityQualifier
        // The refresh rate is rounded to the nearest whole hertz, so 59.94 becomes 60 and 90.0
        // stays 90.
        val display = commonActivity.windowManager.defaultDisplay
        addItemPreference(
            getString(R.string.hardware_info_refresh_rate),
            commonActivity.getString(
                R.string.format_hz_notranslate,
                Math.round(display.refreshRate)
            )
        )
        // The supported modes row appears only when DisplayInfo returns a non-null value.
        val modes: String? = DisplayInfo.getSupportedModes(commonActivity, display)
        if (modes != null) {
            addVerticalItemPreference(getString(R.string.hardware_info_supported_modes), modes)
        }
        addItemPreference(
            getString(R.string.hardware_info_hdr_notranslate),
            DisplayInfo.getHdrInfo(commonActivity, display)
        )
        // Below O (API 26) null is passed, so Display.isWideColorGamut, which needs API 26, is
        // never called on older releases.
        addItemPreferenceIfNotEmpty(
            getString(R.string.hardware_info_wide_color_gamut),
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) null else commonActivity.getString(
                if (display.isWideColorGamut) R.string.supported else R.string.not_supported
            )
        )
        addItemPreferenceIfNotEmpty(
            getString(R.string.hardware_info_brightness),
            DisplayInfo.getBrightness(commonActivity)
        )
        addTitlePreference(getString(R.string.title_battery))
        // None of the battery rows receive a value in this method, and the temperature row is a
        // usage bar rather than text.
        batteryHealth = addItemPreference(getString(R.string.battery_health), "")
        batteryLevel = addItemPreference(getString(R.string.battery_level), "")
        batteryStatus = addItemPreference(getString(R.string.battery_status), "")
        batteryPowerSource = addItemPreference(
            getString(R.string.battery_power_source),
            ""
        )
        batteryTemperature = addUsageBarPreference(
            getString(R.string.battery_temperature)
        )
        batteryVoltage = addItemPreference(getString(R.string.battery_voltage), "")
        batteryCurrent = addItemPreference(getString(R.string.battery_current), "")
        batteryChargeCounter = addItemPreference(getString(R.string.battery_charge_counter), "")
        batteryChargeCycles = addItemPreference(getString(R.string.battery_charge_cycles), "")
        // The charge-cycles row starts hidden.
        batteryChargeCycles.isVisible = false
        batteryTechnology = addItemPreference(getString(R.string.battery_technology), "")
        addTitlePreference(getString(R.string.title_network))
        // The network rows, including both IP rows, exist before the lookups below are enqueued.
        connectionType = addItemPreference(getString(R.string.network_connection_type), "")
        metered = addItemPreference(getString(R.string.network_metered), "")
        phoneType = addItemPreference(getString(R.string.network_phone_type), "")
        operator = addItemPreference(getString(R.string.network_operator), "")
        wifiState = addItemPreference(getString(R.string.network_wifi_state), "")
        wifiSsid = addItemPreference(getString(R.string.network_wifi_ssid_notranslate), "")
        wifiHiddenSsid = addItemPreference(getString(R.string.network_wifi_hidden_ssid), "")
        wifiBssid = addItemPreference(getString(R.string.network_wifi_bssid_notranslate), "")
        ipv4Address = addItemPreference(getString(R.string.ipv4_notranslate), "")
        ipv6Address = addItemPreference(getString(R.string.ipv6_notranslate), "")
        wifiMacAddress = addItemPreference(getString(R.string.network_wifi_mac_addr), "")
        wifiLinkSpeed = addItemPreference(getString(R.string.network_wifi_link_speed), "")
        wifiSignalStrength = addItemPreference(
            getString(R.string.network_wifi_signal_strength),
            ""
        )
        wifiFrequency = addItemPreference(getString(R.string.network_wifi_frequency), "")
        wifiStandard = addItemPreference(getString(R.string.network_wifi_standard), "")
        wifiGateway = addItemPreference(getString(R.string.network_wifi_gateway), "")
        wifiDns = addItemPreference(getString(R.string.network_wifi_dns_notranslate), "")
        localIpAddresses = addVerticalItemPreference(
            getString(R.string.network_local_ip_addresses),
            ""
        )
        val telephonyManager =
            commonActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // WifiManager is taken from the application context rather than from the activity.
        val wifiManager = commonActivity.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectionType.setValue(NetworkInfoUtils.getConnectionType(commonActivity))
        // Capabilities of the active network; no active network or any exception gives null. The
        // result only decides whether the metered row is shown.
        val networkCapabilities: NetworkCapabilities? = try {
            val cm = commonActivity.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork =
                cm.activeNetwork
            if (activeNetwork != null) cm.getNetworkCapabilities(
                activeNetwork
            ) else null
        } catch (e: Exception) {
            null
        }
        if (networkCapabilities != null) {
            // If the metered query throws, the row shows the "unknown" text instead.
            val meteredText = try {
                commonActivity.getString(
                    if ((commonActivity.applicationContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                            .isActiveNetworkMetered
                    ) R.string.yes else R.string.no
                )
            } catch (e: Exception) {
                commonActivity.getString(R.string.unknown)
            }
            metered.setValue(meteredText)
        } else {
            metered.isVisible = false
        }
        phoneType.setValue(NetworkInfoUtils.getPhoneType(commonActivity, telephonyManager))
        operator.setValue(telephonyManager.networkOperatorName)
        wifiState.setValue(NetworkInfoUtils.getWifiState(commonActivity, wifiManager))
        // One connection snapshot feeds SSID, hidden flag, BSSID, link speed and signal strength,
        // so those values reflect creation time and are not refreshed here.
        val connectionInfo = wifiManager.connectionInfo
        wifiSsid.setValue(connectionInfo.ssid)
        wifiHiddenSsid.setValue(connectionInfo.hiddenSSID.toString())
        wifiBssid.setValue(connectionInfo.bssid)
        // The IPv4 request is enqueued and answered asynchronously through IpAddressCallback, with
        // ProviderCallback(this) and index 0. The IPv6 request below uses SummaryIpv6Callback and
        // index 1, and neither request blocks onCreate.
        IpLookupApi.client.create(
            IpLookupApi::class.java
        ).getIpAddress()
            .enqueue(
                IpAddressCallback(
                    ProviderCallback(this),
                    commonActivity,
                    0
                )
            )
        Ipv6LookupApi.client.create(Ipv6LookupApi::class.java).getIpAddress()
            .enqueue(
                IpAddressCallback(SummaryIpv6Callback(this), commonActivity, 1)
            )
        wifiMacAddress.setValue(AndroidUtils.getWlanMacAddress())
        // Link speed and RSSI are inserted as plain integers into the Mbps and dBm formats, for
        // example 433 and -55.
        wifiLinkSpeed.setValue(getString(R.string.format_mbps_notranslate, connectionInfo.linkSpeed))
        wifiSignalStrength.setValue(getString(R.string.format_dbm_notranslate, connectionInfo.rssi))
        wifiFrequency.setValue(NetworkInfoUtils.getWifiFrequency(commonActivity, connectionInfo))
        val standard: String? = NetworkInfoUtils.getWifiStandard(commonActivity, connectionInfo)
        if (standard != null) {
            wifiStandard.setValue(standard)
        } else {
            wifiStandard.isVisible = false
        }
        // The gateway, DNS, Wi-Fi standard and local IP rows are hidden when their helper returns
        // null.
        val gateway: String? = NetworkInfoUtils.getGateway(commonActivity)
        if (gateway != null) {
            wifiGateway.setValue(gateway)
        } else {
            wifiGateway.isVisible = false
        }
        val dns: String? = NetworkInfoUtils.getDns(commonActivity)
        if (dns != null) {
            wifiDns.setValue(dns)
        } else {
            wifiDns.isVisible = false
        }
        val ips: String? = NetworkInfoUtils.getLocalIpAddresses()
        if (ips != null) {
            localIpAddresses.setValue(ips)
        } else {
            localIpAddresses.isVisible = false
        }
    }

    /**
     * Each resume shows the summary title and registers the battery receiver; the sticky battery
     * broadcast gives it the current state straight away.
     */
    override fun onResume() {
        super.onResume()
        showMessage(getString(R.string.title_summary))
        commonActivity.registerReceiver(batteryReceiver, batteryIntentFilter)
    }

    /**
     * Unregisters the receiver registered in onResume. The lifecycle pairs the two calls, so every
     * unregister follows a matching register.
     */
    override fun onPause() {
        super.onPause()
        commonActivity.unregisterReceiver(batteryReceiver)
    }

    /**
     * Callback for the AdvertisingIdTask started in onCreate; it writes the ID text into the aaid
     * row, which was created before that task started.
     */
    override fun onAdIdReady(adId: String) {
        aaid.setValue(adId)
    }
}
