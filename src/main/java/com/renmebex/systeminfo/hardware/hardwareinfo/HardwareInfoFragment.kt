/*
 * Builds a hardware summary screen as a list of preference rows, all inside onCreate. Rows for
 * fixed Build constants get their text at once, while model, memory, storage, encryption and
 * screen rows start empty and are tied to LiveData fields of a fragment-scoped
 * HardwareInfoViewModel through HardwareInfoObserver instances. The order is rows first, then
 * observers, then values. A LiveData holds a value set during onCreate and delivers it once the
 * fragment is started, so the rows already exist when it arrives. The refresh handler is built on
 * the same view model the observers listen to.
 */
package com.renmebex.systeminfo.hardware.hardwareinfo

import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import androidx.lifecycle.ViewModelProvider
import com.renmebex.systeminfo.R
import com.renmebex.systeminfo.common.preference.DefaultItemPreference
import com.renmebex.systeminfo.common.preference.UsageBarPreference
import com.renmebex.systeminfo.common.widget.UpdatablePreferenceFragment
import device.HardwareInfoUtils
import display.DisplayInfo
import hardwareinfo.HardwareInfoObserver
import hardwareinfo.HardwareInfoViewModel
import lifecycle.MainThreadHandler
import util.SystemValueUtils

class HardwareInfoFragment : UpdatablePreferenceFragment() {

    /**
     * Scoped to this fragment by ViewModelProvider, so the same instance and its LiveData values
     * are returned after a configuration change.
     */
    lateinit var viewModel: HardwareInfoViewModel

    /**
     * Rows are created with empty text in onCreate and kept as fields; being lateinit, touching
     * one before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var modelPref: DefaultItemPreference
    lateinit var manufacturerPref: DefaultItemPreference
    lateinit var brandPref: DefaultItemPreference
    lateinit var boardPref: DefaultItemPreference

    lateinit var totalMemoryPref: DefaultItemPreference
    lateinit var availableMemoryBar: UsageBarPreference
    lateinit var totalStoragePref: DefaultItemPreference
    lateinit var availableStorageBar: UsageBarPreference
    lateinit var encryptionPref: DefaultItemPreference
    lateinit var encryptionTypePref: DefaultItemPreference

    lateinit var screenSizePref: DefaultItemPreference
    lateinit var screenResolutionPref: DefaultItemPreference
    lateinit var screenDensityPref: DefaultItemPreference
    lateinit var screenDensityQualifierPref: DefaultItemPreference

    override fun onResume() {
        super.onResume()
        showMessage(getString(R.string.title_hardware_info))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addPreferencesFromResource(R.xml.empty_pref_screen)
        viewModel = ViewModelProvider(this).get(HardwareInfoViewModel::class.java)
        // refreshHandler is a base-class field; it gets the same view model whose LiveData the
        // observers below follow.
        refreshHandler = MainThreadHandler(viewModel)
        modelPref = addItemPreference(getString(R.string.hardware_info_model), "")
        manufacturerPref = addItemPreference(getString(R.string.hardware_info_manufacturer), "")
        brandPref = addItemPreference(getString(R.string.hardware_info_brand), "")
        boardPref = addItemPreference(getString(R.string.hardware_info_board), "")

        // Fixed Build values bypass the view model: each goes through SystemValueUtils.normalize
        // and is handed to addItemPreferenceIfNotEmpty, which also accepts null, as in the radio
        // case below.
        addItemPreferenceIfNotEmpty(getString(R.string.hardware_info_device), SystemValueUtils.normalize(Build.DEVICE))
        addItemPreferenceIfNotEmpty(getString(R.string.hardware_info_product), SystemValueUtils.normalize(Build.PRODUCT))
        addItemPreferenceIfNotEmpty(getString(R.string.hardware_info_hardware), SystemValueUtils.normalize(Build.HARDWARE))
        addItemPreferenceIfNotEmpty(getString(R.string.hardware_info_build_id), SystemValueUtils.normalize(Build.DISPLAY))
        addItemPreferenceIfNotEmpty(getString(R.string.hardware_info_incremental), SystemValueUtils.normalize(Build.VERSION.INCREMENTAL))
        addItemPreferenceIfNotEmpty(getString(R.string.hardware_info_bootloader), SystemValueUtils.normalize(Build.BOOTLOADER))

        // Reading the radio version may fail on some devices; the row is then left out
        addItemPreferenceIfNotEmpty(getString(R.string.hardware_info_radio), try {
            SystemValueUtils.normalize(Build.getRadioVersion())
        } catch (e: Exception) {
            null
        })

        totalMemoryPref = addItemPreference(getString(R.string.hardware_info_total_memory), "")
        availableMemoryBar = addUsageBarPreference(getString(R.string.hardware_info_available_memory))
        totalStoragePref = addItemPreference(getString(R.string.hardware_info_total_internal_storage), "")
        availableStorageBar = addUsageBarPreference(getString(R.string.hardware_info_available_internal_storage))
        encryptionPref = addItemPreference(getString(R.string.hardware_info_encryption), "")
        encryptionTypePref = addItemPreference(getString(R.string.hardware_info_encryption_type), "")
        screenSizePref = addItemPreference(getString(R.string.hardware_info_screen_size), "")
        screenResolutionPref = addItemPreference(getString(R.string.hardware_info_screen_resolution), "")
        screenDensityPref = addItemPreference(getString(R.string.hardware_info_screen_density), "")
        screenDensityQualifierPref = addItemPreference(
            getString(R.string.hardware_info_screen_density_qualifier),
            ""
        )

        // Each LiveData gets its own observer holding this fragment and a distinct integer. What
        // each integer selects is decided inside HardwareInfoObserver, so a pair must be changed
        // together with that class. Observation is bound to this fragment's lifecycle, so updates
        // arrive only while it is started.
        viewModel.availableMemory.observe(this, HardwareInfoObserver(this, 5))
        viewModel.totalStorage.observe(this, HardwareInfoObserver(this, 6))
        viewModel.availableStorage.observe(this, HardwareInfoObserver(this, 7))
        viewModel.model.observe(this, HardwareInfoObserver(this, 8))
        viewModel.totalMemory.observe(this, HardwareInfoObserver(this, 9))
        viewModel.manufacturer.observe(this, HardwareInfoObserver(this, 10))
        viewModel.brand.observe(this, HardwareInfoObserver(this, 11))
        viewModel.board.observe(this, HardwareInfoObserver(this, 12))
        viewModel.encryptionStatus.observe(this, HardwareInfoObserver(this, 13))

        viewModel.encryptionType.observe(this, HardwareInfoObserver(this, 0))
        viewModel.screenSize.observe(this, HardwareInfoObserver(this, 1))
        viewModel.screenResolution.observe(this, HardwareInfoObserver(this, 2))
        viewModel.screenDensity.observe(this, HardwareInfoObserver(this, 3))
        viewModel.screenDensityQualifier.observe(this, HardwareInfoObserver(this, 4))

        // Total memory is read once and set on the LiveData rather than on the row, so it reaches
        // the screen through its observer. formatShortFileSize turns the byte count in totalMem
        // into a short, locale-aware size string.
        val memoryInfo = HardwareInfoUtils.getMemoryInfo(activity)
        val totalMemoryText = Formatter.formatShortFileSize(activity, memoryInfo.totalMem)
        viewModel.totalMemory.value = totalMemoryText

        // Yes only when ro.crypto.state equals "encrypted" exactly; the empty default,
        // "unencrypted" or any other value gives No. Calling equals on the literal keeps a null
        // property value from throwing.
        val encryptionStatus = if ("encrypted".equals(
                SystemValueUtils.getProperty("ro.crypto.state", "")
            )
        ) {
            R.string.yes
        } else {
            R.string.no
        }

        viewModel.encryptionStatus.value = activity.getString(encryptionStatus)

        val encryptionType = HardwareInfoUtils.getEncryptionState(activity)
        // The encryption type is set only when it is known;
        // otherwise its row is hidden.
        if (encryptionType != null) {
            viewModel.encryptionType.value = encryptionType
        } else {
            encryptionTypePref.isVisible = false
        }

        // Screen facts come from one call and are split across four LiveData fields.
        val hardwareInfoData = HardwareInfoUtils.getHardwareInfo(activity)

        viewModel.screenSize.value = hardwareInfoData.screenSize
        viewModel.screenResolution.value = hardwareInfoData.resolution
        viewModel.screenDensity.value = hardwareInfoData.screenDensity
        viewModel.screenDensityQualifier.value = hardwareInfoData.densityQualifier

        // Rows from here on are added with final text and no field keeps them, so nothing in this
        // class changes them later.
        val display = activity.windowManager.defaultDisplay

        // refreshRate is a float; Math.round gives the nearest whole number, so 59.94 becomes 60
        // before it fills the Hz format.
        addItemPreference(getString(R.string.hardware_info_refresh_rate), activity.getString(
                R.string.format_hz_notranslate,
                Math.round(display.refreshRate)
            )
        )

        // The supported-modes row is added only when DisplayInfo returns a value.
        val supportedModes = DisplayInfo.getSupportedModes(activity, display)
        if (supportedModes != null) {
            addVerticalItemPreference(
                getString(R.string.hardware_info_supported_modes), supportedModes
            )
        }

        addItemPreference(getString(R.string.hardware_info_hdr_notranslate), DisplayInfo.getHdrInfo(activity, display))
        // Display.isWideColorGamut exists only from Android O (API 26); on older versions null is
        // passed instead of a label.
        addItemPreferenceIfNotEmpty(getString(R.string.hardware_info_wide_color_gamut), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.getString(if (display.isWideColorGamut) {
                R.string.supported
                } else {
                R.string.not_supported })
        } else {
            null
        })
        addItemPreferenceIfNotEmpty(getString(R.string.hardware_info_brightness), DisplayInfo.getBrightness(activity))

    }
}
