/*
 * Opens DeviceFragment in the HardwareScreens host, clicks its codecs row (found by the
 * pref_device_codecs key string) and checks that CodecListActivity is started from the host
 * activity.
 */
package com.renmebex.systeminfo.device;

import static com.renmebex.systeminfo.hardware.HardwareScreens.controller;
import static com.renmebex.systeminfo.hardware.HardwareScreens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.renmebex.systeminfo.system.codecs.CodecListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    @Test
    public void codecsRowOpensTheCodecList() {
        DeviceFragment device = open(new DeviceFragment());
        device.findPreference(device.getString(com.renmebex.systeminfo.R.string.pref_device_codecs)).performClick();
        assertEquals(CodecListActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
