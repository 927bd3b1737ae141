/*
 * Collects stateless static helpers, exposed to Java through @JvmStatic on an abstract class's
 * companion, so callers never need an instance. One helper cross-fades two views, and another
 * opens a store listing with a web fallback. A third builds a sorted list of launcher apps with
 * version, install time and APK size. The last turns a battery status intent plus an optional
 * BatteryManager into display strings. Each helper gets everything it needs (Context,
 * PackageManager, Intent) as arguments and shares nothing with the others.
 */
package app.systeminfo.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.view.View
import android.view.ViewPropertyAnimator
import anim.CrossFadeEndListener
import battery.BatteryInfo
import com.renmebex.systeminfo.R
import app.packagelist.AppInfo
import app.packagelist.SortOrder
import platform.AppComparator
import java.io.File
import java.util.Collections
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

/**
 * Package-specific static utility methods.
 */
abstract class SystemUtils {
    companion object {

        /**
         * With hideFirst true, firstView goes to GONE and fades to alpha 0 while secondView
         * becomes VISIBLE and fades to 1. With false the roles swap. Each listener gets its view,
         * an index (0 or 1) and the flag, so the end handling can tell the two views apart.
         */
        @JvmStatic
        fun crossFadeViews(context: Context, firstView: View, secondView: View, hideFirst: Boolean) {
            // Both animations use the platform's short animation time in milliseconds, so the two
            // fades start and finish together.
            val duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime)
            // Each view takes its final visibility before its alpha animation starts, and the two
            // views always end in opposite states.
            firstView.setVisibility(if (hideFirst) View.GONE else View.VISIBLE)
            val animator: ViewPropertyAnimator = firstView.animate()
            val durationMs = duration.toLong()
            animator.setDuration(durationMs).alpha(if (hideFirst) 0.0f else 1.0f)
                .setListener(CrossFadeEndListener(firstView, 0, hideFirst))
            secondView.setVisibility(if (!hideFirst) View.GONE else View.VISIBLE)
            secondView.animate().setDuration(durationMs).alpha(if (!hideFirst) 0.0f else 1.0f)
                .setListener(CrossFadeEndListener(secondView, 1, hideFirst))
        }

        @JvmStatic
        fun openAppStore(context: Context, packageName: String) {
            try {
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                context.startActivity(marketIntent)
            } catch (anf: Exception) {
                // Fall back to the web listing
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                context.startActivity(webIntent)
            }
        }

        /**
         * Builds one AppInfo per activity matching MAIN plus LAUNCHER, so a package with two
         * launcher activities appears twice. The list is fully filled before it is sorted once at
         * the end.
         */
        @JvmStatic
        fun loadLaunchableApps(pm: PackageManager, sortOrder: SortOrder): ArrayList<AppInfo> {
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            val applications = pm.queryIntentActivities(mainIntent, 0)

            val appList = ArrayList<AppInfo>()
            for (app in applications) {
                val info = AppInfo()
                val activityInfo = app.activityInfo
                val pkgName = activityInfo.packageName

                info.packageName = pkgName
                info.appName = app.loadLabel(pm).toString()
                info.icon = app.loadIcon(pm)

                // If the package can no longer be found, versionName becomes empty and installTime
                // becomes 0 rather than the entry being dropped.
                try {
                    val pkgInfo = pm.getPackageInfo(pkgName, 0)
                    info.versionName = pkgInfo.versionName
                    info.installTime = pkgInfo.firstInstallTime
                } catch (nnf: PackageManager.NameNotFoundException) {
                    info.versionName = ""
                    info.installTime = 0
                }

                // Get APK Size
                try {
                    // The size is the length of the public APK file. File.length gives 0 for a
                    // missing file, and a missing package also gives 0.
                    val path = pm.getApplicationInfo(pkgName, 0).publicSourceDir
                    val size = File(path).length()
                    info.apkSize = size
                } catch (nnf: PackageManager.NameNotFoundException) {
                    info.apkSize = 0L
                }
                appList.add(info)
            }

            // sortOrder must be set on the comparator before the sort, since Collections.sort
            // reads it while comparing.
            val comparator = AppComparator()
            comparator.sortOrder = sortOrder
            Collections.sort(appList, comparator)

            return appList
        }

        /**
         * Reads health, level, status, plug source, temperature, voltage, cycle count and
         * technology from the intent extras, using the given defaults when an extra is absent.
         * Current and charge counter come from batteryManager, and a null manager leaves both as
         * the unavailable string.
         */
        @JvmStatic
        fun readBatteryInfo(context: Context, batteryIntent: Intent, batteryManager: BatteryManager?): BatteryInfo {
            val info = BatteryInfo()

            val health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
            info.health = when (health) {
                BatteryManager.BATTERY_HEALTH_GOOD -> context.getString(R.string.battery_health_good)
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> context.getString(R.string.battery_health_overheat)
                BatteryManager.BATTERY_HEALTH_DEAD -> context.getString(R.string.battery_health_dead)
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> context.getString(R.string.battery_health_over_voltage)
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> context.getString(R.string.battery_health_unspecified_failure)
                BatteryManager.BATTERY_HEALTH_COLD -> context.getString(R.string.battery_health_cold)
                else -> context.getString(R.string.battery_health_unknown)
            }

            // A missing level stays -1 in info.level, but the percent text clamps it with max, so
            // it shows 0.
            val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            info.level = level
            info.levelPercent = String.format(context.getString(R.string.format_percent_notranslate), max(0, level))

            val status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
            info.status = when (status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> context.getString(R.string.battery_status_charging)
                BatteryManager.BATTERY_STATUS_DISCHARGING -> context.getString(R.string.battery_status_discharging)
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> context.getString(R.string.battery_status_not_charging)
                BatteryManager.BATTERY_STATUS_FULL -> context.getString(R.string.battery_status_full)
                else -> context.getString(R.string.battery_status_unknown)
            }

            val plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
            // The plug source is reported only while status is CHARGING. A full or not-charging
            // battery gets the battery text even if a charger is attached.
            info.plugged = if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                when (plugged) {
                    BatteryManager.BATTERY_PLUGGED_AC -> context.getString(R.string.battery_status_charging_ac)
                    BatteryManager.BATTERY_PLUGGED_USB -> context.getString(R.string.battery_status_charging_usb_notranslate)
                    BatteryManager.BATTERY_PLUGGED_WIRELESS -> context.getString(R.string.battery_status_charging_wireless)
                    BatteryManager.BATTERY_PLUGGED_DOCK -> context.getString(R.string.battery_status_charging_dock)
                    else -> context.getString(R.string.battery_status_charging_unknown)
                }
            } else {
                context.getString(R.string.battery_status_charging_battery)
            }

            val temp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
            // The raw value is divided by 10, so 284 becomes 28.4 and is formatted with one
            // decimal and the Celsius unit.
            info.temperature = temp / 10.0
            info.temperatureText = String.format(context.getString(R.string.format_temperature_point_1_notranslate), info.temperature, context.getString(R.string.unit_celsius_notranslate))

            val voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
            // The voltage integer is passed to the format string unchanged, with no unit scaling.
            info.voltageText = String.format(context.getString(R.string.format_voltage_notranslate), voltage)

            // Current & Capacity from BatteryManager
            var currentNow: Float? = null
            var chargeCounter: Float? = null

            if (batteryManager != null) {
                val currentStandard = BatteryManager.BATTERY_PROPERTY_CURRENT_NOW

                var rawCurrent: Int = batteryManager.getIntProperty(currentStandard)
                // Int.MIN_VALUE is what getIntProperty returns for an unsupported property. Zero
                // is also treated as no reading, so both leave currentNow null.
                if (rawCurrent != Int.MIN_VALUE && rawCurrent != 0) {

                    // Magnitudes of 10000 or more are divided by 1000 and smaller ones kept as is,
                    // so -450000 and -450 both end up as -450.0. The sign is kept for the signed
                    // mA format.
                    if (abs(rawCurrent) >= 10000) {
                        currentNow = rawCurrent.toFloat() / 1000.0f
                    } else {
                        currentNow = rawCurrent.toFloat()
                    }
                }

                val capacityStandard = BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER
                val rawCapacity = batteryManager.getIntProperty(capacityStandard)
                if (rawCapacity > 0 && rawCapacity != Int.MIN_VALUE) {
                    // Only positive readings count. They are divided by 1000, so 3000000 becomes
                    // 3000.0 for the mAh format, and zero or negative shows the unavailable text.
                    chargeCounter = rawCapacity / 1000.0f
                }
            }

            // Locale.US is used only in these two formats, so their decimal separator is a dot
            // whatever the device locale. The other String.format calls use the default locale.
            info.currentText = currentNow?.let { ampsText -> String.format(
                Locale.US,
                context.getString(R.string.format_ma_signed_notranslate),
                ampsText
            ) } ?: context.getString(R.string.unavailable)
            info.capacityText = chargeCounter?.let { capText -> String.format(
                Locale.US,
                context.getString(R.string.format_mah_notranslate),
                capText
            ) } ?: context.getString(R.string.unavailable)

            var cycleCount: Int? = null
            // EXTRA_CYCLE_COUNT is read only on API 34 and above. A missing or non-positive value
            // leaves cycleCount null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val cycleCountIntentVal = batteryIntent.getIntExtra(BatteryManager.EXTRA_CYCLE_COUNT, -1)
                if (cycleCountIntentVal > 0) {
                    cycleCount = cycleCountIntentVal
                }
            }
            info.cycleCount = cycleCount
            // getStringExtra returns null when the extra is absent, so technology can be null.
            info.technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)

            return info
        }
    }
}
