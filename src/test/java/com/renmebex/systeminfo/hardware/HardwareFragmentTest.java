/*
 * Opens HardwareFragment in the HardwareScreens host, clicks the row at index 4 (the camera row)
 * and checks that CameraFragment replaces the menu in android.R.id.content.
 */
package com.renmebex.systeminfo.hardware;

import static com.renmebex.systeminfo.hardware.HardwareScreens.controller;
import static com.renmebex.systeminfo.hardware.HardwareScreens.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.Preference;

import com.renmebex.systeminfo.hardware.camera.CameraFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HardwareFragmentTest {
    @Test
    public void rowOpensItsScreenInPlaceOfTheMenu() {
        HardwareFragment menu = open(new HardwareFragment());
        // The row is picked by position, so adding or reordering rows before it changes which
        // screen this opens.
        Preference camera = menu.getPreferenceScreen().getPreference(4);
        camera.performClick();
        // Idling lets the fragment transaction set off by the click run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CameraFragment);
    }
}
