/*
 * Observer that writes a path into one row of DirectoryInfoFragment; the code given at
 * construction picks the row.
 */
package directoryinfo;

import androidx.lifecycle.Observer;

import com.renmebex.systeminfo.system.directories.DirectoryInfoFragment;

/**
 * Puts one path of DirectoryInfoViewModel in its row: codes 0-3 notifications, pictures, podcasts,
 * ringtones; 4-12 root, data, download cache, alarms, DCIM, documents, downloads, movies, music.
 */
public final class DirectoryObserver implements Observer<String> {
    /**
     * The fragment's preference rows must exist before a value arrives, since onChanged writes to
     * them directly.
     */
    private final DirectoryInfoFragment fragment;
    private final int code;

    public DirectoryObserver(DirectoryInfoFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onChanged(String path) {
        // The codes map to the rows in an order that differs from the view model's field order.
        // Code 12, and any code outside 0-11, falls to the default and fills the music row.
        switch (code) {
            case 0: fragment.notificationsPref.setValue(path); break;
            case 1: fragment.picturesPref.setValue(path); break;
            case 2: fragment.podcastsPref.setValue(path); break;
            case 3: fragment.ringtonesPref.setValue(path); break;
            case 4: fragment.rootPref.setValue(path); break;
            case 5: fragment.dataPref.setValue(path); break;
            case 6: fragment.downloadCachePref.setValue(path); break;
            case 7: fragment.alarmsPref.setValue(path); break;
            case 8: fragment.dcimPref.setValue(path); break;
            case 9: fragment.documentsPref.setValue(path); break;
            case 10: fragment.downloadsPref.setValue(path); break;
            case 11: fragment.moviesPref.setValue(path); break;
            default: fragment.musicPref.setValue(path); break;
        }
    }
}
