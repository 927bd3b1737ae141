package com.renmebex.systeminfo.hardware.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.DefaultItemPreference;
import com.renmebex.systeminfo.common.preference.UsageBarPreference;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import receivers.BatteryReceiver;

public class BatteryFragment extends CommonPreferenceFragment {
    /**
     * Built in the constructor so that it already exists when onResume registers it and onPause unregisters it.
     */
    public final BatteryReceiver batteryReceiver;
    public DefaultItemPreference chargeCounterPref;
    public DefaultItemPreference technologyPref;
    public DefaultItemPreference healthPref;
    public DefaultItemPreference levelPref;
    public DefaultItemPreference statusPref;
    public DefaultItemPreference powerSourcePref;
    public UsageBarPreference temperaturePref;
    public DefaultItemPreference voltagePref;
    public DefaultItemPreference currentPref;
    public DefaultItemPreference chargeCyclesPref;
    public BatteryManager batteryManager;
    public IntentFilter batteryFilter;

    @Override
    public final void onPause() {
        super.onPause();
        // This must pair with the registration in onResume. unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered.
        activity.unregisterReceiver(this.batteryReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        showMessage(getString(R.string.title_battery));
        // batteryFilter is created in onCreate, so onCreate must run before this. BATTERY_CHANGED is sticky, so the
        // receiver gets the current state as soon as it is registered.
        activity.registerReceiver(this.batteryReceiver, this.batteryFilter);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        addPreferencesFromResource(R.xml.empty_pref_screen);
        // Every row starts with an empty value; batteryReceiver fills them in. The temperature
        // row alone is a usage bar.
        healthPref = addItemPreference(getString(R.string.battery_health), "");
        levelPref = addItemPreference(getString(R.string.battery_level), "");
        statusPref = addItemPreference(getString(R.string.battery_status), "");
        powerSourcePref = addItemPreference(getString(R.string.battery_power_source), "");
        temperaturePref = addUsageBarPreference(getString(R.string.battery_temperature));
        voltagePref = addItemPreference(getString(R.string.battery_voltage), "");
        currentPref = addItemPreference(getString(R.string.battery_current), "");
        chargeCounterPref = addItemPreference(getString(R.string.battery_charge_counter), "");
        chargeCyclesPref = addItemPreference(getString(R.string.battery_charge_cycles), "");
        // Only the charge-cycles row is hidden at creation.
        chargeCyclesPref.setVisible(false);
        technologyPref = addItemPreference(getString(R.string.battery_technology), "");
    }

    public BatteryFragment() {
        batteryReceiver = new BatteryReceiver(this, 2);
    }
}
