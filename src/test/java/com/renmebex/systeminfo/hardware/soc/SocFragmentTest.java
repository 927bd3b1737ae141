/*
 * Replaces GLES20 with a shadow that reports a fixed GPU, then opens SocFragment and waits for its
 * rows to fill. The CPU rows are compared with the machine running the test, so the core count is
 * read from that machine's sysfs. Load and clock rows accept either a number or the "not
 * available" text.
 */
package com.renmebex.systeminfo.hardware.soc;

import static com.renmebex.systeminfo.hardware.HardwareScreens.open;
import static com.renmebex.systeminfo.hardware.HardwareScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLES20;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.io.File;
import java.time.Duration;

import app.gpu.HardwareInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = SocFragmentTest.Gpu.class)
public class SocFragmentTest {
    /** The device's GPU as GLES reports it. */
    @Implements(GLES20.class)
    public static class Gpu extends ShadowGLES20 {
        /**
         * Answers vendor, renderer and version queries with fixed strings. Any other name gets an
         * extension list of three entries, one of them after a double space, so the fragment's
         * count must skip empty pieces.
         */
        @Implementation
        protected static String glGetString(int name) {
            switch (name) {
                case GLES20.GL_VENDOR: return "Acme Graphics";
                case GLES20.GL_RENDERER: return "Acme G7";
                case GLES20.GL_VERSION: return "OpenGL ES 3.2";
                default: return "GL_EXT_one GL_EXT_two  GL_EXT_three";
            }
        }
    }

    @Test
    public void showsCoresLoadClocksAndGpu() throws InterruptedException {
        // Clears the static flag so GPU details are read again through this shadow instead of
        // reusing values cached by an earlier test in the same JVM.
        HardwareInfo.initialized = false;
        SocFragment soc = open(new SocFragment());
        // The GPU rows fill later, so this polls for up to about 5 s, sleeping to give other
        // threads time and idling the main looper to apply what they post.
        for (int i = 0; i < 250 && "".equals(row(soc, "GPU vendor")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more second of looper time lets the per-second load and clock updates run at least
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Counts cpu0, cpu1 and so on until a directory is missing; on a host without these paths
        // the count is 0.
        int cores = 0;
        while (new File("/sys/devices/system/cpu/cpu" + cores).exists()) cores++;
        assertEquals(String.valueOf(cores), row(soc, "Cores"));
        // The row's value is also the assertion message, so a failure shows what was displayed.
        assertTrue(row(soc, "CPU load"), row(soc, "CPU load").matches("\\d+%|Not available on this device"));
        assertTrue(row(soc, "CPU 1"), row(soc, "CPU 1").matches("\\d+ MHz|Not available on this device"));
        assertEquals("Acme Graphics", row(soc, "GPU vendor"));
        assertEquals("Acme G7", row(soc, "GPU renderer"));
        assertEquals("OpenGL ES 3.2", row(soc, "OpenGL ES"));
        // The split extension string yields 3 names despite the double space.
        assertEquals("3", row(soc, "GL extensions"));
    }
}
