/*
 * Opens a system-update screen for a device kind chosen by a numeric value, and hands received
 * customer info to AppAdsController. isSupportedMode() accepts exactly the values that
 * launchUpdater() opens a screen for under the current kind, so a caller can check first. For any
 * other value launchUpdater() simply does nothing. openUpdaterSettings() skips the value check and
 * opens one fixed screen per kind. Each launch passes FLAG_ACTIVITY_NEW_TASK.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

import billing.AppAdsController
import device.DeviceProfile
import intents.IntentFactory

/*
 * Shared implementation of several small callbacks; [kind] selects the behaviour, for example
 * which vendor's system-update settings screen is opened.
 */
class UpdateSettingsLauncher(@JvmField val kind: Int) : DeviceProfile, ReceiveCustomerInfoCallback {


    override fun onError(e: PurchasesError) {
    }

    /**
     * Passes every received CustomerInfo straight to AppAdsController without filtering or keeping
     * it.
     */
    override fun onReceived(info: CustomerInfo) {
        AppAdsController.onCustomerInfo(info)
    }

    /**
     * These ranges must stay identical to the branches in launchUpdater(). For example, kind 7
     * accepts 24 and 31..35, so 30 returns false. Any kind other than 6, 7 or 8 accepts 27..36.
     */
    override fun isSupportedMode(i: Int): Boolean {
        return when (kind) {
            6 -> {
                i == 23 || i == 29
            }

            7 -> {
                (i == 24 || (i >= 31 && i <= 35))
            }

            // Value 31 is left out for kind 8. 28 and the values 29, 30 and 32..36 lead to two
            // different activities in launchUpdater().
            8 -> {
                (i == 28 || i == 29 || i == 30 || (i >= 32 && i <= 36))
            }

            else -> (i >= 27 && i <= 36)
        }
    }

    /**
     * When i is outside the kind's accepted set, no branch matches and the method returns without
     * starting anything. The early returns only end the matched branch.
     */
    override fun launchUpdater(context: Context?, i: Int) {
        when (this.kind) {
            6 -> {
                if (i == 23 || i == 29) {
                    val intent = Intent()
                    // startActivity needs FLAG_ACTIVITY_NEW_TASK when context is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.action = Settings.ACTION_SYSTEM_UPDATE_SETTINGS
                    context!!.startActivity(intent)
                    return
                }
            }

            7 -> {
                if (i == 24) {
                    // Kind 7 builds its intents through IntentFactory, which takes the component
                    // as one "package/class" string instead of setClassName().
                    val intent2 = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                    IntentFactory.startComponent(
                        "com.motorola.ccc.ota/.ui.CheckUpdate",
                        intent2,
                        context,
                        intent2
                    )
                    return
                } else if (i in 31..35) {
                    val intent3 = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                    IntentFactory.startComponent(
                        "com.motorola.ccc.ota/com.motorola.ccc.ota.ui.SettingsActivity",
                        intent3,
                        context,
                        intent3
                    )
                    return
                }
            }

            8 -> {
                // Only 28 gets SoftwareUpdateSettingActivity. The remaining accepted values get
                // the Launch variant below.
                if (i == 28) {
                    val intent4 = Intent()
                    intent4.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent4.setClassName(
                        "com.android.settings",
                        "com.android.settings.Settings\$SoftwareUpdateSettingActivity"
                    )
                    context!!.startActivity(intent4)
                    return
                }
                if (i == 29 || i == 30 || i in 32..36) {
                    val intent5 = Intent()
                    intent5.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent5.setClassName(
                        "com.android.settings",
                        "com.android.settings.Settings\$SoftwareUpdateSettingLaunchActivity"
                    )
                    context!!.startActivity(intent5)
                    return
                }
            }

            else -> {
                // This branch serves every kind other than 6, 7 and 8. For example, kind 0 with
                // value 30 opens the updater activity, while value 26 opens nothing.
                if (i in 27..36) {
                    val intent6 = Intent()
                    intent6.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent6.setClassName("com.bbk.updater", "com.bbk.updater.ui.UpdateActivity")
                    context!!.startActivity(intent6)
                    return
                }
            }
        }
    }

    /**
     * Opens the same screens as launchUpdater() without checking any value. Kind 7 always uses the settings
     * activity, never the check-update one.
     */
    override fun openUpdaterSettings(context: Context?) {
        // Each branch opens the screen that launchUpdater() uses for that kind's highest accepted
        // values. For example, kind 8 gets the Launch activity that launchUpdater() picks for 29
        // and above.
        when (this.kind) {
            6 -> {
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.action = Settings.ACTION_SYSTEM_UPDATE_SETTINGS
                context!!.startActivity(intent)
            }

            7 -> {
                val intent2 = IntentFactory.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK)
                IntentFactory.startComponent(
                    "com.motorola.ccc.ota/com.motorola.ccc.ota.ui.SettingsActivity",
                    intent2,
                    context,
                    intent2
                )
            }

            8 -> {
                val intent3 = Intent()
                intent3.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent3.setClassName(
                    "com.android.settings",
                    "com.android.settings.Settings\$SoftwareUpdateSettingLaunchActivity"
                )
                context!!.startActivity(intent3)
            }

            else -> {
                val intent4 = Intent()
                intent4.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent4.setClassName("com.bbk.updater", "com.bbk.updater.ui.UpdateActivity")
                context!!.startActivity(intent4)
            }
        }
    }
}
