package app.gpu;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.Locale;

import lifecycle.BaseViewModel;
import lifecycle.HandlerCallback;
import util.SystemValueUtils;

/**
 * Values of the SoC screen. SocFragment observes each field with the SocFragmentObserver kind
 * that shows it: coreCount (kind 0), cpuLoad as a 0..1 fraction or null (kind 1), governor
 * (kind 2), gpuInfo the GPU details (kind 3). update() re-reads the CPU load and each core's
 * clock (kHz text, null when unknown).
 */
public class SocViewModel extends BaseViewModel implements HandlerCallback {
    public final MutableLiveData<Integer> coreCount = new MutableLiveData<>();
    public final MutableLiveData<Float> cpuLoad = new MutableLiveData<>();
    public final MutableLiveData<String> governor = new MutableLiveData<>();
    public final MutableLiveData<GpuInfo> gpuInfo = new MutableLiveData<>();
    public final MutableLiveData<String>[] coreClocks;
    public final CpuLoadReader loadReader = new CpuLoadReader();

    @SuppressWarnings("unchecked")
    public SocViewModel() {
        int coreCount = HardwareInfo.getCpuCount();
        coreClocks = new MutableLiveData[coreCount];
        for (int i = 0; i < coreCount; i++) {
            coreClocks[i] = new MutableLiveData<>();
        }
        this.coreCount.setValue(coreCount);
        HardwareInfo.requestGpuInfo(gpuInfo::setValue);
    }

    @Override
    public void update() {
        for (int i = 0; i < coreClocks.length; i++) {
            String path = String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_cur_freq", i);
            coreClocks[i].setValue(new File(path).exists() ? SystemValueUtils.readFile(path) : null);
        }
        cpuLoad.setValue(loadReader.read());
    }
}
