/*
 * Turns each LiveData value of the hardware info view model into display text for one row or usage
 * bar of HardwareInfoFragment. The fragment creates one observer per field, and the code picks
 * which row that observer writes. Every write goes through the fragment's fields, with its
 * activity as the Context for formatting.
 */
package hardwareinfo;

import android.app.ActivityManager;
import android.text.format.Formatter;

import androidx.lifecycle.Observer;

import com.renmebex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;

import device.DeviceUtils;
import storage.StorageInfo;
import usage.UsageFormat;

/**
 * Writes one HardwareInfoViewModel value into its row; the code names the row (see the view
 * model for which field carries what).
 */
public final class HardwareInfoObserver implements Observer<Object> {
    public final HardwareInfoFragment fragment;
    public final int code;

    public HardwareInfoObserver(HardwareInfoFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onChanged(Object value) {
        HardwareInfoFragment f = fragment;
        // Each value is cast to the type its code expects, so an observer registered under the
        // wrong code throws ClassCastException on the first value.
        switch (code) {
            case 0: f.encryptionTypePref.setValue((String) value); break;
            case 1: f.screenSizePref.setValue(DeviceUtils.formatInches(f.activity, (Double) value)); break;
            case 2: f.screenResolutionPref.setValue((String) value); break;
            case 3: f.screenDensityPref.setValue((String) value); break;
            case 4: f.screenDensityQualifierPref.setValue((String) value); break;
            case 5: {
                // Code 5's value is only a tick and is ignored; memory is read fresh here on every
                // update.
                ActivityManager.MemoryInfo memoryInfo = DeviceUtils.getMemoryInfo(f.activity);
                float used = DeviceUtils.usedFraction(memoryInfo.availMem, memoryInfo.totalMem);
                f.availableMemoryBar.setUsage(DeviceUtils.formatMemory(f.activity, memoryInfo.availMem, memoryInfo.totalMem),
                        used, UsageFormat.usageColor(f.activity, used));
                break;
            }
            // The Long is unboxed for the long parameter, so a null value here throws.
            case 6: f.totalStoragePref.setValue(Formatter.formatShortFileSize(f.activity, (Long) value)); break;
            case 7: {
                StorageInfo storage = (StorageInfo) value;
                // The used fraction sets both the bar's fill and its colour; the label shows free
                // bytes against the total.
                float used = DeviceUtils.usedFraction(storage.freeBytes, storage.totalBytes);
                f.availableStorageBar.setUsage(DeviceUtils.formatMemory(f.activity, storage.freeBytes, storage.totalBytes),
                        used, UsageFormat.usageColor(f.activity, used));
                break;
            }
            case 8: f.modelPref.setValue((String) value); break;
            case 9: f.totalMemoryPref.setValue((String) value); break;
            case 10: f.manufacturerPref.setValue((String) value); break;
            case 11: f.brandPref.setValue((String) value); break;
            case 12: f.boardPref.setValue((String) value); break;
            // Every code outside 0 to 12 ends here, including 13, which the view model uses for
            // encryptionStatus.
            default: f.encryptionPref.setValue((String) value); break;
        }
    }
}
