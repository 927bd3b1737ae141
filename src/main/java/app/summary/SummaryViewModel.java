/*
 * Gathers device, kernel, CPU, storage and directory facts into LiveData fields for the summary
 * screen. Construction runs shell commands, reads Environment and Build values, and sizes one
 * frequency entry per core. It then starts a GPU request and ends with a first refresh(). Later
 * calls to refresh() write new readings into the same LiveData objects, so observers attached once
 * keep receiving updates. Fields with inline initialisers exist before the constructor body runs;
 * the rest are final and are assigned in it.
 */
package app.summary;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.format.DateUtils;

import androidx.lifecycle.MutableLiveData;

import app.gpu.CpuLoadReader;

import java.io.File;
import java.util.Locale;

import app.gpu.GpuInfo;
import app.gpu.HardwareInfo;
import com.renmebex.systeminfo.MyApplication;
import device.HardwareInfoUtils;
import files.DirectoryUtils;
import info.BuildInfo;
import lifecycle.BaseViewModel;
import lifecycle.Refreshable;
import storage.StorageInfo;
import sysinfo.SystemInfo;
import util.ShellUtils;

/**
 * The constructor publishes values that never change, such as directories, build constants and the
 * core count. refresh() re-reads the volatile ones: build info, uptime, CPU frequencies, CPU load,
 * memory and storage usage. The fragment sets the rest (root access, governor, memory, screen).
 */
public class SummaryViewModel extends BaseViewModel implements Refreshable {
    // Software and kernel info
    public final MutableLiveData<String> machineArch = new MutableLiveData<>();
    public final MutableLiveData<String> kernelRelease = new MutableLiveData<>();
    public final MutableLiveData<String> kernelVersion = new MutableLiveData<>();
    public final MutableLiveData<String> socName = new MutableLiveData<>();
    public final MutableLiveData<String> buildTag = new MutableLiveData<>();
    public final MutableLiveData<String> buildDate = new MutableLiveData<>();
    public final MutableLiveData<String> buildType = new MutableLiveData<>();
    public final MutableLiveData<String> systemUptime = new MutableLiveData<>();
    public final MutableLiveData<String> awakeTime = new MutableLiveData<>();
    public final MutableLiveData<String> deepSleepTime = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rootAccess = new MutableLiveData<>();
    // Storage directories
    public final MutableLiveData<String> rootDirectory;
    public final MutableLiveData<String> dataDirectory;
    public final MutableLiveData<String> downloadCacheDirectory;
    public final MutableLiveData<String> alarmsDirectory;
    public final MutableLiveData<String> dcimDirectory;
    public final MutableLiveData<String> documentsDirectory;
    public final MutableLiveData<String> downloadsDirectory;
    public final MutableLiveData<String> moviesDirectory;
    public final MutableLiveData<String> musicDirectory;
    public final MutableLiveData<String> notificationsDirectory;
    public final MutableLiveData<String> picturesDirectory;
    public final MutableLiveData<String> podcastsDirectory;
    public final MutableLiveData<String> ringtonesDirectory;
    // CPU
    public final int cpuCoreCount;
    public final MutableLiveData<Integer> cpuCoreCountData;
    /**
     * One entry per core index: index i holds the text of that core's scaling_cur_freq file, or
     * null.
     */
    public final MutableLiveData<String>[] cpuFrequencies;
    public final MutableLiveData<String> cpuTemperature;
    public final MutableLiveData<String> cpuLoad;
    /**
     * Kept for the view model's lifetime, so each refresh() reads through the same reader
     * instance.
     */
    public final CpuLoadReader cpuLoadReader;
    public final MutableLiveData<Float> cpuUsage;
    public final MutableLiveData<String> cpuGovernor = new MutableLiveData<>();
    // Hardware
    public final MutableLiveData<String> model;
    public final MutableLiveData<String> manufacturer;
    public final MutableLiveData<String> brand;
    public final MutableLiveData<String> board;
    public final MutableLiveData<String> hardwareName;
    public final MutableLiveData<GpuInfo> gpuInfo;
    // Storage
    public final MutableLiveData<Long> totalStorage;
    public final MutableLiveData<StorageInfo> storageUsage;
    public final MutableLiveData<Double> screenSize;
    public final MutableLiveData<String> screenDensity;
    public final MutableLiveData<String> totalMemory = new MutableLiveData<>();
    public final MutableLiveData<ActivityManager.MemoryInfo> availableMemory = new MutableLiveData<>();
    public final MutableLiveData<String> encryption = new MutableLiveData<>();
    public final MutableLiveData<String> encryptionType = new MutableLiveData<>();
    public final MutableLiveData<String> screenResolution = new MutableLiveData<>();
    public final MutableLiveData<String> densityQualifier = new MutableLiveData<>();
    public final MutableLiveData<String> androidVersion;
    public final MutableLiveData<String> sdkVersion;
    public final MutableLiveData<String> securityPatch;
    public final MutableLiveData<String> kernelBuildDate;

    public SummaryViewModel() {
        // LiveData.setValue must run on the main thread, so the constructor, these shell calls
        // included, and refresh() both run there. These three results are set once, and refresh()
        // does not rerun them.
        machineArch.setValue(ShellUtils.execCommand("uname -m"));
        kernelRelease.setValue(ShellUtils.execCommand("uname -r"));
        kernelVersion.setValue(ShellUtils.execCommand("uname -v"));

        rootDirectory = new MutableLiveData<>();
        dataDirectory = new MutableLiveData<>();
        downloadCacheDirectory = new MutableLiveData<>();
        alarmsDirectory = new MutableLiveData<>();
        dcimDirectory = new MutableLiveData<>();
        documentsDirectory = new MutableLiveData<>();
        downloadsDirectory = new MutableLiveData<>();
        moviesDirectory = new MutableLiveData<>();
        musicDirectory = new MutableLiveData<>();
        notificationsDirectory = new MutableLiveData<>();
        picturesDirectory = new MutableLiveData<>();
        podcastsDirectory = new MutableLiveData<>();
        ringtonesDirectory = new MutableLiveData<>();

        // System paths come straight from Environment, while the public media folders go through
        // DirectoryUtils with the matching Environment constant.
        rootDirectory.setValue(Environment.getRootDirectory().getAbsolutePath());
        dataDirectory.setValue(Environment.getDataDirectory().getAbsolutePath());
        downloadCacheDirectory.setValue(Environment.getDownloadCacheDirectory().getAbsolutePath());
        alarmsDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_ALARMS));
        dcimDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_DCIM));
        documentsDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_DOCUMENTS));
        downloadsDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        moviesDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_MOVIES));
        musicDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_MUSIC));
        notificationsDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_NOTIFICATIONS));
        picturesDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_PICTURES));
        podcastsDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_PODCASTS));
        ringtonesDirectory.setValue(DirectoryUtils.getPublicDirectory(Environment.DIRECTORY_RINGTONES));

        // The core count is read once and both sizes cpuFrequencies and bounds the loop in
        // refresh(), so the array and the loop always agree.
        cpuCoreCount = HardwareInfo.getCpuCount();
        cpuCoreCountData = new MutableLiveData<>();
        new MutableLiveData<>();
        // Java cannot create a generic array directly, so a raw array is allocated and each slot
        // gets its own LiveData. With a count of 4 it holds entries for cpu0 to cpu3.
        cpuFrequencies = new MutableLiveData[cpuCoreCount];
        for (int i = 0; i < cpuCoreCount; i++) {
            cpuFrequencies[i] = new MutableLiveData<>();
        }
        cpuCoreCountData.setValue(cpuCoreCount);
        cpuTemperature = new MutableLiveData<>();
        cpuLoad = new MutableLiveData<>();

        cpuLoadReader = new CpuLoadReader();
        cpuUsage = new MutableLiveData<>();

        gpuInfo = new MutableLiveData<>();
        // The callback is given this view model, and gpuInfo is assigned just before, so it
        // already exists when the callback is created.
        HardwareInfo.requestGpuInfo(new ProviderCallback(this));

        model = new MutableLiveData<>();
        manufacturer = new MutableLiveData<>();
        brand = new MutableLiveData<>();
        board = new MutableLiveData<>();
        hardwareName = new MutableLiveData<>();
        totalStorage = new MutableLiveData<>();
        storageUsage = new MutableLiveData<>();
        screenSize = new MutableLiveData<>();
        screenDensity = new MutableLiveData<>();
        androidVersion = new MutableLiveData<>();
        sdkVersion = new MutableLiveData<>();
        securityPatch = new MutableLiveData<>();
        kernelBuildDate = new MutableLiveData<>();

        // Build constants do not change while the process runs, so they are set once here rather
        // than in refresh().
        model.setValue(Build.MODEL);
        manufacturer.setValue(Build.MANUFACTURER);
        brand.setValue(Build.BRAND);
        board.setValue(Build.BOARD);
        // Total size of the data partition in bytes, set once; refresh() publishes that
        // partition's total and usable space again through storageUsage.
        totalStorage.setValue(Environment.getDataDirectory().getTotalSpace());

        // This call must stay last, because refresh() uses cpuFrequencies, cpuLoadReader
        // and storageUsage, which are all assigned above.
        refresh();
    }

    @Override
    public final void refresh() {
        final BuildInfo info = SystemInfo.getBuildInfo();
        buildTag.setValue((String) info.tag);
        buildDate.setValue((String) info.date);
        buildType.setValue((String) info.type);
        // elapsedRealtime counts deep sleep, uptimeMillis doesn't: the difference is the time asleep.
        long sinceBoot = SystemClock.elapsedRealtime();
        long awake = SystemClock.uptimeMillis();
        // With elapsedRealtime at 7,200,000 ms and uptimeMillis at 5,400,000 ms, uptime shows
        // "2:00:00", awake "1:30:00" and deep sleep "30:00". formatElapsedTime drops the hour part
        // under one hour, and integer division cuts off partial seconds.
        systemUptime.setValue(DateUtils.formatElapsedTime(sinceBoot / 1000));
        awakeTime.setValue(DateUtils.formatElapsedTime(awake / 1000));
        deepSleepTime.setValue(DateUtils.formatElapsedTime((sinceBoot - awake) / 1000));
        for (int i = 0; i < cpuCoreCount; i++) {
            // Starting from null means a core without a scaling_cur_freq file publishes null
            // rather than keeping its previous reading.
            String cpuFrequency = null;
            final MutableLiveData<String> entry = cpuFrequencies[i];
            // Locale.US keeps the core index in ASCII digits whatever the device language, so the
            // path matches the sysfs name.
            final String freqFileName = String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_cur_freq", i);
            if (new File(freqFileName).exists()) {
                // The file's text is published as read, with no unit conversion here.
                cpuFrequency = ShellUtils.readFile(freqFileName);
            }
            entry.setValue(cpuFrequency);
        }
        final Float load = cpuLoadReader.read();
        cpuUsage.setValue(load);
        // The application instance supplies the context, since this view model holds no activity.
        availableMemory.setValue(HardwareInfoUtils.getMemoryInfo(MyApplication.appInstance));
        // Arguments go total first, then usable space, both for the data directory and read fresh
        // on each call.
        storageUsage.setValue(new StorageInfo(Environment.getDataDirectory().getTotalSpace(),
                Environment.getDataDirectory().getUsableSpace()));
    }
}
