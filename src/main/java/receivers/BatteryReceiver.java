/*
 * Refreshes one screen's battery rows each time a battery broadcast arrives. The owner is cast to
 * the screen type that the code selects, so the two must match or the cast fails. Each branch
 * turns the intent into a BatteryInfo through SystemUtils.readBatteryInfo with that screen's
 * BatteryManager and then writes the fields into the screen's rows. Code 4 also updates the
 * at-a-glance card, and any other code ignores the broadcast.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.AtAGlancePreference;
import com.renmebex.systeminfo.hardware.battery.BatteryFragment;
import com.renmebex.systeminfo.summary.SummaryFragment;

import app.systeminfo.util.SystemUtils;
import colors.ColorResolver;
import battery.BatteryInfo;
import usage.UsageFormat;

/**
 * Battery receiver of the screens that show the battery rows; the code names the screen.
 * 2: BatteryFragment. 4: SummaryFragment, its battery rows and the battery gauge of its
 * at-a-glance card (the level, with the status below it).
 */
public final class BatteryReceiver extends BroadcastReceiver {
    /**
     * Either a BatteryFragment or a SummaryFragment, matching code.
     */
    public final Object owner;
    public final int code;

    public BatteryReceiver(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (code) {
            case 2: {
                BatteryFragment f = (BatteryFragment) owner;
                BatteryInfo info = SystemUtils.readBatteryInfo(context, intent, f.batteryManager);
                f.healthPref.setValue(info.health);
                f.levelPref.setValue(info.levelPercent);
                f.statusPref.setValue(info.status);
                f.powerSourcePref.setValue(info.plugged);
                // The bar spans 0 to 100 °C.
                float fraction = (float) info.temperature / 100f;
                // A temperature of 35 gives a fraction of 0.35, which both fills the bar and picks
                // its color through usageColor.
                f.temperaturePref.setUsage(info.temperatureText, fraction, UsageFormat.usageColor(context, fraction));
                f.voltagePref.setValue(info.voltageText);
                f.currentPref.setValue(info.currentText);
                f.chargeCounterPref.setValue(info.capacityText);
                // The charge-cycle row is made visible only once a count is reported; this
                // receiver never hides it again.
                if (info.cycleCount != null) {
                    f.chargeCyclesPref.setValue(String.valueOf(info.cycleCount));
                    f.chargeCyclesPref.setVisible(true);
                }
                f.technologyPref.setValue(info.technology);
                break;
            }
            case 4: {
                SummaryFragment f = (SummaryFragment) owner;
                BatteryInfo info = SystemUtils.readBatteryInfo(context, intent, f.batteryManager);
                f.batteryHealth.setValue(info.health);
                f.batteryLevel.setValue(info.levelPercent);
                f.batteryStatus.setValue(info.status);
                f.batteryPowerSource.setValue(info.plugged);
                // Same 0 to 100 scaling as the battery screen: a reading of 42 gives 0.42.
                float fraction = (float) info.temperature / 100f;
                f.batteryTemperature.setUsage(info.temperatureText, fraction, UsageFormat.usageColor(context, fraction));
                f.batteryVoltage.setValue(info.voltageText);
                f.batteryCurrent.setValue(info.currentText);
                f.batteryChargeCounter.setValue(info.capacityText);
                if (info.cycleCount != null) {
                    f.batteryChargeCycles.setValue(String.valueOf(info.cycleCount));
                    f.batteryChargeCycles.setVisible(true);
                }
                f.batteryTechnology.setValue(info.technology);
                AtAGlancePreference glance = f.atAGlance;
                // A negative level leaves the gauge value null, meaning no reading; a level of 57
                // becomes 0.57.
                glance.batteryUsage = info.level < 0 ? null : info.level / 100f;
                glance.batteryText = info.status;
                // The gauge is redrawn in place with the main color; when updateGauge returns
                // false, the whole card is refreshed instead.
                if (!glance.updateGauge(glance.batteryGauge, glance.batteryUsage, glance.batteryText,
                        ColorResolver.getColor(context, R.color.main_color))) {
                    glance.refresh();
                }
                break;
            }
        }
    }
}
