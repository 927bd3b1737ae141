package com.renmebex.systeminfo.hardware;

import android.os.Bundle;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import listeners.HardwareMenuClickHandler;
import listeners.HardwareMenuClickListener;

public class HardwareFragment extends CommonPreferenceFragment {
@Override
public final void G() {
D = true;
showMessage(n(R.string.title_hardware));
}

@Override
public final void z(Bundle bundle) {
super.z(bundle);
V(R.xml.empty_pref_screen);

// Each row pairs one of two listener classes with an index from 0 to 2. The classes alternate, so
// each index is used once per class. Rows appear in the order they are added.
addMenuPreference(n(R.string.hardware_soc_notranslate)).e = new HardwareMenuClickListener(this, 0);

addMenuPreference(n(R.string.hardware_info)).e = new HardwareMenuClickHandler(this, 0);

addMenuPreference(n(R.string.hardware_battery)).e = new HardwareMenuClickListener(this, 1);

addMenuPreference(n(R.string.hardware_sensors)).e = new HardwareMenuClickHandler(this, 1);

addMenuPreference(n(R.string.hardware_camera)).e = new HardwareMenuClickListener(this, 2);

addMenuPreference(n(R.string.hardware_network)).e = new HardwareMenuClickHandler(this, 2);
}
}
