package app.gpu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.renmebex.systeminfo.hardware.soc.SocFragment;
import com.renmebex.systeminfo.summary.SummaryFragment;

/**
 * Shows one core's clock (kHz text from the view model) in MHz in that core's row. Kind 0: the
 * SoC screen's "CPU n" rows; kind 1: the Summary's.
 */
public final class CoreClockObserver implements Observer<String> {
    public final Fragment fragment;
    public final int index;
    public final int kind;

    public CoreClockObserver(Fragment fragment, int index, int kind) {
        this.fragment = fragment;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onChanged(String value) {
        switch (kind) {
            case 0: {
                SocFragment soc = (SocFragment) fragment;
                soc.cpuCorePrefs[index].setValue(HardwareInfo.formatFrequency(soc.activity, value));
                break;
            }
            case 1: {
                SummaryFragment summary = (SummaryFragment) fragment;
                summary.cpuCores[index].setValue(HardwareInfo.formatFrequency(summary.activity, value));
                break;
            }
        }
    }
}
