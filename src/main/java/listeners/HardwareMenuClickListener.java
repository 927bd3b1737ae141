package listeners;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.renmebex.systeminfo.hardware.HardwareFragment;
import com.renmebex.systeminfo.hardware.battery.BatteryFragment;
import com.renmebex.systeminfo.hardware.camera.CameraFragment;
import com.renmebex.systeminfo.hardware.soc.SocFragment;

/**
 * Rows of the hardware menu: kind 0 opens the SoC screen, 1 the battery screen, 2 the camera
 * screen, in place of the menu (back returns to it).
 */
public final class HardwareMenuClickListener implements Preference.OnPreferenceClickListener {
    public final HardwareFragment fragment;
    public final int kind;

    public HardwareMenuClickListener(HardwareFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment screen;
        switch (kind) {
            case 0: screen = new SocFragment(); break;
            case 1: screen = new BatteryFragment(); break;
            default: screen = new CameraFragment(); break;
        }
        fragment.getParentFragmentManager().beginTransaction().replace(fragment.getId(), screen)
                .addToBackStack(null).commit();
        return true;
    }
}
