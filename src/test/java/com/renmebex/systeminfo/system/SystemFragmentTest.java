/*
 * Drives the System menu inside a ScreenHost and checks where each row leads: to a fragment placed
 * in the container, or to a started activity. Fragment rows go through shownAfter. It taps the
 * row, reads the container, then presses back and idles, so the menu is showing again before the
 * next tap. Activity rows go through started, which takes the next intent Robolectric recorded.
 * That leaves the menu in place, so those rows can be tapped one after another.
 */
package com.renmebex.systeminfo.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.FeatureInfo;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.android.AndroidDeveloperInfoFragment;
import com.renmebex.systeminfo.system.android.AndroidInfoFragment;
import com.renmebex.systeminfo.system.apps.AppsActivity;
import com.renmebex.systeminfo.system.codecs.CodecListActivity;
import com.renmebex.systeminfo.system.directories.DirectoryInfoFragment;
import com.renmebex.systeminfo.system.kernel.KernelInfoFragment;
import com.renmebex.systeminfo.system.partition.MountDeveloperInfoFragment;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class SystemFragmentTest {
    /**
     * Returns the class of the fragment the tap put in the container. The back press and idle pop
     * it again, so every call starts from the menu and the order of the checks below does not
     * matter.
     */
    private static Class<?> shownAfter(ScreenHost host, String row) {
        host.tap(row);
        Class<?> shown = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass();
        host.getOnBackPressedDispatcher().onBackPressed();
        ScreenHost.idle();
        return shown;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the intent from
     * its own tap and not one left by an earlier row.
     */
    private static Intent started(ScreenHost host, String row) {
        host.tap(row);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsScreen() {
        // the developer info screen lists the device's features: give it one
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(new FeatureInfo());
        // The feature is added before show so the developer info screen has a feature to list when
        // its row is tapped.
        ScreenHost host = ScreenHost.show(new SystemFragment());
        assertEquals("System", host.getSupportActionBar().getTitle());
        assertEquals(AndroidInfoFragment.class, shownAfter(host, "Android info"));
        assertEquals(AndroidDeveloperInfoFragment.class, shownAfter(host, "Android developer info"));
        assertEquals(KernelInfoFragment.class, shownAfter(host, "Kernel info"));
        assertEquals(DirectoryInfoFragment.class, shownAfter(host, "Directory info"));
        assertEquals(MountDeveloperInfoFragment.class, shownAfter(host, "Mounts"));
        assertEquals(AppsActivity.class.getName(), started(host, "Packages").getComponent().getClassName());
        assertEquals(CodecListActivity.class.getName(), started(host, "Codecs").getComponent().getClassName());
        String[] keyValueRows = {"Android system properties", "System properties", "Environment variables"};
        // The loop index is also the expected extra_source value: Android system properties gives
        // 0, System properties gives 1, Environment variables gives 2. The -1 default makes a
        // missing extra fail the check.
        for (int mode = 0; mode < 3; mode++) {
            Intent intent = started(host, keyValueRows[mode]);
            assertEquals(KeyValueListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(mode, intent.getIntExtra("extra_source", -1));
        }
    }
}
