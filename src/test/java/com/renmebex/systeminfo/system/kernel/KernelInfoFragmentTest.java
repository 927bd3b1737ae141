/*
 * Checks that the kernel info screen shows this machine's release, its architecture, no root
 * access and the system uptime. The screen is shown through ScreenHost under a very tall screen
 * qualifier. Each value is read as the text that follows its label in host.texts().
 */
package com.renmebex.systeminfo.system.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renmebex.systeminfo.system.ScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class KernelInfoFragmentTest {
    @Test
    public void showsThisMachinesKernelAndUptime() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds. The uptime row must therefore begin
        // with "1:02:"; the seconds are left unchecked.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3725));
        ScreenHost host = ScreenHost.show(new KernelInfoFragment());
        List<String> texts = host.texts();
        // uname -r is the JVM's os.version on Linux; uname -m this machine's architecture
        assertEquals(System.getProperty("os.version"), texts.get(texts.indexOf("Release") + 1));
        // Accepts the usual 64-bit and 32-bit Intel and ARM machine names.
        assertTrue(texts.get(texts.indexOf("Architecture") + 1).matches("x86_64|aarch64|arm.*|i.86"));
        assertEquals("false", texts.get(texts.indexOf("Root access") + 1));
        assertTrue(texts.get(texts.indexOf("System uptime") + 1).startsWith("1:02:"));
        assertEquals("Kernel info", host.getSupportActionBar().getTitle());
    }
}
