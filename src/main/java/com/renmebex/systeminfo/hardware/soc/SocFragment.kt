/*
 * Builds the SoC screen in onCreate from HardwareInfo calls and a fragment-scoped SocViewModel.
 * Fixed values such as name, architecture, cluster summary and clock range are written straight
 * into rows. Core count, CPU load, per-core clocks, governor and GPU info instead flow from
 * LiveData into SocFragmentObserver and CoreClockObserver instances. The core count read at the
 * start sizes both the per-core row array and the loop that attaches clock observers, so
 * socViewModel.coreClocks must hold at least that many entries.
 */
package com.renmebex.systeminfo.hardware.soc

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceScreen
import com.renmebex.systeminfo.R
import com.renmebex.systeminfo.common.preference.DefaultItemPreference
import com.renmebex.systeminfo.common.preference.UsageBarPreference
import com.renmebex.systeminfo.common.widget.UpdatablePreferenceFragment
import lifecycle.MainThreadHandler
import app.gpu.CoreClockObserver
import app.gpu.HardwareInfo
import app.gpu.SocFragmentObserver
import app.gpu.SocViewModel

/**
 * Handles information about the SoC.
 *
 * Implemented information:
 *  - SoC name
 *  - SoC architecture
 *  - Number of cores
 *  - CPU load
 *  - Cluster summary
 *  - CPU clock range
 *  - CPU clock for each core
 *  - CPU governor
 *  - GPU vendor
 *  - GPU renderer
 *  - OpenGL ES
 *  - GL extensions
 */
class SocFragment : UpdatablePreferenceFragment() {
    /**
     * Scoped to this fragment by ViewModelProvider and also handed to the base-class
     * refreshHandler.
     */
    lateinit var socViewModel: SocViewModel
    /**
     * Kept so the clock range row can be removed after it has been added.
     */
    lateinit var screen: PreferenceScreen

    lateinit var coreNumberPref: DefaultItemPreference
    lateinit var cpuLoadBar: UsageBarPreference
    lateinit var coreClockRangePref: DefaultItemPreference
    /**
     * One row per core, indexed from 0 and labeled from 1: index 0 is "CPU 1", and index 3 is "CPU
     * 4".
     */
    lateinit var cpuCorePrefs: Array<DefaultItemPreference?>
    lateinit var cpuGovernorPref: DefaultItemPreference
    lateinit var gpuVendorPref: DefaultItemPreference
    lateinit var gpuRendererPref: DefaultItemPreference
    lateinit var openGlEsPref: DefaultItemPreference
    lateinit var glExtensionsPref: DefaultItemPreference

    override fun onResume() {
        super.onResume()
        showMessage(getString(R.string.title_soc_notranslate))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addPreferencesFromResource(R.xml.empty_pref_screen)

        socViewModel = ViewModelProvider(this).get(SocViewModel::class.java)
        refreshHandler = MainThreadHandler(socViewModel)
        val coreCount = HardwareInfo.getCpuCount()

        screen = preferenceScreen
        addItemPreference(getString(R.string.soc_name), HardwareInfo.getSocName())
        // 64-bit when the platform reports at least one 64-bit ABI; a null or empty array gives
        // the 32-bit label.
        addItemPreference(getString(R.string.soc_architecture),
            activity.getString(if (Build.SUPPORTED_64_BIT_ABIS != null && (Build.SUPPORTED_64_BIT_ABIS.size > 0)) {
                R.string.soc_architecture_64bit_notranslate
            } else {
                R.string.soc_architecture_32bit_notranslate }))

        coreNumberPref = addItemPreference(
                getString(R.string.soc_core_number), "")
        cpuLoadBar = addUsageBarPreference(getString(R.string.soc_cpu_load))
        // The cluster row is added only when a summary is returned; on null the let block is
        // skipped.
        HardwareInfo.getClusterSummary(activity)
                ?.let { addItemPreference(getString(R.string.soc_clusters), it) }

        coreClockRangePref = addItemPreference(
                getString(R.string.soc_core_clock_range), "")

        cpuCorePrefs = arrayOfNulls(coreCount)
        for (i in 0 until coreCount) {
            cpuCorePrefs[i] = addItemPreference("CPU " + (i + 1), "")
        }

        cpuGovernorPref = addItemPreference(
                getString(R.string.soc_cpu_governor), "")
        gpuVendorPref = addItemPreference(
                getString(R.string.soc_gpu_vendor), "")
        gpuRendererPref = addItemPreference(
                getString(R.string.soc_gpu_renderer), "")
        openGlEsPref = addItemPreference(
                getString(R.string.soc_opengl_es_notranslate), "")
        glExtensionsPref = addItemPreference(
                getString(R.string.soc_gl_extensions), "")

        socViewModel.coreCount.observe(this, SocFragmentObserver(0, this))
        socViewModel.cpuLoad.observe(this, SocFragmentObserver(1, this))

        // The range row already sits above the per-core rows; it is removed when no range can be
        // read, and otherwise gets its text directly without the view model.
        val clockRange = HardwareInfo.getFrequencyRange(activity)
        if (clockRange == null) {
            screen.removePreference(coreClockRangePref)
        } else {
            coreClockRangePref.setValue(clockRange)
        }
        // Each core's clock LiveData gets an observer carrying that core's index; indexing runs
        // from 0 until coreCount, so a shorter coreClocks makes this loop throw.
        for (i in 0 until coreCount) {
            socViewModel.coreClocks[i].observe(this, CoreClockObserver(this, i, 0))
        }

        socViewModel.governor.observe(this, SocFragmentObserver(2, this))
        socViewModel.gpuInfo.observe(this, SocFragmentObserver(3, this))

        // The governor is read once and set on the LiveData observed above, whose observer
        // receives it once the fragment starts.
        val governor = HardwareInfo.getGovernor(activity)
        socViewModel.governor.value = governor
    }
}
