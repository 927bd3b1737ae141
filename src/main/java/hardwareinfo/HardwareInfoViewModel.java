package hardwareinfo;

import android.os.Build;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import lifecycle.BaseViewModel;
import lifecycle.HandlerCallback;
import storage.StorageInfo;

/**
 * Values of the hardware info screen. HardwareInfoFragment observes each field with the
 * HardwareInfoObserver code that shows it in its row: encryptionType 0, screenSize 1 (diagonal in
 * inches), screenResolution 2, screenDensity 3, screenDensityQualifier 4, availableMemory 5 (a tick
 * that re-reads memory), totalStorage 6 (bytes), availableStorage 7, model 8, totalMemory 9,
 * manufacturer 10, brand 11, board 12, encryptionStatus 13. update() refreshes memory and storage.
 */
public class HardwareInfoViewModel extends BaseViewModel implements HandlerCallback {
    public final MutableLiveData<String> encryptionType = new MutableLiveData<>();
    public final MutableLiveData<Double> screenSize = new MutableLiveData<>();
    public final MutableLiveData<String> screenResolution = new MutableLiveData<>();
    public final MutableLiveData<String> screenDensity = new MutableLiveData<>();
    public final MutableLiveData<String> screenDensityQualifier = new MutableLiveData<>();
    public final MutableLiveData<Boolean> availableMemory = new MutableLiveData<>();
    public final MutableLiveData<Long> totalStorage = new MutableLiveData<>();
    public final MutableLiveData<StorageInfo> availableStorage = new MutableLiveData<>();
    public final MutableLiveData<String> model = new MutableLiveData<>();
    public final MutableLiveData<String> totalMemory = new MutableLiveData<>();
    public final MutableLiveData<String> manufacturer = new MutableLiveData<>();
    public final MutableLiveData<String> brand = new MutableLiveData<>();
    public final MutableLiveData<String> board = new MutableLiveData<>();
    public final MutableLiveData<String> encryptionStatus = new MutableLiveData<>();

    public HardwareInfoViewModel() {
        model.setValue(Build.MODEL);
        manufacturer.setValue(Build.MANUFACTURER);
        brand.setValue(Build.BRAND);
        board.setValue(Build.BOARD);
        totalStorage.setValue(Environment.getDataDirectory().getTotalSpace());
    }

    @Override
    public void update() {
        availableMemory.setValue(true);
        availableStorage.setValue(new StorageInfo(Environment.getDataDirectory().getTotalSpace(),
                Environment.getDataDirectory().getUsableSpace()));
    }
}
