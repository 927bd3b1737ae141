package directoryinfo;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import lifecycle.BaseViewModel;

/**
 * The paths shown by DirectoryInfoFragment: the system root, data and download cache directories,
 * and the public directories of shared storage. They never change, so the constructor publishes
 * them once.
 */
public class DirectoryInfoViewModel extends BaseViewModel {
    public final MutableLiveData<String> rootPath = new MutableLiveData<>();
    public final MutableLiveData<String> dataPath = new MutableLiveData<>();
    public final MutableLiveData<String> downloadCachePath = new MutableLiveData<>();
    public final MutableLiveData<String> alarmsPath = new MutableLiveData<>();
    public final MutableLiveData<String> dcimPath = new MutableLiveData<>();
    public final MutableLiveData<String> documentsPath = new MutableLiveData<>();
    public final MutableLiveData<String> downloadsPath = new MutableLiveData<>();
    public final MutableLiveData<String> moviesPath = new MutableLiveData<>();
    public final MutableLiveData<String> musicPath = new MutableLiveData<>();
    public final MutableLiveData<String> notificationsPath = new MutableLiveData<>();
    public final MutableLiveData<String> picturesPath = new MutableLiveData<>();
    public final MutableLiveData<String> podcastsPath = new MutableLiveData<>();
    public final MutableLiveData<String> ringtonesPath = new MutableLiveData<>();

    public DirectoryInfoViewModel() {
        rootPath.setValue(Environment.getRootDirectory().getAbsolutePath());
        dataPath.setValue(Environment.getDataDirectory().getAbsolutePath());
        downloadCachePath.setValue(Environment.getDownloadCacheDirectory().getAbsolutePath());
        alarmsPath.setValue(publicDirectory(Environment.DIRECTORY_ALARMS));
        dcimPath.setValue(publicDirectory(Environment.DIRECTORY_DCIM));
        documentsPath.setValue(publicDirectory(Environment.DIRECTORY_DOCUMENTS));
        downloadsPath.setValue(publicDirectory(Environment.DIRECTORY_DOWNLOADS));
        moviesPath.setValue(publicDirectory(Environment.DIRECTORY_MOVIES));
        musicPath.setValue(publicDirectory(Environment.DIRECTORY_MUSIC));
        notificationsPath.setValue(publicDirectory(Environment.DIRECTORY_NOTIFICATIONS));
        picturesPath.setValue(publicDirectory(Environment.DIRECTORY_PICTURES));
        podcastsPath.setValue(publicDirectory(Environment.DIRECTORY_PODCASTS));
        ringtonesPath.setValue(publicDirectory(Environment.DIRECTORY_RINGTONES));
    }

    private static String publicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath();
    }
}
