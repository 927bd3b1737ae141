/*
 * Chooses an updater screen by a fixed integer kind and opens it, either by explicit component
 * name or by the platform system-update settings action. isSupportedMode lists the codes each kind
 * accepts, and launchUpdater applies the same lists before starting anything, doing nothing for
 * any other code. openUpdaterSettings skips the code check and opens one screen per kind. Only
 * kinds 7, 8 and 9 go through IntentFactory; kind 6 and the default kind build their Intent
 * inline.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.provider.Settings
import device.DeviceProfile
import intents.IntentFactory

/**
 * kind is read on every call; any value other than 6 through 9 falls to the default branch.
 */
class VendorOtaLauncher(@JvmField val kind: Int) : DeviceProfile {

    override fun isSupportedMode(code: Int): Boolean = when (kind) {
        6 -> code == 33
        7 -> code in 27..35
        // Kind 8 accepts a scattered set rather than a range, matching the two code pairs that
        // launchUpdater sends to different components. For example, 28 through 32 return false.
        8 -> code == 23 || code == 27 || code == 33 || code == 34
        9 -> code == 34 || code == 35
        else -> code in 23..36
    }

    override fun launchUpdater(context: Context, code: Int) {
        when (kind) {
            6 -> if (code == 33)
                context.startActivity(Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            7 -> if (code in 27..35) {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.lenovo.ota/com.lenovo.row.ota.core.d.ui.MainActivity", intent, context, intent)
            }
            // Kind 8 picks one of two components by code: 23 or 27 use the first and 33 or 34 the
            // second. Any other code matches no branch, so nothing starts.
            8 -> when (code) {
                23, 27 -> {
                    val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                    IntentFactory.startComponent("com.oppo.ota/.activity.EntryActivity", intent, context, intent)
                }
                33, 34 -> {
                    val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                    IntentFactory.startComponent("com.oplus.ota/com.oplus.otaui.activity.EntryActivity", intent, context, intent)
                }
            }
            9 -> if (code == 34 || code == 35) {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.sonyericsson.updatecenter/.ui.activity.UpdateCenterEntry", intent, context, intent)
            }
            else -> if (code in 23..36) context.startActivity(Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                setClassName("com.android.updater", "com.android.updater.MainActivity")
            })
        }
    }

    /**
     * There is no code check here. For kind 8 this always opens the component that launchUpdater
     * uses for codes 33 and 34.
     */
    override fun openUpdaterSettings(context: Context) {
        when (kind) {
            6 -> context.startActivity(Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
            7 -> {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.lenovo.ota/com.lenovo.row.ota.core.d.ui.MainActivity", intent, context, intent)
            }
            8 -> {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.oplus.ota/com.oplus.otaui.activity.EntryActivity", intent, context, intent)
            }
            9 -> {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.sonyericsson.updatecenter/.ui.activity.UpdateCenterEntry", intent, context, intent)
            }
            else -> context.startActivity(Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                setClassName("com.android.updater", "com.android.updater.MainActivity")
            })
        }
    }
}
