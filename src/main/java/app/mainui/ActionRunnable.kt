/*
 * Carries out small deferred actions as a Runnable, picking one by a fixed integer code. Each
 * branch pulls a fragment, activity or application out of the given target, then opens a screen,
 * swaps the content fragment, hides a banner ad, starts the ads SDK or fades between views.
 */
package app.mainui

import ads.AdsInitListener
import android.content.Intent
import android.view.View
import com.renmebex.systeminfo.MainFragment
import com.renmebex.systeminfo.MyApplication
import com.renmebex.systeminfo.system.codecs.CodecListActivity
import com.renmebex.systeminfo.system.directories.DirectoryInfoFragment
import com.renmebex.systeminfo.system.partition.MountDeveloperInfoFragment
import com.renmebex.systeminfo.system.props.KeyValueListActivity
import com.common.commonlib.base.CommonAdActivity
import com.google.android.gms.ads.MobileAds
import app.packagelist.PackageListCallbacks
import app.systeminfo.util.SystemUtils

/**
 * Runs one task chosen by taskId. The target must be the type that branch casts to, or the cast
 * throws ClassCastException. A taskId without a branch here does nothing.
 */
class ActionRunnable(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            // Branches 0 and 1 build a fresh fragment instance on every run and hand it to
            // MainFragment to swap in.
            0 -> MainFragment.replaceContentFragment((target as SecondaryPreferenceListener).fragment, DirectoryInfoFragment())
            1 -> MainFragment.replaceContentFragment((target as PrimaryPreferenceListener).fragment, MountDeveloperInfoFragment())
            2 -> {
                val secondaryPreferenceListener = target as SecondaryPreferenceListener
                val commonPreferenceFragment = secondaryPreferenceListener.fragment
                // The fragment's host activity both builds and launches the intent.
                val intent = Intent(commonPreferenceFragment.activity, CodecListActivity::class.java)
                commonPreferenceFragment.activity.startActivity(intent)
            }
            // Branches 3 and 4 open the same activity and differ only in the second argument, 0 or
            // 1.
            3 -> KeyValueListActivity.start((target as PrimaryPreferenceListener).fragment.activity, 0)
            4 -> KeyValueListActivity.start((target as SecondaryPreferenceListener).fragment.activity, 1)
            9 -> {
                val commonAdActivity = target as CommonAdActivity
                // The null check lets this branch run on an activity that has no banner view. The
                // ad is hidden first and then paused.
                if (commonAdActivity.adView != null) {
                    commonAdActivity.adView.visibility = View.GONE
                    commonAdActivity.adView.pause()
                }
            }
            10 -> {
                val myApplication = target as MyApplication
                // The SDK is initialized with the application as context.
                MobileAds.initialize(myApplication, AdsInitListener())
            }
            21 -> {
                val packageListCallback = target as PackageListCallbacks
                val packageListBaseActivity = packageListCallback.activity
                // The application context, main layout and progress view go to the cross-fade
                // helper, with true as its last argument.
                SystemUtils.crossFadeViews(packageListBaseActivity.getApplicationContext(), packageListBaseActivity.mainLayout, packageListBaseActivity.progressView, true)
            }
        }
    }

}
