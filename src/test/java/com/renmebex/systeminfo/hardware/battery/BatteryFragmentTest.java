/*
 * Tests BatteryFragment and the text rules of SystemUtils.readBatteryInfo. Battery state is
 * supplied as Android supplies it: an ACTION_BATTERY_CHANGED intent for level, status, plug,
 * temperature and the rest, plus BatteryManager int properties for current and charge counter. The
 * first test opens the fragment after a sticky broadcast, checks every row, then shows that
 * changes are followed while resumed and ignored once paused. The second test calls
 * readBatteryInfo directly with edge values.
 */
package com.renmebex.systeminfo.hardware.battery;

import static com.renmebex.systeminfo.hardware.HardwareScreens.controller;
import static com.renmebex.systeminfo.hardware.HardwareScreens.open;
import static com.renmebex.systeminfo.hardware.HardwareScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.systeminfo.util.SystemUtils;
import battery.BatteryInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BatteryFragmentTest {
    public final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the battery-changed intent with health good, 4012 mV and Li-ion fixed; temperature is
     * in tenths of a degree, so 315 reads 31.5 °C and 254 reads 25.4 °C.
     */
    public Intent battery(int level, int tenthsOfDegree, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void showsTheStickyBatteryStateAndFollowsChangesWhileShown() {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Current is set in microamps and the charge counter in microamp-hours, so -1250000 shows
        // as -1250 mA and 3000000 as 3000 mAh.
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -1250000);
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3000000);
        // Sent sticky, so this state is already there when the fragment opens, with no fresh
        // broadcast needed.
        context.sendStickyBroadcast(battery(57, 315, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_CYCLE_COUNT, 120));

        BatteryFragment fragment = open(new BatteryFragment());
        assertEquals("Good", row(fragment, "Health"));
        assertEquals("57%", row(fragment, "Level"));
        assertEquals("Charging", row(fragment, "Status"));
        assertEquals("USB", row(fragment, "Power source"));
        assertEquals("31.5 °C", row(fragment, "Temperature"));
        // The temperature gauge takes degrees over 100, so 31.5 °C gives 0.315.
        assertEquals(0.315f, fragment.temperaturePref.progress, 0.001f);
        assertEquals("4012 mV", row(fragment, "Voltage"));
        assertEquals("-1250 mA", row(fragment, "Current"));
        assertEquals("3000 mAh", row(fragment, "Charge counter"));
        assertEquals("120", row(fragment, "Charge cycles"));
        assertEquals("Li-ion", row(fragment, "Technology"));

        // A plain broadcast while resumed updates the level to 56%.
        context.sendBroadcast(battery(56, 320, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("56%", row(fragment, "Level"));
        controller.pause();
        // After pause the 55% broadcast is not shown, and the level stays at 56%.
        context.sendBroadcast(battery(55, 320, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("56%", row(fragment, "Level"));
    }

    @Test
    public void batteryTextRules() {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 850);
        // Integer.MIN_VALUE is the value BatteryManager reports for an unsupported property, and
        // it shows as Unavailable.
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, Integer.MIN_VALUE);
        BatteryInfo info = SystemUtils.readBatteryInfo(context,
                battery(-1, 254, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_AC), batteryManager);
        // A missing level shows 0 %, the source is the battery unless charging, mA stay mA.
        assertEquals("0%", info.levelPercent);
        assertEquals("Battery", info.plugged);
        assertEquals("25.4 °C", info.temperatureText);
        // A positive current gets an explicit plus sign.
        assertEquals("+850 mA", info.currentText);
        assertEquals("Unavailable", info.capacityText);
        // Without EXTRA_CYCLE_COUNT in the intent, cycleCount is null rather than 0.
        assertNull(info.cycleCount);

        // A zero current shows as Unavailable, and charging with no plug type reads Unknown
        // charger.
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 0);
        info = SystemUtils.readBatteryInfo(context, battery(80, 300, BatteryManager.BATTERY_STATUS_CHARGING, 0), batteryManager);
        assertEquals("Unknown charger", info.plugged);
        assertEquals("Unavailable", info.currentText);
    }
}
