/*
 * Builds a fake back camera with Robolectric's camera-characteristics shadow, registers it with
 * the shadowed CameraManager, then opens CameraFragment through the shared HardwareScreens helpers
 * and reads each preference row by its title. The second test registers no camera, so the screen
 * must fall back to its single "none" row. Values are compared as exact strings, so any change to
 * the fragment's formatting or row titles has to be made here too.
 */
package com.renmebex.systeminfo.hardware.camera;

import static com.renmebex.systeminfo.hardware.HardwareScreens.open;
import static com.renmebex.systeminfo.hardware.HardwareScreens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.util.SizeF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraFragmentTest {
    @Test
    public void listsEachCameraWithItsRows() {
        // The characteristics start empty, so every key the fragment reads must be set below or
        // the fragment sees it as missing.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(back);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // A 4000 × 3000 array is 12,000,000 pixels, which the Resolution row shows as "12.0 MP".
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4000, 3000));
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {4.38f});
        CameraManager cameraManager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // The camera is added under ID "0" before the fragment opens, because the assertions
        // follow open() with no further idling.
        shadowOf(cameraManager).addCamera("0", back);

        CameraFragment camera = open(new CameraFragment());
        // The per-camera header row is titled from the lens facing and the ID, and it carries an
        // empty summary.
        assertEquals("", row(camera, "Back camera (ID 0)"));
        assertEquals("90°", row(camera, "Sensor orientation"));
        assertEquals("Full", row(camera, "Hardware level"));
        assertEquals("Yes", row(camera, "Flash"));
        assertEquals("4000 × 3000 (12.0 MP)", row(camera, "Resolution"));
        assertEquals("6.40 × 4.80 mm", row(camera, "Sensor size"));
        assertEquals("4.38 mm", row(camera, "Focal lengths"));
    }

    @Test
    public void noCameraShowsNone() {
        // Nothing is added to the CameraManager in this test, so the list is empty.
        CameraFragment camera = open(new CameraFragment());
        assertEquals("No camera found", row(camera, "Camera"));
    }
}
