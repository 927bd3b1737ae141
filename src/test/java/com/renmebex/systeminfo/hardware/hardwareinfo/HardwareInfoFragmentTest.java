/*
 * Checks HardwareInfoFragment's device rows against the emulated device. Build fields, memory
 * installed in the shadowed ActivityManager, overridden crypto system properties and the screen
 * qualifiers on the class all feed the rows. The first test then changes the memory and idles the
 * main looper, which shows that the memory rows refresh while the screen is open.
 */
package com.renmebex.systeminfo.hardware.hardwareinfo;

import static com.renmebex.systeminfo.hardware.HardwareScreens.open;
import static com.renmebex.systeminfo.hardware.HardwareScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w400dp-h800dp-xxhdpi")
public class HardwareInfoFragmentTest {
    /**
     * Installs a MemoryInfo with these byte counts in the shadow ActivityManager. Later reads
     * return the last one set, which lets a test change memory between refreshes.
     */
    public void memory(long total, long available) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = total;
        memoryInfo.availMem = available;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    @Test
    public void eachRowShowsItsOwnValueAndMemoryRefreshes() {
        // The properties are overridden before the fragment opens, so the encryption rows read
        // them when they are built.
        ShadowSystemProperties.override("ro.crypto.state", "encrypted");
        ShadowSystemProperties.override("ro.crypto.type", "file");
        // 8 GB total with 2 GB free.
        memory(8_000_000_000L, 2_000_000_000L);
        HardwareInfoFragment info = open(new HardwareInfoFragment());

        assertEquals(Build.MODEL, row(info, "Model"));
        assertEquals(Build.MANUFACTURER, row(info, "Manufacturer"));
        assertEquals(Build.BRAND, row(info, "Brand"));
        assertEquals(Build.BOARD, row(info, "Board"));
        assertEquals("8.0 GB", row(info, "Total memory"));
        assertEquals("2.0 GB free of 8.0 GB", row(info, "Available memory"));
        // The bar shows the used share, not the free one: (8 − 2) / 8 = 0.75.
        assertEquals(0.75f, info.availableMemoryBar.progress, 0.001f);
        assertEquals("Yes", row(info, "Encryption"));
        assertEquals("File-based", row(info, "Encryption type"));
        assertEquals("1200 × 2400", row(info, "Resolution"));
        assertEquals("480 dpi", row(info, "Density"));
        assertEquals("xxhdpi", row(info, "Density qualifier"));
        // The diagonal is sqrt(1200² + 2400²) ≈ 2683.3 px, and 2683.3 / 480 dpi ≈ 5.59 in, shown
        // rounded as 5.6″.
        assertEquals("5.6″", row(info, "Screen size"));

        memory(8_000_000_000L, 6_000_000_000L);
        // Idling one second of main-looper time lets the next memory refresh run, so the row picks
        // up the 6 GB now free.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("6.0 GB free of 8.0 GB", row(info, "Available memory"));
    }

    @Test
    public void unknownEncryptionTypeHidesItsRow() {
        // No crypto properties are set here, so encryption reads "No" and row() finds no visible
        // "Encryption type" row.
        HardwareInfoFragment info = open(new HardwareInfoFragment());
        assertEquals("No", row(info, "Encryption"));
        assertNull(row(info, "Encryption type"));
    }
}
