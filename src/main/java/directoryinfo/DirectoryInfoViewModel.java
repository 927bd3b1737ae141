/*
 * ViewModel that holds each directory path as LiveData already set at construction, so an observer
 * gets the value as soon as it subscribes.
 */
package directoryinfo;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The paths DirectoryInfoFragment shows: the system roots and the shared public directories.
 */
public class DirectoryInfoViewModel extends ViewModel {
    /**
     * Each path is read once when the ViewModel is created, and nothing here changes it
     * afterwards. A re-created screen that gets the same ViewModel sees the same values.
     */
    public final MutableLiveData<String> rootPath = new MutableLiveData<>(Environment.getRootDirectory().getPath());
    public final MutableLiveData<String> dataPath = new MutableLiveData<>(Environment.getDataDirectory().getPath());
    public final MutableLiveData<String> downloadCachePath = new MutableLiveData<>(Environment.getDownloadCacheDirectory().getPath());
    /**
     * The shared public directories go through publicDirectory, one standard Environment type
     * each.
     */
    public final MutableLiveData<String> alarmsPath = publicDirectory(Environment.DIRECTORY_ALARMS);
    public final MutableLiveData<String> dcimPath = publicDirectory(Environment.DIRECTORY_DCIM);
    public final MutableLiveData<String> documentsPath = publicDirectory(Environment.DIRECTORY_DOCUMENTS);
    public final MutableLiveData<String> downloadsPath = publicDirectory(Environment.DIRECTORY_DOWNLOADS);
    public final MutableLiveData<String> moviesPath = publicDirectory(Environment.DIRECTORY_MOVIES);
    public final MutableLiveData<String> musicPath = publicDirectory(Environment.DIRECTORY_MUSIC);
    public final MutableLiveData<String> notificationsPath = publicDirectory(Environment.DIRECTORY_NOTIFICATIONS);
    public final MutableLiveData<String> picturesPath = publicDirectory(Environment.DIRECTORY_PICTURES);
    public final MutableLiveData<String> podcastsPath = publicDirectory(Environment.DIRECTORY_PODCASTS);
    public final MutableLiveData<String> ringtonesPath = publicDirectory(Environment.DIRECTORY_RINGTONES);

    /**
     * Wraps the path of the public directory of the given type in a new LiveData.
     */
    private static MutableLiveData<String> publicDirectory(String type) {
        return new MutableLiveData<>(Environment.getExternalStoragePublicDirectory(type).getPath());
    }
}
