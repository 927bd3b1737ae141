/*
 * Starts the codec list activity from the device fragment when its codecs row is tapped.
 */
package shared.systeminfo.feature.device;

import android.content.Intent;

import androidx.preference.Preference;

import com.renmebex.systeminfo.device.DeviceFragment;
import com.renmebex.systeminfo.system.codecs.CodecListActivity;

/**
 * The device screen's codecs row: opens the codec list.
 */
public final class CodecsMenuListener implements Preference.OnPreferenceClickListener {
    public final DeviceFragment fragment;

    public CodecsMenuListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // requireContext throws if the fragment is not attached.
        fragment.startActivity(new Intent(fragment.requireContext(), CodecListActivity.class));
        // True marks the click as handled.
        return true;
    }
}
