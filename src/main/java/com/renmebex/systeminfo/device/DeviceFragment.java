/*
 * Shows the device preference screen from an XML resource, gives its codecs entry a click listener
 * that receives this fragment, and sets the toolbar title through the inherited activity each time
 * the fragment resumes.
 */
package com.renmebex.systeminfo.device;

import android.os.Bundle;

import com.renmebex.systeminfo.common.preference.MenuPreference;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import com.common.commonlib.base.CommonActivity;
import shared.systeminfo.feature.device.CodecsMenuListener;

public class DeviceFragment extends CommonPreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences must be inflated here, before the lookup below, because findPreference only
        // finds entries already added to the screen.
        addPreferencesFromResource(com.renmebex.systeminfo.R.xml.device_prefs);

        // The key's entry must exist and be a MenuPreference: a null result would throw when the
        // listener is set.
        MenuPreference codecsMP =
                (MenuPreference) findPreference(getString(com.renmebex.systeminfo.R.string.pref_device_codecs));

        codecsMP.setOnPreferenceClickListener(new CodecsMenuListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getString(com.renmebex.systeminfo.R.string.title_device);
        activity.setToolbarTitle(title);
    }

    /**
     * Static accessor for the fragment's title controller, its activity.
     */
    public static CommonActivity getTitleController(DeviceFragment fragment) {
        return fragment.activity;
    }

}
