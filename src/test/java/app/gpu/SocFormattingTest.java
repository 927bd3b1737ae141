/*
 * Checks how CPU values are shown. The SoC screen shows load as a rounded percentage next to a
 * bar, and HardwareInfo shows a kilohertz string in whole megahertz. A missing value and an
 * unreadable one get different texts.
 */
package app.gpu;

import static com.renmebex.systeminfo.hardware.HardwareScreens.open;
import static com.renmebex.systeminfo.hardware.HardwareScreens.row;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.renmebex.systeminfo.hardware.soc.SocFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocFormattingTest {
    @Test
    public void cpuLoadShowsRoundedPercentOrUnavailable() {
        SocFragment soc = open(new SocFragment());
        // 0.456 is 45.6 %, shown rounded as "46%", while the bar takes the raw fraction unchanged.
        soc.socViewModel.cpuLoad.setValue(0.456f);
        assertEquals("46%", row(soc, "CPU load"));
        assertEquals(0.456f, soc.cpuLoadBar.progress, 0f);
        // A null load shows the not-available text rather than a number.
        soc.socViewModel.cpuLoad.setValue(null);
        assertEquals("Not available on this device", row(soc, "CPU load"));
    }

    @Test
    public void frequencyIsKilohertzShownInWholeMegahertz() {
        Context context = RuntimeEnvironment.getApplication();
        // 1804800 kHz is 1804.8 MHz and shows as "1804 MHz", so the fraction is dropped rather
        // than rounded up.
        assertEquals("1804 MHz", HardwareInfo.formatFrequency(context, "1804800"));
        assertEquals("Not available on this device", HardwareInfo.formatFrequency(context, null));
        // A non-numeric string gives "Unavailable", a different text from the one for null.
        assertEquals("Unavailable", HardwareInfo.formatFrequency(context, "n/a"));
    }
}
