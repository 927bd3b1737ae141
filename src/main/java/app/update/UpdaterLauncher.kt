/*
 * Maps a fixed integer kind to one updater screen and opens it. isSupportedMode and launchUpdater
 * test the same code set for each kind. As a result, launchUpdater starts an activity only for
 * codes that isSupportedMode accepts, and silently returns for any other code. openUpdaterSettings
 * ignores codes and opens the kind's screen directly. Every launch passes FLAG_ACTIVITY_NEW_TASK.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.provider.Settings
import intents.IntentFactory
import device.DeviceProfile

/**
 * kind is read on every call; any value other than 6 through 9 uses the default branch in all
 * three methods.
 */
open class UpdaterLauncher(@JvmField val kind: Int) : DeviceProfile {

    /**
     * For example, kind 7 with code 21 gives true and code 32 gives false, while kind 8 accepts
     * only 30. The default accepts 23 and 27 through 35, so 24 to 26 are rejected.
     */
    override fun isSupportedMode(code: Int): Boolean = when (kind) {
        6 -> code in 24..37
        7 -> code in 21..31
        8 -> code == 30
        9 -> code == 31
        else -> code == 23 || code in 27..35
    }

    override fun launchUpdater(context: Context, code: Int) {
        when (kind) {
            // This guard repeats isSupportedMode's range for kind 6, so an unsupported code
            // returns without starting anything.
            6 -> if (code in 24..37) {
                openSystemUpdateSettings(context)
            }
            7 -> if (code in 21..31) {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The component string is in package/activity form, and the same intent object
                // fills both intent arguments.
                IntentFactory.startComponent("com.lge.lgdmsclient/.ui.DmFotaMenu", intent, context, intent)
            }
            8 -> if (code == 30) {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.oppo.ota/com.oppo.otaui.activity.EntryActivity", intent, context, intent)
            }
            9 -> if (code == 31) {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.teclast.update/.GoogleOtaClient", intent, context, intent)
            }
            else -> if (code == 23) {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.android.settings/.adapt.function.SoftwareUpdate", intent, context, intent)
            } else if (code in 27..35) {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.zte.zdm/.application.mmi.MainActivity", intent, context, intent)
            }
        }
    }

    /**
     * Opens the kind's updater without a code check. For the default kind it uses the component
     * that launchUpdater keeps for codes 27 through 35, not the one for code 23.
     */
    override fun openUpdaterSettings(context: Context) {
        when (kind) {
            6 -> openSystemUpdateSettings(context)
            7 -> {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.lge.lgdmsclient/.ui.DmFotaMenu", intent, context, intent)
            }
            8 -> {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.oppo.ota/com.oppo.otaui.activity.EntryActivity", intent, context, intent)
            }
            9 -> {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.teclast.update/.GoogleOtaClient", intent, context, intent)
            }
            else -> {
                val intent = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent("com.zte.zdm/.application.mmi.MainActivity", intent, context, intent)
            }
        }
    }

    companion object {
        @JvmStatic
        fun openSystemUpdateSettings(context: Context) {
            context.startActivity(Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
        }
    }
}
