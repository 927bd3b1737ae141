package com.renmebex.systeminfo.device;

import android.os.Bundle;

import com.renmebex.systeminfo.common.preference.MenuPreference;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import shared.common.base.title.TitleController;
import shared.systeminfo.feature.device.CodecsMenuListener;

public class DeviceFragment extends CommonPreferenceFragment {

    @Override
    public void X(Bundle savedInstanceState) {
        super.X(savedInstanceState);

        // R is written out in full because the fragment has a field of that name
        Q0(com.renmebex.systeminfo.R.xml.device_prefs);

        // The cast assumes the preference under the pref_device_codecs key in device_prefs is a
        // MenuPreference, so that XML and this line must change together.
        MenuPreference codecsMP =
                (MenuPreference) R0(H(com.renmebex.systeminfo.R.string.pref_device_codecs));

        codecsMP.menuListener = new CodecsMenuListener(this);
    }

    @Override
    public void n0() {
        super.n0();
        String title = H(com.renmebex.systeminfo.R.string.title_device);
        titleController.setTitle(title);
    }

    /**
     * Static accessor for the fragment's title controller.
     */
    public static TitleController getTitleController(DeviceFragment fragment) {
        return fragment.titleController;
    }

}
