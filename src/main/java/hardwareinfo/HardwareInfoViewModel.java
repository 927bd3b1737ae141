package hardwareinfo;

import android.os.Build;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import lifecycle.BaseViewModel;
import lifecycle.HandlerCallback;
import storage.StorageInfo;

/**
 * Values of the hardware info screen. HardwareInfoFragment observes each field with the
 * HardwareInfoObserver code that shows it, and the code decides the row, not the field's name:
 * model 0 encryption type, cpuUsage 1 screen diagonal (inches), brand 2 resolution, board 3
 * density, hardware 4 density qualifier, availableMemory 5 a tick that re-reads memory,
 * totalStorage 6 bytes, availableStorage 7, screenSize 8 model, totalMemory 9,
 * screenResolution 10 manufacturer, screenDensity 11 brand, screenDensityQualifier 12 board,
 * encryptionStatus 13. update() refreshes memory and storage.
 */
public class HardwareInfoViewModel extends BaseViewModel implements HandlerCallback {
    public final MutableLiveData<String> model = new MutableLiveData<>();
    public final MutableLiveData<Double> cpuUsage = new MutableLiveData<>();
    public final MutableLiveData<String> brand = new MutableLiveData<>();
    public final MutableLiveData<String> board = new MutableLiveData<>();
    public final MutableLiveData<String> hardware = new MutableLiveData<>();
    public final MutableLiveData<Boolean> availableMemory = new MutableLiveData<>();
    public final MutableLiveData<Long> totalStorage = new MutableLiveData<>();
    public final MutableLiveData<StorageInfo> availableStorage = new MutableLiveData<>();
    public final MutableLiveData<String> screenSize = new MutableLiveData<>();
    public final MutableLiveData<String> totalMemory = new MutableLiveData<>();
    public final MutableLiveData<String> screenResolution = new MutableLiveData<>();
    public final MutableLiveData<String> screenDensity = new MutableLiveData<>();
    public final MutableLiveData<String> screenDensityQualifier = new MutableLiveData<>();
    public final MutableLiveData<String> encryptionStatus = new MutableLiveData<>();

    public HardwareInfoViewModel() {
        screenSize.setValue(Build.MODEL);
        screenResolution.setValue(Build.MANUFACTURER);
        screenDensity.setValue(Build.BRAND);
        screenDensityQualifier.setValue(Build.BOARD);
        totalStorage.setValue(Environment.getDataDirectory().getTotalSpace());
    }

    @Override
    public void update() {
        availableMemory.setValue(true);
        availableStorage.setValue(new StorageInfo(Environment.getDataDirectory().getTotalSpace(),
                Environment.getDataDirectory().getUsableSpace()));
    }
}
