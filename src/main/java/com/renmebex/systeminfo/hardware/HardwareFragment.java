/*
 * Builds the hardware menu as six clickable rows on an initially empty preference screen, and
 * shows the hardware title through showMessage each time the fragment resumes.
 */
package com.renmebex.systeminfo.hardware;

import android.os.Bundle;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import listeners.HardwareMenuClickHandler;
import listeners.HardwareMenuClickListener;

public class HardwareFragment extends CommonPreferenceFragment {
    @Override
    public final void onResume() {
        super.onResume();
        showMessage(getString(R.string.title_hardware));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must run before the rows are added, so they have a screen to be appended to, in the
        // order written.
        addPreferencesFromResource(R.xml.empty_pref_screen);

        // Rows alternate between two listener classes, each given this fragment and an index of 0,
        // 1 or 2. A row is identified by the class and the index together: SoC and info both use
        // index 0, but with different classes. Reordering rows must keep each pairing.
        addMenuPreference(getString(R.string.hardware_soc_notranslate)).setOnPreferenceClickListener(new HardwareMenuClickListener(this, 0));

        addMenuPreference(getString(R.string.hardware_info)).setOnPreferenceClickListener(new HardwareMenuClickHandler(this, 0));

        addMenuPreference(getString(R.string.hardware_battery)).setOnPreferenceClickListener(new HardwareMenuClickListener(this, 1));

        addMenuPreference(getString(R.string.hardware_sensors)).setOnPreferenceClickListener(new HardwareMenuClickHandler(this, 1));

        addMenuPreference(getString(R.string.hardware_camera)).setOnPreferenceClickListener(new HardwareMenuClickListener(this, 2));

        addMenuPreference(getString(R.string.hardware_network)).setOnPreferenceClickListener(new HardwareMenuClickHandler(this, 2));
    }
}
