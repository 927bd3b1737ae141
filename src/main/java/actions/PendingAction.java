package actions;

import android.content.Intent;

import com.renmebex.systeminfo.MainFragment;
import com.renmebex.systeminfo.hardware.battery.BatteryFragment;
import com.renmebex.systeminfo.hardware.camera.CameraFragment;
import com.renmebex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;
import com.renmebex.systeminfo.hardware.network.NetworkFragment;
import com.renmebex.systeminfo.hardware.sensors.SensorListFragment;
import com.renmebex.systeminfo.hardware.soc.SocFragment;
import com.renmebex.systeminfo.system.android.AndroidDeveloperInfoFragment;
import com.renmebex.systeminfo.system.android.AndroidInfoFragment;
import com.renmebex.systeminfo.system.apps.AppsActivity;
import com.renmebex.systeminfo.system.kernel.KernelInfoFragment;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;

import app.mainui.PrimaryPreferenceListener;
import app.mainui.SecondaryPreferenceListener;
import app.summary.SummaryItemClickListener;

/**
 * A step run after an interstitial; the target's type picks the job, then the code. A main-list row
 * (Primary/SecondaryPreferenceListener) opens its screen: 19 Android info, 20 environment variables,
 * 21 SoC, 22 hardware info, 23 battery, 24 sensors, 25 camera, 26 network, 27 developer info,
 * 28 kernel info, 29 the apps list. A Summary row (SummaryItemClickListener) uses codes 21-29 for
 * its own jobs.
 */
public final class PendingAction implements Runnable {
    public final Object target;
    public final int code;

    public PendingAction(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        if (target instanceof SummaryItemClickListener) {
            // filled by summary
        } else {
            MainFragment fragment = target instanceof PrimaryPreferenceListener
                    ? ((PrimaryPreferenceListener) target).fragment : ((SecondaryPreferenceListener) target).fragment;
            switch (code) {
                case 19 -> MainFragment.replaceContentFragment(fragment, new AndroidInfoFragment());
                case 20 -> KeyValueListActivity.start(fragment.activity, 2);
                case 21 -> MainFragment.replaceContentFragment(fragment, new SocFragment());
                case 22 -> MainFragment.replaceContentFragment(fragment, new HardwareInfoFragment());
                case 23 -> MainFragment.replaceContentFragment(fragment, new BatteryFragment());
                case 24 -> MainFragment.replaceContentFragment(fragment, new SensorListFragment());
                case 25 -> MainFragment.replaceContentFragment(fragment, new CameraFragment());
                case 26 -> MainFragment.replaceContentFragment(fragment, new NetworkFragment());
                case 27 -> MainFragment.replaceContentFragment(fragment, new AndroidDeveloperInfoFragment());
                case 28 -> MainFragment.replaceContentFragment(fragment, new KernelInfoFragment());
                case 29 -> fragment.activity.startActivity(new Intent(fragment.activity, AppsActivity.class));
            }
        }
    }
}
