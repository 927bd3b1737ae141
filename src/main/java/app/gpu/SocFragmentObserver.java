/*
 * Adapts LiveData-style updates to a SocFragment. The kind chosen at construction decides how
 * onChanged casts the value and which preferences or widgets it fills. Any kind outside 0 to 3 is
 * ignored. The target must be a SocFragment, or the casts fail.
 */
package app.gpu;

import androidx.lifecycle.Observer;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.hardware.soc.SocFragment;

import androidx.fragment.app.Fragment;
import usage.UsageFormat;

import java.util.Locale;

/**
 * kind selects which value the observer handles: 0 core count, 1 CPU load, 2 governor, 3 GPU info.
 */
public final class SocFragmentObserver implements Observer {
    public final int kind;
    public final Fragment target;

    public SocFragmentObserver(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs once per emitted value and replaces whatever the target currently shows for that kind.
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                Integer numCores = (Integer) value;
                ((SocFragment) this.target).coreNumberPref.setValue(String.valueOf(numCores));
                return;
            }
            // Load is a fraction, so 0.456 is shown as 46 percent, and the raw fraction drives the
            // bar fill and color. A null load shows feature_unavailable with an empty bar colored
            // as zero.
            case 1: {
                Float load = (Float) value;
                SocFragment fragment = (SocFragment) this.target;
                if (load == null) {
                    String unavailableStr = fragment.getString(R.string.feature_unavailable);
                    fragment.cpuLoadBar.setUsage(unavailableStr, 0.0f, UsageFormat.usageColor(fragment.activity, 0.0f));
                } else {
                    String loadStr = String.format(Locale.US, fragment.getString(R.string.format_percent_notranslate), Integer.valueOf(Math.round(load.floatValue() * 100.0f)));
                    fragment.cpuLoadBar.setUsage(loadStr, load.floatValue(), UsageFormat.usageColor(fragment.activity, load.floatValue()));
                }
                return;
            }
            case 2: {
                String governor = (String) value;
                ((SocFragment) this.target).cpuGovernorPref.setValue(governor);
                return;
            }
            // A null snapshot fills all four GPU rows with the same unavailable string. Otherwise
            // the extension count is converted to text.
            case 3: {
                GpuInfo gpuInfo = (GpuInfo) value;
                SocFragment fragment = (SocFragment) this.target;
                if (gpuInfo == null) {
                    String string = fragment.getString(R.string.unavailable);
                    fragment.gpuVendorPref.setValue(string);
                    fragment.gpuRendererPref.setValue(string);
                    fragment.openGlEsPref.setValue(string);
                    fragment.glExtensionsPref.setValue(string);
                } else {
                    fragment.gpuVendorPref.setValue(gpuInfo.vendor);
                    fragment.gpuRendererPref.setValue(gpuInfo.renderer);
                    fragment.openGlEsPref.setValue(gpuInfo.version);
                    fragment.glExtensionsPref.setValue(String.valueOf(gpuInfo.extensionCount));
                }
                return;
            }
        }
    }
}
