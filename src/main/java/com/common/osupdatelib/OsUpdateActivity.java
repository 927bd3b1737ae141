/*
 * Builds a preference screen of device facts and OS update entries. The lower-cased, trimmed
 * manufacturer selects a DeviceProfile, and that profile decides from the API level whether the
 * update entry is clickable. A second OS Update entry, for testing the verified update, is always
 * added. Both clickable entries use OsUpdateClickListener with the API level, differing only in
 * the last argument.
 */
package com.common.osupdatelib;

import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;

import com.common.osupdatelib.base.CommonPreferenceActivity;

import vendor.DeviceProfiles;

import device.DeviceProfile;
import osupdate.OsUpdateClickListener;

public class OsUpdateActivity extends CommonPreferenceActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        String manufacturer = Build.MANUFACTURER;
        int apiLevel = Build.VERSION.SDK_INT;

        // Lower-casing and trimming let the lookup match regardless of how the manufacturer string
        // is cased or padded.
        DeviceProfile profile = DeviceProfiles.forManufacturer(manufacturer.toLowerCase().trim());
        // An unknown manufacturer gives a null profile, so the device is treated as unsupported.
        boolean supportsUpdate = profile != null && profile.isSupportedMode(apiLevel);

        super.addInfoPreference("Manufacturer", manufacturer);
        super.addInfoPreference("API Level", String.valueOf(apiLevel));

        // On unsupported devices only a plain "Not supported" row is shown, with no click handler.
        if (supportsUpdate)
        {
            OsUpdateClickListener updateListener = new OsUpdateClickListener(this, apiLevel, 0);

            Preference osInfoPref = new Preference(this);
            osInfoPref.setTitle("OS Update");
            osInfoPref.setSummary("This device supports OS update.");
            osInfoPref.setOnPreferenceClickListener(updateListener);
            preferenceScreen.addPreference(osInfoPref);
        }
        else
        {
            super.addInfoPreference("OS Update", "Not supported");
        }

        // Added whether or not the device is supported.
        OsUpdateClickListener verifyListener = new OsUpdateClickListener(this, apiLevel, 1);

        Preference verifyUpdatePref = new Preference(this);
        verifyUpdatePref.setTitle("OS Update");
        verifyUpdatePref.setSummary("Test if the device supports the verified OS update.");
        verifyUpdatePref.setOnPreferenceClickListener(verifyListener);
        preferenceScreen.addPreference(verifyUpdatePref);
    }
}
