package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renmebex.systeminfo.hardware.battery.BatteryFragment;

import app.systeminfo.util.SystemUtils;
import battery.BatteryInfo;
import usage.UsageFormat;

/**
 * Battery receiver of the screens that show the battery rows; the code names the screen.
 * 2: BatteryFragment.
 */
public final class SummaryReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int code;

    public SummaryReceiver(Object owner, int code) {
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
                f.temperaturePref.setUsage(info.temperatureText, fraction, UsageFormat.usageColor(context, fraction));
                f.voltagePref.setValue(info.voltageText);
                f.currentPref.setValue(info.currentText);
                f.chargeCounterPref.setValue(info.capacityText);
                if (info.cycleCount != null) {
                    f.chargeCyclesPref.setValue(String.valueOf(info.cycleCount));
                    f.chargeCyclesPref.setVisible(true);
                }
                f.technologyPref.setValue(info.technology);
                break;
            }
        }
    }
}
