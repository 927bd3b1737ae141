/*
 * Checks the directory list fragment, which shows thirteen preferences, each titled by directory
 * and summarised with its absolute path. The fragment is hosted in a small CommonActivity subclass
 * and committed synchronously, so its preference screen can be read at once. The first three rows
 * are the root, data and download-cache directories. The next ten are the shared public
 * directories, in the order of the publicTypes array.
 */
package com.renmebex.systeminfo.system.directories;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Environment;

import androidx.preference.PreferenceScreen;

import com.common.commonlib.base.CommonActivity;
import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DirectoryInfoFragmentTest {
    /**
     * Minimal host for the fragment. The app theme is set before super.onCreate so that the views
     * are inflated with it.
     */
    public static class Host extends CommonActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void showsTheThirteenDirectoriesWithTheirPaths() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DirectoryInfoFragment fragment = new DirectoryInfoFragment();
        // commitNow adds the fragment synchronously, so getPreferenceScreen below already returns
        // the built screen.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        PreferenceScreen screen = fragment.getPreferenceScreen();
        // The order of this array must match rows 3 to 12. The row for publicTypes[i] sits at
        // position 3 + i.
        String[] publicTypes = {Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOCUMENTS,
                Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC,
                Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_PODCASTS,
                Environment.DIRECTORY_RINGTONES};
        // 13 rows: 3 fixed system directories plus the 10 public types.
        assertEquals(13, screen.getPreferenceCount());
        assertEquals("Root", screen.getPreference(0).getTitle());
        assertEquals(Environment.getRootDirectory().getAbsolutePath(), screen.getPreference(0).getSummary());
        assertEquals(Environment.getDataDirectory().getAbsolutePath(), screen.getPreference(1).getSummary());
        assertEquals(Environment.getDownloadCacheDirectory().getAbsolutePath(), screen.getPreference(2).getSummary());
        for (int i = 0; i < publicTypes.length; i++) {
            assertEquals(Environment.getExternalStoragePublicDirectory(publicTypes[i]).getAbsolutePath(),
                    screen.getPreference(3 + i).getSummary());
        }
        // The last row, position 12, is the tenth public type, ringtones.
        assertEquals("Ringtones", screen.getPreference(12).getTitle());
    }
}
