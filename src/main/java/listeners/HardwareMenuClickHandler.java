package listeners;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.renmebex.systeminfo.hardware.HardwareFragment;
import com.renmebex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;
import com.renmebex.systeminfo.hardware.network.NetworkFragment;
import com.renmebex.systeminfo.hardware.sensors.SensorListFragment;

/**
 * Rows of the hardware menu: kind 0 opens the hardware info screen, 1 the sensor list, 2 the
 * network screen, in place of the menu (back returns to it).
 */
public final class HardwareMenuClickHandler implements Preference.OnPreferenceClickListener {
    public final HardwareFragment fragment;
    public final int kind;

    public HardwareMenuClickHandler(HardwareFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment screen;
        switch (kind) {
            case 0: screen = new HardwareInfoFragment(); break;
            case 1: screen = new SensorListFragment(); break;
            default: screen = new NetworkFragment(); break;
        }
        fragment.getParentFragmentManager().beginTransaction().replace(fragment.getId(), screen)
                .addToBackStack(null).commit();
        return true;
    }
}
