/*
 * Checks the developer info rows against values the test plants before the screen opens: system
 * property overrides, one wifi feature, and an AsyncTask executor that runs tasks inline. Each
 * value is read as the text right after its label in host.texts(), so a label must appear once and
 * be followed directly by its value.
 */
package com.renmebex.systeminfo.system.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.FeatureInfo;
import android.os.Build;

import com.renmebex.systeminfo.system.ScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class AndroidDeveloperInfoFragmentTest {
    @Test
    public void showsBuildAbiSqliteAndSecurityRows() {
        // Runnable::run makes paused AsyncTasks execute on the calling thread instead of a pool,
        // so the background work is done before show returns and the texts are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowSystemProperties.override("ro.product.cpu.abilist", "arm64-v8a,armeabi-v7a");
        ShadowSystemProperties.override("ro.boot.selinux", "permissive");
        // Overridden to an empty string, not left unset, so the screen finds the property present
        // but blank.
        ShadowSystemProperties.override("ro.vndk.version", "");
        FeatureInfo wifi = new FeatureInfo();
        wifi.name = "android.hardware.wifi";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(wifi);
        ScreenHost host = ScreenHost.show(new AndroidDeveloperInfoFragment());
        List<String> texts = host.texts();
        assertEquals(Build.FINGERPRINT, texts.get(texts.indexOf("Fingerprint") + 1));
        assertEquals("arm64-v8a,armeabi-v7a", texts.get(texts.indexOf("Supported ABIs") + 1));
        // Nothing in the test environment supplies an advertising ID, so the row shows its
        // fallback text.
        assertEquals("Unavailable", texts.get(texts.indexOf("Advertising ID") + 1));
        // Only the shape is pinned: a 3, a dot and digits. The exact SQLite version depends on the
        // runtime, not on the test.
        assertTrue(texts.get(texts.indexOf("SQLite version") + 1).matches("3\\.\\d+.*"));
        // The raw property value permissive is shown with a capital first letter.
        assertEquals("Permissive", texts.get(texts.indexOf("SELinux") + 1));
        // an empty VNDK version hides its row
        assertFalse(texts.contains("VNDK version"));
        assertEquals("android.hardware.wifi", texts.get(texts.indexOf("System features") + 1));
        assertEquals("Android developer info", host.getSupportActionBar().getTitle());
    }
}
