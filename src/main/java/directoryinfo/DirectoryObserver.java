package directoryinfo;

import androidx.lifecycle.Observer;

import com.renmebex.systeminfo.system.directories.DirectoryInfoFragment;

/**
 * Puts one directory path into its row of DirectoryInfoFragment. The code picks the row: 0
 * notifications, 1 pictures, 2 podcasts, 3 ringtones, 4 root, 5 data, 6 download cache, 7 alarms,
 * 8 DCIM, 9 documents, 10 downloads, 11 movies, 12 music.
 */
public final class DirectoryObserver implements Observer<String> {
    public final DirectoryInfoFragment fragment;
    public final int code;

    public DirectoryObserver(DirectoryInfoFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onChanged(String path) {
        switch (code) {
            case 0:
                fragment.notificationsPref.setSummary(path);
                return;
            case 1:
                fragment.picturesPref.setSummary(path);
                return;
            case 2:
                fragment.podcastsPref.setSummary(path);
                return;
            case 3:
                fragment.ringtonesPref.setSummary(path);
                return;
            case 4:
                fragment.rootPref.setSummary(path);
                return;
            case 5:
                fragment.dataPref.setSummary(path);
                return;
            case 6:
                fragment.downloadCachePref.setSummary(path);
                return;
            case 7:
                fragment.alarmsPref.setSummary(path);
                return;
            case 8:
                fragment.dcimPref.setSummary(path);
                return;
            case 9:
                fragment.documentsPref.setSummary(path);
                return;
            case 10:
                fragment.downloadsPref.setSummary(path);
                return;
            case 11:
                fragment.moviesPref.setSummary(path);
                return;
            default:
                fragment.musicPref.setSummary(path);
        }
    }
}
